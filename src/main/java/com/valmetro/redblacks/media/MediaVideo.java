/*
 * Builds a video item from one feed JSON object and draws it with the news item's image and title
 * row. A bad date, or a missing title, language, image or video field, becomes a ServerException.
 */
package com.valmetro.redblacks.media;

import android.view.View;

import com.valmetro.redblacks.server.ServerException;
import com.valmetro.redblacks.ui.MainActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Media type 4: a video of the feed ("title", "language", "description", "date", "imageUrl",
 * "videoUrl").
 */
public class MediaVideo extends Media {

	private String title;
	private String description;
	private String imageUrl;
	private String videoUrl;

	public MediaVideo(JSONObject jObjVideo) {
		super();

		try {
			try {
		    	SimpleDateFormat dateFormat  = new SimpleDateFormat("yyyy-MM-dd'T'HH:mmZ", Locale.CANADA_FRENCH);
		    	date = dateFormat.parse(jObjVideo.getString("date"));
		    } catch (ParseException e) {
		    	throw new ServerException(e.getMessage());
		    }

		    title = jObjVideo.getString("title");
		    language = jObjVideo.getString("language");
		    // Unlike the other fields, description may be absent: optString returns an empty
		    // string in that case instead of throwing.
		    description = jObjVideo.optString("description");
		    imageUrl = jObjVideo.getString("imageUrl");
		    videoUrl = jObjVideo.getString("videoUrl");

		    mediaType = MEDIA_TYPE_VIDEO;

		} catch (JSONException e) {
        	throw new ServerException(e.getMessage());
		}
	}

	public int getMediaType() { return mediaType; }
	public Date getDate() { return date; }
	public String getLanguage() { return language; }
	public String getTitle() { return title; }
	public String getDescription() { return description; }
	public String getImageUrl() { return imageUrl; }
	public String getVideoUrl() { return videoUrl; }

	@Override
	public View getView(MainActivity context, View convertView) {
		// Reuses the news row, so a video shows only its thumbnail and title; the video URL and
		// the description are not part of the row.
		return MediaNouvelle.getImageTitleRow(context, getResizedUrl(imageUrl, 640), title);
	}
}
