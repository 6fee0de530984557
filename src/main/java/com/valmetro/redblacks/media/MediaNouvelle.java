/*
 * Builds a news item from one feed JSON object and turns a bad date or any missing field into a
 * ServerException. It draws the item as an image and title row. MediaVideo also calls the static
 * getImageTitleRow, so both types use the same row layout with a 640-pixel image. The date,
 * language and media type fields belong to the Media base class.
 */
package com.valmetro.redblacks.media;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.valmetro.redblacks.AlouettesApplication;
import com.valmetro.redblacks.R;
import com.valmetro.redblacks.server.ServerException;
import com.valmetro.redblacks.ui.MainActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Media type 1: a news item of the feed ("title", "language", "content", "date", "imageUrl").
 */
public class MediaNouvelle extends Media {

	private String title;
	private String content;
	private String imageUrl;

	public MediaNouvelle(JSONObject jObjNouvelle) {
		super();

		try {
			try {
		    	// The pattern expects a date, a T, hours and minutes, then a numeric zone offset
		    	// such as -0400; a time that includes seconds fails to parse.
		    	SimpleDateFormat dateFormat  = new SimpleDateFormat("yyyy-MM-dd'T'HH:mmZ", Locale.CANADA_FRENCH);
		    	date = dateFormat.parse(jObjNouvelle.getString("date"));
		    } catch (ParseException e) {
		    	// Wrapped so that the caller sees one exception type for any malformed item, the
		    	// same type used for the JSON errors below.
		    	throw new ServerException(e.getMessage());
		    }

		    title = jObjNouvelle.getString("title");
		    language = jObjNouvelle.getString("language");
		    content = jObjNouvelle.getString("content");
		    imageUrl = jObjNouvelle.getString("imageUrl");

		    mediaType = MEDIA_TYPE_NOUVELLE;

		} catch (JSONException e) {
        	throw new ServerException(e.getMessage());
		}
	}

	public int getMediaType() { return mediaType; }
	public Date getDate() { return date; }
	public String getLanguage() { return language; }
	public String getTitle() { return title; }
	/**
	 * The article body, in HTML.
	 */
	public String getContent() { return content; }
	public String getImageUrl() { return imageUrl; }

	@Override
	public View getView(MainActivity context, View convertView) {
		// convertView is ignored, so each call inflates a new row.
		return getImageTitleRow(context, getResizedUrl(imageUrl, 640), title);
	}

	/**
	 * A new feed row showing an image and a title, as the gallery rows do.
	 */
	static View getImageTitleRow(MainActivity context, String imageUrl, String title) {
		LayoutInflater inflater = context.getLayoutInflater();
		// Inflated with a null parent, so the row is not attached here; the caller adds it to its
		// own list.
		View row = inflater.inflate(R.layout.media_row_galerie_photos, null);

		// Medium: 640px
		DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.loading)
			.cacheInMemory(false)
			.cacheOnDisc(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();

		AlouettesApplication.mImageLoader.displayImage(imageUrl, (ImageView)row.findViewById(R.id.imageViewPhotos), options);
		TextView titleTextView = (TextView)row.findViewById(R.id.titleTextView);
		titleTextView.setText(title);
		titleTextView.setTypeface(context.tfGeneralXBold, Typeface.BOLD);

		return row;
	}
}
