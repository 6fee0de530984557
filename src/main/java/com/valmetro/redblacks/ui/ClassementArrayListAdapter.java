/*
 * Fills a standings list with three kinds of rows, division titles, column headers and team
 * statistics, chosen by each Classement's type. The type is reported through getItemViewType so
 * that the ListView hands a recycled view back only to a row of the same kind. getView inflates
 * the matching layout, caches its views in a ViewHolder tag, then binds the text and typefaces.
 */
package com.valmetro.redblacks.ui;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;
import com.valmetro.redblacks.R;
import com.valmetro.redblacks.data.Classement;
import com.valmetro.redblacks.data.Classements;

public class ClassementArrayListAdapter extends ArrayAdapter<Classement> {
	private static final String DEBUG_TAG = "ClasmntArrayListAdapter";
	private static final String LOG_TAG = DEBUG_TAG;
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(DEBUG_TAG);
	private final Classements mClassements;
	private final Activity mActivity;
	/**
	 * ListView requires every value from getItemViewType to lie between 0 and this count minus
	 * one, so Classement types have to be 0, 1 or 2.
	 */
	private static final int ITEM_VIEW_TYPE_COUNT = 3;

	public static class ViewHolder {
		public ImageView ivLogoEquipe;
		public TextView tvVilleEquipe;
		public TextView tvVDN;
		public TextView tvPP;
		public TextView tvPC;
		public TextView tvPTS;
		public TextView tvDivision;
	}

	public ClassementArrayListAdapter(Activity activity, Classements classements) {
		super(activity, R.layout.classement_list_row, classements);

		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "D\ufffdbut ClassementArrayListAdapter");
		}

		mActivity = activity;
		mClassements = classements;

		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "Fin ClassementArrayListAdapter");
		}

	}

	@Override
	public int getViewTypeCount() {
		return ITEM_VIEW_TYPE_COUNT;
	}

	@Override
	public int getItemViewType(int position) {
		return mClassements.get(position).type;
	}

	/**
	 * Populate new items in the list.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "D\ufffdbut getView " + position + ", "
					+ (convertView == null));
		}

		View view = convertView;
		// A fresh holder is created on each call but used only when a row is inflated; for a
		// recycled view it is replaced by the one stored in the tag.
		ViewHolder holder = new ViewHolder();
		Classement classement = mClassements.get(position);

		try {
			int rowType = getItemViewType(position);

			// A recycled view can be reused as it is, because the ListView passes back only a view
			// of the same row type.
			if (convertView == null) {
				if (rowType == Classement.TYPE_TITRE) {
					view = mActivity.getLayoutInflater().inflate(
							R.layout.classement_list_titre_row, null);
					holder.tvDivision = (TextView) view
							.findViewById(R.id.tvClassementDivision);
				} else if (rowType == Classement.TYPE_ENTETE) {
					view = mActivity.getLayoutInflater().inflate(
							R.layout.classement_list_entete_row, null);
					holder.tvVilleEquipe = (TextView) view
							.findViewById(R.id.tvClassementEnteteEquipe);
					holder.tvVDN = (TextView) view
							.findViewById(R.id.tvClassementEnteteVDN);
					holder.tvPP = (TextView) view
							.findViewById(R.id.tvClassementEntetePP);
					holder.tvPC = (TextView) view
							.findViewById(R.id.tvClassementEntetePC);
					holder.tvPTS = (TextView) view
							.findViewById(R.id.tvClassementEntetePTS);
				} else if (rowType == Classement.TYPE_STATS) {
					view = mActivity.getLayoutInflater().inflate(
							R.layout.classement_list_row, null);
					holder.ivLogoEquipe = (ImageView) view
							.findViewById(R.id.ivClassementLogoEquipe);
					holder.tvVilleEquipe = (TextView) view
							.findViewById(R.id.tvClassementVilleEquipe);
					holder.tvVDN = (TextView) view
							.findViewById(R.id.tvClassementVDN);
					holder.tvPP = (TextView) view
							.findViewById(R.id.tvClassementPP);
					holder.tvPC = (TextView) view
							.findViewById(R.id.tvClassementPC);
					holder.tvPTS = (TextView) view
							.findViewById(R.id.tvClassementPTS);
				}
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}

			// The view's context is cast to MainActivity to reach the shared typefaces; any other
			// context throws, and the catch below only logs it.
			Typeface tfSectionTitle = ((MainActivity) view.getContext()).tfSectionTitle;
			Typeface tfGeneralReg = ((MainActivity) view.getContext()).tfGeneralReg;
			Typeface tfGeneralBold = ((MainActivity) view.getContext()).tfGeneralBold;

			if (rowType == Classement.TYPE_TITRE) {
				holder.tvDivision.setText(classement.division);
				holder.tvDivision.setTypeface(tfSectionTitle);
			} else if (rowType == Classement.TYPE_ENTETE) {
				holder.tvVilleEquipe.setText(classement.ville);
				holder.tvVilleEquipe.setTypeface(tfGeneralBold);
				holder.tvVDN.setText(classement.vdn);
				holder.tvVDN.setTypeface(tfGeneralBold);
				holder.tvPP.setText(classement.pp);
				holder.tvPP.setTypeface(tfGeneralBold);
				holder.tvPC.setText(classement.pc);
				holder.tvPC.setTypeface(tfGeneralBold);
				holder.tvPTS.setText(classement.pts);
				holder.tvPTS.setTypeface(tfGeneralBold);
			} else {
				holder.ivLogoEquipe.setImageDrawable(classement.getLogo(view
						.getContext()));
				holder.tvVilleEquipe.setText(classement.ville);
				holder.tvVilleEquipe.setTypeface(tfGeneralReg);
				holder.tvVDN.setText(classement.vdn);
				holder.tvVDN.setTypeface(tfGeneralReg);
				holder.tvPP.setText(classement.pp);
				holder.tvPP.setTypeface(tfGeneralReg);
				holder.tvPC.setText(classement.pc);
				holder.tvPC.setTypeface(tfGeneralReg);
				holder.tvPTS.setText(classement.pts);
				holder.tvPTS.setTypeface(tfGeneralReg);
			}
		} catch (Exception e) {
			Log.e(LOG_TAG, "Exception in getView");
			Log.e(LOG_TAG,
					"ERROR: " + e.toString() + " Message: " + e.getMessage()
							+ " --- " + e.getLocalizedMessage() + " Cause: "
							+ e.getCause() + " StackTrace: "
							+ e.getStackTrace());
		}

		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "Fin getView return " + classement.ville);
		}

		return view;
	}

}
