/*
 * Adapts a list of team statistics to a ListView made of two kinds of rows. Each row is a section
 * title or a statistic name with its value, chosen by the item's type field. Row views are
 * inflated per type, and their text views are cached in a ViewHolder stored as the view tag for
 * reuse.
 */
package com.valmetro.redblacks.ui;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;
import com.valmetro.redblacks.R;
import com.valmetro.redblacks.data.StatistiqueEquipe;
import com.valmetro.redblacks.data.StatistiquesEquipe;

public class StatistiquesEquipeArrayListAdapter extends ArrayAdapter<StatistiqueEquipe> {

	private static final String DEBUG_TAG = "StatEquipeArrListAdapt";	
	
	private static final String LOG_TAG = "StatEquipeArrListAdapt";

	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(DEBUG_TAG);

	/**
	 * ListView requires getItemViewType to return values from 0 to this count minus one, so each
	 * item's type must be in that range.
	 */
	private static final int ITEM_VIEW_TYPE_COUNT = 2;

	private final Activity mActivity;
	private final StatistiquesEquipe mStatistiquesEquipe;
	
	public StatistiquesEquipeArrayListAdapter(Activity activity, StatistiquesEquipe statistiquesEquipe) {
		super(activity, R.layout.statistiques_equipe_list_row, statistiquesEquipe);
		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "D\ufffdbut StatistiquesEquipeArrayListAdapter" );
		}
		
		mActivity = activity;
		mStatistiquesEquipe = statistiquesEquipe;
		
		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "Fin StatistiquesEquipeArrayListAdapter" );
		}
	}

	// Holds the text views of a row
	public static class ViewHolder {

		public TextView tvTitre;
		public TextView tvStat;		

	}

	@Override
	public int getViewTypeCount() {
		return ITEM_VIEW_TYPE_COUNT;
	}

	@Override
	public int getItemViewType(int position) {
		// The row kind comes straight from the data item. ListView uses it to pass back only a
		// recycled view of the same layout.
		return mStatistiquesEquipe.get(position).type;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "D\ufffdbut getView " + position + ", " + (convertView == null));
		}
		
		// A fresh holder is filled only for new rows. For recycled rows it is replaced by the
		// holder stored in the view's tag.
		ViewHolder holder = new ViewHolder();
		StatistiqueEquipe statistiqueEquipe = mStatistiquesEquipe.get(position);

		try {

			int type = getItemViewType(position);
			if (convertView == null) {

				if (type == StatistiqueEquipe.TYPE_TITRE) {
					convertView = mActivity.getLayoutInflater().inflate(
							R.layout.statistiques_equipe_list_titre_row, null);
					holder.tvTitre = (TextView) convertView
							.findViewById(R.id.tvStatsEquipeTitre);
				} else if (type == StatistiqueEquipe.TYPE_STAT) {
					convertView = mActivity.getLayoutInflater().inflate(
							R.layout.statistiques_equipe_list_row, null);
					holder.tvTitre = (TextView) convertView
							.findViewById(R.id.tvStatsEquipeNomStat);		
					holder.tvStat = (TextView) convertView
							.findViewById(R.id.tvStatsEquipeStat);					
				}  

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Typefaces are read from the row's context, so the inflating activity must be a
			// MainActivity.
			Typeface tfDispatchRegular = ((MainActivity) convertView.getContext()).tfDispatchRegular;			
			Typeface tfGothamBook = ((MainActivity) convertView.getContext()).tfGothamBook;				
			
			if (type == StatistiqueEquipe.TYPE_TITRE) {
				// Title rows show their text in upper case and have no value view.
				holder.tvTitre.setText(statistiqueEquipe.titre.toUpperCase());	
				
				holder.tvTitre.setTypeface(tfDispatchRegular);				
			} else {
				holder.tvTitre.setText(statistiqueEquipe.titre);
				
				holder.tvTitre.setTypeface(tfGothamBook);
				holder.tvStat.setText(statistiqueEquipe.stat);
				holder.tvStat.setTypeface(tfGothamBook);
			}
			
		
		} catch(Exception e) {
			// Any failure while binding a row is logged rather than thrown, and whatever
			// convertView holds at that point is returned.
			Log.e(LOG_TAG, "Exception in getView");
			Log.e(LOG_TAG, "ERROR: " + e.toString() + " Message: " + e.getMessage() + " --- " + e.getLocalizedMessage() + " Cause: " + e.getCause() + " StackTrace: " + e.getStackTrace());
		}


		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "Fin getView return " + statistiqueEquipe.titre);
		}

		return convertView;
		
	}
	
}
