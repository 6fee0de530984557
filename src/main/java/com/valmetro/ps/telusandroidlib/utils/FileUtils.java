package com.valmetro.ps.telusandroidlib.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Static helpers that download a URL to a local file, choose between a local and a remote video
 * path, and delete local files.
 */
public class FileUtils {
	
	private static final String LOG_TAG = "FileUtils";
	// debug
	private static final String DEBUG_TAG = "FileUtils";
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(DEBUG_TAG);
	
	/**
	 * <p>Free function to download a file.</p>
	 * 
	 * <p>param fileURL: binary file URL.</p>
	 * <p>param localFile: local file.</p>
	 * 
	 * <p>return true if download is ok. otherwise false.</p>
	 */
	public static boolean downloadFile(String fileURL, File localFile) {
		// Uses a 1024-byte read buffer and no progress task, so the download cannot be cancelled.
		return downloadFile(fileURL, localFile, null, 1024);
	}	

	/**
	 * <p>Free function to download a video.</p>
	 * 
	 * <p>param fileURL: binary file URL of the video.</p>
	 * <p>param localFile: local file to resume the video.</p>
	 * <p>param task: task notified of the download progress, may cancel it.</p>
	 * 
	 * <p>return true if download is ok. otherwise false.</p>
	 */
	public static boolean downloadVideo(String fileURL, File localFile, TaskUtils.TaskProg task) {
		// Uses a 1 MiB buffer (1024 * 1024 = 1,048,576 bytes) so large videos need fewer reads,
		// and reports progress to the task.
		return downloadFile(fileURL, localFile, task, 1024 * 1024);
	}

	/**
	 * <p>Free function to download a file.</p>
	 * 
	 * <p>param fileURL: binary file URL.</p>
	 * <p>param localFile: local file.</p>
	 * <p>param task: task notified of the download progress, may cancel it. Used in case of downloading video.</p>
	 * <p>param bufferSize: size of the read buffer.</p>
	 * 
	 * <p>return true if download is ok. otherwise false.</p>
	 */
	public static boolean downloadFile(String fileURL, File localFile, TaskUtils.TaskProg task, int bufferSize) {
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut downloadFile " + fileURL + ", " + localFile.getAbsolutePath());
		boolean result = false;
		InputStream is = null;
		FileOutputStream fos = null;		
		try {
			URL url = new URL(fileURL);
            URLConnection conexion = url.openConnection();
            // The length is read from this connection, but the bytes come from the separate stream
            // opened by url.openStream().
            conexion.connect();
            int lenghtOfFile = conexion.getContentLength();
            if (LOCAL_LOGD) Log.d(LOG_TAG, "lenghtOfFile = " + lenghtOfFile);
            is = url.openStream();
            fos = new FileOutputStream(localFile);
			byte data[] = new byte[bufferSize]; 
			long total = 0;
			int count;
			long casePourcent_old = 0;
			long casePourcent;
			while ((count = is.read(data)) != -1) {
				total += count;
				// Progress is the whole-number percentage of bytes read so far, for example
				// 512,000 of 2,048,000 bytes gives 25.
				casePourcent = lenghtOfFile > 0 ? 100 * total / lenghtOfFile : 0;
				if (task != null) {
					// Progress is reported after each read, before that chunk is written.
					task.doProgressPourcent((int) casePourcent);
					// A cancelled download writes nothing more, deletes the partial file and
					// returns false.
					if (task.isTaskCanceled()) {
						// download canceled: the partial file is removed
						if (localFile != null && localFile.exists()) localFile.delete();
						fos.flush();
						fos.close();
						fos = null;
						is.close();
						if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin downloadFile - retourne: " + result);
						return result;
					}
				}
				if (LOCAL_LOGD) {
					// Logs only at multiples of 10, and only once per value even if several reads
					// land on the same percentage.
					if (casePourcent % 10 == 0 && casePourcent_old != casePourcent) {
						casePourcent_old = casePourcent;
						Log.d(LOG_TAG, "total = " + casePourcent);
					}
				}
				fos.write(data, 0, count);
			}
			// True only when the stream reached its end without an exception.
			result = true;
		} catch (Exception ex) {
			Log.e(LOG_TAG, "Exception in downloadFile");
			Log.e(LOG_TAG, "ERROR: "+ex.toString()+"\n\nMessage: "+ex.getMessage()+"\n\nLocalized Message: "+ex.getLocalizedMessage()+
					"\n\nCause: "+ex.getCause()+"\n\nStackTrace: "+ex.getStackTrace());
			// On any failure the stream is closed before the partial file is deleted, so no
			// incomplete file is left for later callers to reuse.
			if (localFile != null){
				if (fos!=null){
					try{
						fos.flush();
						fos.close();
						// Set to null so the finally block does not close it a second time.
						fos = null;
					}catch(Exception exClose){
						Log.e(LOG_TAG, "Exception in downloadFile (fos.close())");
						Log.e(LOG_TAG, "ERROR: "+exClose.toString()+"\n\nMessage: "+exClose.getMessage()+"\n\nLocalized Message: "+exClose.getLocalizedMessage()+
								"\n\nCause: "+exClose.getCause()+"\n\nStackTrace: "+exClose.getStackTrace());
					}
				}
				if (localFile.exists()) localFile.delete();
			}
		} finally {
			// Runs on success and failure alike; each close has its own try so a failing close
			// does not skip the other.
			if (fos!=null){
				try{
					fos.flush();
					fos.close();
				}catch(Exception exClose){
					Log.e(LOG_TAG, "Exception in downloadFile (fos.close())");
					Log.e(LOG_TAG, "ERROR: "+exClose.toString()+"\n\nMessage: "+exClose.getMessage()+"\n\nLocalized Message: "+exClose.getLocalizedMessage()+
							"\n\nCause: "+exClose.getCause()+"\n\nStackTrace: "+exClose.getStackTrace());
				}
			}
			if (is!=null){
				try{
					is.close();
				}catch(Exception exClose){
					Log.e(LOG_TAG, "Exception in downloadFile (is.close())");
					Log.e(LOG_TAG, "ERROR: "+exClose.toString()+"\n\nMessage: "+exClose.getMessage()+"\n\nLocalized Message: "+exClose.getLocalizedMessage()+
							"\n\nCause: "+exClose.getCause()+"\n\nStackTrace: "+exClose.getStackTrace());
				}
			}
		}
		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin downloadFile - retourne: " + result);
        return result;
	}	
	
	/**
	 * <p>Loads an image and stores it on the device.</p>
	 * 
	 * <p>param context: Context de l'activit courante.</p>
	 * <p>param strUrl: URL souhaite.</p>
	 * <p>param dateDernMajImage: Last modification date.</p>
	 * 
	 * <p>return the loaded image as a File.</p>
	 */
	public static File getImageFile(Context context, String strUrl, Date dateDernMajImage) { 
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut getImageFile " + strUrl + ", " + dateDernMajImage);
		File localFile = null;
		// Prefers the app's external files directory when storage is mounted, otherwise internal
		// storage.
		String storageState = Environment.getExternalStorageState();
		File baseDir;
		if(Environment.MEDIA_MOUNTED.equals(storageState)) {
			baseDir = context.getExternalFilesDir(null);
		} else {
			baseDir = context.getFilesDir();
		}
		// If no directory is available, nothing is downloaded and null is returned.
		if(baseDir != null) {
			Date dateLocalFile = new Date();
			File distantFile = new File(strUrl);
			// The local name is only the last path segment of the URL, so two URLs ending in the
			// same name share one file.
			localFile = new File(baseDir, distantFile.getName());
			if (localFile.exists()) dateLocalFile = new Date(localFile.lastModified());
			// Downloads when there is no local copy, or when the given date is later than the
			// local file's modification time.
			if (!localFile.exists() || dateDernMajImage.after(dateLocalFile)) {
				// A failed download leaves no file (downloadFile deletes it) and returns null.
				if (!downloadFile(strUrl, localFile)) {
					localFile = null;
					Log.e(LOG_TAG, "Erreur lors du t\ufffdl\ufffdchargement du fichier: " + strUrl);
					if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin getImageFile return null");
					return localFile;
				}
			}
		}
		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin getImageFile return " + (localFile == null ? "null" : localFile.getAbsolutePath()));
		return localFile;
	}
	
	/**
	 * <p>Loads an image and stores it on the device.</p>
	 * 
	 * <p>param context: Context de l'activit courante.</p>
	 * <p>param strUrl: URL souhaite.</p>
	 * 
	 * <p>return the loaded image as a File.</p>
	 */
	public static File getImageFile(Context context, String strUrl) { 
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut/Fin getImageFile " + strUrl);
		// A date far in the past is never after an existing file's time, so an existing copy is
		// always reused and only missing files are downloaded.
		Date date = new GregorianCalendar(0, 0, 0).getTime();
		return getImageFile(context, strUrl, date);
	}
	
	/**
	 * <p>Loads an image, stores it on the device and returns it as a Drawable scaled by the screen density.</p>
	 *
	 * <p>return the Drawable, or null on error.</p>
	 */
	public static Drawable fetchDrawable(Context context, String strUrl, DisplayMetrics metrics) {
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut fetchDrawable " + strUrl);
		File localFile = getImageFile(context, strUrl);
		Drawable drawable;
		// Bounds are intrinsic size times scaledDensity, for example 100x50 at 1.5 gives 150x75.
		float density = metrics.scaledDensity;
		InputStream is = null;
		try {
			// A null file or an undecodable image throws here or below and ends in the catch,
			// which returns null.
			is = new FileInputStream(localFile);
			drawable = Drawable.createFromStream(is, "src");
			int width = drawable.getIntrinsicWidth();
			int height = drawable.getIntrinsicHeight();
			drawable.setBounds(0, 0, 0 + (int)(width * density), 0+ (int)(height * density));
			if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin fetchDrawable");
			return drawable;
		} catch (Exception ex) {
			ex.printStackTrace();
			if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin fetchDrawable returns null");
			return null;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception exClose) {
					Log.e(LOG_TAG, "Exception in fetchDrawable (is.close())");
				}
			}
		}
	}
	
	/**
	 * <p>Returns a video local file path if it exists. Othwise it retourne the video URL file.</p>
	 *
	 * <p>param localVideoFilePath: local video file path.</p>
	 * <p>param url: video URL.</p>
	 * 
	 *<p>return video local file path if it exists. Othwise it retourne the video URL file.</p>
	 */

	public static String getVideoFilePath(String localVideoFilePath, String url) {
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut getVideoFilePath");
		String path = url;
		File localVideoFile = new File(localVideoFilePath);
		// The local path wins whenever that file exists, otherwise the URL is returned unchanged.
		if (localVideoFile.exists()) path = localVideoFilePath;
		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin getVideoFilePath return " + path);
		return path;
	}
	
	/**
	 * <p>Delete a file on the device.</p>
	 *
	 * <p>param localVideoFilePath: local video file path.</p>
	 * 
	 * <p>return true unless an error occurred. Otherwise return false.</p>
	 */
	public static boolean deleteLocalVideoFile(String localVideoFilePath) {
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut deleteLocalVideoFile");
		boolean result = false;
		try {
			File localVideoFile = new File(localVideoFilePath);
			// The boolean from delete() is ignored, so the result is false only when an exception
			// is thrown, such as for a null path.
			if (localVideoFile.exists()) localVideoFile.delete();
			result = true;
		} catch (Exception ex) {
			Log.e(LOG_TAG, "Erreur lors de la suppression du fichier: " + localVideoFilePath);
		}
		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin deleteLocalVideoFile return " + result);
		return result;
	}
}
