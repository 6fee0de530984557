/*
 * Binds Leader entries to leader_list_row rows showing rank, display name and points in the host
 * activity's typeface. The rank cell is highlighted with a different background when the row's
 * user token equals the stored access token. The context passed in must be a MainActivity, since
 * the typefaces are read by casting it. Rows are recycled through convertView, with a ViewHolder
 * kept in each row's tag.
 */
package com.valmetro.redblacks.ui;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;
import com.valmetro.redblacks.AlouettesPrefs;
import com.valmetro.redblacks.R;
import com.valmetro.redblacks.data.Leader;
import com.valmetro.redblacks.data.Leaders;

public class LeaderListAdapter extends ArrayAdapter<Leader> {

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * The same list is handed to the ArrayAdapter superclass, so getCount and getView index
     * identical data.
     */
    private Leaders mLeaders;

	
	private static final String DEBUG_TAG = "LeaderListAdapter";
	
	/**
	 * Tag for LogUtils
	 */
	private static final String LOG_TAG = "LeaderListAdapter";

	/**
	 * Use LOCAL_LOGD to control debug logging within this class only. {@see LogUtils}.
	 */
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);

	public LeaderListAdapter(Context context, Leaders leaders) {
		super(context, R.layout.leader_list_row, leaders);
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut LeaderListAdapter");
		
		this.mContext = context;
		this.mLeaders = leaders;
        mInflater = LayoutInflater.from(this.mContext);		
		
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin LeaderListAdapter");
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut getView " + position + ", " + (convertView == null) );			
		
		ViewHolder viewHolder;
		Leader leader = mLeaders.get(position);


		// First request ==> Create a new ViewHolder in which we will store all references
		if ( convertView == null ) {
        	
			viewHolder = new ViewHolder();

			// Inflate the XML layout file and get reference of layout
            convertView = mInflater.inflate(R.layout.leader_list_row, null);
            // The tag is set only on newly inflated rows; recycled rows read it back in the else
            // branch.
            convertView.setTag(viewHolder);

		}
		// Recycle existing view
		else {
			// Get ViewHolder in which we already store the references
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// RANK
		viewHolder.tvLeaderRank = (TextView) convertView.findViewById( R.id.tvLeaderRank );
		// Concatenating with "" turns the number into text; passing an int straight to setText
		// would be treated as a string resource id.
		viewHolder.tvLeaderRank.setText( "" + leader.rank );
		viewHolder.tvLeaderRank.setTypeface( ((MainActivity) this.mContext).tfValmetro );

		// equals is called on leader.userToken, so that token must not be null. Both branches set
		// a colour because a recycled row may still carry the previous row's highlight.
		if ( leader.userToken.equals( AlouettesPrefs.getAccessToken( this.mContext ) ) ) {
			viewHolder.tvLeaderRank.setBackgroundColor( mContext.getResources().getColor(R.color.vert_valmetro) );
		}
		else {
			viewHolder.tvLeaderRank.setBackgroundColor( mContext.getResources().getColor(R.color.gris_valmetro) );
		}
		
		// NAME
		viewHolder.tvLeaderName = (TextView) convertView.findViewById( R.id.tvLeaderName );
		viewHolder.tvLeaderName.setText( leader.displayName );
		viewHolder.tvLeaderName.setTypeface( ((MainActivity) this.mContext).tfValmetro );
		
		// POINTS
		viewHolder.tvLeaderPoints = (TextView) convertView.findViewById( R.id.tvLeaderPoints );
		// For example, 120 points displays as "120 pts".
		viewHolder.tvLeaderPoints.setText( leader.points + " pts" );
		viewHolder.tvLeaderPoints.setTypeface( ((MainActivity) this.mContext).tfValmetro );

		return convertView;
	}

    /**
     * Every field is reassigned through findViewById on each getView call, for both new and
     * recycled rows.
     */
    public static class ViewHolder {   	
    	public TextView tvLeaderRank;
    	public TextView tvLeaderName;
    	public TextView tvLeaderPoints;
    }

}
