package com.valmetro.redblacks.media;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;
import com.valmetro.redblacks.AlouettesApplication;
import com.valmetro.redblacks.AlouettesPrefs;
import com.valmetro.redblacks.R;
import com.valmetro.redblacks.data.BoxScores;
import com.valmetro.redblacks.data.ContentDataSource;
import com.valmetro.redblacks.data.Match;
import com.valmetro.redblacks.util.ContentUtils;

/**
 * Refreshes the home screen's match header: fetches the match's box score, reloads the match, then
 * shows its logos, scores and, once the game has started, its status in place of the date.
 */
public class UpdateHomeScreenTask extends AsyncTask<Void, Void, Boolean> {

	private static final String LOG_TAG = "UpdateHomeScreenTask";
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);

	private final Activity mActivity;
	private Match mMatch;
	private final RelativeLayout mRlHeaderHome;
	private String mStatut;
	private String mNomStatut;

	/**
	 * The header is the one HomeFragment built from the same match; the container is not needed.
	 */
	public UpdateHomeScreenTask(Activity activity, Match match, ViewGroup container, RelativeLayout rlHeaderHome) {
		mActivity = activity;
		mMatch = match;
		mRlHeaderHome = rlHeaderHome;
	}

	@Override
	protected Boolean doInBackground(Void... unused) {
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut doInBackground " + mMatch.id);

		BoxScores boxScores = ContentUtils.getBoxScores(mActivity, mMatch.id);

		ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();
		String langue = AlouettesPrefs.getLanguage(mActivity);
		Match match = contentDS.getMatch(mMatch.id, langue);
		if (match != null) {
			mMatch = match;
		}

		if (boxScores != null) {
			mStatut = boxScores.gamestate.statusEn;
			mNomStatut = langue.equals("fr") ? boxScores.gamestate.statusFr : boxScores.gamestate.statusEn;
		} else {
			mStatut = mMatch.statut;
			mNomStatut = mMatch.nomStatut;
		}

		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin doInBackground " + mStatut);
		return true;
	}

	@Override
	protected void onPostExecute(Boolean refreshDataOk) {
		((ImageView) mRlHeaderHome.findViewById(R.id.ivHomeLogo)).setImageDrawable(mMatch.getEquipeMaison().getSmallLogo(mActivity));
		((ImageView) mRlHeaderHome.findViewById(R.id.ivVisitorLogo)).setImageDrawable(mMatch.getEquipeVisiteur().getSmallLogo(mActivity));
		((TextView) mRlHeaderHome.findViewById(R.id.tvHomeScore)).setText(String.valueOf(mMatch.getScoreMaison()));
		((TextView) mRlHeaderHome.findViewById(R.id.tvVisitorScore)).setText(String.valueOf(mMatch.getScoreVisiteur()));

		// Before the game the header keeps the date and time that HomeFragment wrote.
		if (!Match.STATUT_MATCH_PRE_GAME.equals(mStatut)) {
			((TextView) mRlHeaderHome.findViewById(R.id.tvGameStatus)).setText(mNomStatut);
		}
	}
}
