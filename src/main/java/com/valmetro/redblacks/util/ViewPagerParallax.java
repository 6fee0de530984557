package com.valmetro.redblacks.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import java.util.List;

/**
 * A ViewPager that draws, behind its pages, the image of the page being shown. The image is a
 * quarter wider than the pager and slides by that extra width while a page scrolls away, slower
 * than the pages themselves.
 */
public class ViewPagerParallax extends ViewPager {

	private List<Integer> mBackgroundAssets;
	private int mBitmapAsset = 0;
	private Bitmap mBitmap;
	private final RectF mDest = new RectF();

	public ViewPagerParallax(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * One raw resource id per page, in page order. An id of 0 leaves that page without an image.
	 */
	public void setBackgroundAssets(List<Integer> backgroundAssets) {
		mBackgroundAssets = backgroundAssets;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int pageWidth = getWidth() + getPageMargin();
		if (getWidth() > 0 && mBackgroundAssets != null && !mBackgroundAssets.isEmpty()) {
			float position = (float) getScrollX() / pageWidth;
			int page = Math.max(0, Math.min((int) position, mBackgroundAssets.size() - 1));
			Bitmap bitmap = getBitmap(mBackgroundAssets.get(page));
			if (bitmap != null) {
				float scale = Math.max(getWidth() * 1.25f / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
				float width = bitmap.getWidth() * scale;
				// The canvas is already scrolled, so getScrollX() is the left edge of what shows.
				float left = getScrollX() - (width - getWidth()) * (position - page);
				mDest.set(left, 0, left + width, bitmap.getHeight() * scale);
				canvas.drawBitmap(bitmap, null, mDest, null);
			}
		}
		super.onDraw(canvas);
	}

	private Bitmap getBitmap(Integer asset) {
		if (asset == null || asset == 0) {
			return null;
		}
		if (asset != mBitmapAsset) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			mBitmap = BitmapFactory.decodeResource(getResources(), asset, options);
			mBitmapAsset = asset;
		}
		return mBitmap;
	}
}
