package com.valmetro.redblacks.media;

import android.view.View;

import com.valmetro.redblacks.server.ServerException;
import com.valmetro.redblacks.ui.MainActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Media type 4: a video of the feed, with the keys of the videos feed ("title", "language",
 * "description", "image.url", "media[].url"; "imageUrl" and "videoUrl" when those are absent).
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
		    	e.printStackTrace();
		    }

		    title = jObjVideo.getString("title");
		    language = jObjVideo.getString("language");
		    description = jObjVideo.optString("description");
		    imageUrl = jObjVideo.has("image") ? jObjVideo.getJSONObject("image").getString("url") : jObjVideo.getString("imageUrl");
		    videoUrl = jObjVideo.has("media") ? getLowestBitrateUrl(jObjVideo.getJSONArray("media")) : jObjVideo.getString("videoUrl");

		    mediaType = MEDIA_TYPE_VIDEO;

		} catch (JSONException e) {
        	throw new ServerException(e.getMessage());
		}
	}

	/**
	 * Like the stored videos, plays the media entry with the lowest bitrate.
	 */
	private String getLowestBitrateUrl(JSONArray jaMedia) throws JSONException {
		JSONObject lowest = jaMedia.getJSONObject(0);
		for (int i = 1; i < jaMedia.length(); i++) {
			if (jaMedia.getJSONObject(i).optInt("bitrate") < lowest.optInt("bitrate")) {
				lowest = jaMedia.getJSONObject(i);
			}
		}
		return lowest.getString("url");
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
		return MediaNouvelle.getImageTitleRow(context, getResizedUrl(imageUrl, 640), title);
	}
}
