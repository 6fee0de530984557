/*
 * Binds each Tweet of the list to a row view for a list widget, showing the profile image, name,
 * screen name, text and the getDepuis text. The constructor builds one set of image options that
 * every row shares. getView inflates a row only when the list hands it no recycled view, keeps the
 * row's child views in a ViewHolder stored as the row's tag, and rebinds them on every call. The
 * context must be a MainActivity, because the fonts are read from it.
 */
package com.valmetro.redblacks.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.valmetro.ps.telusandroidlib.utils.LogUtils;
import com.valmetro.redblacks.AlouettesApplication;
import com.valmetro.redblacks.R;
import com.valmetro.redblacks.data.Tweet;
import com.valmetro.redblacks.data.Tweets;

public class TwitterFeedListAdapter extends ArrayAdapter<Tweet> {
    private static final String LOG_TAG = "TwitterFeedListAdapter";
    private static final String DEBUG_TAG = "TwitterFeedListAdapter";
    static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * This is the same list passed to the superclass, so positions in getView match the adapter's
     * count.
     */
    private Tweets mTweets;  
    DisplayImageOptions mDefaultOptions;
    
    public TwitterFeedListAdapter(Context context, Tweets tweets) {
        super(context, R.layout.tweet_list_row, tweets);
        if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut TwitterFeedListAdapter");
        mContext = context;
        mTweets = tweets;
        mInflater = LayoutInflater.from(context);
        // Built once and reused for every row: the loading drawable shows until the picture
        // arrives, and memory and disk caching serve it again when the row comes back into view.
        mDefaultOptions = new DisplayImageOptions.Builder()
            .showStubImage(R.drawable.loading)
            .cacheInMemory(true)
            .cacheOnDisc(true) 
            .build();
        if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin TwitterFeedListAdapter");
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut getView " + position + ", " + (null == convertView));
        Tweet tweet = mTweets.get(position);
        ViewHolder holder;
        // A null convertView means no row is free to recycle, so the layout is inflated and its
        // views are looked up and given fonts once; recycled rows reuse the holder kept in their
        // tag.
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.tweet_list_row, null);
            holder.ivProfileImage = (ImageView) convertView.findViewById(R.id.ivProfileImage);
            holder.tvProfileName = (TextView) convertView.findViewById(R.id.tvProfileName);
            // The context is cast to MainActivity to reach its fonts, so any other context type
            // throws ClassCastException here.
            holder.tvProfileName.setTypeface(((MainActivity)mContext).tfGeneralBold, Typeface.BOLD);
            holder.tvTweetDepuis = (TextView) convertView.findViewById(R.id.tvTweetDepuis);
            holder.tvTweetDepuis.setTypeface(((MainActivity)mContext).tfGeneralBold, Typeface.BOLD);
            holder.tvProfileScreenName = (TextView) convertView.findViewById(R.id.tvProfileScreenName);
            holder.tvProfileScreenName.setTypeface(((MainActivity)mContext).tfGeneralReg);
            holder.tvTweetText = (TextView) convertView.findViewById(R.id.tvTweetText);
            holder.tvTweetText.setTypeface(((MainActivity)mContext).tfGeneralReg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AlouettesApplication.mImageLoader.displayImage(tweet.profileImageUrl, holder.ivProfileImage, mDefaultOptions);
        holder.tvProfileName.setText(tweet.name);
        // The getDepuis text is set only on API level 14 and up; below that, getView does not
        // write to this view.
        if (Build.VERSION.SDK_INT >= 14) {
            holder.tvTweetDepuis.setText(tweet.getDepuis(mContext));
        }
        // The screen name is shown with an @ prefix, so screenName "abc" displays as "@abc".
        holder.tvProfileScreenName.setText("@" + tweet.screenName);
        holder.tvTweetText.setText(tweet.text);
        return convertView;
    }
    
    public static class ViewHolder {
        public ImageView ivProfileImage;
        public TextView tvProfileName;
        public TextView tvProfileScreenName;
        public TextView tvTweetText;
        public TextView tvTweetDepuis;
    }
}
