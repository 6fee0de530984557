/*
 * Adapts a list of photo URLs to a grid. Each cell is an ImageView with the fixed column width and
 * row height, center-cropped, and filled through the shared image loader with disk caching and no
 * memory caching. The public constructor takes the URLs from a Photos list in order, while
 * subclasses pass a prepared URL list through the protected constructor. The items are the URL
 * strings, and an item's id is its position.
 */
package com.valmetro.redblacks.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.valmetro.redblacks.AlouettesApplication;
import com.valmetro.redblacks.R;
import com.valmetro.redblacks.data.Photos;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of photos, one cropped image per cell. A position is the photo's index in the gallery.
 */
public class PhotoGridAdapter extends BaseAdapter {

	private final Context mContext;
	private final List<String> mUrls;
	private final int mColumnWidth;
	private final int mRowHeight;
	private final DisplayImageOptions mOptions;

	public PhotoGridAdapter(Context context, Photos photos, int columnWidth, int rowHeight) {
		this(context, getUrls(photos), columnWidth, rowHeight);
	}

	protected PhotoGridAdapter(Context context, List<String> urls, int columnWidth, int rowHeight) {
		mContext = context;
		// The list is stored without copying; getCount and getView read it directly.
		mUrls = urls;
		mColumnWidth = columnWidth;
		mRowHeight = rowHeight;
		mOptions = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.loading)
			.cacheInMemory(false)
			.cacheOnDisc(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
	}

	private static List<String> getUrls(Photos photos) {
		List<String> urls = new ArrayList<String>();
		for (int i = 0; i < photos.size(); i++) {
			urls.add(photos.get(i).url);
		}
		return urls;
	}

	@Override
	public int getCount() {
		return mUrls.size();
	}

	@Override
	public Object getItem(int position) {
		return mUrls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		// A recycled cell already has its size and scale type, so only new cells set them; every
		// cell then gets the URL for its position.
		if (convertView == null) {
			imageView = new ImageView(mContext);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setLayoutParams(new AbsListView.LayoutParams(mColumnWidth, mRowHeight));
		} else {
			imageView = (ImageView) convertView;
		}
		AlouettesApplication.mImageLoader.displayImage(mUrls.get(position), imageView, mOptions);
		return imageView;
	}
}
