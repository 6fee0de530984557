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
 * Extends {@link ArrayAdapter} to map a subset of {@link Joueur}
 * fields for the drawer menu
 */
public class RosterDrawerListAdapter extends ArrayAdapter<Joueur> {
	
	private final static String LOG_TAG = "RosterDrawerListAdapter";
	private final static String DEBUG_TAG = "RosterDrawerListAdapter";
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(DEBUG_TAG);
	private Context mContext;
	private LayoutInflater mInflater;
	private Joueurs mRoster;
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
	}
	
	/**
	 * Constructor
	 * 
	 * @param context
	 * @param roster
	 * @param manageSelection
	 */
	public RosterDrawerListAdapter(Context context, Joueurs roster, boolean manageSelection) {
		// The superclass keeps this list; getCount(), getItem() and getView read mRoster, which
		// starts as the same list.
		super(context, R.layout.roster_list_row, roster);
		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "D\ufffdbut RosterDrawerListAdapter");
		}

		mContext = context;
		mRoster = roster;

		mInflater = LayoutInflater.from(context);		
		// Shows the small silhouette while a photo loads and caches photos on disk only. RGB_565
		// halves bitmap memory compared with ARGB_8888.
		mDefaultOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.joueur_silhouette_small)
				.cacheInMemory(false).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		mManageSelection = manageSelection;

		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "Fin RosterDrawerListAdapter");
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

	@Override
	public int getCount() {
		return mRoster.size();
	}

	@Override
	public Joueur getItem(int position) {
		return mRoster.get(position);
	}

	/**
	 * Determine the type of view for the requested position. 
	 * 
	 * @param position Position within the list of items
	 * @return current view type (section or item)
	 */
	@Override
	public int getItemViewType(int position) {
		// Every position gets the item type, so any convertView handed back by the list is a
		// roster row.
		return ITEM_VIEW_TYPE_ITEM;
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
        final Joueur player = mRoster.get(position);

        View rowView = convertView;
        ViewHolder holder;

        // reuse views
        if (convertView == null) {
            holder = new ViewHolder();

    		if (getItemViewType(position) == ITEM_VIEW_TYPE_SECTION) {
    			rowView = mInflater.inflate(R.layout.nav_item_section, null);    			
    		}
    		else {
    			rowView = mInflater.inflate(R.layout.roster_list_row, null);
    		}
            
            // The holder travels with the row so that a recycled row can be cast back from
            // getTag() below.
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
        holder.tvNumber.setTypeface(((MainActivity) mContext).tfDispatchBlack);
        
        // TextView for player's position
        holder.tvPosition = (TextView) rowView.findViewById(R.id.tvPosition);
        holder.tvPosition.setText(player.position);
        holder.tvPosition.setTypeface(((MainActivity) mContext).tfGothamLight);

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
        
		// Fill in background color based on selection
		if ((getItemViewType(position) != ITEM_VIEW_TYPE_SECTION) && (mManageSelection == true)) {
			// When selection is not managed the background is never set here, so rows keep the
			// layout's background.
			if (player.getSelected() == true) {
				rowView.setBackgroundResource(R.color.vert_valmetro);
			} else {
				rowView.setBackgroundResource(android.R.color.white);
			}
		}

        return rowView;
    }
	
	/**
	 * Replace the data source and notify that the dataset was changed.
	 * @param joueurs
	 */
	public void setDataSource(Joueurs joueurs) {
		mRoster = joueurs;
		// Visible rows are redrawn through getView, which now reads the new list.
		notifyDataSetChanged();
	}	
	
}
