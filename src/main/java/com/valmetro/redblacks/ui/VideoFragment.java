/*
 * Shows one video as a page: a preview image scaled to the screen width, an upper-cased title and
 * an HTML description. The Video arrives through the ARG_VIDEO argument, which onCreate reads and
 * which must be present before onCreateView uses it. Tapping the image opens PlayVideoActivity
 * with the video's URL and then sends an analytics event. The host must be a MainActivity and the
 * parent fragment a VideosPagerFragment, which does the image loading.
 */
package com.valmetro.redblacks.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.valmetro.ps.telusandroidlib.utils.LogUtils;
import com.valmetro.redblacks.AlouettesApplication;
import com.valmetro.redblacks.R;
import com.valmetro.redblacks.data.Video;

import java.util.Locale;

public class VideoFragment extends Fragment {
    private static final String LOG_TAG = "VideoFragment";
    private static final String DEBUG_TAG = "VideoFragment";
    static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);

    /**
     * Argument key under which the Video is stored as a Serializable, as VideosAdapter.getItem
     * does.
     */
    public static final String ARG_VIDEO = "Video";
    private Video mVideo;
    private MainActivity mActivity;
    /**
     * Runs only after onCreate has set mActivity and mVideo, because onCreateView attaches it to
     * the image.
     */
    private View.OnClickListener onClickPhotoItem = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut onClickPhotoItem.onClick");
            // Any exception from starting the activity or sending the event is logged with its
            // stack trace and then dropped; if startActivity throws, no event is sent.
            try {
                /* Appel écran lecture vidéo */
                Intent intent = new Intent(mActivity, PlayVideoActivity.class);
                intent.putExtra("url", mVideo.videoUrl);
                startActivity(intent); 

                Log.v("ALEX", "VideoFragment Call EventBuilder in onClick Button Play");
                AlouettesApplication.getGaTracker().send(new HitBuilders.EventBuilder()
                    .setCategory(getString(R.string.event_cat_general))
                    .setAction(getString(R.string.event_action_play_video))
                    .build());
            } catch (Exception e) {
                Log.e(DEBUG_TAG, "Exception in onClickPhotoItem");
                Log.e(DEBUG_TAG, "ERROR: "+e.toString()+"\n\n"+"Message: "+e.getMessage()+"\n\n"+"Localized Message: "+e.getLocalizedMessage()+"\n\n"+
                    "Cause: "+e.getCause()+"\n\n"+"StackTrace: "+Log.getStackTraceString(e));
                }
                if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin onClickPhotoItem.onClick");
            }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut onCreate");
        super.onCreate(savedInstanceState);
        mActivity = (MainActivity)getActivity();
        // Without arguments, mVideo stays null and onCreateView then fails on mVideo.id.
        if (null != getArguments()) {
            mVideo = (Video)getArguments().getSerializable(ARG_VIDEO);
        }
        if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut onCreateView pour post #" + mVideo.id);
        View fragView = inflater.inflate(R.layout.fragment_video, container, false);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // The height follows the screen width: a 1080-pixel-wide display gives 1080 * 0.608 =
        // 656.64, which truncates to 656 pixels.
        float ratio = 0.608F;
        int height = (int) (displaymetrics.widthPixels * ratio);

        ImageView iv = (ImageView) fragView.findViewById(R.id.ivwPhotoVideo);
        iv.getLayoutParams().width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
        iv.getLayoutParams().height = height;
        ((VideosPagerFragment) getParentFragment()).displayImage(mVideo.imageUrl, iv, R.drawable.loading);
        iv.setOnClickListener(onClickPhotoItem);

        Typeface tf = ((MainActivity)getActivity()).tfGeneralReg;
        Typeface tfBold = ((MainActivity)getActivity()).tfGeneralBold;

        TextView tvVideoTitle = (TextView) fragView.findViewById(R.id.tvVideoTitle);
        // Upper-cased under Canadian French locale rules, so accented letters convert by that
        // locale.
        tvVideoTitle.setText(mVideo.titre.toUpperCase(Locale.CANADA_FRENCH));
        tvVideoTitle.setTypeface(tfBold, Typeface.BOLD);

        TextView tvVideoDesc = (TextView) fragView.findViewById(R.id.tvVideoDesc);
        // The description is parsed as HTML, so its markup renders as styled text instead of
        // showing literally.
        tvVideoDesc.setText(Html.fromHtml(mVideo.desc));
        tvVideoDesc.setTypeface(tf);

        if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin onCreateView");
        return fragView;
    }
}
