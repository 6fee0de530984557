package com.valmetro.redblacks.media;

import android.content.Context;

import com.valmetro.redblacks.ui.PhotoGridAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo grid of a feed gallery: two columns across the screen, resized images. A position is
 * the photo's index in the gallery, as in the pager.
 */
public class MediaGaleriePhotosGridAdapter extends PhotoGridAdapter {

	public MediaGaleriePhotosGridAdapter(Context context, MediaGaleriePhotos galerie) {
		this(context, galerie, context.getResources().getDisplayMetrics().widthPixels / 2 - 20);
	}

	private MediaGaleriePhotosGridAdapter(Context context, MediaGaleriePhotos galerie, int columnWidth) {
		super(context, getUrls(galerie, columnWidth), columnWidth, (int) (columnWidth * 0.85));
	}

	private static List<String> getUrls(MediaGaleriePhotos galerie, int columnWidth) {
		List<String> urls = new ArrayList<String>();
		for (int i = 0; i < galerie.getGalerieSize(); i++) {
			urls.add(galerie.getResizedUrl(galerie.getPhotoUrl(i), columnWidth));
		}
		return urls;
	}
}
