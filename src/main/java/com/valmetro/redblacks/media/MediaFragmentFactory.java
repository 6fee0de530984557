/*
 * Maps a media type code to a new detail fragment for video, news or photo gallery items. Tweets
 * and any other code raise MediaTypeException, so callers filter tweets out first.
 */
package com.valmetro.redblacks.media;

public class MediaFragmentFactory
{
	public MediaFragment getMediaFragmentFromMedia(Media media)
	{
		MediaFragment mediaFragment;

		if (media.getMediaType() == Media.MEDIA_TYPE_VIDEO)
		{
			mediaFragment = new MediaVideoFragment();
		}
		else if (media.getMediaType() == Media.MEDIA_TYPE_NOUVELLE)
		{
			mediaFragment = new MediaNouvelleFragment();
		}
		else if (media.getMediaType() == Media.MEDIA_TYPE_GALERIE_PHOTOS)
		{
			mediaFragment = new MediaGaleriePhotosFragment();
		}
		else
		{
			throw new MediaTypeException("media has an invalid media type (getMediaFragmentFromMedia)");
		}

		return mediaFragment;
	}
}
