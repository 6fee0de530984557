package com.valmetro.redblacks.ui;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.widget.MediaController;
import android.widget.VideoView;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;
import com.valmetro.redblacks.R;

// -------------------------------------------------------------------------
public class PlayVideoActivity extends Activity {
	public static final String ARG_URL = "url";

	private String mVideoUrl;
	private Activity mActivity;
	
	// Debugging
	private static final String DEBUG_TAG = "PlayVideoActivity";
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(DEBUG_TAG);	

	// ---------------------------------------------------
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut onCreate");

		super.onCreate(savedInstanceState);
		
		Bundle extras = getIntent().getExtras(); 
		// Without extras the path is empty. If the extra is missing, getString returns null.
		if (extras != null) {
			mVideoUrl= extras.getString(ARG_URL);
		}else{
			mVideoUrl = "";
		}
		
		// The completion listener finishes the activity through this field, so it must be set
		// before playback starts in videoPlayer.
		mActivity = this;
		
		videoPlayer();
		
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin onCreate");
	}
	
	// Lecture de la vidéo dans le média player
	//----------------------------------------------------------------------------
	private void videoPlayer(){
		
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut videoPlayer");
		
		// The layout must be set before findViewById, otherwise videoHolder is null.
		setContentView(R.layout.video_player);		
		
		// enable translucent surface view (allow showing black)
		getWindow().setFormat(PixelFormat.TRANSLUCENT);

		VideoView videoHolder = (VideoView) findViewById(R.id.vvwVideo);

		// define media controller (progress bar etc.)
		MediaController mediaController = new MediaController(this);

		// anchor MediaController above VideoView
		mediaController.setAnchorView(videoHolder);

		// set VideoView's MediaController
		videoHolder.setMediaController(mediaController);

		// and set source for video
		videoHolder.setVideoPath(mVideoUrl);

		// focus on VideoView to make it play
		videoHolder.requestFocus();

		// let's go
		videoHolder.start();

		// set onCompletion listener
		videoHolder.setOnCompletionListener(onPlayCompletion);
		
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin videoPlayer");
	}
	
	// When video playing completes
	/** set onCompletionListener */
	private MediaPlayer.OnCompletionListener onPlayCompletion = new MediaPlayer.OnCompletionListener() {

		@Override
		public void onCompletion(MediaPlayer mp) {

			if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut onPlayCompletion.onCompletion");

			mActivity.finish();

			if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin onPlayCompletion.onCompletion");

		}
	};
}
