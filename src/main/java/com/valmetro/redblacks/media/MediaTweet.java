/*
 * Builds a tweet item from JSON, where the date, id, text and source are all required, and draws
 * it as a row of text. A missing key or a date that fails to parse is rethrown as ServerException.
 * The source string also serves as the image URL, and no language is kept.
 */
package com.valmetro.redblacks.media;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.valmetro.redblacks.R;
import com.valmetro.redblacks.server.ServerException;
import com.valmetro.redblacks.ui.MainActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaTweet extends Media {
	private String id;
	private String text;
	private String source;
	private boolean selected;

	public MediaTweet(JSONObject jObjTweet) {
		super();
		
		try {
			try {
		    	SimpleDateFormat dateFormat  = new SimpleDateFormat("yyyy-MM-dd'T'HH:mmZ", Locale.CANADA_FRENCH);
		    	// Uses the same pattern as the other media items: minutes followed by an RFC 822
		    	// offset, with no seconds.
		    	date = dateFormat.parse(jObjTweet.getString("date"));
		    } catch (ParseException e) {
		    	throw new ServerException(e.getMessage());
		    }
			
		    // getString throws JSONException when a key is absent, so unlike the gallery's
		    // optional fields, each of these three keys must be present.
		    id = jObjTweet.getString("id");
		    text = jObjTweet.getString("text");
		    source = jObjTweet.getString("source");
		    
		    // This type code is what the "tweets" filter matches before casting to this class.
		    mediaType = MEDIA_TYPE_TWEET;
			
		} catch (JSONException e) {
        	throw new ServerException(e.getMessage());
        }
		
		// Reached only after every field has parsed, so each tweet starts unselected.
		selected = false;
	}
	
	/*
	 * Getters and Setters
	 */
	
	public int getMediaType() { return mediaType; }
	public Date getDate() { return date; }
	public String getId() { return id; }
	public String getSource() { return source; }
	public String getText() { return text; }
	
	public void setSelected(boolean selected) { this.selected = selected; }
	public boolean getSelected() { return selected; }
	/**
	 * Returns the source field, not a separate image address.
	 */
	public String getImageUrl() { return source; }

	@Override
	public String getLanguage() {
		return null;
	}
	
	@Override
	public View getView(MainActivity context, View convertView) {
		LayoutInflater inflater = context.getLayoutInflater();
		convertView = inflater.inflate(R.layout.media_row_tweet, null);
		
		TextView tweetText = (TextView)convertView.findViewById(R.id.tweetText);
		tweetText.setTypeface(context.tfValmetro);
		tweetText.setText(getText());
		
		return convertView;
	}
}
