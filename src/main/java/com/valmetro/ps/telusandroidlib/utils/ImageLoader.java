package com.valmetro.ps.telusandroidlib.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import com.valmetro.ps.telusandroidlib.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Stack;

/**
 * Loads images into ImageViews on one background thread, newest request first, with an optional
 * memory cache shared by all instances.
 */
public class ImageLoader {
	
	private static final String LOG_TAG = "ImageLoader";
	// debug
	private static final String DEBUG_TAG = "ImageLoader";
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(DEBUG_TAG);
	
	private static int DEFAULT_REQUIRED_SIZE = 70;
    /**
     * Static, so every constructor that creates a map replaces the cache for all instances.
     */
    private static HashMap<String, Bitmap> cache = null;
    /**
     * The cache is read and written only when this flag is true and the shared map exists.
     */
    private boolean mCacheEnMemoire = false;

    final int STUB_ID = R.drawable.stub;
    
    PhotosQueue photosQueue = new PhotosQueue();
    PhotosLoader photoLoaderThread = new PhotosLoader();
    
    private Context mContext;
    
    /**
     * Constructor
     *
     * param context: Activity Context
     */
    public ImageLoader(Context context){
    	if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut ImageLoader");
    	cache = new HashMap<String, Bitmap>();
    	mCacheEnMemoire = true;
        // Below normal priority so decoding competes less with the UI thread.
        photoLoaderThread.setPriority(Thread.NORM_PRIORITY - 1);
        mContext = context;
        if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin ImageLoader");
    }
     
    /**
     * Constructor
     *
     * param context: Activity Context
     */
    public ImageLoader(Context context, boolean cacheEnMemoire){
    	if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut ImageLoader " + cacheEnMemoire);
    	if (cacheEnMemoire) cache = new HashMap<String, Bitmap>();
    	mCacheEnMemoire = cacheEnMemoire;
        photoLoaderThread.setPriority(Thread.NORM_PRIORITY - 1);
        mContext = context;
        if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin ImageLoader");
    }
    
    /**
     * Displays the image correpondong to the URL in parametre. If the image is not yet been loaded it will displays a stub.
     *
     * param url: Image URL.
     * param imageView: ImageView where should be displayed de image.
     */
    public void displayImage(String url, ImageView imageView) {
    	if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut displayImage " + url);
    	Date date = new GregorianCalendar(0, 0, 0).getTime();
    	displayImage(url, date, DEFAULT_REQUIRED_SIZE, imageView, STUB_ID);
    	if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin displayImage");
    }
    /**
     * Displays the image correpondong to the URL in parametre. If the image is not yet been loaded it will displays a stub.
     *
     * param url: Image URL.
     * param requiredSize: required size for the destination image.
     * param imageView: ImageView where should be displayed de image.
     */
    public void displayImage(String url, int requiredSize, ImageView imageView) {
    	if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut displayImage " + url);
    	Date date = new GregorianCalendar(0, 0, 0).getTime();
    	displayImage(url, date, requiredSize, imageView, STUB_ID);
    	if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin displayImage");
    }
    
    public void displayImage(String url, int requiredSize, ImageView imageView, int stubId) {
    	if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut displayImage " + url + ", " + stubId);
    	Date date = new GregorianCalendar(0, 0, 0).getTime();
    	displayImage(url, date, requiredSize, imageView, stubId);
    	if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin displayImage");
    }
    
    /**
     * Displays the image correpondong to the URL in parametre. If the image is not yet been loaded it will displays a stub.
     *
     * param url: Image URL.
     * param dateDernMajImage: last modified date.
     * param imageView: ImageView where should be displayed de image.
     */
    public void displayImage(String url, Date dateDernMajImage, ImageView imageView) {
    	if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut displayImage " + url + ", " + dateDernMajImage);
    	displayImage(url, dateDernMajImage, DEFAULT_REQUIRED_SIZE, imageView, STUB_ID);
    	if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin displayImage");
    }
    
    /**
     * Displays the image correpondong to the URL in parametre. If the image is not yet been loaded it will displays a stub.
     *
     * param url: Image URL.
     * param dateDernMajImage: last modified date.
     * param requiredSize: required size for the destination image.
     * param imageView: ImageView where should be displayed de image.
     * param stubId: Stub image resource to display while the image is loading.
     */
    public void displayImage(String url, Date dateDernMajImage, int requiredSize, ImageView imageView, int stubId) {
    	if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut displayImage " + url + ", " + dateDernMajImage + ", " + stubId);
        // The tag records the latest URL for this view, so the loader can skip requests the view
        // no longer wants.
        imageView.setTag(url);
        Bitmap enCache = null;
        synchronized (ImageLoader.class) {
        	if (mCacheEnMemoire && cache != null) enCache = cache.get(url);
        }
        if (enCache != null) {
        	imageView.setImageBitmap(enCache);
        	if (LOCAL_LOGD) Log.d(LOG_TAG, "image r\ufffdcup\ufffdr\ufffde de la cache m\ufffdmoire");
        } else {
        	queuePhoto(url, dateDernMajImage, requiredSize, imageView, stubId);
        	// The stub stays visible until the loader posts the bitmap.
        	imageView.setImageResource(stubId);
        }
        if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin displayImage");
    }
    
    private void queuePhoto(String url, Date dateDernMajImage, int requiredSize, ImageView imageView, int stubId) {
    	if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut queuePhoto " + url + ", " + dateDernMajImage);
        PhotoToLoad p = new PhotoToLoad(url, dateDernMajImage, requiredSize, imageView, stubId);
        // Push and notify under the stack's monitor to wake the loader waiting on it.
        synchronized (photosQueue.photosToLoad) {
            photosQueue.photosToLoad.push(p);
            photosQueue.photosToLoad.notifyAll();
        }
        // A Thread can only be started once, so it starts on the first request; after stopThread
        // it is not restarted and requests are no longer processed.
        if (photoLoaderThread.getState() == Thread.State.NEW)
	         photoLoaderThread.start();
        if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin queuePhoto");
    }
    
    private Bitmap getBitmap(Context context, String strUrl, Date dateDernMajImage, int requiredSize) {  
    	if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut getBitmap " + strUrl + ", " + dateDernMajImage);
        File localFile = FileUtils.getImageFile(context, strUrl, dateDernMajImage);
        Bitmap bitmap = decodeFile(localFile, requiredSize);
        if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin getBitmap");
       return bitmap;
    }
    
    private Bitmap getBitmap(Context context, String strUrl, int requiredSize) { 
    	if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut getBitmap " + strUrl);
        File localFile = FileUtils.getImageFile(context, strUrl);
        Bitmap bitmap = decodeFile(localFile, requiredSize);
        if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin getBitmap");
       return bitmap;
    }
   
    /**
     * Decodes in two passes: bounds only, then a subsampled bitmap to limit memory.
     */
    private Bitmap decodeFile(File f, int requiredSize){
    	if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut decodeFile");
    	Bitmap bitmap = null;
    	try {
    		//Décodage des dimensions de l'image uniquement
        	BitmapFactory.Options options = new BitmapFactory.Options();
        	options.inJustDecodeBounds = true;
        	// With inJustDecodeBounds the decode returns no bitmap but fills outWidth and
        	// outHeight.
        	FileInputStream fis = new FileInputStream(f);
        	try {
        		BitmapFactory.decodeStream(fis, null, options);
        	} finally {
        		fermerFlux(fis);
        	}
        	//Trouve la valeur de l'échelle
        	int scale = 1;
        	int width_tmp = options.outWidth;
        	int height_tmp = options.outHeight;
        	// Scale doubles for each halving that keeps both sides at or above
        	// requiredSize, for example 1000x800 with 70 gives 500x400, 250x200, 125x100, then
        	// stops with scale 8.
        	while(true){
        		if(width_tmp / 2 < requiredSize || height_tmp / 2 < requiredSize)
        			break;
        		width_tmp /= 2;
        		height_tmp/=2;
        		scale *= 2;
        	}
        	//Décodage interne image redimensionnee
        	BitmapFactory.Options optionsInt = new BitmapFactory.Options();
        	optionsInt.inSampleSize = scale;
        	if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin decodeFile");
        	FileInputStream fisInt = new FileInputStream(f);
        	try {
        		return BitmapFactory.decodeStream(fisInt, null, optionsInt);
        	} finally {
        		fermerFlux(fisInt);
        	}
        } catch(FileNotFoundException ex) {
        	Log.e(LOG_TAG, "FileNotFoundException while decodig image file: " + f.getName());
        } catch(NullPointerException ex) {
        	if (f != null) Log.e(LOG_TAG, "NullPointerException while decodig image file: " + f.getName());
        	else Log.e(LOG_TAG, "NullPointerException while decodig image file: null");
        } catch(OutOfMemoryError ex) {
        	Log.e(LOG_TAG, "OutOfMemoryError while decodig image file: " + f.getName());
        }
        if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin decodeFile return null");
        return bitmap;
    }
     
    private static void fermerFlux(FileInputStream fis) {
    	try {
    		fis.close();
    	} catch (IOException ex) {
    	}
    }
     
    private class PhotoToLoad{
        public String url;
        public Date dateDernMajImage;
        public int requiredSize;
        public ImageView imageView;
        public int stubId;
        public PhotoToLoad(String photoUrl, Date date, int requiredSize, ImageView imgView, int stubId){
            this.url = photoUrl;
            this.dateDernMajImage = date;
            this.requiredSize = requiredSize;
            this.imageView = imgView;
            this.stubId = stubId;
        }
    }
     
    /**
     * A stack, so the most recent request is served first.
     */
    class PhotosQueue{
        private Stack<PhotoToLoad> photosToLoad = new Stack<PhotoToLoad>();
         
        //remove all queued elements for the given image
        public void Clean(ImageView image) {
            int j = 0;
            while(j < photosToLoad.size()){
                if(photosToLoad.get(j).imageView == image) {
                    photosToLoad.remove(j);
                    continue;
                }
                j++;
            }
        }      
    }
     
    class PhotosLoader extends Thread {
        public void run() {
            try{
                while(true){
                    //load the most recently queued image
                    synchronized(photosQueue.photosToLoad){
                        if(photosQueue.photosToLoad.size() == 0)
                            photosQueue.photosToLoad.wait();
                    }
                    if(photosQueue.photosToLoad.size() != 0) {
                        PhotoToLoad photoToLoad;
                        synchronized(photosQueue.photosToLoad){
                            photoToLoad = photosQueue.photosToLoad.pop();
                        }
                        // Skips the request if the view has since been given another URL.
                        if(((String)photoToLoad.imageView.getTag()).equals(photoToLoad.url)) {
                            Bitmap bmp = getBitmap(mContext, photoToLoad.url, photoToLoad.dateDernMajImage, photoToLoad.requiredSize);
                            // Only non-null bitmaps are cached, so a failed load is retried on the
                            // next display.
                            synchronized (ImageLoader.class) { if(bmp != null && mCacheEnMemoire && cache != null) cache.put(photoToLoad.url, bmp); }
                            BitmapDisplayer bd = new BitmapDisplayer(bmp, photoToLoad.imageView, photoToLoad.stubId);
                            // The view's context must be an Activity, because the result is posted
                            // with runOnUiThread.
                            Activity a = (Activity)photoToLoad.imageView.getContext();
                            a.runOnUiThread(bd);
                        }
                    }
                    // interrupted() clears the flag; an interrupt during wait() instead throws and
                    // ends the loop through the catch.
                    if(Thread.interrupted())
                        break;
                }
            } catch(InterruptedException ex){
            }
        }
    }
  
    //run on the UI thread when the image has been loaded
    class BitmapDisplayer implements Runnable {
        Bitmap bitmap;
        ImageView imageView;
        int stubId;
        public BitmapDisplayer(Bitmap b, ImageView i, int stubId) {
        	bitmap = b;
        	imageView = i;
        	this.stubId = stubId;
        }
        /**
         * Runs on the UI thread; a null bitmap puts the stub back.
         */
        public void run() {
            if(bitmap != null)
                imageView.setImageBitmap(bitmap);
            else
                imageView.setImageResource(stubId);
        }
    }
 
    /**
     * Ends the loader thread for good.
     */
    public void stopThread() {
        photoLoaderThread.interrupt();
    }
}
