/*
 * Turns one JSON item into the Media subclass that matches its mediaType string (twitter, news,
 * videos or photogalleries), compared case-sensitively. A missing or unknown type raises
 * MediaTypeException. Any JSONException, including one from the subclass constructors, is rethrown
 * as ServerException with the same message.
 */
package com.valmetro.redblacks.media;

import com.valmetro.redblacks.server.ServerException;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaFactory
{
	public Media getMediaFromJSON(JSONObject jsonObject)
	{
		Media media;

		try
		{
			if (jsonObject.has("mediaType"))
			{
				String mediaType = jsonObject.getString("mediaType");

				if (mediaType.equals("twitter"))
				{
					media = new MediaTweet(jsonObject);
				}
				else if (mediaType.equals("news"))
				{
					media = new MediaNouvelle(jsonObject);
				}
				else if (mediaType.equals("videos"))
				{
					media = new MediaVideo(jsonObject);
				}
				else if (mediaType.equals("photogalleries"))
				{
					media = new MediaGaleriePhotos(jsonObject);
				}
				else
				{
					throw new MediaTypeException("jsonObject has an invalid mediaType.");
				}
			}
			else
			{
				throw new MediaTypeException("jsonObject has no mediaType.");
			}
		}
		catch (JSONException e)
		{
			throw new ServerException(e.getMessage());
		}

		return media;
	}
}
