/*
 * Shows one scheduled match as a page: a header with teams, cities, date, scores, status and an
 * action icon; collapsible statistics and play-by-play sections; and lists of videos, news and
 * photo galleries tied to the match code. onCreateView builds the header and lists, then posts
 * hDisplayStatsMatch after 2 s. That runnable's DisplayStatsMatchTask fetches box scores and
 * play-by-play through ContentUtils and draws them with StatsMatchUtils. For a match dated today,
 * mHandlerMajStatsMatch then repeats MajStatsMatchTask every 15 s; each run rereads the stored
 * data, refreshes the header through ajusteEtatMatch and redraws. Both tasks share their drawing
 * progress through the EtatAffichage tag on mLlCalendrier, while onPause, onResume and onDestroy
 * stop, restart and cancel this polling.
 */
package com.valmetro.redblacks.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;
import com.valmetro.redblacks.AlouettesApplication;
import com.valmetro.redblacks.AlouettesPrefs;
import com.valmetro.redblacks.R;
import com.valmetro.redblacks.data.BoxScores;
import com.valmetro.redblacks.data.ContentDataSource;
import com.valmetro.redblacks.data.GaleriesPhoto;
import com.valmetro.redblacks.data.Match;
import com.valmetro.redblacks.data.Nouvelles;
import com.valmetro.redblacks.data.PlayByPlay;
import com.valmetro.redblacks.data.SondageJDM;
import com.valmetro.redblacks.data.Videos;
import com.valmetro.redblacks.drawer.PhotoDrawerListAdapter;
import com.valmetro.redblacks.server.ServerException;
import com.valmetro.redblacks.util.ContentUtils;
import com.valmetro.redblacks.util.StatsMatchUtils;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment affichant un match du calendrier.
 */
public class CalendrierFragment extends Fragment {
	private static final String DEBUG_TAG = "CalendrierFragment";
	private static final String LOG_TAG = "CalendrierFragment";

    /**
     * Read once when the class loads, and every Log.d call in this class is guarded by it, so
     * debug logging can't be switched on for a page that is already loaded.
     */
    static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);

	/**
	 * Bundle keys read in onCreate: the page index that is handed back to the parent pager through
	 * updateAdapterMatch, the serialized Match shown here, and the pixel height given to the
	 * llCalendrierFullscreen block in onCreateView.
	 */
	public static final String ARG_POSITION_MATCH = "position_match";
	public static final String ARG_MATCH = "match";
	public static final String ARG_FULLSCREEN_HEIGHT = "fullscreen_height";

    /**
     * Kept so onPause and onDestroy can cancel a running task. hMajStatsMatch replaces
     * mMajStatsMatchTask with a new instance on each cycle, so only the latest refresh task is
     * reachable here.
     */
    private DisplayStatsMatchTask mDisplayStatsMatchTask;
    private MajStatsMatchTask mMajStatsMatchTask;

    /**
     * Posts the single delayed hDisplayStatsMatch run. It is created in onCreateView, and
     * onDestroy clears that callback from it.
     */
    private Handler mHandlerDisplayStatsMatch;
    /**
     * Drives the 15 s refresh loop and stays null until a match of today either resumes the
     * fragment or finishes its first full display. DisplayStatsMatchTask starts a loop only while
     * this is null, and onPause removes callbacks without nulling it, so both starting points
     * share one handler.
     */
    private Handler mHandlerMajStatsMatch;

    /**
     * Copied from MainActivity in onCreateView, so the views here use the activity's shared
     * typefaces rather than loading their own.
     */
    private Typeface mTfSectionTitle;
    private Typeface mTfGeneralReg;
    private Typeface mTfGeneralScore;

    /**
     * Self-reference set in onCreate. The static task classes receive it to call back into this
     * fragment, and the quarter listeners use it to reach the activity for the language.
     */
    private CalendrierFragment mCalendrierFragment;

    /**
     * Index of this page in the parent pager, or 0 when no arguments were given. ajusteEtatMatch
     * reports it back so the pager can update the matching entry.
     */
    private int mPositionMatch;
    /**
     * The match shown on this page, and the object handed to both tasks. DisplayStatsMatchTask
     * reloads its own copy from the database, so this field keeps the version taken from the
     * arguments.
     */
    private Match mMatch;
    /**
     * Shown by ajusteEtatMatch while the statistics are not yet drawn. DisplayStatsMatchTask hides
     * it again after the first full draw by looking up R.id.llProgressBar under mLlCalendrier, so
     * the bar must stay inside that layout.
     */
    private LinearLayout mLlProgressBar;

    /**
     * Root of the statistics area, passed to both tasks and to StatsMatchUtils. Its tag holds the
     * StatsMatchUtils.EtatAffichage that records what has already been drawn, and the quarter
     * listeners pass that same object on.
     */
    private LinearLayout mLlCalendrier;
    private TextView mTvScoreVisiteur;
    private TextView mTvScoreMaison;
    private TextView mTvStatutMatch;
    private ImageView mIvTicketsInfo;
    /**
     * Content block of the scoring summary, toggled by mIvCollapseSommairePointage. Each section
     * below uses the same pairing: a LinearLayout holding the content, and an ImageView whose
     * background shows the next icon when the content is GONE and the previous icon when it is
     * VISIBLE.
     */
    private LinearLayout mLlSommairePointage;

    private ImageView mIvCollapseSommairePointage;
    private LinearLayout mLlFaceAFaceEquipes;
    private ImageView mIvCollapseFaceAFaceEquipes;
    private LinearLayout mLlFaceAFacePasses;
    private ImageView mIvCollapseFaceAFacePasses;
    private LinearLayout mLlFaceAFaceRushing;
    private ImageView mIvCollapseFaceAFaceRushing;
    private LinearLayout mLlFaceAFaceReception;
    private ImageView mIvCollapseFaceAFaceReception;
    private LinearLayout mLlFaceAFaceDefense;
    private ImageView mIvCollapseFaceAFaceDefense;
    private LinearLayout mLlFaceAFacePuntReturning;
    private ImageView mIvCollapseFaceAFacePuntReturning;
    private LinearLayout mLlFaceAFaceKickoffReturning;
    private ImageView mIvCollapseFaceAFaceKickoffReturning;
    private LinearLayout mLlFaceAFaceFieldGoals;
    private ImageView mIvCollapseFaceAFaceFieldGoals;
    private LinearLayout mLlFaceAFacePunting;
    private ImageView mIvCollapseFaceAFacePunting;
    private LinearLayout mLlFaceAFaceKicking;
    private ImageView mIvCollapseFaceAFaceKicking;

    private LinearLayout mLlSommaireJeux;
    private ImageView mIvCollapseSommaireJeux;
    /**
     * The five quarter containers and their toggles are not looked up in onCreateView. They stay
     * null until ajoutePlayByPlayQuart receives them, with ids 1 to 4 for the quarters and 5 for
     * the OT slot.
     */
    private LinearLayout mLlContenuPlayByPlayQuart1;
    private ImageView mIvCollapsePlayByPlayQuart1;
    private LinearLayout mLlContenuPlayByPlayQuart2;
    private ImageView mIvCollapsePlayByPlayQuart2;
    private LinearLayout mLlContenuPlayByPlayQuart3;
    private ImageView mIvCollapsePlayByPlayQuart3;
    private LinearLayout mLlContenuPlayByPlayQuart4;
    private ImageView mIvCollapsePlayByPlayQuart4;
    private LinearLayout mLlContenuPlayByPlayQuartOT;
    private ImageView mIvCollapsePlayByPlayQuartOT;

    /**
     * Each associated-content section has four parts: an outer block, a ListView whose height is
     * set in setupAssociatedContent, a toggle icon, and an inner content block that the toggle
     * hides or shows.
     */
    private LinearLayout mLlVideos;
    private ListView videosListView;
    private ImageView mIvCollapseVideos;
    private LinearLayout mLlContenuVideos;

    private LinearLayout mLlNews;
    private ListView newsListView;
    private ImageView mIvCollapseNews;
    private LinearLayout mLlContenuNews;

    private LinearLayout mLlPhotoGalleries;
    private ListView galleriesListView;
    private ImageView mIvCollapseGalleries;
    private LinearLayout mLlContenuGalleries;

    /**
     * Set by setPlayByPlay from either task's onPostExecute, and null until a task finds box
     * scores. The quarter listeners read its quarters list by index.
     */
    private PlayByPlay mPlayByPlay;
    /**
     * Loaded in setupAssociatedContent. Each list's click listener passes the whole list, with the
     * tapped position, to the pager fragment it opens.
     */
    private Videos videos;
    private Nouvelles nouvelles;
    private GaleriesPhoto galleries;

    /**
     * The inflater given to onCreateView, kept for the quarter listeners, which draw a quarter's
     * plays on its first expansion.
     */
    private LayoutInflater mInflater;

    private boolean mFullStatsRendered = false;

    /**
     * Pixel height taken from the arguments. It is 0 when there were no arguments, or when the key
     * is missing, since Bundle.getInt then returns 0.
     */
    private int mFullscreenHeight;

    /**
     * Opens the videos pager on the tapped row. The whole videos list goes under the key "videos"
     * and the row index under "position", and the new fragment replaces whatever occupies
     * R.id.content_frame in the host activity.
     */
    private class VideosOnClickListener implements AdapterView.OnItemClickListener {

        public void onItemClick(AdapterView<?> a, View v, int position, long id) {

            Fragment fragment = new VideosPagerFragment();
            Bundle args = new Bundle();
            args.putSerializable("videos", videos);
            args.putInt("position", position);
            fragment.setArguments(args);

            FragmentTransaction t =
                    getActivity().getSupportFragmentManager().beginTransaction();
            t.replace(R.id.content_frame, fragment, "videos");
            t.commit();
        }
    }

    /**
     * Same navigation for news: the list goes under "nouvelles", the tapped index under
     * "position", and the fragment tag is "nouvelles".
     */
    private class NewsOnClickListener implements AdapterView.OnItemClickListener {

        public void onItemClick(AdapterView<?> a, View v, int position, long id) {

            Fragment fragment = new NouvellesPagerFragment();
            Bundle args = new Bundle();
            args.putSerializable("nouvelles", nouvelles);
            args.putInt("position", position);
            fragment.setArguments(args);

            FragmentTransaction t =
                    getActivity().getSupportFragmentManager().beginTransaction();
            t.replace(R.id.content_frame, fragment, "nouvelles");
            t.commit();
        }
    }

    /**
     * Same navigation for photo galleries. The Bundle key is "galeries" while the transaction tag
     * is "galleries", so code reading the arguments must use the key spelled here.
     */
    private class GalleriesOnClickListener implements AdapterView.OnItemClickListener {

        public void onItemClick(AdapterView<?> a, View v, int position, long id) {

            Fragment fragment = new GalleriesPagerFragment();
            Bundle args = new Bundle();
            args.putSerializable("galeries", galleries);
            args.putInt("position", position);
            fragment.setArguments(args);

            FragmentTransaction t =
                    getActivity().getSupportFragmentManager().beginTransaction();
            t.replace(R.id.content_frame, fragment, "galleries");
            t.commit();
        }
    }

    /**
     * Retrieves match stats data in background task.
     */
    static class DisplayStatsMatchTask extends AsyncTask<Void, Void, Boolean> {
        final int REQUIRED_SIZE = 140;

        /**
         * Context for every fetch, and the guard in onPostExecute: when it is null, nothing is
         * drawn and no polling is started.
         */
        MainActivity mActivity = null;
        Match mMatch = null;
        BoxScores mBoxScores = null;
        PlayByPlay mPlayByPlay = null;
        SondageJDM mSondageJDMDuJour = null;
        String mLangue;
        LinearLayout mLlCalendrier = null;
        CalendrierFragment mCalendrierFragment;

        /**
         * Runs on the UI thread inside hDisplayStatsMatch. The activity is taken from the fragment
         * at this moment; if the fragment has none, mActivity is null and the whole result is
         * skipped later.
         */
        DisplayStatsMatchTask(CalendrierFragment calendrierFragment, Match match, LinearLayout llCalendrier) {

            if (LOCAL_LOGD) {
                Log.d(DEBUG_TAG,"Début DisplayStatsMatchTask");
            }

            this.mCalendrierFragment = calendrierFragment;
            attach((MainActivity) mCalendrierFragment.getActivity());
            this.mMatch = match;
            this.mLlCalendrier = llCalendrier;

            // A new page gets an EtatAffichage with every index at -1: the stats are not yet
            // rendered. ajusteEtatMatch treats iQuartSommairePointage == -1 as the signal to show
            // the progress bar, and the quarter listeners pass this same tag on to
            // displayContenuPlayByPlayQuart. A page that a refresh has already drawn keeps its
            // state, so nothing is drawn twice.
            StatsMatchUtils.EtatAffichage tagEtatAffichage = new StatsMatchUtils.EtatAffichage(mMatch.id,-1,-1,-1,-1);
            if (mLlCalendrier.getTag() == null) mLlCalendrier.setTag(tagEtatAffichage);

            if (LOCAL_LOGD) {
                Log.d(DEBUG_TAG,"Fin DisplayStatsMatchTask");
            }
        }

        /**
         * Runs off the UI thread, and box scores come first and gate everything else. Only when
         * they exist are the play-by-play fetched, the match's poll checked and the match
         * reloaded. A cancellation check sits between the steps so that cancel(true) from
         * onDestroy ends the work early. The result is true exactly when box scores were found; a
         * match with no box score yet returns false after that single fetch.
         */
        @Override
        protected Boolean doInBackground(Void... ignore) {
            if (LOCAL_LOGD) {
                Log.d(DEBUG_TAG,"Début DisplayStatsMatchTask.doInBackground");
            }

            if (isCancelled()) {
                return false;
            }

            // A null result means no statistics are available for this match yet. The later steps
            // are skipped, and onPostExecute draws nothing.
            mBoxScores = ContentUtils.getBoxScores(mActivity, mMatch.id);

            if (mBoxScores != null && !isCancelled()) {
                mPlayByPlay = ContentUtils.getPlayByPlay(mActivity, mMatch.id);

                if (isCancelled()) {
                    return false;
                }

                // The poll is only checked here; this task keeps no poll object, and
                // MajStatsMatchTask reads the poll from the database instead.
                ContentUtils.checkContentSondageJoueurMatch(mActivity, mMatch.id);

                if (isCancelled()) {
                    return false;
                }

                ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();

                // Replaces the task's copy with the database row in the current language, so the
                // drawing uses the stored match. The fragment's own mMatch is not changed.
                mMatch = contentDS.getMatch(mMatch.id, AlouettesPrefs.getLanguage(mActivity));
            }

            if (isCancelled()) {
                return false;
            }

            if (LOCAL_LOGD) {
                Log.d(DEBUG_TAG,"Fin DisplayStatsMatchTask.doInBackground returns true");
            }

            return mBoxScores != null;
        }

        /**
         * Runs on the UI thread, and draws only for a successful, uncancelled run. setPlayByPlay
         * comes before the draw so the quarter listeners, which read mPlayByPlay, see the same
         * data that was drawn. The progress bar is hidden only after
         * StatistiquesCalendrierDisplayer returns.
         */
        @Override
        protected void onPostExecute(Boolean refreshDataOk) {
            if (LOCAL_LOGD) {
                Log.d(DEBUG_TAG,"Début DisplayStatsMatchTask.onPostExecute");
            }

            if (mActivity == null) {
                Log.w(LOG_TAG,
                        "DisplayStatsMatchTask.onPostExecute() skipped -- no activity");
            } else {
                if (refreshDataOk && !isCancelled()) {
                    mCalendrierFragment.setPlayByPlay(mPlayByPlay);
                    StatsMatchUtils.StatistiquesCalendrierDisplayer(mActivity, mMatch, mBoxScores, mPlayByPlay, mLlCalendrier,mCalendrierFragment);
                    mLlCalendrier.findViewById(R.id.llProgressBar).setVisibility(View.GONE);

                    // A cancellation that arrived during the draw keeps the refresh loop from
                    // being started.
                    if (isCancelled()) {
                        return;
                    }

                    // Polling starts only for a match dated today; past and future matches are
                    // rendered once. The first refresh comes 15 s after the full display, unless
                    // the fragment already holds a handler in mHandlerMajStatsMatch, whose loop
                    // is then kept.
                    if (mCalendrierFragment.isMatchDuJour() && mCalendrierFragment.mHandlerMajStatsMatch == null) {
                        mCalendrierFragment.mHandlerMajStatsMatch = new Handler();
                        mCalendrierFragment.mHandlerMajStatsMatch.postDelayed(mCalendrierFragment.hMajStatsMatch, 15*1000);
                    }
                }
            }

            if (LOCAL_LOGD) {
                Log.d(DEBUG_TAG,"Fin DisplayStatsMatchTask.onPostExecute");
            }
        }

        /**
         * Clears the activity, so a later onPostExecute only logs a warning and draws nothing.
         */
        void detach() {
            if (LOCAL_LOGD) {
                Log.d(DEBUG_TAG,"Début/fin DisplayStatsMatchTask.detach");
            }
            mActivity = null;
        }

        /**
         * Sets the context used for fetches and for the onPostExecute guard; the constructor calls
         * it with the fragment's activity.
         */
        void attach(MainActivity activity) {
            if (LOCAL_LOGD) {
                Log.d(DEBUG_TAG,"Début/fin DisplayStatsMatchTask.attach");
            }
            mActivity = activity;
        }
    }

    /**
     * Retrieves match stats data in background task.
     */
    static class MajStatsMatchTask extends AsyncTask<Void, Void, Boolean> {
        final int REQUIRED_SIZE = 140;

        /**
         * Same role as in DisplayStatsMatchTask, but here a null activity also ends the polling
         * loop, because onPostExecute then neither draws nor posts the next run.
         */
        MainActivity mActivity = null;
        Match mMatch = null;
        BoxScores mBoxScores = null;
        PlayByPlay mPlayByPlay = null;
        SondageJDM mSondageJDMDuJour = null;
        String mLangue;
        LinearLayout mLlCalendrier = null;
        CalendrierFragment mCalendrierFragment;

        /**
         * Built anew for every cycle by hMajStatsMatch, since an AsyncTask instance can run only
         * once. Like DisplayStatsMatchTask, it takes the fragment's current activity, which may be
         * null.
         */
        MajStatsMatchTask(CalendrierFragment calendrierFragment, Match match, LinearLayout llCalendrier) {

            if (LOCAL_LOGD) {
                Log.d(DEBUG_TAG,"Début MajStatsMatchTask");
            }

            this.mCalendrierFragment = calendrierFragment;
            attach((MainActivity) mCalendrierFragment.getActivity());
            this.mMatch = match;
            this.mLlCalendrier = llCalendrier;

            // As in DisplayStatsMatchTask, only a page with no state yet gets a new one. A refresh
            // continues from the state left by the previous display and appends only what is new.
            StatsMatchUtils.EtatAffichage tagEtatAffichage = new StatsMatchUtils.EtatAffichage(mMatch.id,-1,-1,-1,-1);
            if (mLlCalendrier.getTag() == null) mLlCalendrier.setTag(tagEtatAffichage);

            if (LOCAL_LOGD) {
                Log.d(DEBUG_TAG,"Fin MajStatsMatchTask");
            }
        }

        /**
         * Reads only the local database, with no ContentUtils fetch: box scores first, then
         * play-by-play, the language and this match's player-of-the-game poll. The language goes
         * into mLangue because onPostExecute needs it to pick the status text. It stays null when
         * no box scores are found, and onPostExecute reads it only when the result is true.
         */
        @Override
        protected Boolean doInBackground(Void... ignore) {
            if (LOCAL_LOGD) {
                Log.d(DEBUG_TAG,"Début MajStatsMatchTask.doInBackground");
            }

            ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();

            if (isCancelled()) {
                return false;
            }

            mBoxScores = contentDS.getBoxScoreObject(mMatch.id);

            if (mBoxScores != null && !isCancelled()) {
                mPlayByPlay = contentDS.getPlayByPlayObject(mMatch.id);
                mLangue = AlouettesPrefs.getLanguage(mActivity);

                if (isCancelled()) {
                    return false;
                }

                // May return null; onPostExecute then passes "pending" as the poll status and 0 as
                // the player id.
                mSondageJDMDuJour = contentDS.getSondageJoueurMatch(mMatch.id, mLangue);
            }

            if (LOCAL_LOGD) {
                Log.d(DEBUG_TAG,"Fin MajStatsMatchTask.doInBackground returns true");
            }

            // True exactly when box scores are stored for this match.
            return mBoxScores != null;
        }

        /**
         * The order is fixed: setPlayByPlay, then ajusteEtatMatch for the header, then the redraw,
         * then the next run 15 s later. The next run is posted whether or not data was found, so
         * the loop keeps polling a match whose statistics have not appeared yet. It stops only on
         * cancellation or when the task has no activity.
         */
        @Override
        protected void onPostExecute(Boolean refreshDataOk) {
            if (LOCAL_LOGD) {
                Log.d(DEBUG_TAG,"Début MajStatsMatchTask.onPostExecute");
            }

            if (mActivity == null) {
                Log.w(LOG_TAG,
                        "MajStatsMatchTask.onPostExecute() skipped -- no activity");
            } else {
                if (refreshDataOk && !isCancelled()) {
                    mCalendrierFragment.setPlayByPlay(mPlayByPlay);
                    // Header update from the box scores. The English status is passed as the state
                    // key that ajusteEtatMatch compares with "Pre-Game" and "In-Progress". The
                    // shown name uses statusFr when mLangue is "fr" and statusEn for any other
                    // language. With no poll, the status "pending" and player id 0 keep
                    // ajusteEtatMatch from showing the poll icon; a poll without a player gives id
                    // 0 the same way.
                    mCalendrierFragment.ajusteEtatMatch(mBoxScores.visitingTeamScoreSummary.score,
                            mBoxScores.homeTeamScoreSummary.score, mBoxScores.gamestate.statusEn,
                            mLangue.equals("fr") ? mBoxScores.gamestate.statusFr : mBoxScores.gamestate.statusEn,
                            mSondageJDMDuJour == null ? "pending" : mSondageJDMDuJour.statut,
                            mSondageJDMDuJour != null && mSondageJDMDuJour.joueur != null ? mSondageJDMDuJour.joueur.id : 0);
                    if (isCancelled()) {
                        return;
                    }
                    // Runs after ajusteEtatMatch, which reads the tag's iQuartSommairePointage to
                    // decide on the progress bar, so that check sees the state left by the
                    // previous draw, not this one.
                    StatsMatchUtils.StatistiquesCalendrierDisplayer(mActivity, mMatch, mBoxScores, mPlayByPlay, mLlCalendrier,mCalendrierFragment);
                }

                if (isCancelled()) {
                    return;
                }
                // mHandlerMajStatsMatch is not null here, because hMajStatsMatch, which created
                // this task, is posted only through that handler. The delay counts from each
                // completion, so the period is 15 s plus the task's own running time; a task
                // taking 2 s gives runs about 17 s apart.
                mCalendrierFragment.mHandlerMajStatsMatch.postDelayed(mCalendrierFragment.hMajStatsMatch,15*1000);
            }

            if (LOCAL_LOGD) {
                Log.d(DEBUG_TAG,"Fin MajStatsMatchTask.onPostExecute");
            }
        }

        void detach() {
            if (LOCAL_LOGD) {
                Log.d(DEBUG_TAG,"Début/fin MajStatsMatchTask.detach");
            }
            mActivity = null;
        }

        void attach(MainActivity activity) {
            if (LOCAL_LOGD) {
                Log.d(DEBUG_TAG,"Début/fin MajStatsMatchTask.attach");
            }
            mActivity = activity;
        }
    }

    /**
     * Posted once by onCreateView with a 2 s delay. It starts the full display task and keeps it
     * in mDisplayStatsMatchTask so onDestroy can cancel it.
     */
    private Runnable hDisplayStatsMatch = new Runnable() {
        public void run() {
            if (LOCAL_LOGD) {
                Log.d(DEBUG_TAG,"Début hDisplayStatsMatch");
            }

            if (mMatch != null) {
                mDisplayStatsMatchTask = new DisplayStatsMatchTask(mCalendrierFragment, mMatch,mLlCalendrier); // Object Match à passer
                mDisplayStatsMatchTask.execute();
            }

            if (LOCAL_LOGD) {
                Log.d(DEBUG_TAG,"Fin hDisplayStatsMatch");
            }
        }
    };

    /**
     * One refresh cycle. It is posted by onResume, by the first successful full display and by
     * each finished MajStatsMatchTask, always through mHandlerMajStatsMatch.
     */
    private Runnable hMajStatsMatch = new Runnable() {
        public void run() {
            if (LOCAL_LOGD) {
                Log.d(DEBUG_TAG,"Début hMajStatsMatch");
            }

            // mMatch is never null here, because onCreate always sets it. The task is kept in
            // mMajStatsMatchTask so onPause and onDestroy can cancel it.
            mMajStatsMatchTask = new MajStatsMatchTask(mCalendrierFragment, mMatch,mLlCalendrier); // Object Match à passer
            mMajStatsMatchTask.execute();

            if (LOCAL_LOGD) {
                Log.d(DEBUG_TAG,"Fin hMajStatsMatch");
            }
        }
    };

    /**
     * Toggle logic shared by every section listener below. Any visibility other than VISIBLE
     * counts as collapsed and becomes VISIBLE, and the icon shows next for collapsed and previous
     * for expanded. Only the content block is hidden; the title row and its icon stay visible.
     */
    private View.OnClickListener onClickColapseSommairePointage = new View.OnClickListener() {
        public void onClick(View v) {
            if (LOCAL_LOGD) {
                Log.d(DEBUG_TAG, "Début onClickColapseSommairePointage.onClick");
            }

            if (mLlSommairePointage.getVisibility() == View.VISIBLE) {
                mLlSommairePointage.setVisibility(View.GONE);
                mIvCollapseSommairePointage.setBackgroundResource(R.drawable.ic_find_next_holo_dark);
            } else {
                mLlSommairePointage.setVisibility(View.VISIBLE);
                mIvCollapseSommairePointage.setBackgroundResource(R.drawable.ic_find_previous_holo_dark);
            }

            if (LOCAL_LOGD) {
                Log.d(DEBUG_TAG, "Fin onClickColapseSommairePointage.onClick");
            }
        }
    };

    /**
     * Same toggle for the team face-to-face block, which onCreateView fills with the two small
     * logos and city names.
     */
    private View.OnClickListener onClickColapseFaceAFaceEquipes =
            new View.OnClickListener() {
                public void onClick(View v) {
                    if (LOCAL_LOGD) {
                        Log.d(DEBUG_TAG, "Début onClickColapseFaceAFaceEquipes.onClick");
                    }

                    if (mLlFaceAFaceEquipes.getVisibility() == View.VISIBLE) {
                        mLlFaceAFaceEquipes.setVisibility(View.GONE);
                        mIvCollapseFaceAFaceEquipes.setBackgroundResource(R.drawable.ic_find_next_holo_dark);
                    } else {
                        mLlFaceAFaceEquipes.setVisibility(View.VISIBLE);
                        mIvCollapseFaceAFaceEquipes.setBackgroundResource(R.drawable.ic_find_previous_holo_dark);
                    }

                    if (LOCAL_LOGD) {
                        Log.d(DEBUG_TAG, "Fin onClickColapseFaceAFaceEquipes.onClick");
                    }
                }
            };

    /**
     * Same toggle for the passing face-to-face block.
     */
    private View.OnClickListener onClickColapseFaceAFacePasses = new View.OnClickListener() {
        public void onClick(View v) {
            if (LOCAL_LOGD) {
                Log.d(DEBUG_TAG, "Début onClickColapseFaceAFacePasses.onClick");
            }

            if (mLlFaceAFacePasses.getVisibility() == View.VISIBLE) {
                mLlFaceAFacePasses.setVisibility(View.GONE);
                mIvCollapseFaceAFacePasses.setBackgroundResource(R.drawable.ic_find_next_holo_dark);
            } else {
                mLlFaceAFacePasses.setVisibility(View.VISIBLE);
                mIvCollapseFaceAFacePasses.setBackgroundResource(R.drawable.ic_find_previous_holo_dark);
            }

            if (LOCAL_LOGD) {
                Log.d(DEBUG_TAG, "Fin onClickColapseFaceAFacePasses.onClick");
            }
        }
    };

    /**
     * Same toggle for the rushing face-to-face block.
     */
    private View.OnClickListener onClickColapseFaceAFaceRushing = new View.OnClickListener() {
        public void onClick(View v) {
            if (LOCAL_LOGD) {
                Log.d(DEBUG_TAG, "Début onClickColapseFaceAFaceRushing.onClick");
            }

            if (mLlFaceAFaceRushing.getVisibility() == View.VISIBLE) {
                mLlFaceAFaceRushing.setVisibility(View.GONE);
                mIvCollapseFaceAFaceRushing.setBackgroundResource(R.drawable.ic_find_next_holo_dark);
            } else {
                mLlFaceAFaceRushing.setVisibility(View.VISIBLE);
                mIvCollapseFaceAFaceRushing.setBackgroundResource(R.drawable.ic_find_previous_holo_dark);
            }

            if (LOCAL_LOGD) {
                Log.d(DEBUG_TAG, "Fin onClickColapseFaceAFaceRushing.onClick");
            }
        }
    };

    /**
     * Same toggle for the receiving block, whose fields are bound to the Receiving ids in
     * onCreateView.
     */
    private View.OnClickListener onClickColapseFaceAFaceReception = new View.OnClickListener() {
        public void onClick(View v) {
            if (LOCAL_LOGD) {
                Log.d(DEBUG_TAG,"Début onClickColapseFaceAFaceReception.onClick");
            }

            if (mLlFaceAFaceReception.getVisibility() == View.VISIBLE) {
                mLlFaceAFaceReception.setVisibility(View.GONE);
                mIvCollapseFaceAFaceReception.setBackgroundResource(R.drawable.ic_find_next_holo_dark);
            } else {
                mLlFaceAFaceReception.setVisibility(View.VISIBLE);
                mIvCollapseFaceAFaceReception.setBackgroundResource(R.drawable.ic_find_previous_holo_dark);
            }

            if (LOCAL_LOGD) {
                Log.d(DEBUG_TAG,"Fin onClickColapseFaceAFaceReception.onClick");
            }
        }
    };

    /**
     * Same toggle for the defence face-to-face block.
     */
    private View.OnClickListener onClickColapseFaceAFaceDefense = new View.OnClickListener() {
        public void onClick(View v) {
            if (LOCAL_LOGD) {
                Log.d(DEBUG_TAG,"Début onClickColapseFaceAFaceDefense.onClick");
            }

            if (mLlFaceAFaceDefense.getVisibility() == View.VISIBLE) {
                mLlFaceAFaceDefense.setVisibility(View.GONE);
                mIvCollapseFaceAFaceDefense.setBackgroundResource(R.drawable.ic_find_next_holo_dark);
            } else {
                mLlFaceAFaceDefense.setVisibility(View.VISIBLE);
                mIvCollapseFaceAFaceDefense.setBackgroundResource(R.drawable.ic_find_previous_holo_dark);
            }

            if (LOCAL_LOGD) {
                Log.d(DEBUG_TAG,"Fin onClickColapseFaceAFaceDefense.onClick");
            }
        }
    };

    /**
     * Same toggle for the punt-return face-to-face block.
     */
    private View.OnClickListener onClickColapseFaceAFacePuntReturning =
            new View.OnClickListener() {
                public void onClick(View v) {
                    if (LOCAL_LOGD) {
                        Log.d(DEBUG_TAG, "Début onClickColapseFaceAFacePuntReturning.onClick");
                    }

                    if (mLlFaceAFacePuntReturning.getVisibility() == View.VISIBLE) {
                        mLlFaceAFacePuntReturning.setVisibility(View.GONE);
                        mIvCollapseFaceAFacePuntReturning.setBackgroundResource(R.drawable.ic_find_next_holo_dark);
                    } else {
                        mLlFaceAFacePuntReturning.setVisibility(View.VISIBLE);
                        mIvCollapseFaceAFacePuntReturning.setBackgroundResource(R.drawable.ic_find_previous_holo_dark);
                    }

                    if (LOCAL_LOGD) {
                        Log.d(DEBUG_TAG, "Fin onClickColapseFaceAFacePuntReturning.onClick");
                    }
                }
            };

    /**
     * Same toggle for the kickoff-return face-to-face block.
     */
    private View.OnClickListener onClickColapseFaceAFaceKickoffReturning =
            new View.OnClickListener() {
                public void onClick(View v) {
                    if (LOCAL_LOGD) {
                        Log.d(DEBUG_TAG, "Début onClickColapseFaceAFaceKickoffReturning.onClick");
                    }

                    if (mLlFaceAFaceKickoffReturning.getVisibility() == View.VISIBLE) {
                        mLlFaceAFaceKickoffReturning.setVisibility(View.GONE);
                        mIvCollapseFaceAFaceKickoffReturning.setBackgroundResource(R.drawable.ic_find_next_holo_dark);
                    } else {
                        mLlFaceAFaceKickoffReturning.setVisibility(View.VISIBLE);
                        mIvCollapseFaceAFaceKickoffReturning.setBackgroundResource(R.drawable.ic_find_previous_holo_dark);
                    }

                    if (LOCAL_LOGD) {
                        Log.d(DEBUG_TAG, "Fin onClickColapseFaceAFaceKickoffReturning.onClick");
                    }
                }
            };

    /**
     * Same toggle for the field-goal face-to-face block.
     */
    private View.OnClickListener onClickColapseFaceAFaceFieldGoals = new View.OnClickListener() {
        public void onClick(View v) {
            if (LOCAL_LOGD) {
                Log.d(DEBUG_TAG,"Début onClickColapseFaceAFaceFieldGoals.onClick");
            }

            if (mLlFaceAFaceFieldGoals.getVisibility() == View.VISIBLE) {
                mLlFaceAFaceFieldGoals.setVisibility(View.GONE);
                mIvCollapseFaceAFaceFieldGoals.setBackgroundResource(R.drawable.ic_find_next_holo_dark);
            } else {
                mLlFaceAFaceFieldGoals.setVisibility(View.VISIBLE);
                mIvCollapseFaceAFaceFieldGoals.setBackgroundResource(R.drawable.ic_find_previous_holo_dark);
            }

            if (LOCAL_LOGD) {
                Log.d(DEBUG_TAG,"Fin onClickColapseFaceAFaceFieldGoals.onClick");
            }
        }
    };

    /**
     * Same toggle for the punting face-to-face block.
     */
    private View.OnClickListener onClickColapseFaceAFacePunting = new View.OnClickListener() {
        public void onClick(View v) {
            if (LOCAL_LOGD) {
                Log.d(DEBUG_TAG,"Début onClickColapseFaceAFacePunting.onClick");
            }

            if (mLlFaceAFacePunting.getVisibility() == View.VISIBLE) {
                mLlFaceAFacePunting.setVisibility(View.GONE);
                mIvCollapseFaceAFacePunting.setBackgroundResource(R.drawable.ic_find_next_holo_dark);
            } else {
                mLlFaceAFacePunting.setVisibility(View.VISIBLE);
                mIvCollapseFaceAFacePunting.setBackgroundResource(R.drawable.ic_find_previous_holo_dark);
            }

            if (LOCAL_LOGD) {
                Log.d(DEBUG_TAG,"Fin onClickColapseFaceAFacePunting.onClick");
            }
        }
    };

    /**
     * Same toggle for the kicking block, whose fields are bound to the Kickoffs ids in
     * onCreateView.
     */
    private View.OnClickListener onClickColapseFaceAFaceKicking = new View.OnClickListener() {
        public void onClick(View v) {
            if (LOCAL_LOGD) {
                Log.d(DEBUG_TAG,"Début onClickColapseFaceAFaceKicking.onClick");
            }

            if (mLlFaceAFaceKicking.getVisibility() == View.VISIBLE) {
                mLlFaceAFaceKicking.setVisibility(View.GONE);
                mIvCollapseFaceAFaceKicking.setBackgroundResource(R.drawable.ic_find_next_holo_dark);
            } else {
                mLlFaceAFaceKicking.setVisibility(View.VISIBLE);
                mIvCollapseFaceAFaceKicking.setBackgroundResource(R.drawable.ic_find_previous_holo_dark);
            }

            if (LOCAL_LOGD) {
                Log.d(DEBUG_TAG,"Fin onClickColapseFaceAFaceKicking.onClick");
            }
        }
    };

    private View.OnClickListener onClickColapseSommaireJeux = new View.OnClickListener() {
        public void onClick(View v) {
            if (LOCAL_LOGD) {
                Log.d(DEBUG_TAG,"Début onClickColapseSommaireJeux.onClick");
            }

            if (mLlSommaireJeux.getVisibility() == View.VISIBLE) {
                mLlSommaireJeux.setVisibility(View.GONE);
                mIvCollapseSommaireJeux.setBackgroundResource(R.drawable.ic_find_next_holo_dark);
            } else {
                mLlSommaireJeux.setVisibility(View.VISIBLE);
                mIvCollapseSommaireJeux.setBackgroundResource(R.drawable.ic_find_previous_holo_dark);
            }

            if (LOCAL_LOGD) {
                Log.d(DEBUG_TAG,"Fin onClickColapseSommaireJeux.onClick");
            }
        }
    };

    /**
     * Quarter 1 toggle with lazy drawing. On expand, if the container still holds a view with id
     * llContenuQuartProgressBar, the plays at quarters list index 0 are drawn into it with the
     * shared EtatAffichage tag and the current language. Otherwise the content already there is
     * simply shown again, and collapsing never removes drawn plays.
     */
    private View.OnClickListener onClickCollapsePlayByPlayQuart1 = new View.OnClickListener() {
        public void onClick(View v) {
            if (LOCAL_LOGD) {
                Log.d(DEBUG_TAG,"Début onClickCollapsePlayByPlayQuart1.onClick");
            }

            if (mLlContenuPlayByPlayQuart1.getVisibility() == View.VISIBLE) {
                mLlContenuPlayByPlayQuart1.setVisibility(View.GONE);
                mIvCollapsePlayByPlayQuart1.setBackgroundResource(R.drawable.ic_find_next_holo_dark);
            } else {
                mLlContenuPlayByPlayQuart1.setVisibility(View.VISIBLE);
                mIvCollapsePlayByPlayQuart1.setBackgroundResource(R.drawable.ic_find_previous_holo_dark);
                if (mLlContenuPlayByPlayQuart1.findViewById(R.id.llContenuQuartProgressBar) != null) {
                    StatsMatchUtils.displayContenuPlayByPlayQuart(getActivity(), mInflater, mLlContenuPlayByPlayQuart1, mMatch, mPlayByPlay.getQuarters().get(0), 0,
                    (StatsMatchUtils.EtatAffichage) mLlCalendrier.getTag(),mTfGeneralReg,AlouettesPrefs.getLanguage(mCalendrierFragment.getActivity()));
                }
            }

            if (LOCAL_LOGD) {
                Log.d(DEBUG_TAG,"Fin onClickCollapsePlayByPlayQuart1.onClick");
            }
        }
    };

    /**
     * Same lazy toggle as quarter 1, reading quarters list index 1.
     */
    private View.OnClickListener onClickCollapsePlayByPlayQuart2 = new View.OnClickListener() {
        public void onClick(View v) {
            if (LOCAL_LOGD) {
                Log.d(DEBUG_TAG,"Début onClickCollapsePlayByPlayQuart2.onClick");
            }

            if (mLlContenuPlayByPlayQuart2.getVisibility() == View.VISIBLE) {
                mLlContenuPlayByPlayQuart2.setVisibility(View.GONE);
                mIvCollapsePlayByPlayQuart2.setBackgroundResource(R.drawable.ic_find_next_holo_dark);
            } else {
                mLlContenuPlayByPlayQuart2.setVisibility(View.VISIBLE);
                mIvCollapsePlayByPlayQuart2.setBackgroundResource(R.drawable.ic_find_previous_holo_dark);
                if (mLlContenuPlayByPlayQuart2.findViewById(R.id.llContenuQuartProgressBar) != null) {
                    StatsMatchUtils.displayContenuPlayByPlayQuart(getActivity(), mInflater,
                            mLlContenuPlayByPlayQuart2, mMatch,
                            mPlayByPlay.getQuarters().get(1), 1,
                            (StatsMatchUtils.EtatAffichage) mLlCalendrier.getTag(), mTfGeneralReg,AlouettesPrefs.getLanguage(mCalendrierFragment.getActivity()));
                }
            }

            if (LOCAL_LOGD) {
                Log.d(DEBUG_TAG,"Fin onClickCollapsePlayByPlayQuart2.onClick");
            }
        }
    };

    /**
     * Same lazy toggle as quarter 1, reading quarters list index 2.
     */
    private View.OnClickListener onClickCollapsePlayByPlayQuart3 = new View.OnClickListener() {
        public void onClick(View v) {
            if (LOCAL_LOGD) {
                Log.d(DEBUG_TAG,"Début onClickCollapsePlayByPlayQuart3.onClick");
            }

            if (mLlContenuPlayByPlayQuart3.getVisibility() == View.VISIBLE) {
                mLlContenuPlayByPlayQuart3.setVisibility(View.GONE);
                mIvCollapsePlayByPlayQuart3.setBackgroundResource(R.drawable.ic_find_next_holo_dark);
            } else {
                mLlContenuPlayByPlayQuart3.setVisibility(View.VISIBLE);
                mIvCollapsePlayByPlayQuart3.setBackgroundResource(R.drawable.ic_find_previous_holo_dark);
                if (mLlContenuPlayByPlayQuart3.findViewById(R.id.llContenuQuartProgressBar) != null) {
                    StatsMatchUtils.displayContenuPlayByPlayQuart(getActivity(), mInflater,
                    mLlContenuPlayByPlayQuart3, mMatch, mPlayByPlay.getQuarters().get(2), 2,
                    (StatsMatchUtils.EtatAffichage) mLlCalendrier.getTag(),mTfGeneralReg,AlouettesPrefs.getLanguage(mCalendrierFragment.getActivity()));
                }
            }

            if (LOCAL_LOGD) {
                Log.d(DEBUG_TAG,"Fin onClickCollapsePlayByPlayQuart3.onClick");
            }
        }
    };

    /**
     * Same lazy toggle as quarter 1, reading quarters list index 3.
     */
    private View.OnClickListener onClickCollapsePlayByPlayQuart4 = new View.OnClickListener() {
        public void onClick(View v) {
            if (LOCAL_LOGD) {
                Log.d(DEBUG_TAG,"Début onClickCollapsePlayByPlayQuart4.onClick");
            }

            if (mLlContenuPlayByPlayQuart4.getVisibility() == View.VISIBLE) {
                mLlContenuPlayByPlayQuart4.setVisibility(View.GONE);
                mIvCollapsePlayByPlayQuart4.setBackgroundResource(R.drawable.ic_find_next_holo_dark);
            } else {
                mLlContenuPlayByPlayQuart4.setVisibility(View.VISIBLE);
                mIvCollapsePlayByPlayQuart4.setBackgroundResource(R.drawable.ic_find_previous_holo_dark);
                if (mLlContenuPlayByPlayQuart4.findViewById(R.id.llContenuQuartProgressBar) != null) {
                    StatsMatchUtils.displayContenuPlayByPlayQuart(getActivity(), mInflater,
                    mLlContenuPlayByPlayQuart4, mMatch, mPlayByPlay.getQuarters().get(3), 3,
                    (StatsMatchUtils.EtatAffichage) mLlCalendrier.getTag(),mTfGeneralReg,AlouettesPrefs.getLanguage(mCalendrierFragment.getActivity()));
                }
            }

            if (LOCAL_LOGD) {
                Log.d(DEBUG_TAG,"Fin onClickCollapsePlayByPlayQuart4.onClick");
            }
        }
    };

    /**
     * Overtime toggle, registered by ajoutePlayByPlayQuart under id 5 but reading quarters list
     * index 4, the fifth entry.
     */
    private View.OnClickListener onClickCollapsePlayByPlayQuartOT = new View.OnClickListener() {
        public void onClick(View v) {
            if (LOCAL_LOGD) {
                Log.d(DEBUG_TAG,"Début onClickCollapsePlayByPlayQuartOT.onClick");
            }

            if (mLlContenuPlayByPlayQuartOT.getVisibility() == View.VISIBLE) {
                mLlContenuPlayByPlayQuartOT.setVisibility(View.GONE);
                mIvCollapsePlayByPlayQuartOT.setBackgroundResource(R.drawable.ic_find_next_holo_dark);
            } else {
                mLlContenuPlayByPlayQuartOT.setVisibility(View.VISIBLE);
                mIvCollapsePlayByPlayQuartOT.setBackgroundResource(R.drawable.ic_find_previous_holo_dark);
                if (mLlContenuPlayByPlayQuartOT.findViewById(R.id.llContenuQuartProgressBar) != null) {
                    StatsMatchUtils.displayContenuPlayByPlayQuart(getActivity(), mInflater,
                            mLlContenuPlayByPlayQuartOT, mMatch, mPlayByPlay.getQuarters().get(4), 4,
                            (StatsMatchUtils.EtatAffichage) mLlCalendrier.getTag(),mTfGeneralReg,AlouettesPrefs.getLanguage(mCalendrierFragment.getActivity()));
                }
            }

            if (LOCAL_LOGD) {
                Log.d(DEBUG_TAG,"Fin onClickCollapsePlayByPlayQuartOT.onClick");
            }
        }
    };

    /**
     * Toggles only mLlContenuVideos; the outer mLlVideos and its title stay visible.
     */
    private View.OnClickListener onClickColapseVideos = new View.OnClickListener() {
        public void onClick(View v) {
            if (LOCAL_LOGD) {
                Log.d(DEBUG_TAG,"Début onClickColapseVideos.onClick");
            }

            if (mLlContenuVideos.getVisibility() == View.VISIBLE) {
                mLlContenuVideos.setVisibility(View.GONE);
                mIvCollapseVideos.setBackgroundResource(R.drawable.ic_find_next_holo_dark);
            } else {
                mLlContenuVideos.setVisibility(View.VISIBLE);
                mIvCollapseVideos.setBackgroundResource(R.drawable.ic_find_previous_holo_dark);
            }

            if (LOCAL_LOGD) {
                Log.d(DEBUG_TAG,"Fin onClickColapseVideos.onClick");
            }
        }
    };

    /**
     * Toggles only mLlContenuGalleries, leaving the gallery section's title row visible.
     */
    private View.OnClickListener onClickColapseGalleries = new View.OnClickListener() {
        public void onClick(View v) {
            if (LOCAL_LOGD) {
                Log.d(DEBUG_TAG,"Début onClickColapseGalleries.onClick");
            }

            if (mLlContenuGalleries.getVisibility() == View.VISIBLE) {
                mLlContenuGalleries.setVisibility(View.GONE);
                mIvCollapseGalleries.setBackgroundResource(R.drawable.ic_find_next_holo_dark);
            } else {
                mLlContenuGalleries.setVisibility(View.VISIBLE);
                mIvCollapseGalleries.setBackgroundResource(R.drawable.ic_find_previous_holo_dark);
            }

            if (LOCAL_LOGD) {
                Log.d(DEBUG_TAG,"Fin onClickColapseGalleries.onClick");
            }
        }
    };

    /**
     * Toggles only mLlContenuNews, leaving the news section's title row visible.
     */
    private View.OnClickListener onClickColapseNouvelles = new View.OnClickListener() {
        public void onClick(View v) {
            if (LOCAL_LOGD) {
                Log.d(DEBUG_TAG,"Début onClickColapseNouvelles.onClick");
            }

            if (mLlContenuNews.getVisibility() == View.VISIBLE) {
                mLlContenuNews.setVisibility(View.GONE);
                mIvCollapseNews.setBackgroundResource(R.drawable.ic_find_next_holo_dark);
            } else {
                mLlContenuNews.setVisibility(View.VISIBLE);
                mIvCollapseNews.setBackgroundResource(R.drawable.ic_find_previous_holo_dark);
            }

            if (LOCAL_LOGD) {
                Log.d(DEBUG_TAG,"Fin onClickColapseNouvelles.onClick");
            }
        }
    };

    /**
     * Reads the arguments before any view exists, so onCreateView can rely on mMatch. Without
     * arguments, an empty Match is used and the position and height stay 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (LOCAL_LOGD) {
            Log.d(LOG_TAG,"Début onCreate");
        }

        super.onCreate(savedInstanceState);

        // Must be set before onCreateView posts hDisplayStatsMatch, because the task receives this
        // reference.
        mCalendrierFragment = this;

        if (getArguments() != null) {
            // Get position and match.
            mPositionMatch = getArguments().getInt(ARG_POSITION_MATCH);
            mMatch = (Match) getArguments().getSerializable(ARG_MATCH);
            mFullscreenHeight = getArguments().getInt(ARG_FULLSCREEN_HEIGHT);
        } else {
            // Create an empty match to satisfy other calls.
            mMatch = new Match();
        }

        if (LOCAL_LOGD) {
            Log.d(LOG_TAG,"Fin onCreate");
        }
    }

    /**
     * Builds the page in a fixed order. Header views come first, then the initial ajusteEtatMatch,
     * which needs the score and status views, the progress bar and mIvTicketsInfo already bound.
     * Next come the statistics sections with their toggles, then the associated-content lists, and
     * last the 2 s delayed start of the full display. No EtatAffichage tag exists yet at that
     * first ajusteEtatMatch, so it shows the progress bar for any status other than "Pre-Game".
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {

        if (LOCAL_LOGD) {
            Log.d(LOG_TAG,"Début onCreateView");
        }

        mInflater = inflater;

        View fragView = inflater.inflate(R.layout.fragment_calendrier, container, false);

        // The view's context is cast to MainActivity, so this fragment works only inside that
        // activity, and the typefaces are taken from it.
        mTfSectionTitle = ((MainActivity) fragView.getContext()).tfSectionTitle;
    	mTfGeneralReg = ((MainActivity) fragView.getContext()).tfGeneralReg;
    	mTfGeneralScore = ((MainActivity) fragView.getContext()).tfGeneralLight;

    	MainActivity activity = (MainActivity) getActivity();

        mLlCalendrier = (LinearLayout) fragView.findViewById(R.id.llCalendrier);
        mTvScoreVisiteur = (TextView) fragView.findViewById(R.id.tvScoreVisiteur);
        mTvScoreMaison = (TextView) fragView.findViewById(R.id.tvScoreMaison);
        TextView tvHeure = (TextView) fragView.findViewById(R.id.tvHeure);
        TextView tvDate = (TextView) fragView.findViewById(R.id.tvDate);
        TextView tvJour = (TextView) fragView.findViewById(R.id.tvJour);
        TextView tvVilleMaison = (TextView) fragView.findViewById(R.id.tvVilleMaison);
        TextView tvVilleVisiteur = (TextView) fragView.findViewById(R.id.tvVilleVisiteur);
        ImageView maisonImageView = (ImageView) fragView.findViewById(R.id.maisonImageView);
        TextView tvVs = (TextView) fragView.findViewById(R.id.tvVS);
        ImageView visiteurImageView = (ImageView) fragView.findViewById(R.id.visiteurImageView);
        mTvStatutMatch = (TextView) fragView.findViewById(R.id.tvStatutMatch);
        LinearLayout fullscreenLayout = (LinearLayout) fragView.findViewById(R.id.llCalendrierFullscreen);

        // Writes directly into the layout params produced by inflation; with no arguments the
        // height is 0.
        fullscreenLayout.getLayoutParams().height = mFullscreenHeight;
        mLlProgressBar = (LinearLayout) fragView.findViewById(R.id.llProgressBar);

        // Gestion de l'affichage des données dans le résumé
        mTvScoreMaison.setTypeface(activity.tfDispatchLight);
        mTvScoreVisiteur.setTypeface(activity.tfDispatchLight);
        
        // A home alias ending in "Ott" shows the R.string.vs text; any other alias, or a null one,
        // shows "@".
        if(mMatch.equipeMaison.alias != null && mMatch.equipeMaison.alias.endsWith("Ott")) {
        	tvVs.setText(R.string.vs);
        } else {
        	tvVs.setText("@");
        }
        
        tvVs.setTypeface(activity.tfDispatchLight);
        
        tvJour.setText(mMatch.getJourSemaineMatch(getActivity()));
        tvJour.setTypeface(mTfGeneralReg);

        tvHeure.setText(mMatch.getHeureMatchHheures(getActivity()));
        tvHeure.setTypeface(mTfGeneralReg);

        tvDate.setText(mMatch.getLongDateMatch(getActivity()));
        tvDate.setTypeface(mTfGeneralReg);

        maisonImageView.setImageDrawable(mMatch.equipeMaison.getBigLogo(getActivity()));
        visiteurImageView.setImageDrawable(mMatch.equipeVisiteur.getBigLogo(getActivity()));

        // La ville peut être absente; on affiche alors la mention TBA
        if (mMatch.equipeMaison.ville != null) {
            // Locale.CANADA_FRENCH fixes the case rules, so the upper-casing doesn't depend on the
            // device locale.
            tvVilleMaison.setText(mMatch.equipeMaison.ville.toUpperCase(Locale.CANADA_FRENCH));
        } else {
            tvVilleMaison.setText(R.string.schedule_tba);
        }
        tvVilleMaison.setTypeface(mTfGeneralReg);

        mTvStatutMatch.setTypeface(mTfGeneralReg);

        mIvTicketsInfo = (ImageView) fragView.findViewById(R.id.ivTicketsInfo);

        // Initial header built from the Match fields; the refresh task later calls the same method
        // with box-score values.
        ajusteEtatMatch(mMatch.scoreVisiteur,mMatch.scoreMaison, mMatch.statut, mMatch.nomStatut, mMatch.statutJDM, mMatch.joueurId);

        if (mMatch.equipeVisiteur.ville  != null) {
            tvVilleVisiteur.setText(mMatch.equipeVisiteur.ville.toUpperCase(Locale.CANADA_FRENCH));
        } else {
            tvVilleVisiteur.setText(R.string.schedule_tba);
        }

        tvVilleVisiteur.setTypeface(mTfGeneralReg);

        mLlSommairePointage = (LinearLayout) fragView.findViewById(R.id.llContenuSommairePointage);
        TextView tvSSommairePointage = (TextView) fragView.findViewById(R.id.tvTitreSommairePointage);
        tvSSommairePointage.setTypeface(mTfGeneralReg);

    	mIvCollapseSommairePointage = (ImageView) fragView.findViewById(R.id.ivCollapseSommairePointage);
    	mIvCollapseSommairePointage.setOnClickListener(onClickColapseSommairePointage);

    	mLlFaceAFaceEquipes = (LinearLayout) fragView.findViewById(R.id.llContenuFaceAFaceEquipes); // Layout parent
        TextView tvSFaceAFaceEquipes = (TextView) fragView.findViewById(R.id.tvSFaceAFaceEquipesRouge); // Séparateur
        tvSFaceAFaceEquipes.setTypeface(mTfGeneralReg);
    	TextView tvTitreFaceAFaceEquipes = (TextView) fragView.findViewById(R.id.tvTitreFaceAFaceEquipes);
    	tvTitreFaceAFaceEquipes.setTypeface(mTfGeneralReg);

    	mIvCollapseFaceAFaceEquipes = (ImageView) fragView.findViewById(R.id.ivCollapseFaceAFaceEquipes);
    	mIvCollapseFaceAFaceEquipes.setOnClickListener(onClickColapseFaceAFaceEquipes);

        // Inflated without a parent, so layout attributes on the layout's root are not applied
        // when it is added to mLlFaceAFaceEquipes.
        View llFaceAFaceLogos =(View) inflater.inflate(R.layout.calendrier_face_a_face_logos, null);

        ImageView ivLogoEquipeVisiteur = (ImageView) llFaceAFaceLogos.findViewById(R.id.ivLogoVisiteur);
        ivLogoEquipeVisiteur.setImageDrawable(mMatch.equipeVisiteur.getSmallLogo(getActivity()));
        TextView tvNomVisiteur = (TextView) llFaceAFaceLogos.findViewById(R.id.tvNomVisiteur);
        // The face-to-face names use the raw city strings, without the upper-casing or the TBA
        // fallback used in the header.
        tvNomVisiteur.setText(mMatch.equipeVisiteur.ville);
        tvNomVisiteur.setTypeface(mTfSectionTitle);

        ImageView ivLogoEquipeMaison = (ImageView) llFaceAFaceLogos.findViewById(R.id.ivLogoMaison);
        ivLogoEquipeMaison.setImageDrawable(mMatch.equipeMaison.getSmallLogo(getActivity()));
        TextView tvNomMaison = (TextView) llFaceAFaceLogos.findViewById(R.id.tvNomMaison);
        tvNomMaison.setText(mMatch.equipeMaison.ville);
        tvNomMaison.setTypeface(mTfSectionTitle);

        mLlFaceAFaceEquipes.addView(llFaceAFaceLogos);

        // Each statistics section below is bound the same way: the content block, the separator
        // and title typefaces, and the toggle icon with its listener.
        mLlFaceAFacePasses = (LinearLayout) fragView.findViewById(R.id.llContenuFaceAFacePasses);
        TextView tvSFaceAFacePasses = (TextView) fragView.findViewById(R.id.tvSFaceAFacePassesRouge); // Séparateur
        tvSFaceAFacePasses.setTypeface(mTfGeneralReg);
    	TextView tvTitreFaceAFacePasses = (TextView) fragView.findViewById(R.id.tvTitreFaceAFacePasses);
    	tvTitreFaceAFacePasses.setTypeface(mTfGeneralReg);

    	mIvCollapseFaceAFacePasses = (ImageView) fragView.findViewById(R.id.ivCollapseFaceAFacePasses);
    	mIvCollapseFaceAFacePasses.setOnClickListener(onClickColapseFaceAFacePasses);

   		mLlFaceAFaceRushing = (LinearLayout) fragView.findViewById(R.id.llContenuFaceAFaceRushing);
   		TextView tvSFaceAFaceRushing = (TextView) fragView.findViewById(R.id.tvSFaceAFaceRushingRouge); // Séparateur
   		tvSFaceAFaceRushing.setTypeface(mTfGeneralReg);
    	TextView tvTitreFaceAFaceRushing = (TextView) fragView.findViewById(R.id.tvTitreFaceAFaceRushing);
    	tvTitreFaceAFaceRushing.setTypeface(mTfGeneralReg);

    	mIvCollapseFaceAFaceRushing = (ImageView) fragView.findViewById(R.id.ivCollapseFaceAFaceRushing);
    	mIvCollapseFaceAFaceRushing.setOnClickListener(onClickColapseFaceAFaceRushing);

    	mLlFaceAFaceReception = (LinearLayout) fragView.findViewById(R.id.llContenuFaceAFaceReceiving);
        TextView tvSFaceAFaceReceiving = (TextView) fragView.findViewById(R.id.tvSFaceAFaceReceivingRouge); // Séparateur
        tvSFaceAFaceReceiving.setTypeface(mTfGeneralReg);
    	TextView tvTitreFaceAFaceReceiving = (TextView) fragView.findViewById(R.id.tvTitreFaceAFaceReceiving);
    	tvTitreFaceAFaceReceiving.setTypeface(mTfGeneralReg);

    	mIvCollapseFaceAFaceReception = (ImageView) fragView.findViewById(R.id.ivCollapseFaceAFaceReceiving);
    	mIvCollapseFaceAFaceReception.setOnClickListener(onClickColapseFaceAFaceReception);

   		mLlFaceAFaceDefense = (LinearLayout) fragView.findViewById(R.id.llContenuFaceAFaceDefense);
    	TextView tvSFaceAFaceDefense = (TextView) fragView.findViewById(R.id.tvSFaceAFaceDefenseRouge); // Séparateur
    	tvSFaceAFaceDefense.setTypeface(mTfGeneralReg);
    	TextView tvTitreFaceAFaceDefense = (TextView) fragView.findViewById(R.id.tvTitreFaceAFaceDefense);
    	tvTitreFaceAFaceDefense.setTypeface(mTfGeneralReg);

    	mIvCollapseFaceAFaceDefense = (ImageView) fragView.findViewById(R.id.ivCollapseFaceAFaceDefense);
    	mIvCollapseFaceAFaceDefense.setOnClickListener(onClickColapseFaceAFaceDefense);

    	mLlFaceAFacePuntReturning = (LinearLayout) fragView.findViewById(R.id.llContenuFaceAFacePuntReturning);
        TextView tvSFaceAFacePuntReturning = (TextView) fragView.findViewById(R.id.tvSFaceAFacePuntReturningRouge); // Séparateur
        tvSFaceAFacePuntReturning.setTypeface(mTfGeneralReg);
    	TextView tvTitreFaceAFacePuntReturning = (TextView) fragView.findViewById(R.id.tvTitreFaceAFacePuntReturning);
    	tvTitreFaceAFacePuntReturning.setTypeface(mTfGeneralReg);

    	mIvCollapseFaceAFacePuntReturning = (ImageView) fragView.findViewById(R.id.ivCollapseFaceAFacePuntReturning);
    	mIvCollapseFaceAFacePuntReturning.setOnClickListener(onClickColapseFaceAFacePuntReturning);

    	mLlFaceAFaceKickoffReturning = (LinearLayout) fragView.findViewById(R.id.llContenuFaceAFaceKickoffReturning);
        TextView tvSFaceAFaceKickoffReturning = (TextView) fragView.findViewById(R.id.tvSFaceAFaceKickoffReturningRouge); // Séparateur
        tvSFaceAFaceKickoffReturning.setTypeface(mTfGeneralReg);
    	TextView tvTitreFaceAFaceKickoffReturning = (TextView) fragView.findViewById(R.id.tvTitreFaceAFaceKickoffReturning);
    	tvTitreFaceAFaceKickoffReturning.setTypeface(mTfGeneralReg);

    	mIvCollapseFaceAFaceKickoffReturning = (ImageView) fragView.findViewById(R.id.ivCollapseFaceAFaceKickoffReturning);
    	mIvCollapseFaceAFaceKickoffReturning.setOnClickListener(onClickColapseFaceAFaceKickoffReturning);

    	mLlFaceAFaceFieldGoals = (LinearLayout) fragView.findViewById(R.id.llContenuFaceAFaceFieldGoals);
        TextView tvSFaceAFaceFieldGoals = (TextView) fragView.findViewById(R.id.tvSFaceAFaceFieldGoalsRouge); // Séparateur
        tvSFaceAFaceFieldGoals.setTypeface(mTfGeneralReg);
    	TextView tvTitreFaceAFaceFieldGoals = (TextView) fragView.findViewById(R.id.tvTitreFaceAFaceFieldGoals);
    	tvTitreFaceAFaceFieldGoals.setTypeface(mTfGeneralReg);

    	mIvCollapseFaceAFaceFieldGoals = (ImageView) fragView.findViewById(R.id.ivCollapseFaceAFaceFieldGoals);
    	mIvCollapseFaceAFaceFieldGoals.setOnClickListener(onClickColapseFaceAFaceFieldGoals);

    	mLlFaceAFacePunting = (LinearLayout) fragView.findViewById(R.id.llContenuFaceAFacePunting);
    	TextView tvSFaceAFacePunting = (TextView) fragView.findViewById(R.id.tvSFaceAFacePuntingRouge); // Séparateur
    	tvSFaceAFacePunting.setTypeface(mTfGeneralReg);
    	TextView tvTitreFaceAFacePunting = (TextView) fragView.findViewById(R.id.tvTitreFaceAFacePunting);
    	tvTitreFaceAFacePunting.setTypeface(mTfGeneralReg);

    	mIvCollapseFaceAFacePunting = (ImageView) fragView.findViewById(R.id.ivCollapseFaceAFacePunting);
    	mIvCollapseFaceAFacePunting.setOnClickListener(onClickColapseFaceAFacePunting);

    	mLlFaceAFaceKicking = (LinearLayout) fragView.findViewById(R.id.llContenuFaceAFaceKickoffs);
    	TextView tvSFaceAFaceKicking = (TextView) fragView.findViewById(R.id.tvSFaceAFaceKickoffsRouge);
    	tvSFaceAFaceKicking.setTypeface(mTfGeneralReg);
    	TextView tvTitreFaceAFaceKicking = (TextView) fragView.findViewById(R.id.tvTitreFaceAFaceKickoffs);
    	tvTitreFaceAFaceKicking.setTypeface(mTfGeneralReg);

    	mIvCollapseFaceAFaceKicking = (ImageView) fragView.findViewById(R.id.ivCollapseFaceAFaceKickoffs);
    	mIvCollapseFaceAFaceKicking.setOnClickListener(onClickColapseFaceAFaceKicking);

   		mLlVideos = (LinearLayout) fragView.findViewById(R.id.llVideos);
    	TextView tvSSommaireVideos = (TextView) fragView.findViewById(R.id.tvSVideos); // Section SommaireVideos
    	tvSSommaireVideos.setTypeface(mTfGeneralReg);
    	TextView tvSTitreVideos = (TextView) fragView.findViewById(R.id.tvTitreVideos);
    	tvSTitreVideos.setTypeface(mTfGeneralReg);

    	mIvCollapseVideos = (ImageView) fragView.findViewById(R.id.ivCollapseVideos);
    	mIvCollapseVideos.setOnClickListener(onClickColapseVideos);

    	mLlContenuVideos = (LinearLayout) fragView.findViewById(R.id.llContenuVideos);
        videosListView = (ListView) fragView.findViewById(R.id.videosListView);

        // The news section is bound like the videos section, with its list filled in
        // setupAssociatedContent.
        mLlNews = (LinearLayout) fragView.findViewById(R.id.llNouvelles);
        TextView tvSNouvelles = (TextView) fragView.findViewById(R.id.tvSNouvelles); // Section Nouvelles
        tvSNouvelles.setTypeface(mTfGeneralReg);
        TextView tvTitreNouvelles = (TextView) fragView.findViewById(R.id.tvTitreNouvelles);
        tvTitreNouvelles.setTypeface(mTfGeneralReg);

        mIvCollapseNews = (ImageView) fragView.findViewById(R.id.ivCollapseNouvelles);
        mIvCollapseNews.setOnClickListener(onClickColapseNouvelles);

        mLlContenuNews = (LinearLayout) fragView.findViewById(R.id.llContenuNouvelles);
        newsListView = (ListView) fragView.findViewById(R.id.newsListView);

        mLlPhotoGalleries = (LinearLayout) fragView.findViewById(R.id.llGalleries);
        TextView tvSGalleries = (TextView) fragView.findViewById(R.id.tvSGalleries); // Section Galleries
        tvSGalleries.setTypeface(mTfGeneralReg);
        TextView tvTitreGalleries = (TextView) fragView.findViewById(R.id.tvTitreGalleries);
        tvTitreGalleries.setTypeface(mTfGeneralReg);

        mIvCollapseGalleries = (ImageView) fragView.findViewById(R.id.ivCollapseGalleries);
        mIvCollapseGalleries.setOnClickListener(onClickColapseGalleries);

        mLlContenuGalleries = (LinearLayout) fragView.findViewById(R.id.llContenuGalleries);
        galleriesListView = (ListView) fragView.findViewById(R.id.galleriesListView);

        // Needs the three ListViews bound just above.
        setupAssociatedContent();

        mHandlerDisplayStatsMatch = new Handler();
        // Delayed 2 s after the views are built; onDestroy removes the post if it hasn't run yet.
        mHandlerDisplayStatsMatch.postDelayed(hDisplayStatsMatch, 2*1000);

        if (LOCAL_LOGD) {
            Log.d(LOG_TAG,"Fin onCreateView");
        }

        return fragView;
    }

    /**
     * Loads videos, news and photo galleries for mMatch.code in the current language from the
     * database, and gives each its own adapter, height and click listener. Each ListView's height
     * is set to rows × 76 dp, exactly enough for all its rows at that height. At a density of 2.0,
     * for example, a row is 152 px and three news items give 456 px, while an empty list gets
     * height 0.
     */
    private void setupAssociatedContent() {
        ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();
        AlouettesPrefs.getLanguage(getActivity());
        // 76 dp converted to pixels with the screen's display metrics and truncated to int.
        int rowheight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 76, getResources().getDisplayMetrics());

        // Kept in the field, not a local, because VideosOnClickListener reads videos when a row is
        // tapped; the news and gallery lists follow the same rule.
        videos = contentDS.getVideosForGameCode(mMatch.code, AlouettesPrefs.getLanguage(getActivity()));
        PhotoDrawerListAdapter videosAdapter = new PhotoDrawerListAdapter(getActivity(), videos, false);
        videosAdapter.blackBackground = true;
        videosListView.setAdapter(videosAdapter);
        ViewGroup.LayoutParams params = videosListView.getLayoutParams();
        params.height = videos.size()*rowheight;
        videosListView.setLayoutParams(params);
        videosListView.requestLayout();
        videosListView.setOnItemClickListener(new VideosOnClickListener());

        nouvelles = contentDS.getNouvellesForGameCode(mMatch.code, AlouettesPrefs.getLanguage(getActivity()));
        PhotoDrawerListAdapter newsAdapter = new PhotoDrawerListAdapter(getActivity(), nouvelles, false);
        newsAdapter.blackBackground = true;
        newsListView.setAdapter(newsAdapter);
        params = newsListView.getLayoutParams();
        params.height = nouvelles.size()*rowheight;
        newsListView.setLayoutParams(params);
        newsListView.requestLayout();
        newsListView.setOnItemClickListener(new NewsOnClickListener());

        galleries = contentDS.getPhotoGalleriesForGameCode(mMatch.code, AlouettesPrefs.getLanguage(getActivity()));
        PhotoDrawerListAdapter galleriesAdapter = new PhotoDrawerListAdapter(getActivity(), galleries, false);
        galleriesAdapter.blackBackground = true;
        galleriesListView.setAdapter(galleriesAdapter);
        params = galleriesListView.getLayoutParams();
        params.height = galleries.size()*rowheight;
        galleriesListView.setLayoutParams(params);
        galleriesListView.requestLayout();
        galleriesListView.setOnItemClickListener(new GalleriesOnClickListener());
    }

    /**
     * Stops the refresh loop. Pending runs are removed, and a running MajStatsMatchTask is
     * cancelled without interrupting its thread. A cancelled AsyncTask doesn't reach
     * onPostExecute, so it can't post the next run. The handler is kept, so onResume reuses it and
     * DisplayStatsMatchTask won't start a second loop. The full display task is left running here.
     */
    @Override
    public void onPause() {
        if (LOCAL_LOGD) {
            Log.d(DEBUG_TAG, "Début onPause");
        }

        super.onPause();

        if (mHandlerMajStatsMatch != null) {
            mHandlerMajStatsMatch.removeCallbacks(hMajStatsMatch);
        }

        if (mMajStatsMatchTask != null) {
            mMajStatsMatchTask.cancel(false);
        }

        if (LOCAL_LOGD) {
            Log.d(DEBUG_TAG, "Fin onPause");
        }
    }

    /**
     * For a match of today, restarts the loop with an immediate run. Pending callbacks are removed
     * first so two chains never run on the same handler. On the first resume, this run can come
     * before the 2 s full display; DisplayStatsMatchTask then finds the handler already set and
     * starts no loop of its own.
     */
    @Override
    public void onResume() {
        if (LOCAL_LOGD) {
            Log.d(DEBUG_TAG,"Début onResume");
        }

        super.onResume();

        if (isMatchDuJour()) {
        	if (mHandlerMajStatsMatch == null) {
        		mHandlerMajStatsMatch = new Handler();
		    } else {
		        mHandlerMajStatsMatch.removeCallbacks(hMajStatsMatch);
		    }
		    mHandlerMajStatsMatch.post(hMajStatsMatch);
        }

        if (LOCAL_LOGD) {
            Log.d(DEBUG_TAG,"Fin onResume");
        }
    }

    /**
     * Takes the container and toggle icon for one quarter, stores them in the matching fields and
     * wires the matching listener; idQuart 1 to 4 are the quarters and 5 is overtime. Any other id
     * stores nothing, but the given views still get their initial state. etatOuvert chooses that
     * state: true shows the content with the previous icon, and false hides it with the next icon.
     */
    public void ajoutePlayByPlayQuart(int idQuart, boolean etatOuvert,
            LinearLayout llContenuPlayByPlayQuart, ImageView ivCollapsePlayByPlayQuart) {

        if (LOCAL_LOGD) {
            Log.d(DEBUG_TAG,"Début ajoutePlayByPlayQuart " + idQuart + ", " + etatOuvert);
        }

        switch (idQuart) {
            case 1:
                mLlContenuPlayByPlayQuart1 = llContenuPlayByPlayQuart;
                mIvCollapsePlayByPlayQuart1 = ivCollapsePlayByPlayQuart;
                mIvCollapsePlayByPlayQuart1.setOnClickListener(onClickCollapsePlayByPlayQuart1);
                break;
            case 2:
                mLlContenuPlayByPlayQuart2 = llContenuPlayByPlayQuart;
                mIvCollapsePlayByPlayQuart2 = ivCollapsePlayByPlayQuart;
                mIvCollapsePlayByPlayQuart2.setOnClickListener(onClickCollapsePlayByPlayQuart2);
                break;
            case 3:
                mLlContenuPlayByPlayQuart3 = llContenuPlayByPlayQuart;
                mIvCollapsePlayByPlayQuart3 = ivCollapsePlayByPlayQuart;
                mIvCollapsePlayByPlayQuart3.setOnClickListener(onClickCollapsePlayByPlayQuart3);
                break;
            case 4:
                mLlContenuPlayByPlayQuart4 = llContenuPlayByPlayQuart;
                mIvCollapsePlayByPlayQuart4 = ivCollapsePlayByPlayQuart;
                mIvCollapsePlayByPlayQuart4.setOnClickListener(onClickCollapsePlayByPlayQuart4);
                break;
            case 5:
                mLlContenuPlayByPlayQuartOT = llContenuPlayByPlayQuart;
                mIvCollapsePlayByPlayQuartOT = ivCollapsePlayByPlayQuart;
                mIvCollapsePlayByPlayQuartOT.setOnClickListener(onClickCollapsePlayByPlayQuartOT);
                break;
        }

        if (etatOuvert) {
            llContenuPlayByPlayQuart.setVisibility(View.VISIBLE);
            ivCollapsePlayByPlayQuart.setBackgroundResource(R.drawable.ic_find_previous_holo_dark);
        } else {
            llContenuPlayByPlayQuart.setVisibility(View.GONE);
            ivCollapsePlayByPlayQuart.setBackgroundResource(R.drawable.ic_find_next_holo_dark);
        }

        if (LOCAL_LOGD) {
            Log.d(DEBUG_TAG,"Fin ajoutePlayByPlayQuart");
        }
    }

    /**
     * Removes both pending runnables and cancels both tasks with interruption before
     * super.onDestroy, so neither task's onPostExecute runs after this point.
     */
    @Override
    public void onDestroy() {
        if (LOCAL_LOGD) {
            Log.d(DEBUG_TAG,"Début onDestroy");
        }

        if (mHandlerDisplayStatsMatch != null) {
            mHandlerDisplayStatsMatch.removeCallbacks(hDisplayStatsMatch);
        }

        if (mHandlerMajStatsMatch != null) {
            mHandlerMajStatsMatch.removeCallbacks(hMajStatsMatch);
        }

        if (mDisplayStatsMatchTask != null) {
            mDisplayStatsMatchTask.cancel(true);
        }

        if (mMajStatsMatchTask != null) {
            mMajStatsMatchTask.cancel(true);
        }

        super.onDestroy();

        if (LOCAL_LOGD) {
            Log.d(DEBUG_TAG,"Fin onDestroy");
        }
    }

	/**
	 * Formats the current date in the device's default time zone as yyyy-MM-dd and checks whether
	 * the match date string starts with it, so a date followed by a time still matches. The check
	 * runs on every call, so a page left open across midnight can change its answer at the next
	 * onResume.
	 */
	private boolean isMatchDuJour() {
	    if (LOCAL_LOGD) {
	        Log.d(DEBUG_TAG,"Début isMatchDuJour");
	    }

        final Calendar cal = Calendar.getInstance();
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        final String dateJour = sdf.format(cal.getTime());
        boolean isMatchDuJour = mMatch.date.startsWith(dateJour);

        if (LOCAL_LOGD) {
            Log.d(DEBUG_TAG,"Fin isMatchDuJour returns " + isMatchDuJour);
        }

        return isMatchDuJour;
    }

    /**
     * Called by both tasks on the UI thread. The new value replaces the old one, and the quarter
     * listeners read it on their next expansion.
     */
    public void setPlayByPlay(PlayByPlay playByPlay) {
        if (LOCAL_LOGD) {
            Log.d(DEBUG_TAG,"Début/fin setPlayByPlay");
        }

        mPlayByPlay = playByPlay;
    }

    /**
     * Updates the header from one set of values, for both the initial Match fields and each
     * refresh. Scores are zero-padded to two digits: 7 shows "07", 23 shows "23" and 105 shows
     * "105". The action icon is chosen in order. A poll that is "ongoing", or "closed" with a
     * player id above 0, gives the poll icon. Otherwise a "Pre-Game" or "In-Progress" match gets
     * the ticket icon for alias "Ott" and no image for other aliases. Any other status leaves the
     * icon as it was.
     */
    public void ajusteEtatMatch(int scoreVisiteur, int scoreMaison,
        String statutMatch, String nomStatutMatch, String statutJDM, int joueurId) {

        if (LOCAL_LOGD) {
            Log.d(DEBUG_TAG,"Début ajusteEtatMatch " + scoreVisiteur + ", " + scoreMaison +

                          ", " + statutMatch + ", " + nomStatutMatch +
                          ", " + statutJDM + ", " + joueurId);
        }

        mTvScoreVisiteur.setText(String.format("%02d",scoreVisiteur));
        mTvScoreMaison.setText(String.format("%02d",scoreMaison));
        mTvStatutMatch.setText(nomStatutMatch);

        // Affiche la progress bar pendant l'initialisation de l'affichage du calendrier.
        if (!statutMatch.equals("Pre-Game") && (mLlCalendrier.getTag() == null ||
            ((StatsMatchUtils.EtatAffichage) mLlCalendrier.getTag()).iQuartSommairePointage == -1)) {
            // Example: an "In-Progress" match whose EtatAffichage still has iQuartSommairePointage
            // -1 shows the bar. Once the tag holds another index, refreshes leave the bar as it
            // is.
            mLlProgressBar.setVisibility(View.VISIBLE);
        }

        // Everything below needs the activity. Without one, only the scores, the status text and
        // the progress bar are updated, and the parent pager, which must be a
        // CalendrierPagerFragment, is not told of the change.
        if (getActivity() != null) {
            if (statutJDM.equals("ongoing") || (statutJDM.equals("closed") && joueurId > 0)) {
                ((MainActivity)  getActivity()).updateOnGoingGame();
                Drawable drawable = getActivity().getResources().getDrawable(R.drawable.pog);
                mIvTicketsInfo.setImageDrawable(drawable);
                mIvTicketsInfo.setTag(mMatch.id);
                mIvTicketsInfo.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        ((MainActivity) getActivity()).selectMainItem(MainActivity.MENU_POS_PLAYER_OF_THE_GAME);
                    }
                });
            } else {
                if (statutMatch.equals("Pre-Game") || statutMatch.equals("In-Progress")) {
                    // Only the exact alias "Ott" gets the ticket icon and listener here.
                    if(mMatch.equipeMaison.alias != null && mMatch.equipeMaison.alias.equals("Ott")){
                        mIvTicketsInfo.setImageResource(R.drawable.ticketsinfo);
                        mIvTicketsInfo.setOnClickListener(new View.OnClickListener() {
                            // Captured once, when the listener is created.
                            String gameId = String.valueOf(mMatch.getId());

                            // Each tap reads and parses the asset file again. The "ticketUrls"
                            // array is scanned to the end without stopping, so when two entries
                            // share this gameId the later url wins. With no matching entry, a
                            // fixed fallback page is used, with the current language added as its
                            // lang parameter.
                            public void onClick(View v) {
                                String ticketUrl="";
                                String jsonString = loadJSONFromAsset();
                                try {
                                    JSONObject jsonObject = new JSONObject(jsonString);
                                    JSONArray jsonArray = jsonObject.getJSONArray("ticketUrls");
                                    for( int i=0; i<jsonArray.length(); i++)
                                    {
                                        JSONObject jsonObjectInArray = jsonArray.getJSONObject(i);
                                        if( jsonObjectInArray.getString("gameId").equals(gameId) ){
                                            ticketUrl = jsonObjectInArray.getString("url");
                                        }

                                    }
                                } catch ( JSONException e) {
                                    // A malformed file becomes a ServerException. onClick throws
                                    // it without declaring it, so ServerException is unchecked.
                                    throw new ServerException(e.getMessage());
                                }
                                if(ticketUrl.equals("")){
                                    ticketUrl="http://m.ticketmaster.ca/Ottawa-REDBLACKS-tickets/artist/1970294?lang="+
                                    AlouettesPrefs.getLanguage(getActivity());
                                }
                                // ACTION_VIEW lets the system choose the app that opens the
                                // address.
                                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(ticketUrl));
                                getActivity().startActivity(i);
                            }
                        });
                    } else {
                        mIvTicketsInfo.setImageDrawable(null);
                    }
                }
            }

            ((CalendrierPagerFragment) getParentFragment()).updateAdapterMatch(mPositionMatch, statutMatch, nomStatutMatch, scoreVisiteur, scoreMaison);
        }

        if (LOCAL_LOGD) {
            Log.d(DEBUG_TAG,"Fin ajusteEtatMatch");
        }
    }

    /**
     * Reads the asset ticketUrls.json into one buffer sized by InputStream.available() and decodes
     * it as UTF-8. On an IOException, the stack trace is printed and null is returned.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {

            InputStream is = getActivity().getAssets().open("ticketUrls.json");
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
