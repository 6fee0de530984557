package com.valmetro.redblacks.drawer;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.valmetro.redblacks.data.Joueur;
import com.valmetro.redblacks.data.Joueurs;
import com.valmetro.redblacks.ui.MainActivity;

import java.util.Locale;

/**
 * Extends {@link ArrayAdapter} to map a subset of player fields to view items in
 * the default submenu layout for the drawer menu
 */
public class VoteDrawerListAdapter extends ArrayAdapter<Joueur> {
	
	private final static String LOG_TAG = "VoteDrawerListAdapter";
	private final static String DEBUG_TAG = "VoteDrawerListAdapter";
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(DEBUG_TAG);
	private Context mContext;
	private LayoutInflater mInflater;
	private Joueurs mPlayers;
	private int mGameId;
	private DisplayImageOptions mDefaultOptions;
	private boolean mManageSelection;

	private final static int ITEM_VIEW_TYPE_SECTION = 0;
	private final static int ITEM_VIEW_TYPE_ITEM = 1;
	private final static int ITEM_VIEW_TYPE_COUNT = 2;

	public static class ViewHolder {
		public TextView tvNumber;
		public TextView tvPosition;
		public ImageView ivPhoto;
		public TextView tvLastName;
		public TextView tvFirstName;
		public TextView tvConfirm;
	}

	/**
	 * Constructor
	 * 
	 * @param context
	 * @param gameId
	 * @param players
	 * @param manageSelection
	 */
	public VoteDrawerListAdapter(Context context, int gameId, Joueurs players, boolean manageSelection) {
		// The superclass keeps this list for getCount(); getItem and getView read mPlayers, which
		// is the same list and is never replaced.
		super(context, R.layout.vote_list_row, players);
		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "D\ufffdbut VoteDrawerListAdapter");
		}

		mContext = context;
		mGameId = gameId;
		mPlayers = players;
		mInflater = LayoutInflater.from(context);
		// Shows the small silhouette while a photo loads and caches photos on disk only. RGB_565
		// halves bitmap memory compared with ARGB_8888.
		mDefaultOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.joueur_silhouette_small)
				.cacheInMemory(false).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		mManageSelection = manageSelection;

		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "Fin VoteDrawerListAdapter");
		}
	}
	
	/**
	 * Determine the number of view types. Players and sections
	 * 
	 * @return Number of view types in this adapter
	 */
	@Override
	public int getViewTypeCount() {
		return ITEM_VIEW_TYPE_COUNT;
	}

	/**
	 * Determine the type of view for the requested position. 
	 * 
	 * @param position Position within the list of items
	 * @return current view type (section or item)
	 */
	@Override
	public int getItemViewType(int position) {
		return ITEM_VIEW_TYPE_ITEM;
	}

	@Override
	public Joueur getItem (int position) {
		// Reads mPlayers, the same list the superclass was given.
		return mPlayers.get(position);
	}
	
	/**
	 * Provide a view for the requested position Either create a new view if one
	 * is not supplied, or can be re-used; or update the existing view object.
	 * 
	 * @param position Position within the list of players
	 * @param convertView View object to be used, or NULL if it needs to be created
	 * @param parent Parent view
	 * 
	 * @return view object that represents the requested row item
	 */
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {		
		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "D\ufffdbut getView " + position + ", " + (convertView == null));
		}

        // Get the current player
        final Joueur player = mPlayers.get(position);

        View rowView = convertView;
        ViewHolder holder;

        // reuse views
        if (convertView == null) {
            holder = new ViewHolder();

    		if (getItemViewType(position) == ITEM_VIEW_TYPE_SECTION) {
    			rowView = mInflater.inflate(R.layout.nav_item_section, null);    			
    		}
    		else {
    			rowView = mInflater.inflate(R.layout.vote_list_row, null);
    		}
            
            rowView.setTag(holder);
        } 
        else {
            holder = (ViewHolder) rowView.getTag();
        }

        // TextView for player number
        holder.tvNumber = (TextView) rowView.findViewById(R.id.tvNoGilet);
        // The jersey number is an int, so it is converted to text; setText(int) would instead
        // treat it as a resource id.
        holder.tvNumber.setText(Integer.toString(player.noGilet));
        // mContext must be a MainActivity; each typeface lookup casts to it and throws
        // ClassCastException otherwise.
        holder.tvNumber.setTypeface(((MainActivity) mContext).tfGothamBook);
        
        // TextView for player's position
        holder.tvPosition = (TextView) rowView.findViewById(R.id.tvPosition);
        holder.tvPosition.setText(player.position);
        holder.tvPosition.setTypeface(((MainActivity) mContext).tfGothamBook);

        // TextView for player's last name
        holder.tvLastName = (TextView) rowView.findViewById(R.id.tvNom);
        // A fixed locale keeps the upper-casing the same whatever the device language is. nom and
        // prenom must be non-null.
        holder.tvLastName.setText(player.nom.toUpperCase(Locale.CANADA_FRENCH));
        holder.tvLastName.setTypeface(((MainActivity) mContext).tfDispatchCondBold);
        
        // TextView for player's first name        
        holder.tvFirstName = (TextView) rowView.findViewById(R.id.tvPrenom);
        holder.tvFirstName.setText(player.prenom.toUpperCase(Locale.CANADA_FRENCH));
        holder.tvFirstName.setTypeface(((MainActivity) mContext).tfGothamBook);
        
        // ImageView for player photo
        holder.ivPhoto = (ImageView) rowView.findViewById(R.id.ivwPhoto);  
        
        // Get the player's ImageView, and assign the right picture URL
        AlouettesApplication.mImageLoader.displayImage(player.photoUrlSmall, holder.ivPhoto, mDefaultOptions);
        
        // TextView for confirmed players
        holder.tvConfirm = (TextView) rowView.findViewById(R.id.tvConfirm);

        // Fill in the background, based on confirmed, updated, neither status
    	if(player.vote == 1) {
            // A vote of 1 shows the confirmation label on pale grey, and 2 gives pale grey without
            // it. Any other value restores the default item drawable. Every branch sets the
            // label's visibility so a recycled row does not keep it.
            holder.tvConfirm.setVisibility(View.VISIBLE);
            rowView.setBackgroundColor(mContext.getResources().getColor(R.color.grispale_valmetro));
    	}
    	else if(player.vote == 2) {
            holder.tvConfirm.setVisibility(View.GONE);
            rowView.setBackgroundColor(mContext.getResources().getColor(R.color.grispale_valmetro));
    	}
    	else {
            holder.tvConfirm.setVisibility(View.GONE);    		
            rowView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.submenu_item_background));
    	}               
        
		// Fill in background color based on selection
		if ((getItemViewType(position) != ITEM_VIEW_TYPE_SECTION) && (mManageSelection == true)) {
			// This runs after the vote styling, so when selection is managed its colour replaces
			// the vote background.
			if (player.getSelected() == true) {
				rowView.setBackgroundResource(R.color.vert_valmetro);
			} else {
				rowView.setBackgroundResource(android.R.color.white);
			}
		}

        return rowView;
    }

    public int getGameId() {
    	return mGameId;
    }
	
}
