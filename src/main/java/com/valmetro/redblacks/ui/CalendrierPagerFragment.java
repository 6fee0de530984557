/*
 * Shows a paging calendar of matches, one page per match, with each page a CalendrierFragment
 * built by the nested MatchsAdapter inside a ViewPagerParallax whose background list follows the
 * same match order. The matches come from the ARG_MATCHS argument when present, otherwise from the
 * open database in the preferred language once the activity exists. onCreateView measures the
 * height left for a page. onActivityCreated then builds the adapter on the child fragment manager
 * and binds it to the pager, so the public position and score methods work only after that call.
 */
package com.valmetro.redblacks.ui;

import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.valmetro.ps.telusandroidlib.utils.LogUtils;
import com.valmetro.redblacks.AlouettesApplication;
import com.valmetro.redblacks.AlouettesPrefs;
import com.valmetro.redblacks.R;
import com.valmetro.redblacks.data.ContentDataSource;
import com.valmetro.redblacks.data.Match;
import com.valmetro.redblacks.data.Matchs;
import com.valmetro.redblacks.util.ViewPagerParallax;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class CalendrierPagerFragment extends Fragment {
	private static final String DEBUG_TAG = "CalendrierPagerFragment";
	private static final String LOG_TAG = DEBUG_TAG;
	/**
	 * Evaluated once when the class loads; the debug logs in this file and in the nested adapter
	 * are gated on it.
	 */
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(DEBUG_TAG);
	private MainActivity mActivity;
	private View mFragView;
	private int mPosition;
	/**
	 * Background drawable ids kept index-aligned with mMatchs before being handed to the pager:
	 * entry i comes from match i.
	 */
	private List<Integer> mBackgroundAssets;
	private ViewPagerParallax mViewPagerParallax;
	private MatchsAdapter mMatchsAdapter;
	private Matchs mMatchs;
	private FragmentManager mChildFragmentManager;

	/**
	 * Pixels left for one page after the title bar and the filigrane image; computed in
	 * onCreateView and passed to every page by MatchsAdapter.
	 */
	private int mFullscreenHeight;

	/**
	 * Argument keys read in onCreate: the starting page index (0 when absent) and an optional
	 * serialized ArrayList of Match.
	 */
	public static final String ARG_POSITION = "position";
	public static final String ARG_MATCHS = "matchs";

	public static final int DIALOG_COMMENTAIRE = 1;
	public static final int DIALOG_CONNEXION = 2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "D\ufffdbut onCreate");
		}

		super.onCreate(savedInstanceState);

		if (this.getArguments() != null) {
			mPosition = this.getArguments().getInt(ARG_POSITION, 0);
			if (this.getArguments().containsKey(ARG_MATCHS)) {

				mMatchs = new Matchs((ArrayList<Match>) this.getArguments()
						.getSerializable(ARG_MATCHS));
			}
		}

		mBackgroundAssets = new ArrayList<Integer>() {
		};

		// Without the "matchs" argument, the matchs are loaded in onActivityCreated
		if (mMatchs != null) {
			for (int i = 0; i < mMatchs.size(); i++) {
				mBackgroundAssets.add(mMatchs.get(i).backgroundImg);
			}
		}

		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "Fin onCreate");
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "D\ufffdbut onCreateView");
		}

		Typeface tfSectionTitle = ((MainActivity) getActivity()).tfSectionTitle;

		mFragView = inflater.inflate(R.layout.fragment_calendrierpager,
				container, false);

		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Example: a 1920 px display, a 150 px titre_page_height and a 70 px filigrane bitmap give
		// 1920 - 150 - 70 = 1700 px; the drawable must be a BitmapDrawable or the cast throws.
		mFullscreenHeight = dm.heightPixels
				- getActivity().getResources().getDimensionPixelSize(
						R.dimen.titre_page_height)
				- ((BitmapDrawable) getResources().getDrawable(
						R.drawable.filigrane)).getBitmap()
						.getHeight();

		TextView tvTitreAlignement = (TextView) mFragView
				.findViewById(R.id.tvTitrePage);
		tvTitreAlignement.setText(R.string.entete_page_calendrier);
		tvTitreAlignement.setTypeface(tfSectionTitle);

		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "Fin onCreateView");
		}
		return mFragView;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "D\ufffdbut onActivityCreated");
		}
		super.onActivityCreated(savedInstanceState);

		mActivity = (MainActivity) getActivity();
		// Fallback when no matchs argument was given: load the matches from the open database in
		// the stored language and rebuild the background list to stay aligned with them.
		if (mMatchs == null) {
			ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();

			mMatchs = contentDS.getAllMatchs(AlouettesPrefs.getLanguage(mActivity));

			mBackgroundAssets = new ArrayList<Integer>() {
			};
			for (int i = 0; i < mMatchs.size(); i++) {
				mBackgroundAssets.add(mMatchs.get(i).backgroundImg);
			}
		}

		// When an adapter already exists from an earlier call, its page fragments are removed from
		// the old pager's container first, so only the new adapter's pages remain in the child
		// manager.
		if (mMatchsAdapter != null) {
			mMatchsAdapter.destroyAllItem(mViewPagerParallax);
		}

		mChildFragmentManager = getChildFragmentManager();
		mMatchsAdapter = new MatchsAdapter(mActivity, mChildFragmentManager, mMatchs,
				mFullscreenHeight);

		// The pager is found through the activity rather than mFragView, so it must already be in
		// the activity's view hierarchy at this point.
		mViewPagerParallax = (ViewPagerParallax) mActivity
				.findViewById(R.id.pagerCalendrier);
		mViewPagerParallax.setBackgroundAssets(mBackgroundAssets);

		// setCurrentItem follows setAdapter because the position indexes into the adapter's pages.
		mViewPagerParallax.setAdapter(mMatchsAdapter);
		mViewPagerParallax.setCurrentItem(mPosition);

		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "Fin onCreate");
		}

	}

	@Override
	public void onStart() {
		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "D\ufffdbut onStart");
		}

		super.onStart();
		Log.v("DAN", "CalendrierPagerFragment Call AppViewBuilder in onStart");
		// Sends one screen-view hit each time the fragment starts, so each return to the calendar
		// is counted again.
		AlouettesApplication.getGaTracker().setScreenName(
				getString(R.string.screen_game));
		AlouettesApplication.getGaTracker().send(
				new HitBuilders.AppViewBuilder().build());

		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "Fin onStart");
		}

	}

	@Override
	public void onDetach() {
		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "D\ufffdbut onDetach");
		}

		super.onDetach();
		// Resets by reflection the private mChildFragmentManager field declared in the support
		// Fragment class, not this class's field of the same name; if that field is absent or
		// inaccessible, the error is rethrown unchecked and detach fails.
		try {
			Field childFragmentManager = Fragment.class
					.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}

		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "Fin onDetach");
		}

	}

	/**
	 * Reads the live page from the pager instead of mPosition, which holds only the last requested
	 * index; the pager must already have been set by onActivityCreated.
	 */
	public int getPosition() {
		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "D\ufffdbut getPosition");
		}

		int position = mViewPagerParallax.getCurrentItem();

		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "Fin getPosition returns " + position);
		}

		return position;
	}

	/**
	 * Stores the index so that a later onActivityCreated reuses it when it rebinds the adapter,
	 * then moves the pager there.
	 */
	public void setPosition(int position) {
		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "D\ufffdbut setPosition");
		}

		mPosition = position;
		mViewPagerParallax.setCurrentItem(mPosition);

		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "Fin setPosition");
		}

	}

	/**
	 * The position is a match index handed to the adapter; this works only after onActivityCreated
	 * has created the adapter.
	 */
	public void updateAdapterMatch(int position, String statutMatch,
			String nomStatutMatch, int scoreVisiteur, int scoreMaison) {
		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "D\ufffdbut updateAdapterMatch " + position + ", " + statutMatch
					+ ", " + nomStatutMatch + ", " + scoreVisiteur + ", " + scoreMaison);
		}

		mMatchsAdapter.updateMatch(position, statutMatch, nomStatutMatch,
				scoreVisiteur, scoreMaison);

		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "Fin updateAdapterMatch");
		}

	}

	/**
	 * The state pager base class saves and drops page fragments as the user swipes, and recreates
	 * them through getItem with the arguments built there.
	 */
	public static class MatchsAdapter extends FragmentStatePagerAdapter {
		private Matchs mMatchs = null;
		private int mFullscreenHeight = 0;
		private final FragmentActivity mFragmentActivity;
		private final FragmentManager mFragmentManager;

		public MatchsAdapter(FragmentActivity fragmentActivity,
				FragmentManager fm, Matchs matchs, int fullscreenHeight) {
			super(fm);
			if (LOCAL_LOGD) {
				Log.d(LOG_TAG, "D\ufffdbut MatchsAdapter");
			}

			mFragmentActivity = fragmentActivity;
			mFragmentManager = fm;
			mMatchs = matchs;
			mFullscreenHeight = fullscreenHeight;

			if (LOCAL_LOGD) {
				Log.d(LOG_TAG, "Fin MatchsAdapter");
			}

		}

		@Override
		public int getCount() {
			if (LOCAL_LOGD) {
				Log.d(LOG_TAG, "D\ufffdbut/fin MatchsAdapter.getCount return "
						+ mMatchs.size());
			}

			return mMatchs.size();
		}

		@Override
		public Fragment getItem(int position) {
			if (LOCAL_LOGD) {
				Log.d(LOG_TAG, "D\ufffdbut MatchsAdapter.getItem " + position);
			}

			// Each page receives its index, the Match and the page height under the keys
			// position_match, match and fullscreen_height, and Fragment.instantiate attaches those
			// arguments to the new fragment.
			Match match = mMatchs.get(position);

			Bundle arguments = new Bundle();

			arguments.putInt("position_match", position);
			arguments.putSerializable("match", match);
			arguments.putInt("fullscreen_height", mFullscreenHeight);

			if (LOCAL_LOGD) {
				Log.d(LOG_TAG, "Fin MatchsAdapter.getItem");
			}
			return Fragment.instantiate(mFragmentActivity,
					CalendrierFragment.class.getName(), arguments);
		}

		public void setMatchs(Matchs matchs) {
			if (LOCAL_LOGD) {
				Log.d(LOG_TAG, "D\ufffdbut MatchsAdapter.setMatchs " + matchs.size());
			}

			// Only the list reference is swapped here; the pager is not notified.
			mMatchs = matchs;

			if (LOCAL_LOGD) {
				Log.d(LOG_TAG, "Fin MatchsAdapter.setMatchs");
			}

		}

		public void updateMatch(int position, String statutMatch,
				String nomStatutMatch, int scoreVisiteur, int scoreMaison) {
			if (LOCAL_LOGD) {
				Log.d(LOG_TAG, "D\ufffdbut MatchsAdapter.updateMatch " + position + ", "
						+ statutMatch + ", " + nomStatutMatch + ", " + scoreVisiteur
						+ ", " + scoreMaison);
			}

			// The Match held in the list is edited in place; a position outside the list fails in
			// mMatchs.get, and no pager refresh happens here.
			Match match = mMatchs.get(position);

			match.statut = statutMatch;
			match.nomStatut = nomStatutMatch;
			match.scoreVisiteur = scoreVisiteur;
			match.scoreMaison = scoreMaison;

			if (LOCAL_LOGD) {
				Log.d(LOG_TAG, "Fin MatchsAdapter.updateMatch");
			}

		}

		public void destroyAllItem(final ViewGroup container) {
			if (LOCAL_LOGD) {
				Log.d(LOG_TAG, "D\ufffdbut MatchsAdapter.destroyAllItem");
			}

			// finishUpdate first commits any transaction the base adapter still holds, so its
			// fragments are in the manager before they are listed and removed.
			finishUpdate(container);
			FragmentManager fmManager = mFragmentManager;
			FragmentTransaction curTrans = fmManager.beginTransaction();
			List<Fragment> fragments = fmManager.getFragments();
			// getFragments may return null, which the loop condition treats as empty; null slots
			// are skipped, and only fragments placed in the given container's id are removed.
			for (int i = 0; fragments != null && i < fragments.size(); i++) {
				try {
					Fragment fragment = fragments.get(i);
					if (fragment != null && fragment.getId() == container.getId()) {
						if (LOCAL_LOGD) {
							Log.d(LOG_TAG, "fragment : " + fragment.toString()
									+ " enlev\ufffd \ufffd la position " + i);
						}

						curTrans.remove(fragment);
					}
				} catch (Exception e) {
					if (LOCAL_LOGD) {
						Log.d(LOG_TAG, "impossible de d\ufffdtruire l'item \ufffd la position " + i);
					}
				}
			}
			// commitAllowingStateLoss lets the removal go through even after state was saved, and
			// executePendingTransactions applies it at once, before the caller installs a new
			// adapter.
			curTrans.commitAllowingStateLoss();
			fmManager.executePendingTransactions();

			if (LOCAL_LOGD) {
				Log.d(LOG_TAG, "Fin MatchsAdapter.destroyAllItem");
			}

		}
	}

}
