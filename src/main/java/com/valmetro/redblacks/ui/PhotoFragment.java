/*
 * Shows one Photo scaled to the screen width. onCreate takes it from the arguments under
 * ARG_PHOTO, and onCreateView sizes the image view to keep the photo's aspect ratio. The loading
 * itself is handed to the parent PhotosPagerFragment.
 */
package com.valmetro.redblacks.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;
import com.valmetro.redblacks.R;
import com.valmetro.redblacks.data.Photo;

public class PhotoFragment extends Fragment {

    private static final String LOG_TAG = "PhotoFragment";
    private static final String DEBUG_TAG = "PhotoFragment";
    static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);

    public static final String ARG_PHOTO = "Photo";
    
    /** Objets this fragment is presenting. */
    private Photo mPhoto;

    public PhotoFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (LOCAL_LOGD)
            Log.d(DEBUG_TAG, "D\ufffdbut onCreate");
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, an empty Photo is used instead.
            mPhoto = (Photo)getArguments().getSerializable(ARG_PHOTO);
        } else {
        	mPhoto = new Photo();
        }
        if (LOCAL_LOGD)
            Log.d(DEBUG_TAG, "Fin onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (LOCAL_LOGD)
            Log.d(DEBUG_TAG, "D\ufffdbut onCreateView pour post #" + mPhoto.id);
        View fragView = inflater.inflate(R.layout.fragment_photo, container, false);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // hauteur is cast to float before the division, so the ratio keeps its fraction. For an
        // 800 by 600 photo on a 1080-pixel-wide screen, 600/800 gives 0.75 and the height becomes
        // 810.
        float ratio = (float)mPhoto.hauteur/mPhoto.largeur;
        int height = (int)(metrics.widthPixels * ratio);
        // The width matches the parent and the height is set directly, so the view takes the
        // photo's proportions. The parent fragment must be a PhotosPagerFragment, which is asked
        // to load mPhoto.url into this view.
        ImageView iv = ((ImageView)fragView.findViewById(R.id.ivwPhoto));
        iv.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        iv.getLayoutParams().height = height;
        ((PhotosPagerFragment)this.getParentFragment()).displayImage(mPhoto.url, iv);
        if (LOCAL_LOGD)
            Log.d(DEBUG_TAG, "Fin onCreateView");
        return fragView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (LOCAL_LOGD)
            Log.d(DEBUG_TAG, "D\ufffdbut onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        if (LOCAL_LOGD)
        	Log.d(DEBUG_TAG, "Fin onViewCreated");
    }

}
