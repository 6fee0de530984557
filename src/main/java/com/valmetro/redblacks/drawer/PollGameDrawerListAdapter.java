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
import com.valmetro.redblacks.data.SondageJDM;
import com.valmetro.redblacks.data.SondagesJDM;
import com.valmetro.redblacks.ui.MainActivity;

import java.util.Locale;

/**
 * Extends {@link ArrayAdapter} to map a subset of game fields to view items in
 * the default submenu layout for the drawer menu
 */
public class PollGameDrawerListAdapter extends ArrayAdapter<SondageJDM> {
	
	private final static String LOG_TAG = "PollGameDrawerListAdap";
	private final static String DEBUG_TAG = "PollGameDrawerListAdap";
	/**
	 * Read once when the class loads, so a later change to the debug setting does not affect this
	 * adapter.
	 */
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(DEBUG_TAG);
	private Context mContext;
	private LayoutInflater mInflater;
	private SondagesJDM mGames;
	private DisplayImageOptions mDefaultOptions;
	private boolean mManageSelection;

	/**
	 * Type values must stay between 0 and ITEM_VIEW_TYPE_COUNT - 1, as Adapter requires of
	 * getItemViewType.
	 */
	private final static int ITEM_VIEW_TYPE_SECTION = 0;
	private final static int ITEM_VIEW_TYPE_ITEM = 1;
	private final static int ITEM_VIEW_TYPE_COUNT = 2;
	
	public static class ViewHolder {
        public TextView tvVS;
        public ImageView ivOpponentTeam;
        public TextView tvGameDate;
		public TextView tvGameWeek;
        public ImageView ivPhoto; 
        public TextView tvLastName; 
        public TextView tvFirstName;
		public TextView tvPlayerNbAndPos;
        public TextView tvOpenPoll; 
    }

	/**
	 * Constructor
	 * 
	 * @param context
	 * @param games
	 * @param manageSelection
	 */
	public PollGameDrawerListAdapter(Context context, SondagesJDM games, boolean manageSelection) {
		// The superclass keeps this list, while getCount, getItem and getView read mGames,
		// which starts as the same list.
		super(context, R.layout.poll_game_list_row, games);
		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "D\ufffdbut PolledGameDrawerListAdapter");
		}

		mContext = context;
		mGames = games;
		mInflater = LayoutInflater.from(context);
		
		// Shows the small silhouette while a photo loads and caches photos on disk only. RGB_565
		// uses 2 bytes per pixel instead of 4, so a 100x100 photo takes 20,000 bytes instead of
		// 40,000.
		mDefaultOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.joueur_silhouette_small)
				.cacheInMemory(false).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		mManageSelection = manageSelection;

		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "Fin PolledGameDrawerListAdapter");
		}
	}
	
	/**
	 * Determine the number of view types. Sondages and sections
	 * 
	 * @return Number of view types in this adapter
	 */
	@Override
	public int getViewTypeCount() {
		return ITEM_VIEW_TYPE_COUNT;
	}

	@Override
	public int getCount() {
		return mGames.size();
	}

	@Override
	public SondageJDM getItem(int position) {
		return mGames.get(position);
	}

	/**
	 * Determine the type of view for the requested position. 
	 * 
	 * @param position Position within the list of items
	 * @return current view type (section or item)
	 */
	@Override
	public int getItemViewType(int position) {
		// Every position gets the item type, so any convertView handed back by the list is a poll
		// row.
		return ITEM_VIEW_TYPE_ITEM;
	}
	
	/**
	 * Provide a view for the requested position Either create a new view if one
	 * is not supplied, or can be re-used; or update the existing view object.
	 * 
	 * @param position Position within the list of games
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

		// Get the current game
        final SondageJDM game = mGames.get(position);

        View rowView = convertView;
        ViewHolder holder;

        // reuse views
        if (convertView == null) {
            holder = new ViewHolder();

    		if (getItemViewType(position) == ITEM_VIEW_TYPE_SECTION) {
    			rowView = mInflater.inflate(R.layout.nav_item_section, null);    			
    		}
    		else {
    			rowView = mInflater.inflate(R.layout.poll_game_list_row, null);
    		}
            
            // The holder travels with the row so that a recycled row can be cast back from
            // getTag() below.
            rowView.setTag(holder);
        } 
        else {
            holder = (ViewHolder) rowView.getTag();
        }
        
		// TextView for VS between teams
        holder.tvVS = (TextView) rowView.findViewById(R.id.tvVS);
        holder.tvVS.setText(R.string.vs);
        // mContext must be a MainActivity; each typeface lookup casts to it and throws
        // ClassCastException otherwise.
        holder.tvVS.setTypeface(((MainActivity) mContext).tfGothamBook);
                
		// ImageView for opponent team logo
        holder.ivOpponentTeam = (ImageView) rowView.findViewById(R.id.ivOpponentTeam);
        holder.ivOpponentTeam.setImageDrawable(game.equipeAdverse.getSmallLogo(mContext));
		
		// TextView for game date
        holder.tvGameDate = (TextView) rowView.findViewById(R.id.tvGameDate);
        holder.tvGameDate.setText(game.getShortDateMatch(mContext));
        holder.tvGameDate.setTypeface(((MainActivity) mContext).tfGothamBook);
        
		// TextView for game week
        holder.tvGameWeek = (TextView) rowView.findViewById(R.id.tvGameWeek);
		// For example, an abbreviation of "W" and week 5 give "W/5".
		String gameWeek = mContext.getString(R.string.schedule_game_week_abr) + "/" + game.semaine;
        holder.tvGameWeek.setText(gameWeek);
		holder.tvGameWeek.setTypeface(((MainActivity) mContext).tfGothamBook);

        // ImageView for player photo
        holder.ivPhoto = (ImageView) rowView.findViewById(R.id.ivwPhoto);
        
		// TextView for player's last name 
        holder.tvLastName = (TextView) rowView.findViewById(R.id.tvNom);    
		
        // TextView for the open poll status
        holder.tvOpenPoll = (TextView) rowView.findViewById(R.id.tvOpenPoll);
        
        // TextView for player's first name        
        holder.tvFirstName = (TextView) rowView.findViewById(R.id.tvPrenom);
        holder.tvFirstName.setTypeface(((MainActivity) mContext).tfGothamBook);
        
        // Player number and position field
        holder.tvPlayerNbAndPos = (TextView) rowView.findViewById(R.id.tvPlayerNbAndPos);
        holder.tvPlayerNbAndPos.setTypeface(((MainActivity) mContext).tfGothamBook);
        
        // Closed status
        if(game.statut.equals("closed")) {
        	// Hide "poll available" text
        	holder.tvOpenPoll.setVisibility(View.GONE);

        	// Show player names and portrait
        	holder.tvLastName.setVisibility(View.VISIBLE);
			// Both status branches set the visibility of the poll text, names and number, so a
			// recycled row never keeps the other state's layout.
			holder.tvFirstName.setVisibility(View.VISIBLE);
            holder.tvPlayerNbAndPos.setVisibility(View.VISIBLE);
            
            if(game.joueur != null) {
                // A fixed locale keeps the upper-casing the same whatever the device language is.
                // nom and prenom must be non-null.
                holder.tvLastName.setText(game.joueur.nom.toUpperCase(Locale.CANADA_FRENCH));
                holder.tvLastName.setTypeface(((MainActivity) mContext).tfDispatchCondBold);
                holder.tvFirstName.setText(game.joueur.prenom.toUpperCase(Locale.CANADA_FRENCH));

                // For example, jersey 12 at position "QB" gives "#12 - QB".
                holder.tvPlayerNbAndPos.setText("#" + game.joueur.noGilet + " - " + game.joueur.position);
                
                AlouettesApplication.mImageLoader.displayImage(game.joueur.photoUrlSmall, holder.ivPhoto, mDefaultOptions);
            }
            else {
    			holder.ivPhoto.setTag("");
    			// Passing an empty URI through the loader shows no player photo for a closed game
    			// without a player.
    			AlouettesApplication.mImageLoader.displayImage("", holder.ivPhoto, mDefaultOptions);
            	holder.tvLastName.setText("???");
            	holder.tvFirstName.setText("");
            	holder.tvPlayerNbAndPos.setText("");
            }
        }
        else {
    		// Show "poll available" text
        	holder.tvOpenPoll.setVisibility(View.VISIBLE);
        	
        	// Hide player text
        	holder.tvLastName.setVisibility(View.GONE);
        	// INVISIBLE keeps the first name's space in the row, whereas the last name and number
        	// collapse with GONE.
        	holder.tvFirstName.setVisibility(View.INVISIBLE);
        	holder.tvPlayerNbAndPos.setVisibility(View.GONE);

            // The large silhouette is set directly, not through the image loader, for every game
            // that is not closed.
            holder.ivPhoto.setImageResource(R.drawable.joueur_silhouette_big);
            holder.ivPhoto.setTag("");

            // Section title font for the poll status
            holder.tvOpenPoll.setTypeface(((MainActivity) mContext).tfSectionTitle);

            // Any status other than "closed" comes here. "pending" adds the status name to the
            // availability text, and every other value shows the vote prompt. statut must be
            // non-null, because the closed check dereferences it.
            if(game.statut.equals("pending")) {
        		// Display the status name and availability
                holder.tvOpenPoll.setText(game.nomStatut + " " + mContext.getString(R.string.poll_avail_third_quarter));
            }
            else {
        		// Or "Go vote!"
                holder.tvOpenPoll.setText(R.string.poll_go_vote);
            }

        }
        
        // Fill in background color based on selection
		if ((getItemViewType(position) != ITEM_VIEW_TYPE_SECTION) && (mManageSelection == true)) {
			// When selection is not managed the background is never set here, so rows keep the
			// layout's background.
			if (game.getSelected() == true) {
				rowView.setBackgroundResource(R.color.vert_valmetro);
			} else {
				rowView.setBackgroundResource(android.R.color.white);
			}
		}

        return rowView;
    }
	
	/**
	 * Replace the data source and notify that the dataset was changed.
	 * @param games
	 */
	public void setDataSource(SondagesJDM games) {
		mGames = games;
		// Visible rows are redrawn through getView, which now reads the new list.
		notifyDataSetChanged();
	}	

}
