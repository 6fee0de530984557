/*
 * Turns each Match in a Matchs list into a schedule row showing day, date, hour, week label, both
 * teams' cities and logos, and a "vs" or "@" separator. A small icon on the right is chosen from
 * the match's statutJDM and statut: a shortcut to the player-of-the-game screen, a ticket link, or
 * nothing. The ticket link is resolved at click time by reading the ticketUrls.json asset, and
 * falls back to a general ticket page with the saved language when no entry matches. The context
 * must be a MainActivity, since typefaces and navigation are read from it through casts.
 * setDataSource swaps the list, and getCount and getItem read that same list.
 */
package com.valmetro.redblacks.drawer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;
import com.valmetro.redblacks.AlouettesPrefs;
import com.valmetro.redblacks.R;
import com.valmetro.redblacks.data.Match;
import com.valmetro.redblacks.data.Matchs;
import com.valmetro.redblacks.server.ServerException;
import com.valmetro.redblacks.ui.MainActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The list is handed to ArrayAdapter too, but getCount, getItem and getView all read mGames, so
 * the list passed to setDataSource is the one that drives the rows.
 */
public class GameDrawerListAdapter extends ArrayAdapter<Match>
{
	private static final String LOG_TAG="GameDrawerListAdapter";
	private static final String DEBUG_TAG = "GameDrawerListAdapter";
    /**
     * Evaluated once when the class loads, so changing the debug setting later has no effect on
     * this adapter.
     */
    static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(DEBUG_TAG);
	
    private Context mContext;
	private LayoutInflater mInflater;
	private Matchs mGames;
	/**
	 * When true, getView paints each row's background from the match's selected flag; when false,
	 * the background is left untouched.
	 */
	private boolean mManageSelction;
	
	private static final int ITEM_VIEW_TYPE_SECTION = 0;
	private static final int ITEM_VIEW_TYPE_ITEM = 1;
	private static final int ITEM_VIEW_TYPE_COUNT = ITEM_VIEW_TYPE_ITEM + 1;
	
	public GameDrawerListAdapter(Context context, Matchs parentNavObjects, boolean manageSelection)
	{
		super(context, R.layout.schedule_list_row, parentNavObjects);
		if (LOCAL_LOGD) { Log.d(DEBUG_TAG,"Début GameDrawerListAdapter"); }
		mContext=context;
		mGames=parentNavObjects;
		mInflater=LayoutInflater.from(context);
		mManageSelction=manageSelection;
		if (LOCAL_LOGD) { Log.d(DEBUG_TAG,"Fin GameDrawerListAdapter"); }
	}
	
	@Override
	public int getViewTypeCount()
	{
		return ITEM_VIEW_TYPE_COUNT;
	}

	@Override
	public int getItemViewType(int position)
	{
		// Every position is reported as an item, so getView always inflates the schedule row
		// layout.
		return ITEM_VIEW_TYPE_ITEM;
	}
   
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (LOCAL_LOGD) { Log.d(DEBUG_TAG,"Début getView "+position+", "+(convertView==null)); }
		
		Match item=mGames.get(position);
		ViewHolder mViewHolder;
		// A holder is created only for a freshly inflated row; a recycled row brings back its own
		// holder through the view tag.
		if(convertView==null)
		{
			mViewHolder = new ViewHolder();
			if(getItemViewType(position)==ITEM_VIEW_TYPE_SECTION)
			{
				convertView = mInflater.inflate(R.layout.nav_item_section, null);
			}
			else
			{
				convertView = mInflater.inflate(R.layout.schedule_list_row, null);
			}
			convertView.setTag(mViewHolder);
		}
		else
		{
			mViewHolder = (ViewHolder) convertView.getTag();
		}

        // Views are looked up again on every bind, so the holder only keeps the most recent
        // references rather than saving the lookups.
        mViewHolder .tvGameDay= (TextView) convertView.findViewById(R.id.tvGameDay);
		mViewHolder.tvGameDay.setText(item.getJourSemaineAbrMatch(mContext));
		// Throws ClassCastException if the adapter was built with a context that is not
		// MainActivity.
		mViewHolder.tvGameDay.setTypeface(((MainActivity)mContext).tfGothamBook);

		mViewHolder .tvGameDate= (TextView) convertView.findViewById(R.id.tvGameDate);
		mViewHolder.tvGameDate.setText(item.getShortDateMatch(mContext));
		mViewHolder.tvGameDate.setTypeface(((MainActivity)mContext).tfDispatchCondBold);

		mViewHolder .tvGameHour= (TextView) convertView.findViewById(R.id.tvGameHour);
		mViewHolder.tvGameHour.setText(item.getHeureMatch24heures(mContext));
		mViewHolder.tvGameHour.setTypeface(((MainActivity)mContext).tfGothamBook);

		mViewHolder.tvGameWeek = (TextView) convertView.findViewById(R.id.tvGameWeek);
		// Joins the localized week label and the week number with a space, e.g. a label "W" and
		// week 3 give "W 3".
		String weekText=mContext.getString(R.string.schedule_game_week_abr)+" " + item.getSemaine();
		mViewHolder.tvGameWeek.setText(weekText);
		mViewHolder.tvGameWeek.setTypeface(((MainActivity)mContext).tfGothamBook);

		mViewHolder.tvVisitTeamName= (TextView) convertView.findViewById(R.id.tvVisitTeamName);
		// A null city is shown as the "to be announced" string instead of failing on toUpperCase.
		if(item.equipeVisiteur.ville != null)
		{
			mViewHolder.tvVisitTeamName.setText(item.equipeVisiteur.ville.toUpperCase(Locale.CANADA_FRENCH));
		}
		else
		{
			mViewHolder.tvVisitTeamName.setText(R.string.schedule_tba);
		}
		mViewHolder.tvVisitTeamName.setTypeface(((MainActivity)mContext).tfDispatchLight);

		mViewHolder.tvVS = (TextView) convertView.findViewById(R.id.tvVS);

		// Uses endsWith, so any home alias ending in "Ott" gets the "vs" resource; any other
		// alias, or a null one, gets "@".
		if( item.equipeMaison.alias != null && item.equipeMaison.alias.endsWith("Ott")) {
            mViewHolder.tvVS.setText(R.string.vs);
        } else {
            mViewHolder.tvVS.setText("@");
        }
		mViewHolder.tvVS.setTypeface(((MainActivity)mContext).tfSectionTitle, Typeface.BOLD);

		mViewHolder.tvLocalTeamName= (TextView) convertView.findViewById(R.id.tvLocalTeamName);
		if(item.equipeMaison.ville != null)
		{
			mViewHolder.tvLocalTeamName.setText(item.equipeMaison.ville.toUpperCase(Locale.CANADA_FRENCH));
		}
		else
		{
			mViewHolder.tvLocalTeamName.setText(R.string.schedule_tba);
		}
		mViewHolder.tvLocalTeamName.setTypeface(((MainActivity)mContext).tfDispatchLight);

		mViewHolder.ivVisitTeam= (ImageView) convertView.findViewById(R.id.ivVisitTeam);
		mViewHolder.ivVisitTeam.setImageDrawable(item.equipeVisiteur.getSmallLogo(mContext));

		mViewHolder.ivLocalTeam= (ImageView) convertView.findViewById(R.id.ivLocalTeam);
		mViewHolder.ivLocalTeam.setImageDrawable(item.equipeMaison.getSmallLogo(mContext));

		mViewHolder.ivTicketsInfo = (ImageView) convertView.findViewById(R.id.ivTicketInfo);

		Log.i(LOG_TAG, "Date: " + item.date +
						" statutJDM: " + item.statutJDM +
						" statut game: " + item.statut +
						"Equipe maison: " + item.equipeMaison.alias);

		// The player-of-the-game state wins over the ticket state: "ongoing", or "closed" with a
		// positive joueurId, shows the mini icon even for a pre-game match. Both statutJDM and
		// statut must be non-null because equals is called on them.
		if (item.statutJDM.equals("ongoing") ||
				(item.statutJDM.equals("closed") && item.joueurId > 0) ){

			Drawable icon = mContext.getResources().getDrawable(R.drawable.pog_mini);
			mViewHolder.ivTicketsInfo.setImageDrawable(icon);

			mViewHolder.ivTicketsInfo.setTag(Integer.valueOf(item.id));

			mViewHolder.ivTicketsInfo.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view) {
					final int gameId = ((Number) view.getTag()).intValue();
					((MainActivity) mContext).selectMainItem(MainActivity.MENU_POS_PLAYER_OF_THE_GAME);
				}
			});
		} else if (item.statut.equals("Pre-Game") ||
				item.statut.equals("In-Progress") ) {


				// only Ottawa
			if (item.equipeMaison.alias != null && item.equipeMaison.alias.equals("Ott") ) {

				// Ticket icon appears only for Pre-Game or In-Progress matches whose home alias is
				// exactly "Ott".
				Drawable icon = mContext.getResources().getDrawable(R.drawable.ticketsinfo_mini);
				mViewHolder.ivTicketsInfo.setImageDrawable(icon);

				mViewHolder.ivTicketsInfo.setOnClickListener(new View.OnClickListener() {
					// Captured as text when the listener is built, so it can be compared directly
					// with the "gameId" string fields in the asset.
					String gameId = String.valueOf(item.getId());

					@Override
					public void onClick(View view) {

						String url = "";

						// The asset is read again on every click; nothing is cached between
						// clicks.
						String jsonString = loadJSONFromAsset();
						JSONObject json = null;
						try {
							json = new JSONObject(jsonString);
							JSONArray urlsArray = json.getJSONArray("ticketUrls");
							// The loop does not stop at the first hit, so if several entries share
							// a game id the last one's url is used.
							for (int i = 0; i < urlsArray.length(); i++) {
								JSONObject jsonObjectInArray = urlsArray.getJSONObject(i);
								if (jsonObjectInArray.getString("gameId").equals(gameId)) {
									url = jsonObjectInArray.getString("url");
								}
							}
						} catch (JSONException e) {
							// onClick declares no checked exceptions, so ServerException must be
							// unchecked; a malformed asset therefore ends the click with an
							// exception instead of opening a page.
							throw new ServerException(e.getMessage());
						}

						// no game-specific link: fall back to the generic ticket page
						if (url.equals("")) {
							// The language from AlouettesPrefs is appended as the lang query
							// value.
							url = "http://m.ticketmaster.ca/Ottawa-REDBLACKS-tickets/artist/1970294?lang=" + AlouettesPrefs.getLanguage(mContext);
						}

						Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						mContext.startActivity(browserIntent);
					}
				});
			} else {
				// Clearing the icon and listener matters because rows are recycled: otherwise a
				// reused row would keep a previous match's icon and click action.
				mViewHolder.ivTicketsInfo.setImageDrawable(null);
				mViewHolder.ivTicketsInfo.setOnClickListener(null);
				mViewHolder.ivTicketsInfo.setClickable(false);
			}

		} else {
			mViewHolder.ivTicketsInfo.setImageDrawable(null);
			mViewHolder.ivTicketsInfo.setOnClickListener(null);
			mViewHolder.ivTicketsInfo.setClickable(false);
		}
		
		// With selection off, a recycled row keeps whatever background it already had.
		if(getItemViewType(position)!=ITEM_VIEW_TYPE_SECTION)
		{
			if(mManageSelction)
			{
				if(item.getSelected())
				{
					convertView.setBackgroundResource(R.color.vert_valmetro);
				}
				else
				{
					convertView.setBackgroundResource(android.R.color.white);
				}
			}
		}
		
		return convertView;
	}
	
	/**
	 * Replaces the list read by getCount, getItem and getView, then asks the attached list view to
	 * redraw.
	 */
	public void setDataSource(Matchs parentNavObjects)
	{
		mGames=parentNavObjects;
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return mGames.size();
	}

	@Override
	public Match getItem(int position)
	{
		return mGames.get(position);
	}
	
	/**
	 * Holds the row's views between binds; attached to the row through setTag.
	 */
	static public class ViewHolder
	{
		public TextView tvGameDay;
		public TextView tvGameDate;
		public TextView tvGameHour;
		public TextView tvGameWeek;
		public TextView tvVisitTeamName;
		public TextView tvLocalTeamName;
		public TextView tvVS;
		public ImageView ivVisitTeam;
		public ImageView ivLocalTeam;
        public ImageView ivTicketsInfo;
	}





	/**
	 * Reads the whole asset into a buffer sized by available() and decodes it as UTF-8. It returns
	 * null if opening or reading throws IOException.
	 */
	public String loadJSONFromAsset() {
		String json = null;
		try {

			InputStream is = getContext().getAssets().open("ticketUrls.json");

			int size = is.available();

			byte[] buffer = new byte[size];

			is.read(buffer);

			is.close();

			json = new String(buffer, "UTF-8");


		} catch (IOException ex) {
			ex.printStackTrace();
			return null;
		}
		return json;
	}


}
