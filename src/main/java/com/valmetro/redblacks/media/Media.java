package com.valmetro.redblacks.media;

import android.net.Uri;
import android.view.View;

import com.valmetro.redblacks.ui.MainActivity;

import java.util.Date;

/**
 * Base type for feed items. mediaType holds one of the MEDIA_TYPE_* values, which the list
 * fragments and MediaFragmentFactory compare against.
 */
public abstract class Media
{
	// Types de médias
	public static final int MEDIA_TYPE_NOUVELLE = 1;
	public static final int MEDIA_TYPE_TWEET = 2;
	public static final int MEDIA_TYPE_GALERIE_PHOTOS = 3;
	public static final int MEDIA_TYPE_VIDEO = 4;

	public Date date;
	public String language;
	public int mediaType;

	public abstract View getView(MainActivity context, View convertView);

	public abstract Date getDate();

	public abstract String getLanguage();

	public abstract int getMediaType();

	/**
	 * Cette méthode retourne l'url qui donnera une image redimensionnée à la bonne largeur.
	 *
	 * @param imageUrl URL d'origine
	 * @param width    Largeur de l'image
	 * @return La nouvelle URL qui résizera l'image adéquatement
	 */
	public String getResizedUrl(String imageUrl, int width)
	{
		String resizedUrl;

		resizedUrl = "http://imageresizer.example/dynamicImageResizer?noCie=COMPANY_ID&imageUrl=";
		resizedUrl += Uri.encode(imageUrl).concat("&width=").concat(String.valueOf(width));

		return resizedUrl;
	}
}
