/*
 * Builds a photo gallery item from one server JSON object and draws its row in the media list. The
 * constructor parses the required date, copies the optional text fields, then turns the "content"
 * array into GalerieContent entries, whose first URL becomes the row image. Any JSON or date
 * parsing error is rethrown as ServerException, so no half-built gallery is returned. getView
 * inflates a new row on each call and asks the shared image loader for the first photo, passing
 * its URL and 640 to getResizedUrl.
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
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MediaGaleriePhotos extends Media {

	private String guid;
	private String title;
	private String description;
	private String categories;
	/**
	 * Stays null when the JSON has no "content" key; otherwise it holds the photos in the same
	 * order as the JSON array.
	 */
	private ArrayList<GalerieContent> contentArray;
	/**
	 * Set to the first content entry's URL, or left null when there is no content.
	 */
	private String imageUrl;

	public MediaGaleriePhotos(JSONObject jObjGaleriePhoto) {
		super();

		try{
			try {
		    	// The pattern wants minutes followed directly by an RFC 822 offset such as -0400,
		    	// so a value that also carries seconds fails to parse. A missing "date" key throws
		    	// JSONException and is handled by the outer catch.
		    	SimpleDateFormat dateFormat  = new SimpleDateFormat("yyyy-MM-dd'T'HH:mmZ", Locale.CANADA_FRENCH);
		    	date = dateFormat.parse(jObjGaleriePhoto.getString("date"));
		    } catch (ParseException e) {
		    	throw new ServerException(e.getMessage());
		    }
			
		    // Each of these keys is optional; an absent key leaves its field null.
		    if(jObjGaleriePhoto.has("title")) setTitle(jObjGaleriePhoto.getString("title"));
		    if(jObjGaleriePhoto.has("guid")) setGuid(jObjGaleriePhoto.getString("guid"));
		    if(jObjGaleriePhoto.has("description")) setDescription(jObjGaleriePhoto.getString("description"));
		    if(jObjGaleriePhoto.has("language")) setLanguage(jObjGaleriePhoto.getString("language"));
		    if(jObjGaleriePhoto.has("content")) deserializeGalerieContent(jObjGaleriePhoto.getJSONArray("content"));
		    
		    // This type code is what MediaListAdapter's "photos" filter matches before casting to
		    // this class.
		    mediaType = MEDIA_TYPE_GALERIE_PHOTOS;

		} catch (JSONException e) {
        	throw new ServerException(e.getMessage());
		}
	}

	/**
	 * One bad entry ends the whole constructor with a ServerException, so a partly filled gallery
	 * is never kept.
	 */
	private void deserializeGalerieContent(JSONArray jaGalerieContent) {
		contentArray = new ArrayList<GalerieContent>();
		
		for (int i=0; i < jaGalerieContent.length(); i++) {
		    try {
		        GalerieContent contentRow = new GalerieContent(jaGalerieContent.getJSONObject(i));
		        contentArray.add(contentRow);
		    } catch (JSONException e) {
		    	throw new ServerException(e.getMessage());
		    }
		}
		
		// The array must hold at least one entry, because with none get(0) throws
		// IndexOutOfBoundsException.
		setImageUrl(contentArray.get(0).getUrl());
	}
	
	/*
	 * Getters and Setters
	 */	
	
	public int getMediaType() { return mediaType; }
	public Date getDate() { return date; }
	public String getGuid() { return guid; }
	public String getTitle() { return title; }
	public String getDescription() { return description; }
	public String getCategories() { return categories; }
	public String getLanguage() { return language; }
	
	public void setGuid(String guid) { this.guid = guid; }
	public void setTitle(String title) { this.title = title; }
	public void setDescription(String description) { this.description = description; }
	public void setCategories(String categories) { this.categories = categories; }
	public void setLanguage(String language) { this.language = language; }

    public String getImageUrl() { return imageUrl; }
	public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
	
	/**
	 * The id is an index into contentArray and must be in the range 0 to getGalerieSize() - 1.
	 */
	public String getPhotoUrl(int id) { return contentArray.get(id).getUrl(); }
	/**
	 * Returns 0 for a gallery built without a "content" key.
	 */
	public int getGalerieSize() { return contentArray == null ? 0 : contentArray.size(); }
	
	/**
	 * The convertView passed in is not reused: a new row layout is inflated on every call.
	 */
	public View getView(MainActivity context, View convertView) {
		
		LayoutInflater inflater = context.getLayoutInflater();
		convertView = inflater.inflate(R.layout.media_row_galerie_photos, null);

		// Medium: 640px
		DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.loading)
			.cacheInMemory(false)
			.cacheOnDisc(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
		
        // Without content no image request is made, and the image view keeps whatever the layout
        // gives it.
        if (contentArray != null)
            AlouettesApplication.mImageLoader.displayImage(getResizedUrl(contentArray.get(0).getUrl(), 640), (ImageView)convertView.findViewById(R.id.imageViewPhotos), options);
        TextView titleTextView = (TextView)convertView.findViewById(R.id.titleTextView);
		titleTextView.setText(getTitle());
		titleTextView.setTypeface(context.tfGeneralXBold, Typeface.BOLD);

        return convertView;
	}
	
	/**
	 * Holds one photo entry from the "content" array. Keys that are missing keep the defaults 0,
	 * false and null, and a value of the wrong type makes getInt or getBoolean throw, which is
	 * rethrown as ServerException.
	 */
	private class GalerieContent {
		int width;
		int height;
		boolean isDefault;
		String url;
		
		public GalerieContent(JSONObject jObjGalerieContent) {
			try {
				if(jObjGalerieContent.has("width")) setWidth(jObjGalerieContent.getInt("width"));
				if(jObjGalerieContent.has("height")) setHeight(jObjGalerieContent.getInt("height"));
				if(jObjGalerieContent.has("isDefault")) setDefault(jObjGalerieContent.getBoolean("isDefault")); 
				if(jObjGalerieContent.has("url")) setUrl(jObjGalerieContent.getString("url")); 
			} catch (JSONException e) {
	        	throw new ServerException(e.getMessage());
			}
		}
		
		public int getWidth() { return width; }
		public void setWidth(int width) { this.width = width; }

		public int getHeight() { return height; }
		public void setHeight(int height) { this.height = height; }

		public boolean isDefault() { return isDefault; }
		public void setDefault(boolean isDefault) { this.isDefault = isDefault; }

		public String getUrl() { return url; }
		public void setUrl(String url) { this.url = url; }
	}
}
