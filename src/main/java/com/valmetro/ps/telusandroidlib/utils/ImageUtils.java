/*
 * Converts images between three forms: the bitmap shown by an ImageView, a Bitmap, and a
 * JPEG-encoded byte array, with entry and exit debug logs when logging is enabled for the tag. The
 * ImageView overloads require the view's drawable to be a BitmapDrawable. Any other drawable fails
 * the cast, and a missing drawable fails on the getBitmap call. The Bitmap and byte-array
 * overloads instead pass a null input through as a null result.
 */
package com.valmetro.ps.telusandroidlib.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;

public class ImageUtils {
	private static final String LOG_TAG = "GeneralUtils";
	private static final String DEBUG_TAG = LOG_TAG;
	/**
	 * Read once when the class loads, so changing the log level later has no effect until the
	 * process restarts.
	 */
	final static boolean LOCAL_LOGD = LogUtils.isDebugEnabled(DEBUG_TAG);
	
	public static byte[] getBitmapData(ImageView image) {
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut getBitmapData");
		Drawable drawable = image.getDrawable();
		Bitmap bmp = ((BitmapDrawable) drawable).getBitmap();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Quality 100 is the top of the 0–100 JPEG scale; JPEG has no alpha channel, so any
		// transparency is lost.
		bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		
		byte[] bitmapdata = baos.toByteArray();
		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin getBitmapData " + bitmapdata.length);
		return bitmapdata;
	}

	public static byte[] getBitmapData(Bitmap bmp) {
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut getBitmapData");
		byte[] bitmapdata = null;
		if (bmp != null) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			bitmapdata = baos.toByteArray();
		}
		
		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin getBitmapData returns " + (bitmapdata != null ? bitmapdata.length : 0));
		return bitmapdata;
	}
	
	public static Bitmap getBitmap(ImageView image) {
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut getBitmap");
		Drawable drawable = image.getDrawable();
		Bitmap bmp = ((BitmapDrawable) drawable).getBitmap();
		
		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin getBitmap returns");
		return bmp;
	}
	
	public static Bitmap getBitmap(byte[] imageData) {
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut getBitmap " + (imageData != null ? imageData.length : 0));
		Bitmap bm = null;
		if (imageData != null) {
			bm = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
		}
		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin getBitmap");
		return bm;
	}
}
