/*
 * Hosts the app's main screen: a DrawerLayout with a left navigation drawer, a dashboard drawer
 * and a content frame where each selection replaces the fragment. onCreate shows a splash dialog,
 * builds the views and main menu, then starts InitDataTask, which syncs content into the local
 * database in the background; on success it sets mContentloaded, loads mGames, removes the splash
 * and shows the home fragment. Drawer clicks go through DrawerItemClickListener to selectMainItem
 * at the top level, or to selectSubItem for the list type held in mCurrentMenuType, and goPrevMenu
 * walks back up. MajDashBoardTask refreshes the dashboard for the default game and reposts itself
 * through mHandlerMajDashBoard every 15 or 60 seconds until onPause clears the handler.
 * Promotions, the Facebook contest login and the player-of-the-game vote are further flows driven
 * from the same menus.
 */
package com.valmetro.redblacks.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.google.android.gms.analytics.HitBuilders;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.valmetro.ps.telusandroidlib.utils.LogUtils;
import com.valmetro.redblacks.AlouettesApplication;
import com.valmetro.redblacks.AlouettesPrefs;
import com.valmetro.redblacks.BeaconManager;
import com.valmetro.redblacks.R;
import com.valmetro.redblacks.SendVote;
import com.valmetro.redblacks.data.BoxScores;
import com.valmetro.redblacks.data.ContentDataSource;
import com.valmetro.redblacks.data.GaleriePhoto;
import com.valmetro.redblacks.data.GaleriesPhoto;
import com.valmetro.redblacks.data.Joueur;
import com.valmetro.redblacks.data.Joueurs;
import com.valmetro.redblacks.data.Match;
import com.valmetro.redblacks.data.Matchs;
import com.valmetro.redblacks.data.Nouvelle;
import com.valmetro.redblacks.data.Nouvelles;
import com.valmetro.redblacks.data.PageStatique;
import com.valmetro.redblacks.data.PagesStatiques;
import com.valmetro.redblacks.data.PlayByPlay;
import com.valmetro.redblacks.data.Profil;
import com.valmetro.redblacks.data.Question;
import com.valmetro.redblacks.data.Questions;
import com.valmetro.redblacks.data.SondageJDM;
import com.valmetro.redblacks.data.SondagesJDM;
import com.valmetro.redblacks.data.Tweet;
import com.valmetro.redblacks.data.Tweets;
import com.valmetro.redblacks.data.Video;
import com.valmetro.redblacks.data.Videos;
import com.valmetro.redblacks.drawer.GameDrawerListAdapter;
import com.valmetro.redblacks.drawer.MainDrawerListAdapter;
import com.valmetro.redblacks.drawer.ParentNavItem;
import com.valmetro.redblacks.drawer.PhotoDrawerListAdapter;
import com.valmetro.redblacks.drawer.PollGameDrawerListAdapter;
import com.valmetro.redblacks.drawer.QuestDrawerListAdapter;
import com.valmetro.redblacks.drawer.RosterDrawerListAdapter;
import com.valmetro.redblacks.drawer.VoteDrawerListAdapter;
import com.valmetro.redblacks.media.HomeFragment;
import com.valmetro.redblacks.media.Media;
import com.valmetro.redblacks.media.MediaCenterFragment;
import com.valmetro.redblacks.promo.PromotionDetailActivity;
import com.valmetro.redblacks.promo.PromotionsListActivity;
import com.valmetro.redblacks.promo.model.Promotion;
import com.valmetro.redblacks.promo.ui.PromoListFragment;
import com.valmetro.redblacks.repositories.MediasRepository;
import com.valmetro.redblacks.repositories.PromotionsRepository;
import com.valmetro.redblacks.repositories.RepositoryFactory;
import com.valmetro.redblacks.server.APIPathFactory;
import com.valmetro.redblacks.server.ServerException;
import com.valmetro.redblacks.server.ServerProxy;
import com.valmetro.redblacks.server.WebServiceClientFactory;
import com.valmetro.redblacks.util.ContentUtils;
import com.valmetro.redblacks.util.GCMUtils;
import com.valmetro.redblacks.util.RestUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;

public class MainActivity extends FragmentActivity {
	/**
	 * Tags under which fragments are put in R.id.content_frame. Looking a tag up with
	 * findFragmentByTag lets a selection reuse the attached fragment and only call setPosition,
	 * instead of building a new one with fresh arguments.
	 */
	private static final String FRAGMENT_SCHEDULE = "schedule";
	private static final String FRAGMENT_ALIGNEMENT = "Alignement";
	private static final String FRAGMENT_STATISTIQUES = "statistiques";
	private static final String FRAGMENT_LEADERBOARD = "leaderboard";
	private static final String FRAGMENT_CLASSEMENT = "classement";
	private static final String FRAGMENT_NOUVELLES = "nouvelles";
	private static final String FRAGMENT_PHOTO = "photos";
	private static final String FRAGMENT_GALLERIES = "galleries";
	private static final String FRAGMENT_VIDEOS = "videos";
	private static final String FRAGMENT_TWITTER_FEED = "twitter_feed";
	private static final String FRAGMENT_CONTEST_INFO = "contest_info";
	private static final String FRAGMENT_CONTEST_INFO_lOGGED = "contest_info_logged";
	private static final String FRAGMENT_AGREEMENT = "agreement";
	private static final String FRAGMENT_AGREEMENT_LOGGED = "agreement_logged";
	private static final String FRAGMENT_QUESTIONS = "questions";

	private static final String DEBUG_TAG = "MainActivity";
	private static final String LOG_TAG = "MainActivity";

	/**
	 * Read once when the class loads. It guards only the start/end debug logs; the analytics Log.v
	 * lines and the warnings log regardless.
	 */
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(DEBUG_TAG);

	/**
	 * Intent extras that open the activity on a given menu. onNewIntent and removeSplashScreen
	 * read a main-menu row from ARG_MENU_POS_ALOUETTES, or a contest sub-item index from
	 * ARG_MENU_POS_CONTEST.
	 */
	public static final String ARG_MENU_POS_ALOUETTES = "menuPosAlouettes";
	public static final String ARG_MENU_POS_CONTEST = "menuPosValmetro";

	/**
	 * Row indexes in mMainMenu, which interleaves section header rows with item rows, so they
	 * count the headers too: row 0 holds the first section header, which is why home is 1.
	 * MENU_POS_CONTEST is -1 because the contest has no main-menu row and is reached only through
	 * intents or the login callback. Any position at or above MENU_POS_STATIC_PAGES is treated as
	 * an appended static page.
	 */
	public static final int MENU_POS_HOME = 1;
	public static final int MENU_POS_SCHEDULE = 2;
	public static final int MENU_POS_STANDINGS = 3;
	public static final int MENU_POS_ROSTER = 4;
	public static final int MENU_POS_STATS = 5;
	public static final int MENU_POS_PLAYER_OF_THE_GAME = 6;
	public static final int MENU_POS_MEDIA_CENTER = 7;
	public static final int MENU_POS_CONTEST = -1;
	public static final int MENU_POS_PROMOTIONS = 9;
	public static final int MENU_POS_STATIC_PAGES = 11;

	/**
	 * Values of mCurrentMenuType, naming which list the left drawer shows. DrawerItemClickListener
	 * hands every click made outside MENU_TYPE_MAIN to selectSubItem together with this type.
	 */
	public static final int MENU_TYPE_MAIN = 0;
	public static final int MENU_TYPE_SCHEDULE = 1;
	public static final int MENU_TYPE_ROSTER = 2;
	public static final int MENU_TYPE_STATS = 3;
	public static final int MENU_TYPE_PLAYER_OF_THE_GAME = 7;
	public static final int MENU_TYPE_VOTE = 8;
	public static final int MENU_TYPE_CONTEST = 9;
	public static final int MENU_TYPE_QUESTION = 10;

	/**
	 * Row indexes in the contest list built from R.array.menu_contest; the contest branch of
	 * selectSubItem dispatches on them.
	 */
	public static final int MENU_CONTEST_POS_QUESTIONS = 0;
	public static final int MENU_CONTEST_POS_LEADERBOARD = 1;
	public static final int MENU_CONTEST_POS_INFO = 2;
	public static final int MENU_CONTEST_POS_AGREEMENT = 3;
	public static final int MENU_CONTEST_POS_LOGOUT = 4;

	/**
	 * Request codes that onActivityResult dispatches on. The Facebook result arrives under the
	 * SDK's own Session.DEFAULT_AUTHORIZE_ACTIVITY_CODE instead.
	 */
	public static final int PROMOTIONS_DETAIL_REQUEST_CODE = 3;
	private static final int CHANGE_LANG_REQUEST = 0;
	private static final int TWITTER_LOGIN_CONCOURS_REQUEST_CODE = 2;
	private static final int TWITTER_LOGIN_REQUEST_CODE = 1;

	/**
	 * Assigned in onCreate after RepositoryFactory.init. promotions is filled by loadPromotions on
	 * a background thread and later read on the UI thread by showPromoList and showPromotion; it
	 * stays null until a load succeeds.
	 */
	private MediasRepository mediasRepository;
	private PromotionsRepository repository;
	private ArrayList<Promotion> promotions;

	private BeaconManager beaconManager;

	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	/**
	 * The intent that started the activity, replaced in onNewIntent; removeSplashScreen reads its
	 * menu extras.
	 */
	private Intent mIntent;
	/**
	 * The frame at the top of the left drawer holds one of the four header views below at a time.
	 * Every menu switch calls removeAllViews before adding the header it needs, because a view can
	 * have only one parent.
	 */
	private FrameLayout mDrawerHeaderFrame;
	private View mDrawerHeader;
	private View mDrawerHeader2;
	private View mDrawerHeader3;
	private View mDrawerHeaderValmetro;
	/**
	 * mDrawerView and mDashBoardView are the two drawers of mDrawerLayout. The dashboard one is
	 * also the ViewGroup that MajDashBoardTask fills.
	 */
	private View mDashBoardView;
	private View mDrawerView;
	/**
	 * Backing lists of the drawer adapters. The matching reset method clears every selected flag
	 * before one item is marked, so only one row per list is highlighted.
	 */
	private ArrayList<ParentNavItem> mMainMenu;
	private ArrayList<ParentNavItem> mStatsMenu;
	private ArrayList<ParentNavItem> mContestMenu;
	/**
	 * Content read from the local database in the current language. Each list is loaded the first
	 * time its menu opens and replaced when a background check reports new content.
	 */
	private Matchs mGames;
	private Joueurs mRoster;
	private Nouvelles mNews;
	private Videos mVideos;
	private GaleriesPhoto mGalleries;
	private Joueurs mPollPlayers;
	private SondagesJDM mPollGames;
	private Questions mQuestions;
	private TextView mTvContestRang;
	private TextView mTvContestNbPoints;
	private TextView mTvContestHandle;
	static int REQUIRED_SIZE = 140;
	public static DisplayMetrics METRICS = new DisplayMetrics();
	/**
	 * Created on first use and kept for the activity's lifetime. A null check on each adapter
	 * tells whether its list still has to be read from the database.
	 */
	private MainDrawerListAdapter mMainDrawerAdapter;
	private MainDrawerListAdapter mContestDrawerAdapter;
	private MainDrawerListAdapter mStatsDrawerAdapter;
	private GameDrawerListAdapter mGamesDrawerAdapter;
	private RosterDrawerListAdapter mRosterDrawerAdapter;
	private PhotoDrawerListAdapter mVideosDrawerAdapter;
	private PhotoDrawerListAdapter mNewsDrawerAdapter;
	private PhotoDrawerListAdapter mGalleriesDrawerAdapter;
	private PollGameDrawerListAdapter mPollGameDrawerAdapter;
	private QuestDrawerListAdapter mQuestionDrawerAdapter;
	private VoteDrawerListAdapter mVoteDrawerAdapter;
	private ImageView mBtnContestBack;
	/**
	 * mPreviousMenuType records which list opened the vote list, player of the game or schedule,
	 * so that goPrevMenu can return to it.
	 */
	private int mCurrentMenuType;
	private int mPreviousMenuType;
	/**
	 * Static so that the static MajDashBoardTask can write them. mOnGoingGameStatus holds the last
	 * poll status seen; mOnGoingGameStatusChanged is set when a refresh sees a different status
	 * and cleared by updateOnGoingGame.
	 */
	public static String mOnGoingGameStatus;
	public static boolean mOnGoingGameStatusChanged;
	/**
	 * Set by displayDefaultGame. While it is false, removeSplashScreen starts its own dashboard
	 * refresh loop.
	 */
	private static boolean mDefaultGameDisplayed;
	private int mCurrentGallery;
	/**
	 * Set when InitDataTask succeeds; onResume restarts the dashboard loop only once it is true.
	 */
	private static boolean mContentloaded;
	private MainActivity mContext;
	/**
	 * setLocale sets mFinishFromChangeLang before finishing, so onDestroy does not kill the
	 * process and the restarted activity keeps running. mOldLang keeps the language from before
	 * PrefsActivity opened, so a change can be detected on return.
	 */
	private boolean mFinishFromChangeLang;
	private String mOldLang;

	/**
	 * Fonts loaded once in onCreate and read through the activity, for example by setVoteMenu and
	 * MajDashBoardTask. The tfGeneral* and tfSectionTitle fields alias the Dispatch and Gotham
	 * faces, so changing one mapping restyles every place that uses it.
	 */
	public Typeface tfDispatchBlack;
	public Typeface tfDispatchBold;
	public Typeface tfDispatchLight;
	public Typeface tfDispatchRegular;
	public Typeface tfDispatchCondBold;
	public Typeface tfDispatchCond;
	public Typeface tfGothamBook;
	public Typeface tfGothamLight;
	public Typeface tfSectionTitle;
	public Typeface tfGeneralLight;
	public Typeface tfGeneralReg;
	public Typeface tfGeneralMed;
	public Typeface tfGeneralBold;
	public Typeface tfGeneralXBold;
	public Typeface tfValmetro;
	InitDataTask mInitDataTask;
	MajDashBoardTask mMajDashBoardTask;
	private Handler mHandlerMajDashBoard;

	/**
	 * Shared by the startup, contest and promotions splash screens. Each show replaces the
	 * reference, and the delayed dismiss runnables set it to null after dismissing.
	 */
	protected Dialog mSplashDialog;

	/**
	 * Order matters here. initView must run before InitDataTask, because the task appends static
	 * pages to mMainMenu and notifies mMainDrawerAdapter. The repositories are set up after the
	 * task starts, but showHomeFragment uses mediasRepository only from the task's onPostExecute,
	 * which runs on the UI thread after onCreate returns.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut onCreate");

		super.onCreate(savedInstanceState);

		mIntent = getIntent();

		Crashlytics.start(this);

		mContext = this;
		mFinishFromChangeLang = false;
		mOldLang = "";

		// initialise la langue par défaut
		AlouettesPrefs.setLanguage(mContext, Locale.getDefault().getLanguage());

		// Loaded before showSplashScreen and initView, so every view built afterwards can use
		// them.
		tfDispatchBlack = Typeface.createFromAsset(mContext.getAssets(), "fonts/Dispatch-Black.otf");
		tfDispatchBold = Typeface.createFromAsset(mContext.getAssets(), "fonts/Dispatch-Bold.otf");
		tfDispatchLight = Typeface.createFromAsset(mContext.getAssets(), "fonts/Dispatch-Light.otf");
		tfDispatchRegular = Typeface.createFromAsset(mContext.getAssets(), "fonts/Dispatch-Regular.otf");
		tfDispatchCondBold = Typeface.createFromAsset(mContext.getAssets(), "fonts/DispatchCond-Bold.otf");
		tfDispatchCond = Typeface.createFromAsset(mContext.getAssets(), "fonts/DispatchCond-Regular.otf");
		tfGothamBook = Typeface.createFromAsset(mContext.getAssets(), "fonts/GothamBook.ttf");
		tfGothamLight = Typeface.createFromAsset(mContext.getAssets(), "fonts/GothamLight.ttf");
		// Roles mapped onto the loaded faces; other code uses these role names rather than the
		// font names.
		tfSectionTitle = tfDispatchCond;
		tfGeneralLight = tfGothamLight;
		tfGeneralReg = tfGothamBook;
		tfGeneralMed = tfGothamBook;
		tfGeneralBold = tfDispatchBold;
		tfGeneralXBold = tfDispatchBlack;
		tfValmetro = Typeface.createFromAsset(mContext.getAssets(), "fonts/helveticaneueltstd-lt-webfont.ttf");
		// These statics outlive a single activity instance, so they are reset for each new one.
		mDefaultGameDisplayed = false;
		mOnGoingGameStatus = "";
		mOnGoingGameStatusChanged = false;
		mContentloaded = false;

		// Shown before the views and data load, so the splash covers the whole startup.
		showSplashScreen();

		initView();

		// The task reaches the activity through attach and updates views only in onPostExecute.
		mInitDataTask = new InitDataTask(this);
		mInitDataTask.execute();

		// On the first launch only, asks about notifications.
		verifPremiereFois(this);

		// The promotions, media and beacon repositories all share this one ServerProxy, built with
		// the language current at creation. A language change restarts the activity through
		// setLocale, which builds a new proxy.
		ServerProxy server = new ServerProxy(WebServiceClientFactory.getPreprodWebServiceClient(), new APIPathFactory(AlouettesPrefs.getLanguage(this)));
		RepositoryFactory.init(server, this);
		repository = RepositoryFactory.getPromotionsRepository();
		mediasRepository = RepositoryFactory.getMediasRepository();

		// Started with the beacons repository from the same factory, so RepositoryFactory.init has
		// to come first.
		beaconManager = new BeaconManager(this, RepositoryFactory.getBeaconsRepository());
		beaconManager.start();

		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin onCreate");
	}

	/**
	 * Copies the off-season flag from RestUtils into the preferences, which InitDataTask's
	 * onPostExecute later reads through estHorsSaison.
	 */
	private void updateHorsSaison() {
		Log.d(LOG_TAG, "updateHorsSaison");
		boolean horsSaison = RestUtils.getHorsSaison(this);
		Log.d(LOG_TAG, "Hors saison : " + Boolean.toString(horsSaison));
		AlouettesPrefs.setHorsSaison(this, horsSaison);
	}

	/**
	 * Reloads mNews from the database so that a new fragment gets the current-language list. An
	 * attached NouvellesPagerFragment is reused and moved back to the first item; otherwise one is
	 * created with the news, position 0 and the news title. Either way it ends up in the content
	 * frame under FRAGMENT_NOUVELLES.
	 */
	private void showLastNews() {
		Log.d(LOG_TAG, "\ufffdcran d'accueil hors saison");
		ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();
		mNews = contentDS.getAllNouvelles(AlouettesPrefs.getLanguage(this));

		Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_NOUVELLES);

		if (fragment == null) {
			fragment = new NouvellesPagerFragment();
			Bundle args = new Bundle();
			args.putSerializable("nouvelles", mNews);
			args.putInt("position", 0);
			args.putString("titre", getString(R.string.menu_title_news));
			fragment.setArguments(args);
		}
		else {
			((NouvellesPagerFragment) fragment).setPosition(0);
		}

		FragmentTransaction t = getSupportFragmentManager().beginTransaction();
		t.replace(R.id.content_frame, fragment, FRAGMENT_NOUVELLES);
		t.commit();
	}

	/**
	 * Lets an intent delivered to the running activity jump to a menu. A main-menu row opens that
	 * list, closes the dashboard and opens the left drawer. A contest index first shows the
	 * contest info page, and only if a contest access token is stored does it select that contest
	 * item with the drawer kept open.
	 */
	protected void onNewIntent(Intent intent) {
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut onNewIntent");

		super.onNewIntent(intent);
		mIntent = intent;

		if (mIntent.hasExtra(ARG_MENU_POS_ALOUETTES)) {
			selectMainItem(mIntent.getIntExtra(ARG_MENU_POS_ALOUETTES, -1));

			if (mDrawerLayout.isDrawerOpen(mDashBoardView))
				mDrawerLayout.closeDrawer(mDashBoardView);
			if (!mDrawerLayout.isDrawerOpen(mDrawerView))
				mDrawerLayout.openDrawer(mDrawerView);
		}
		else {
			if (mIntent.hasExtra(MainActivity.ARG_MENU_POS_CONTEST)) {
				selectMainItem(MainActivity.MENU_POS_CONTEST);

				if (AlouettesPrefs.getAccessToken(this) != null) {
					selectSubItem(mIntent.getIntExtra(MainActivity.ARG_MENU_POS_CONTEST, -1), MainActivity.MENU_TYPE_CONTEST, true);
				}
			}
		}

		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin onNewIntent");
	}

	/**
	 * Inflates all four drawer headers up front without attaching them (attachToRoot false), so
	 * menu switches only swap them in the frame. Three of them have back buttons, all wired to
	 * goPrevMenu. buildMainMenu needs mDrawerList, so it runs last.
	 */
	@SuppressLint({ "NewApi", "NewApi" })
	private void initView() {
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut initView");

		setContentView(R.layout.activity_main);

		mDrawerHeaderFrame = (FrameLayout) findViewById(R.id.drawer_header);
		LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mDrawerHeader = inflater.inflate(R.layout.nav_drawer_header, mDrawerHeaderFrame, false);
		ImageView ivSettings = (ImageView) mDrawerHeader.findViewById(R.id.btnSettings);
		ivSettings.setOnClickListener(new ButtonSettingsClickListener());
		mDrawerHeader2 = inflater.inflate(R.layout.nav_drawer_header2, mDrawerHeaderFrame, false);
		ImageView ivBtnBack = (ImageView) mDrawerHeader2.findViewById(R.id.btnBack);
		ivBtnBack.setOnClickListener(new ButtonBackClickListener());
		mDrawerHeader3 = inflater.inflate(R.layout.nav_drawer_header3, mDrawerHeaderFrame, false);
		ImageView ivBtnBack3 = (ImageView) mDrawerHeader3.findViewById(R.id.btnBack);
		ivBtnBack3.setOnClickListener(new ButtonBackClickListener());
		mDrawerHeaderValmetro = inflater.inflate(R.layout.nav_drawer_header_valmetro, mDrawerHeaderFrame, false);
		mBtnContestBack = (ImageView) mDrawerHeaderValmetro.findViewById(R.id.btnBack);
		mBtnContestBack.setOnClickListener(new ButtonBackClickListener());
		mTvContestRang = (TextView) mDrawerHeaderValmetro.findViewById(R.id.tvRang);
		mTvContestNbPoints = (TextView) mDrawerHeaderValmetro.findViewById(R.id.tvNbPoints);
		mTvContestHandle = (TextView) mDrawerHeaderValmetro.findViewById(R.id.tvHandle);
		
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

		mDrawerView = (View) findViewById(R.id.left_drawer);
		mDashBoardView = (View) findViewById(R.id.dashboard_drawer);
		mDrawerList = (ListView) findViewById(R.id.drawer_list);

		mDrawerHeaderFrame.addView(mDrawerHeader);
		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
		// A transparent scrim leaves the content behind an open drawer visible and undimmed.
		mDrawerLayout.setScrimColor(getResources().getColor(android.R.color.transparent));

		buildMainMenu();

		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin initView");
	}

	/**
	 * Builds a flat list: for each name in menu_top_level_array, one section row, then the items
	 * of the array named menu_N, with N counting from 1. For example, two sections of 3 and 4
	 * items give header, 3 items, header, 4 items, so the second header sits at index 4. If a
	 * menu_N array is missing, getIdentifier returns 0 and getStringArray throws.
	 */
	private void buildMainMenu() {
		mMainMenu = new ArrayList<ParentNavItem>();
		String[] menuSectionNames = getResources().getStringArray(R.array.menu_top_level_array);

		for (int i = 0; i < menuSectionNames.length; i++) {
			ParentNavItem menuSection = new ParentNavItem(menuSectionNames[i], ParentNavItem.PARENT_TYPE_SECTION);
			mMainMenu.add(menuSection);
			int stringArrayId = getResources().getIdentifier("menu_" + (i + 1), "array", getPackageName());
			String[] menuItemNames = getResources().getStringArray(stringArrayId);
			// The second section keeps only its first item unless isVALMETROClient returns true.
			if ((i + 1) == 2 && !isVALMETROClient()) {
				String newMenuItemNames[] = { menuItemNames[0] };
				menuItemNames = newMenuItemNames;
			}

			for (int j = 0; j < menuItemNames.length; j++) {
				String parentName = menuItemNames[j];
				ParentNavItem menuParent = new ParentNavItem(parentName, ParentNavItem.PARENT_TYPE_ITEM);
				mMainMenu.add(menuParent);
			}
		}

		// Resets to the top level; DrawerItemClickListener routes clicks by this field.
		mCurrentMenuType = MENU_TYPE_MAIN;
		mMainDrawerAdapter = new MainDrawerListAdapter(this, mMainMenu, false);

		mDrawerList.setAdapter(mMainDrawerAdapter);
		mDrawerList.setOnItemClickListener(new DrawerItemClickListener());
	}

	/**
	 * Exact, case-sensitive match on the network operator name reported by TelephonyManager.
	 */
	public boolean isVALMETROClient() {
		TelephonyManager manager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		return (manager.getNetworkOperatorName().equals("VALMETRO"));
	}

	/**
	 * Called from InitDataTask's background thread. The database read happens there, but changing
	 * mMainMenu and calling notifyDataSetChanged are posted to the UI thread, because an adapter's
	 * list must not change off the main thread. Each page becomes a row carrying its id, after all
	 * menu_N items, and selectMainItem reads that id for positions at or above
	 * MENU_POS_STATIC_PAGES.
	 */
	private void addStaticPagesToMenu() {
		ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();
		final PagesStatiques staticPages = contentDS.getAllPagesStatiques(AlouettesPrefs.getLanguage(mContext));

		Runnable notifyDataSetChanged = new Runnable() {
			public void run() {
				for (int i = 0; i < staticPages.size(); i++) {
					PageStatique staticPage = staticPages.get(i);
					ParentNavItem menuParent = new ParentNavItem(staticPage.titre, staticPage.id);
					mMainMenu.add(menuParent);
				}
				mMainDrawerAdapter.notifyDataSetChanged();
			}
		};

		runOnUiThread(notifyDataSetChanged);
	}

	/**
	 * Resuming restarts the dashboard loop only after the initial content load. A new Handler is
	 * made because onPause set the old one to null, and the task checks that field before
	 * rescheduling.
	 */
	protected void onResume() {
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut onResume");

		if (mContentloaded) {
			mHandlerMajDashBoard = new Handler();
			mHandlerMajDashBoard.post(hMajDashBoard);
		}

		super.onResume();

		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin onResume");
	}

	/**
	 * Removing the pending runnable, nulling the handler and cancelling a running MajDashBoardTask
	 * stop it from scheduling the next refresh.
	 */
	protected void onPause() {
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut onPause");

		if (mHandlerMajDashBoard != null) {
			mHandlerMajDashBoard.removeCallbacks(hMajDashBoard);
			mHandlerMajDashBoard = null;
		}
		if (mMajDashBoardTask != null) {
			// cancel(false) lets a running doInBackground finish. AsyncTask then calls onCancelled
			// instead of onPostExecute, so no further refresh is posted.
			mMajDashBoardTask.cancel(false);
		}
		super.onPause();
		
		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin onPause");
	}

	/**
	 * Sends a launch event to the analytics tracker on every start, including returns from other
	 * activities.
	 */
	public void onStart() {
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut onStart");

		super.onStart();
		Log.v("ANALYTICS", "MainActivity Call EventBuilder in onStart");
		AlouettesApplication.getGaTracker().send(new HitBuilders.EventBuilder().setCategory(getString(R.string.event_cat_general)).setAction(getString(R.string.event_action_launch_app)).build());

		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin onStart");
	}

	@Override
	public void onStop() {
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut onStop");

		super.onStop();

		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin onStop");
	}

	/**
	 * Cancels both tasks, allowing interruption, then ends the whole process, unless the
	 * destruction comes from setLocale. In that case the flag is cleared and the new instance
	 * started by setLocale keeps running.
	 */
	public void onDestroy() {
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut onDestroy");

		if (mInitDataTask != null) {
			mInitDataTask.cancel(true);
		}
		if (mMajDashBoardTask != null) {
			mMajDashBoardTask.cancel(true);
		}
		super.onDestroy();

		// termine le processus si pas appelé depuis changement de langue
		if (!mFinishFromChangeLang) {
			android.os.Process.killProcess(android.os.Process.myPid());
		}
		else {
			mFinishFromChangeLang = false;
		}

		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin onDestroy");
	}

	/**
	 * Back from a photo pager rebuilds the gallery pager at mCurrentGallery. Back from the contest
	 * terms page returns to the contest info page. From any other fragment the activity finishes,
	 * and onDestroy then ends the process. A fragment must be in content_frame, since getTag is
	 * called on the result of findFragmentById.
	 */
	public void onBackPressed() {
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut onBackPressed");

		FragmentManager fragmentManager = getSupportFragmentManager();
		String tag = fragmentManager.findFragmentById(R.id.content_frame).getTag();
		if (tag != null && tag.equals(FRAGMENT_PHOTO)) {
			Fragment fragment = new GalleriesPagerFragment();
			Bundle args = new Bundle();
			args.putSerializable("galeries", mGalleries);
			args.putInt("position", mCurrentGallery);
			fragment.setArguments(args);
			FragmentTransaction t = getSupportFragmentManager().beginTransaction();
			t.replace(R.id.content_frame, fragment, FRAGMENT_GALLERIES);
			t.commit();
		}
		else if (tag != null && tag.equals(FRAGMENT_AGREEMENT)) {
			showFirstTimeValmetroContestInfo();
		}
		else {
			finish();
		}

		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin onBackPressed");
	}

	/**
	 * Toggles the navigation drawer; onClickBtnDashboard toggles the dashboard drawer the same
	 * way.
	 */
	public void onClickBtnDrawer(View view) {
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut onClickBtnDrawer");

		if (mDrawerLayout.isDrawerOpen(mDrawerView))
			mDrawerLayout.closeDrawer(mDrawerView);
		else
			mDrawerLayout.openDrawer(mDrawerView);

		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin onClickBtnDrawer");
	}

	public void onClickBtnDashboard(View view) {
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut onClickBtnDashboard");

		if (mDrawerLayout.isDrawerOpen(mDashBoardView))
			mDrawerLayout.closeDrawer(mDashBoardView);
		else
			mDrawerLayout.openDrawer(mDashBoardView);

		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin onClickBtnDashboard");
	}

	/**
	 * System.exit ends the VM at once, so the log line after it never runs.
	 */
	public void doClickAlertDialog() {
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut doClickAlertDialog");

		System.exit(0);

		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin doClickAlertDialog");
	}

	/**
	 * Opens the schedule on the default game and hides the dashboard so that the content is
	 * visible.
	 */
	public void onClickDashboardMatch(View view) {
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut onClickDashboardMatch");

		displayDefaultGame();

		if (mDrawerLayout.isDrawerOpen(mDashBoardView))
			mDrawerLayout.closeDrawer(mDashBoardView);

		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin onClickDashboardMatch");
	}

	/**
	 * Shows the contest terms page in the current language, with the agreement footer whose
	 * checkbox calls onCkeckClickAgree. It is tagged FRAGMENT_AGREEMENT so that Back returns to
	 * the contest info page.
	 */
	public void onBtnClickEnterContest(View view) {
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut onBtnClickEnterContest");

		String url = String.format("http://portal.example/webconcepteurcontent63/000024620000/upload/staticpages/terms_%s.html",
				AlouettesPrefs.getLanguage(mContext));
		Fragment fragment = new PageStatiqueFragment();
		Bundle args = new Bundle();

		args.putString("Titre", getString(R.string.termes_conditions));
		args.putString("ScreenName", "Terms and conditions");
		args.putString("Url", url);
		args.putInt("LayoutId", R.layout.fragment_page_statique_valmetro);
		args.putInt("FooterLayout", R.layout.footer_agreement);

		fragment.setArguments(args);
		FragmentTransaction t = getSupportFragmentManager().beginTransaction();
		t.replace(R.id.content_frame, fragment, FRAGMENT_AGREEMENT);
		t.commit();

		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin onBtnClickEnterContest");
	}

	/**
	 * The Facebook and Twitter login buttons are visible only while the agreement box is checked.
	 * INVISIBLE rather than GONE keeps their space in the footer layout. chkAgree is looked up
	 * inside the passed view, and the buttons inside its parent, so both must sit in that
	 * hierarchy.
	 */
	public void onCkeckClickAgree(View view) {
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut onCkeckClickAgree");

		CheckBox chkAgree = (CheckBox) view.findViewById(R.id.chkAgree);
		if (chkAgree.isChecked()) {
			(((ImageView) ((View) view.getParent()).findViewById(R.id.btnFacebook))).setVisibility(View.VISIBLE);
			(((ImageView) ((View) view.getParent()).findViewById(R.id.btnTwitter))).setVisibility(View.VISIBLE);
		}
		else {
			(((ImageView) ((View) view.getParent()).findViewById(R.id.btnFacebook))).setVisibility(View.INVISIBLE);
			(((ImageView) ((View) view.getParent()).findViewById(R.id.btnTwitter))).setVisibility(View.INVISIBLE);
		}

		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin onCkeckClickAgree");
	}

	/**
	 * Opens the Facebook session, allowing the login UI. Once it is open, loginStatusCallback
	 * registers the participation and opens the contest menu.
	 */
	public void onBtnClickLoginConcoursFacebook(View view) {
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut onBtnClickLoginConcoursFacebook");

		Session.openActiveSession(mContext, true, loginStatusCallback);

		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut onBtnClickLoginConcoursFacebook");
	}

	/**
	 * Goes one step back up the drawer. From the vote list it returns to the list that opened it,
	 * with the back header. From the questions it returns to the contest list, restoring the
	 * profile row and the image. From anything else it goes straight to the main menu, resetting
	 * the drawer background and hiding the contest image. The questions branch leaves the header
	 * frame alone because both levels use mDrawerHeaderValmetro.
	 */
	private void goPrevMenu() {
		if (mCurrentMenuType == MENU_TYPE_VOTE) {
			mCurrentMenuType = mPreviousMenuType;
			mDrawerHeaderFrame.removeAllViews();
			mDrawerHeaderFrame.addView(mDrawerHeader2);
			if (mPreviousMenuType == MENU_TYPE_PLAYER_OF_THE_GAME) {
				mDrawerList.setAdapter(mPollGameDrawerAdapter);
			}
			else if (mPreviousMenuType == MENU_TYPE_SCHEDULE) {
				mDrawerList.setAdapter(mGamesDrawerAdapter);
			}
		}
		else if (mCurrentMenuType == MENU_TYPE_QUESTION) {
			mCurrentMenuType = MENU_TYPE_CONTEST;

			((RelativeLayout) mDrawerHeaderValmetro.findViewById(R.id.rlBasicUserProfile)).setVisibility(View.VISIBLE);
			((ImageView) mDrawerView.findViewById(R.id.ivValmetroAnimal)).setVisibility(View.VISIBLE);
			mBtnContestBack.setImageResource(R.drawable.btn_back_alouettes);

			mDrawerList.setAdapter(mContestDrawerAdapter);
		}
		else {
			mCurrentMenuType = MENU_TYPE_MAIN;
			mDrawerHeaderFrame.removeAllViews();
			mDrawerHeaderFrame.addView(mDrawerHeader);
			mDrawerList.setAdapter(mMainDrawerAdapter);
			mDrawerView.setBackgroundColor(getResources().getColor(R.color.drawer_background));
			
			((ImageView) mDrawerView.findViewById(R.id.ivValmetroAnimal)).setVisibility(View.GONE);
		}
	}

	private class ButtonBackClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			goPrevMenu();
		}
	}

	/**
	 * Saves the language before opening the preferences, so that onActivityResult can tell whether
	 * it changed.
	 */
	private class ButtonSettingsClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			mOldLang = AlouettesPrefs.getLanguage(mContext);
			Intent intent = new Intent(mContext, PrefsActivity.class);
			mContext.startActivityForResult(intent, CHANGE_LANG_REQUEST);
		}
	}

	/**
	 * Positions are list rows. In the main menu they include section header rows, matching the
	 * MENU_POS_ constants.
	 */
	private class DrawerItemClickListener implements ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			if (mCurrentMenuType != MENU_TYPE_MAIN) {
				selectSubItem(position, mCurrentMenuType);
			}
			else {
				selectMainItem(position);
			}
		}
	}

	private void verifPremiereFois(Context context) {
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut verifPremiereFois");

		if (AlouettesPrefs.getPremiereFois(context)) {
			AlouettesPrefs.setPremiereFois(context, false);
			DialogFragment notificationsDialogFragment = new NotifDialogFragment();
			// The preference is cleared before the dialog shows, so it appears only once. Making
			// it non-cancelable means Back and touches outside it do not dismiss it.
			notificationsDialogFragment.setCancelable(false);
			notificationsDialogFragment.show(getSupportFragmentManager(), null);
		}

		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin verifPremiereFois");
	}

	/**
	 * Three results are handled. A changed language reapplies the locale and restarts the
	 * activity. The Facebook authorization result is forwarded to the active session, which then
	 * fires its status callback. A promotion returned as used (RESULT_USED_CODE) reloads the
	 * promotions. Other codes and results are ignored.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == CHANGE_LANG_REQUEST) {
			if (!(AlouettesPrefs.getLanguage(mContext).equals(mOldLang))) {
				setLocale(AlouettesPrefs.getLanguage(mContext), true);
			}
		}
		else if (requestCode == Session.DEFAULT_AUTHORIZE_ACTIVITY_CODE) {
			Session session = Session.getActiveSession();
			if (session != null) {
				session.onActivityResult(this, requestCode, resultCode, data);
			}
		}
		else if (requestCode == PROMOTIONS_DETAIL_REQUEST_CODE) {
			if (resultCode == PromotionDetailActivity.RESULT_USED_CODE) {
				showPromotions();
			}
		}
	}

	/**
	 * Sets the locale in the Resources configuration, so strings loaded afterwards use it. With
	 * refresh, this instance finishes and the activity restarts from its own intent, so every view
	 * is rebuilt in the new language. For example, after switching languages in PrefsActivity,
	 * onActivityResult sees the new preference and calls this with true.
	 */
	public void setLocale(String lang, boolean refresh) {
		Locale locale = new Locale(lang);
		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		conf.locale = locale;
		res.updateConfiguration(conf, dm);
		if (refresh) {
			Intent intent = getIntent();
			mFinishFromChangeLang = true;
			finish();
			startActivity(intent);
		}
	}

	/**
	 * Reloads the games and polls and pushes them into whichever adapters exist; adapters not yet
	 * created load fresh data when their menu first opens. It clears the flag that
	 * MajDashBoardTask sets, so a caller reacts once per status change.
	 */
	public void updateOnGoingGame() {
		ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();
		mGames = contentDS.getAllMatchs(AlouettesPrefs.getLanguage(this));
		mPollGames = contentDS.getAllSondageJoueurMatch(AlouettesPrefs.getLanguage(this));

		if (mGamesDrawerAdapter != null)
			mGamesDrawerAdapter.setDataSource(mGames);

		if (mPollGameDrawerAdapter != null)
			mPollGameDrawerAdapter.setDataSource(mPollGames);

		mOnGoingGameStatusChanged = false;
	}

	/**
	 * Each reset method clears the selected flag on every element of its list so that the caller
	 * can then mark one. They iterate the field directly, so the list must already be loaded; a
	 * null list throws.
	 */
	private void resetMainMenuSelected() {
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut resetMainMenuSelected");

		for (ParentNavItem item : mMainMenu) {
			item.setSelected(false);
		}

		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin resetMainMenuSelected");
	}

	private void resetNewsMenuSelected() {
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut resetNewsMenuSelected");

		for (Nouvelle item : mNews) {
			item.setSelected(false);
		}

		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin resetNewsMenuSelected");
	}

	private void resetGalleriesMenuSelected() {
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut resetGalleriesMenuSelected");

		for (GaleriePhoto item : mGalleries) {
			item.setSelected(false);
		}

		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin resetGalleriesMenuSelected");
	}

	private void resetVideosmenuSelected() {
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut resetVideosmenuSelected");

		for (Video item : mVideos) {
			item.setSelected(false);
		}

		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin resetVideosmenuSelected");
	}

	private void resetRosterMenuSelected() {
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut resetRosterMenuSelected");

		for (Joueur item : mRoster) {
			item.setSelected(false);
		}

		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin resetRosterMenuSelected");
	}

	private void resetGamesMenuSelected() {
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut resetGamesMenuSelected");

		for (Match item : mGames) {
			item.setSelected(false);
		}

		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin resetGamesMenuSelected");
	}

	private void resetStatsMenuSelected() {
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut resetStatsMenuSelected");

		for (ParentNavItem item : mStatsMenu) {
			item.setSelected(false);
		}

		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin resetStatsMenuSelected");
	}

	private void resetContestMenuSelected() {
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut resetContestMenuSelected");

		for (ParentNavItem item : mContestMenu) {
			item.setSelected(false);
		}

		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin resetContestMenuSelected");
	}

	private void resetPollGamesMenuSelected() {
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut resetPollGamesMenuSelected");

		for (SondageJDM item : mPollGames) {
			item.setSelected(false);
		}

		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin resetPollGamesMenuSelected");
	}

	private void resetQuestionsMenuSelected() {
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut resetQuestionsMenuSelected");

		for (Question item : mQuestions) {
			item.setSelected(false);
		}

		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin resetQuestionsMenuSelected");
	}

	/**
	 * Public entry point that closes the drawer after the selection.
	 */
	public void selectSubItem(int position, int menuType) {
		selectSubItem(position, menuType, false);
	}

	/**
	 * Handles a click in a sub-list. It marks the row, then either swaps the content fragment
	 * (stats, roster, schedule, contest pages, questions) or changes the drawer list itself (poll
	 * games, vote, contest questions), returning early in those cases so the drawer is left as it
	 * is. Fragment cases reuse the tagged fragment and move it with setPosition, or create one
	 * with the list and position as arguments. At the end the row is checked, and the drawer
	 * closes unless menuStayOpen is set.
	 */
	private void selectSubItem(int position, int menuType, boolean menuStayOpen) {
		FragmentTransaction t;
		Fragment fragment;
		Bundle args;

		if (menuType == MENU_TYPE_STATS) {
			resetStatsMenuSelected();
			mStatsMenu.get(position).setSelected(true);
			mStatsDrawerAdapter.notifyDataSetChanged();

			fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_STATISTIQUES);
			if (fragment == null) {
				fragment = new StatistiquesPagerFragment();
				args = new Bundle();
				args.putInt("position", position);
				fragment.setArguments(args);
			}
			else {
				((StatistiquesPagerFragment) fragment).setPosition(position);
			}
			t = getSupportFragmentManager().beginTransaction();
			t.replace(R.id.content_frame, fragment, FRAGMENT_STATISTIQUES);
			t.commit();

		}
		else if (menuType == MENU_TYPE_ROSTER) {
			resetRosterMenuSelected();
			mRoster.get(position).setSelected(true);
			mRosterDrawerAdapter.notifyDataSetChanged();

			fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_ALIGNEMENT);

			if (fragment == null) {
				fragment = new AlignementPagerFragment();
				args = new Bundle();
				args.putSerializable("joueurs", mRoster);
				args.putInt("position", position);
				fragment.setArguments(args);
			}
			else {
				((AlignementPagerFragment) fragment).setPosition(position);
			}

			t = getSupportFragmentManager().beginTransaction();
			t.replace(R.id.content_frame, fragment, FRAGMENT_ALIGNEMENT);
			t.commit();

		}
		else if (menuType == MENU_TYPE_SCHEDULE) {
			// Position -1 means no game: nothing is marked and the pager gets -1. This happens
			// after the contest logout and when no games exist. The adapter may still be null
			// here, because displayDefaultGame and the logout reach this path without the schedule
			// menu ever having been opened.
			resetGamesMenuSelected();
			if (position >= 0)
				mGames.get(position).setSelected(true);
			if (mGamesDrawerAdapter != null)
				mGamesDrawerAdapter.notifyDataSetChanged();
			fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_SCHEDULE);

			if (fragment == null) {
				fragment = new CalendrierPagerFragment();
				args = new Bundle();
				args.putSerializable("matchs", mGames);
				args.putInt("position", position);
				fragment.setArguments(args);
			}
			else {
				((CalendrierPagerFragment) fragment).setPosition(position);
			}

			t = getSupportFragmentManager().beginTransaction();
			// commitAllowingStateLoss does not throw when it runs after onSaveInstanceState, where
			// commit would; the transaction is then lost if the state is restored.
			t.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
			t.replace(R.id.content_frame, fragment, FRAGMENT_SCHEDULE);
			t.commitAllowingStateLoss();
		}
		else if (menuType == MENU_TYPE_PLAYER_OF_THE_GAME) {
			// Only a poll whose status is exactly "ongoing" opens its vote list. Taps on other
			// rows are ignored, and like every return in this method, they leave the drawer
			// unchecked and open.
			SondageJDM game = mPollGames.get(position);
			if (game.statut.equals("ongoing")) {
				resetPollGamesMenuSelected();
				game.setSelected(true);
				mPollGameDrawerAdapter.notifyDataSetChanged();
				setVoteMenu(game.id, MENU_TYPE_PLAYER_OF_THE_GAME);
				return;
			}
			else {
				return;
			}
		}
		else if (menuType == MENU_TYPE_VOTE) {
			// Voting is closed once getPlayerOfTheGamePosition reports a position of 0 or more.
			// Otherwise a row's vote field goes from 0 to 1 on the first tap (setVote) and from 1
			// to 2 on the second (confirmVote, which sends it). A row already at 2 does nothing.
			if (mPollPlayers.getPlayerOfTheGamePosition() >= 0) {
				return;
			}
			else {
				if (mPollPlayers.get(position).vote == 0) {
					setVote(position);
					return;
				}
				else if (mPollPlayers.get(position).vote == 1) {
					confirmVote(position);
					return;
				}
				return;
			}
		}
		else if (menuType == MENU_TYPE_CONTEST) {
			// The contest list is built once from R.array.menu_contest. Its header and adapter are
			// swapped in only when arriving from another list, so selecting again inside the
			// contest list keeps them.
			if (mContestDrawerAdapter == null) {
				mContestMenu = new ArrayList<ParentNavItem>();
				for (String parentName : getResources().getStringArray(R.array.menu_contest))
					mContestMenu.add(new ParentNavItem(parentName, ParentNavItem.PARENT_TYPE_ITEM));
				mContestDrawerAdapter = new MainDrawerListAdapter(mContext, mContestMenu, false);
			}
			if (mCurrentMenuType != MENU_TYPE_CONTEST) {
				mCurrentMenuType = MENU_TYPE_CONTEST;
				mDrawerHeaderFrame.removeAllViews();
				mDrawerHeaderFrame.addView(mDrawerHeaderValmetro);
				((RelativeLayout) mDrawerHeaderValmetro.findViewById(R.id.rlBasicUserProfile)).setVisibility(View.VISIBLE);
				mBtnContestBack.setImageResource(R.drawable.btn_back_alouettes);
				mDrawerList.setAdapter(mContestDrawerAdapter);
			}
			resetContestMenuSelected();
			mContestMenu.get(position).setSelected(true);
			mContestDrawerAdapter.notifyDataSetChanged();

			// Closes the Facebook session only when Facebook was the stored login type, then
			// clears the stored contest identity, returns to the main menu and shows the schedule
			// with no game selected.
			if (position == MENU_CONTEST_POS_LOGOUT) {
				if (AlouettesPrefs.getAuthConcours(mContext) != null && AlouettesPrefs.getAuthConcours(mContext).equals("Facebook")) {
					Session session = Session.getActiveSession();
					if (session.isOpened())
						session.closeAndClearTokenInformation();
				}
				termineParticipationConcours();
				goPrevMenu();
				selectSubItem(-1, MENU_TYPE_SCHEDULE);
			}
			else if (position == MENU_CONTEST_POS_QUESTIONS) {
				// The questions list replaces the contest list under the same header, with the
				// profile row hidden. It is first filled from the database, then refilled after a
				// background check, but only if the check succeeds and the questions list is still
				// showing when it ends.
				mCurrentMenuType = MENU_TYPE_QUESTION;
				if (mQuestionDrawerAdapter == null) {
					ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();
					mQuestions = contentDS.getAllQuestions(AlouettesPrefs.getLanguage(mContext));
					mQuestionDrawerAdapter = new QuestDrawerListAdapter(mContext, mQuestions, false);
				}

				mDrawerHeaderFrame.removeAllViews();
				mDrawerHeaderFrame.addView(mDrawerHeaderValmetro);

				((RelativeLayout) mDrawerHeaderValmetro.findViewById(R.id.rlBasicUserProfile)).setVisibility(View.GONE);

				mDrawerList.setAdapter(mQuestionDrawerAdapter);
				
				((ImageView) mDrawerView.findViewById(R.id.ivValmetroAnimal)).setVisibility(View.GONE);
				mBtnContestBack.setImageResource(R.drawable.btn_back_valmetro);

				if (!mDrawerLayout.isDrawerOpen(mDrawerView))
					mDrawerLayout.openDrawer(mDrawerView);

				// met à jour le contenu en arrière-plan
				new AsyncTask<Void, Object, Boolean>() {
					@Override
					protected Boolean doInBackground(Void... params) {
						// The second check runs only if the first returns true, because &&
						// short-circuits; both receive the same string argument.
						return (ContentUtils.checkContentQuestions(mContext, "2014") && ContentUtils.checkContentReponses(
								mContext, "2014"));
					}

					protected void onPostExecute(Boolean success) {
						if (success && (mCurrentMenuType == MENU_TYPE_QUESTION)) {
							ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();
							mQuestions = contentDS.getAllQuestions(AlouettesPrefs.getLanguage(mContext));
							mQuestionDrawerAdapter = new QuestDrawerListAdapter(mContext, mQuestions, false);
							mDrawerList.setAdapter(mQuestionDrawerAdapter);
						}

					}

				}.execute();

				Log.v("ANALYTICS", "Call AppViewBuilder in selectMainItem (question list)");
				AlouettesApplication.getGaTracker().setScreenName(getString(R.string.screen_question_list));
				AlouettesApplication.getGaTracker().send(new HitBuilders.AppViewBuilder().build());

				return;
			}
			else {
				// The remaining contest rows (info, leaderboard, agreement) reuse a tagged
				// fragment or build one. The logged-in info and agreement tags differ from the
				// pre-login ones, so onBackPressed's FRAGMENT_AGREEMENT case does not apply to the
				// logged-in terms page.
				fragment = null;
				String fragmentTag = "";
				FragmentManager fragmentManager = getSupportFragmentManager();

				if (position == MENU_CONTEST_POS_INFO) {
					fragmentTag = FRAGMENT_CONTEST_INFO_lOGGED;
					fragment = fragmentManager.findFragmentByTag(fragmentTag);

					if (fragment == null) {
						String url = String.format("http://portal.example/webconcepteurcontent63/000024620000/upload/staticpages/rules_%s.html",
								AlouettesPrefs.getLanguage(mContext));
						fragment = new PageStatiqueFragment();
						args = new Bundle();
						args.putString("Titre", getString(R.string.concours));
						args.putString("ScreenName", "Rules and Details");
						args.putString("Url", url);
						args.putInt("LayoutId", R.layout.fragment_page_statique_valmetro);
						fragment.setArguments(args);
					}
				}
				else if (position == MENU_CONTEST_POS_LEADERBOARD) {
					fragmentTag = FRAGMENT_LEADERBOARD;
					fragment = fragmentManager.findFragmentByTag(fragmentTag);

					if (fragment == null) {
						fragment = new LeaderboardFragment();
					}
				}
				else if (position == MENU_CONTEST_POS_AGREEMENT) {
					fragmentTag = FRAGMENT_AGREEMENT_LOGGED;
					fragment = fragmentManager.findFragmentByTag(fragmentTag);

					if (fragment == null) {
						String url = String.format("http://portal.example/webconcepteurcontent63/000024620000/upload/staticpages/terms_%s.html",
								AlouettesPrefs.getLanguage(mContext));
						fragment = new PageStatiqueFragment();
						args = new Bundle();
						args.putString("Titre", getString(R.string.termes_conditions));
						args.putString("ScreenName", "Terms and conditions");
						args.putString("Url", url);
						args.putInt("LayoutId", R.layout.fragment_page_statique_valmetro);
						args.putString("css", "css/valmetro.css");

						fragment.setArguments(args);
					}
				}

				t = getSupportFragmentManager().beginTransaction();
				t.replace(R.id.content_frame, fragment, fragmentTag);
				t.commit();
			}
		}
		else if (menuType == MENU_TYPE_QUESTION) {
			resetQuestionsMenuSelected();
			mQuestions.get(position).setSelected(true);
			mQuestionDrawerAdapter.notifyDataSetChanged();

			fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_QUESTIONS);
			if (fragment == null) {
				fragment = new QuestionPagerFragment();
				args = new Bundle();
				args.putSerializable("questions", mQuestions);
				args.putInt("position", position);
				fragment.setArguments(args);
			}
			else {
				((QuestionPagerFragment) fragment).setPosition(position);
			}

			t = getSupportFragmentManager().beginTransaction();
			t.replace(R.id.content_frame, fragment, FRAGMENT_QUESTIONS);
			t.commit();
		}

		// Checks the row in the ListView itself, which is separate from the items' own selected
		// flags.
		mDrawerList.setItemChecked(position, true);

		if (!menuStayOpen) {
			mDrawerLayout.closeDrawer(mDrawerView);
		}
		else {
			if (!mDrawerLayout.isDrawerOpen(mDrawerView))
				mDrawerLayout.openDrawer(mDrawerView);
		}
	}

	/**
	 * First tap on a player: vote 1 marks a pending choice that a second tap confirms.
	 */
	public void setVote(int position) {
		mPollPlayers.resetPlayerOfTheGame();
		mPollPlayers.get(position).vote = 1;
		mVoteDrawerAdapter.notifyDataSetChanged();
	}

	/**
	 * Sends the vote in the background through SendVote. Without waiting for the result, it marks
	 * the row as voted (2) and stores the game and player ids in the preferences. The game id
	 * comes from the vote adapter, that is, the game passed to setVoteMenu.
	 */
	public void confirmVote(int position) {
		int gameId = mVoteDrawerAdapter.getGameId();
		SendVote sendVote = new SendVote(mContext, gameId, mPollPlayers.get(position).id);
		sendVote.execute();

		Log.v("ANALYTICS", "Call EventBuilder in confirmVote");
		AlouettesApplication.getGaTracker().send(
				new HitBuilders.EventBuilder().setCategory(getString(R.string.event_cat_gamification))
						.setAction(getString(R.string.event_action_vote_pog)).build());

		mPollPlayers.get(position).vote = 2;
		AlouettesPrefs.setLastVotedGameId(mContext, gameId);
		AlouettesPrefs.setLastPOGId(mContext, mPollPlayers.get(position).id);
		mVoteDrawerAdapter.notifyDataSetChanged();
	}

	/**
	 * Switches the drawer to the player list of one poll game and fills header3 with that game's
	 * weekday, date, time and the two teams. getSondageJoueurMatch must return the game, because
	 * its fields are read immediately.
	 */
	public void setVoteMenu(int gameId, int previousMenuType) {
		mPreviousMenuType = previousMenuType;
		mCurrentMenuType = MENU_TYPE_VOTE;
		ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();
		mPollPlayers = contentDS.getAllSondageJoueurs(gameId, AlouettesPrefs.getLanguage(mContext));

		mVoteDrawerAdapter = new VoteDrawerListAdapter(mContext, gameId, mPollPlayers, false);

		SondageJDM game = contentDS.getSondageJoueurMatch(gameId, AlouettesPrefs.getLanguage(mContext));

		mDrawerHeaderFrame.removeAllViews();
		mDrawerHeaderFrame.addView(mDrawerHeader3);

		TextView tvListeTitle = (TextView) mDrawerHeader3.findViewById(R.id.tvListTitle);
		tvListeTitle.setText(getString(R.string.menu_title_vote));
		tvListeTitle.setTypeface(tfSectionTitle);
		TextView tvGameDay = (TextView) mDrawerHeader3.findViewById(R.id.tvGameDay);
		tvGameDay.setText(game.getJourSemaineAbrMatch(mContext));
		tvGameDay.setTypeface(mContext.tfGeneralReg);
		TextView tvGameDate = (TextView) mDrawerHeader3.findViewById(R.id.tvGameDate);
		tvGameDate.setText(game.getShortDateMatch(mContext));
		tvGameDate.setTypeface(mContext.tfGeneralXBold, Typeface.BOLD);
		TextView tvGameHour = (TextView) mDrawerHeader3.findViewById(R.id.tvGameHour);
		tvGameHour.setText(game.getHeureMatch());
		tvGameHour.setTypeface(mContext.tfGeneralReg);

		String localTeamCity;
		Drawable localTeamLogo;
		String visitTeamCity;
		Drawable visitTeamLogo;
		String vs;

		// The home flag decides which side the club is on. At home, the local city and logo are
		// the club's and the separator is "@". Otherwise the opponent is local, the club is the
		// visitor, and the separator is the vs string.
		if (game.equipeAlouettesMaison) {
			localTeamCity = getString(R.string.ott_city);
			localTeamLogo = getResources().getDrawable(R.drawable.teamlogo_small_ott);
			visitTeamCity = game.equipeAdverse.ville;
			visitTeamLogo = game.equipeAdverse.getSmallLogo(mContext);
			vs = "@";
		}
		else {
			localTeamCity = game.equipeAdverse.ville;
			localTeamLogo = game.equipeAdverse.getSmallLogo(mContext);
			visitTeamCity = getString(R.string.ott_city);
			visitTeamLogo = getResources().getDrawable(R.drawable.teamlogo_small_ott);
			vs = getString(R.string.vs);
		}

		TextView tvVisitTeamName = (TextView) mDrawerHeader3.findViewById(R.id.tvVisitTeamName);
		tvVisitTeamName.setText(visitTeamCity);
		tvVisitTeamName.setTypeface(tfGeneralReg);
		TextView tvVS = (TextView) mDrawerHeader3.findViewById(R.id.tvVS);
		tvVS.setText(vs);
		tvVS.setTypeface(tfSectionTitle, Typeface.BOLD);
		TextView tvLocalTeamName = (TextView) mDrawerHeader3.findViewById(R.id.tvLocalTeamName);
		tvLocalTeamName.setText(localTeamCity);
		tvLocalTeamName.setTypeface(tfGeneralReg);

		ImageView ivVisitTeam = (ImageView) mDrawerHeader3.findViewById(R.id.ivVisitTeam);
		ivVisitTeam.setImageDrawable(visitTeamLogo);
		ImageView ivLocalTeam = (ImageView) mDrawerHeader3.findViewById(R.id.ivLocalTeam);
		ivLocalTeam.setImageDrawable(localTeamLogo);

		mDrawerList.setAdapter(mVoteDrawerAdapter);
	}

	/**
	 * Top-level dispatch by row. Home and media center swap the content and close the drawer.
	 * Schedule, roster, stats and player of the game replace only the drawer list and header, and
	 * the content changes when a sub-row is picked. Standings and static pages fall through to the
	 * shared replace at the end. Contest and promotions have their own flows, and any other
	 * position returns after updating only the highlight.
	 */
	public void selectMainItem(int position) {
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut selectItem " + position);

		FragmentTransaction t;
		Fragment fragment;
		// The contest image is hidden on every main selection; only goPrevMenu's return from the
		// questions list shows it again.
		Bundle args;
		
		((ImageView) mDrawerView.findViewById(R.id.ivValmetroAnimal)).setVisibility(View.GONE);

		resetMainMenuSelected();
		// le concours (position -1) n'a pas d'entrée dans le menu principal
		if (position >= 0)
			mMainMenu.get(position).setSelected(true);
		mMainDrawerAdapter.notifyDataSetChanged();

		String fragmentTag = "";

		if (position == MENU_POS_HOME) {
			showHomeFragment();
			mDrawerList.setItemChecked(position, true);
			mDrawerLayout.closeDrawer(mDrawerView);
			return;
		}
		else if (position == MENU_POS_SCHEDULE) {
			mCurrentMenuType = MENU_TYPE_SCHEDULE;
			if (mGamesDrawerAdapter == null) {
				ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();
				mGames = contentDS.getAllMatchs(AlouettesPrefs.getLanguage(this));
				mGamesDrawerAdapter = new GameDrawerListAdapter(mContext, mGames, false);
			}

			((ImageView) mDrawerHeader2.findViewById(R.id.ivSponsor)).setImageDrawable(null);
			// header2 is shared by several lists. Schedule, stats and the poll list clear the
			// sponsor image and hide its row, and the roster shows the row, so each path sets it
			// again.
			mDrawerHeader2.findViewById(R.id.llSponsor).setVisibility(View.GONE);
			mDrawerHeaderFrame.removeAllViews();
			mDrawerHeaderFrame.addView(mDrawerHeader2);

			((TextView) mDrawerHeader2.findViewById(R.id.tvListTitle)).setText(getString(R.string.menu_title_schedule));
			((TextView) mDrawerHeader2.findViewById(R.id.tvListTitle)).setTypeface(tfSectionTitle);
			mDrawerList.setAdapter(mGamesDrawerAdapter);

			Log.v("ANALYTICS", "Call AppViewBuilder in selectMainItem (schedule)");
			AlouettesApplication.getGaTracker().setScreenName(getString(R.string.screen_schedule));
			AlouettesApplication.getGaTracker().send(new HitBuilders.AppViewBuilder().build());

			return;
		}
		else if (position == MENU_POS_STANDINGS) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			fragmentTag = FRAGMENT_CLASSEMENT;
			fragment = fragmentManager.findFragmentByTag(fragmentTag);

			if (fragment == null) {
				fragment = new ClassementFragment();
			}

		}
		else if (position == MENU_POS_ROSTER) {
			mCurrentMenuType = MENU_TYPE_ROSTER;
			if (mRosterDrawerAdapter == null) {
				ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();
				mRoster = contentDS.getAllJoueurs(AlouettesPrefs.getLanguage(this));
				mRosterDrawerAdapter = new RosterDrawerListAdapter(mContext, mRoster, false);
			}

			mDrawerHeader2.findViewById(R.id.llSponsor).setVisibility(View.VISIBLE);
			mDrawerHeaderFrame.removeAllViews();
			mDrawerHeaderFrame.addView(mDrawerHeader2);

			((TextView) mDrawerHeader2.findViewById(R.id.tvListTitle)).setText(getString(R.string.menu_title_roster));
			((TextView) mDrawerHeader2.findViewById(R.id.tvListTitle)).setTypeface(tfSectionTitle);
			mDrawerList.setAdapter(mRosterDrawerAdapter);

			// met à jour le contenu en arrière-plan
			new AsyncTask<Void, Object, Boolean>() {
				@Override
				protected Boolean doInBackground(Void... params) {
					return ContentUtils.checkContentJoueurs(mContext);
				}

				// Replaces the list only if checkContentJoueurs succeeded and the roster list is
				// still showing. A new adapter replaces the old one rather than updating it.
				protected void onPostExecute(Boolean success) {
					if (success && (mCurrentMenuType == MENU_TYPE_ROSTER)) {
						ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();
						mRoster = contentDS.getAllJoueurs(AlouettesPrefs.getLanguage(mContext));
						mRosterDrawerAdapter = new RosterDrawerListAdapter(mContext, mRoster, false);
						mDrawerList.setAdapter(mRosterDrawerAdapter);
					}
				}

			}.execute();

			Log.v("ANALYTICS", "Call AppViewBuilder in selectMainItem (roster)");
			AlouettesApplication.getGaTracker().setScreenName(getString(R.string.screen_roster));
			AlouettesApplication.getGaTracker().send(new HitBuilders.AppViewBuilder().build());

			return;
		}
		else if (position == MENU_POS_STATS) {
			mCurrentMenuType = MENU_TYPE_STATS;
			if (mStatsDrawerAdapter == null) {
				mStatsMenu = new ArrayList<ParentNavItem>();
				String[] menuStatsNames = getResources().getStringArray(R.array.menu_stats);

				for (int i = 0; i < menuStatsNames.length; i++) {
					String parentName = menuStatsNames[i];
					ParentNavItem menuParent = new ParentNavItem(parentName, ParentNavItem.PARENT_TYPE_ITEM);
					mStatsMenu.add(menuParent);
				}
				mStatsDrawerAdapter = new MainDrawerListAdapter(mContext, mStatsMenu, false);
			}

			((ImageView) mDrawerHeader2.findViewById(R.id.ivSponsor)).setImageDrawable(null);
			mDrawerHeader2.findViewById(R.id.llSponsor).setVisibility(View.GONE);
			mDrawerHeaderFrame.removeAllViews();
			mDrawerHeaderFrame.addView(mDrawerHeader2);

			((TextView) mDrawerHeader2.findViewById(R.id.tvListTitle)).setText(getString(R.string.menu_title_stats));
			((TextView) mDrawerHeader2.findViewById(R.id.tvListTitle)).setTypeface(tfSectionTitle);
			mDrawerList.setAdapter(mStatsDrawerAdapter);
			return;
		}
		else if (position == MENU_POS_MEDIA_CENTER) {
			showMediaCenterFragment();
			mDrawerList.setItemChecked(position, true);
			mDrawerLayout.closeDrawer(mDrawerView);
			return;
		}
		else if (position == MENU_POS_PLAYER_OF_THE_GAME) {
			mCurrentMenuType = MENU_TYPE_PLAYER_OF_THE_GAME;
			if (mPollGameDrawerAdapter == null) {
				ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();
				mPollGames = contentDS.getAllSondageJoueurMatch(AlouettesPrefs.getLanguage(mContext));
				mPollGameDrawerAdapter = new PollGameDrawerListAdapter(mContext, mPollGames, false);
			}

			((ImageView) mDrawerHeader2.findViewById(R.id.ivSponsor)).setImageDrawable(null);
			mDrawerHeader2.findViewById(R.id.llSponsor).setVisibility(View.GONE);
			mDrawerHeaderFrame.removeAllViews();
			mDrawerHeaderFrame.addView(mDrawerHeader2);

			((TextView) mDrawerHeader2.findViewById(R.id.tvListTitle)).setText(getString(R.string.menu_title_player_game));
			((TextView) mDrawerHeader2.findViewById(R.id.tvListTitle)).setTypeface(tfSectionTitle);
			mDrawerList.setAdapter(mPollGameDrawerAdapter);

			if (!mDrawerLayout.isDrawerOpen(mDrawerView))
				mDrawerLayout.openDrawer(mDrawerView);

			// met à jour le contenu en arrière-plan
			new AsyncTask<Void, Object, Boolean>() {
				@Override
				protected Boolean doInBackground(Void... params) {
					return ContentUtils.checkContentSondageJoueurMatch(mContext, -1);
				}

				protected void onPostExecute(Boolean success) {
					if (success && (mCurrentMenuType == MENU_TYPE_PLAYER_OF_THE_GAME)) {
						ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();
						mPollGames = contentDS.getAllSondageJoueurMatch(AlouettesPrefs.getLanguage(mContext));
						mPollGameDrawerAdapter = new PollGameDrawerListAdapter(mContext, mPollGames, false);
						mDrawerList.setAdapter(mPollGameDrawerAdapter);
					}

				}

			}.execute();

			Log.v("ANALYTICS", "Call AppViewBuilder in selectMainItem (POG)");
			AlouettesApplication.getGaTracker().setScreenName(getString(R.string.screen_pog));
			AlouettesApplication.getGaTracker().send(new HitBuilders.AppViewBuilder().build());

			return;
		}
		else if (position == MENU_POS_CONTEST) {
			showFirstTimeValmetroContestInfo();

			return;
		}
		else if (position == MENU_POS_PROMOTIONS) {
			showPromotions();
			return;
		}
		else if (position >= MENU_POS_STATIC_PAGES) {
			// The row's name becomes the title, while the content and the analytics screen name
			// are read by the page id stored on the row. The tag stays empty and no lookup is
			// made, so this fragment is always built anew.
			ParentNavItem item = mMainMenu.get(position);
			ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();
			String Contenu = contentDS.getContenuPageStatique(item.getStaticPageId(), AlouettesPrefs.getLanguage(this));
			String screenName = contentDS.getTitrePageStatique(item.getStaticPageId(), AlouettesPrefs.getLanguage(this));
			fragment = new PageStatiqueFragment();
			args = new Bundle();
			args.putString("Titre", item.getName());
			args.putString("ScreenName", screenName);
			args.putString("Contenu", Contenu);
			fragment.setArguments(args);
		}
		else {
			return;
		}

		t = getSupportFragmentManager().beginTransaction();
		t.replace(R.id.content_frame, fragment, fragmentTag);
		t.commit();

		mDrawerList.setItemChecked(position, true);
		mDrawerLayout.closeDrawer(mDrawerView);

		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin selectItem");
	}

	/**
	 * Clears the stored token, name and login type at once, so the UI treats the user as logged
	 * out immediately. It then unsubscribes the device's ANDROID_ID from the contest group on a
	 * plain thread, without waiting for or checking the result.
	 */
	private void termineParticipationConcours() {
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut termineParticipationConcours");

		AlouettesPrefs.setAccessToken(mContext, null);
		AlouettesPrefs.setDisplayName(mContext, null);
		AlouettesPrefs.setAuthConcours(mContext, null);
		// désabonne des notifications du concours dans un thread séparé
		new Thread(new Runnable() {
			public void run() {
				String deviceId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
				RestUtils.desabonneGroup("contest", deviceId);
			}
		}).start();

		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin setParticipationConcours");
	}

	/**
	 * Registers the login with the server under the device's ANDROID_ID, then subscribes the
	 * device to the contest group. The identity is stored in the preferences only if both calls
	 * succeed. With showMenu, the contest info page opens, then the contest info sub-item is
	 * selected with the drawer kept open.
	 */
	private void setParticipationConcours(final String accountType, final String userToken, final String userDisplayName,
			final boolean showMenu) {
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut setParticipationConcours " + accountType + ", " + userDisplayName);

		// login participation
		new AsyncTask<Void, Object, Boolean>() {
			private ProgressDialog dialog;

			@Override
			protected void onPreExecute() {
				dialog = new ProgressDialog(mContext);
				dialog.setMessage(mContext.getString(R.string.adhesion_concours) + " " + accountType);
				dialog.show();
			}

			@Override
			protected Boolean doInBackground(Void... params) {
				boolean ok = false;
				String deviceId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);

				// abonneGroup runs only if loginParticipation returned true; otherwise ok stays
				// false.
				if (RestUtils.loginParticipation(deviceId, userToken, userDisplayName, accountType))
					ok = RestUtils.abonneGroup("contest", deviceId);

				return ok;
			}

			protected void onPostExecute(Boolean success) {
				// The progress dialog is dismissed on both outcomes. A failure shows nothing else
				// and stores nothing.
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
				if (success) {
					AlouettesPrefs.setAccessToken(mContext, userToken);
					AlouettesPrefs.setDisplayName(mContext, userDisplayName);
					AlouettesPrefs.setAuthConcours(mContext, accountType);

					if (showMenu) {
						selectMainItem(MENU_POS_CONTEST);
						selectSubItem(MENU_CONTEST_POS_INFO, MENU_TYPE_CONTEST, true);
					}
				}
			}
		}.execute();

		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin setParticipationConcours");
	}

	/**
	 * Shows the contest rules page for the current language, tagged FRAGMENT_CONTEST_INFO, with
	 * the contest splash displayed over it for two seconds, then closes the drawer.
	 */
	private void showFirstTimeValmetroContestInfo() {
		String url = String.format("http://portal.example/webconcepteurcontent63/000024620000/upload/staticpages/offseason_%s.html",
				AlouettesPrefs.getLanguage(mContext));
		Fragment fragment = new PageStatiqueFragment();
		Bundle args = new Bundle();
		args.putString("Titre", getString(R.string.concours));
		args.putString("ScreenName", "Rules and Details");
		args.putString("Url", url);
		args.putInt("LayoutId", R.layout.fragment_page_statique_valmetro);
		fragment.setArguments(args);
		FragmentTransaction t = getSupportFragmentManager().beginTransaction();
		t.replace(R.id.content_frame, fragment, FRAGMENT_CONTEST_INFO);
		t.commit();

		showSplashScreenConcours();

		mDrawerList.setItemChecked(MENU_POS_CONTEST, true);
		mDrawerLayout.closeDrawer(mDrawerView);
	}

	private void showPromotions() {
		showPromotionsAsFragment();

		AlouettesApplication.getGaTracker().setScreenName(getString(R.string.screen_promotions));
		AlouettesApplication.getGaTracker().send(new HitBuilders.AppViewBuilder().build());
	}

	/**
	 * Shows the promotions splash and waits two seconds before starting the load, so the splash
	 * stays up at least that long. The load task dismisses it when done, whatever the outcome.
	 */
	private void showPromotionsAsFragment() {
		showPromotionsSplashScreen();

		mDrawerLayout.closeDrawer(mDrawerView);

		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				startLoadingPromotions();
			}
		}, 2000);
	}

	/**
	 * Replaces mSplashDialog, so hideSplashScreen dismisses this dialog.
	 */
	private void showPromotionsSplashScreen() {
		mSplashDialog = new Dialog(this, R.style.SplashScreen);
		mSplashDialog.setContentView(R.layout.splash_promo);
		mSplashDialog.setCancelable(false);
		mSplashDialog.show();
	}

	private void hideSplashScreen() {
		if (mSplashDialog != null) {
			mSplashDialog.dismiss();
		}
	}

	/**
	 * Builds a new list fragment from the current promotions. It commits allowing state loss
	 * because it is called from an AsyncTask callback, which can arrive after the state has been
	 * saved.
	 */
	private void showPromoList() {
		PromoListFragment fragment = new PromoListFragment();
		fragment.setPromotions(promotions);

		FragmentTransaction t = getSupportFragmentManager().beginTransaction();
		t.replace(R.id.content_frame, fragment, FRAGMENT_NOUVELLES);
		t.commitAllowingStateLoss();
	}

	private void startLoadingPromotions() {
		new LoadPromotionsTask().execute(new MainActivity[] { this });
	}

	/**
	 * Loads on the background thread, then on the UI thread hides the splash and shows the list.
	 * The list is shown even after a failed load, using whatever promotions holds.
	 */
	private class LoadPromotionsTask extends AsyncTask<MainActivity, Void, Void> {
		private MainActivity activity;

		@Override
		protected Void doInBackground(MainActivity... activities) {
			activity = activities[0];

			activity.loadPromotions();

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			activity.hideSplashScreen();
			activity.showPromoList();
		}
	};

	/**
	 * Runs the same load, but ends by opening the detail of one promotion, found by id through
	 * showPromotion.
	 */
	private class LoadBeaconPromotionTask extends AsyncTask<MainActivity, Void, Void> {
		private MainActivity activity;
		int promotionID;

		public LoadBeaconPromotionTask(int promotionID) {
			this.promotionID = promotionID;
		}

		@Override
		protected Void doInBackground(MainActivity... activities) {
			activity = activities[0];

			activity.loadPromotions();

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			activity.hideSplashScreen();
			activity.showPromotion(promotionID);
		}
	};

	/**
	 * Runs on a background thread. On ServerException, promotions keeps its previous value (null
	 * before any success), and an error dialog is posted to the UI thread; its neutral button
	 * opens a second dialog with the exception message.
	 */
	private void loadPromotions() {
		try {
			promotions = repository.getActivePromotions();
		} catch (ServerException e) {
			runOnUiThread(new Runnable() {
				public void run() {
					AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this).create();
					alertDialog.setTitle("Erreur");
					alertDialog.setMessage("Erreur lors du téléchargement des promotions.");
					alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Détails", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this).create();
							alertDialog.setTitle("Détails");
							alertDialog.setMessage(e.getMessage());
							alertDialog.show();
						}
					});
					alertDialog.show();
				}
			});
		}
	}

	private void showPromotionsAsActivity() {
		Intent intent = new Intent(this, PromotionsListActivity.class);
		startActivity(intent);
	}

	/**
	 * Static, so it reaches the activity only through mActivity, which attach sets and detach
	 * clears; onPostExecute checks it for null.
	 */
	static class InitDataTask extends AsyncTask<Void, Void, Boolean> {
		MainActivity mActivity = null;
		int progress = 0;

		InitDataTask(MainActivity activity) {
			if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut InitDataTask");

			attach(activity);

			if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin InitDataTask");
		}

		@Override
		protected Boolean doInBackground(Void... unused) {
			if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut InitDataTask.doInBackground");

			// Everything depends on the translations check. If it fails, nothing else is fetched
			// and the error dialog is shown. Between groups of checks the task stops early if
			// cancelled, as onDestroy requests; a cancelled task then gets no onPostExecute.
			if (ContentUtils.checkContentTraductions(mActivity)) {
				ContentUtils.checkContentPagesStatiques(mActivity);
				// The pages are read here; the rows are added to mMainMenu on the UI thread, which
				// the drawer list reads. initView must have run first, since it creates mMainMenu
				// and mMainDrawerAdapter.
				mActivity.addStaticPagesToMenu();

				if (isCancelled())
					return (false);
				ContentUtils.checkContentScedule(mActivity, -1);

				if (isCancelled())
					return (false);
				ContentUtils.checkContentClassement(mActivity);
				ContentUtils.checkContentPhotos(mActivity);
				ContentUtils.checkContentVideos(mActivity);

				if (isCancelled())
					return (false);
				ContentUtils.checkContentSondageJoueurMatch(mActivity, -1);

				if (isCancelled())
					return (false);

				// vérifie l'abonnement aux notifications
				if (mActivity != null)
					GCMUtils.verifAbonnementGCM(mActivity);

				if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin InitDataTask.doInBackground returns true");

				return (true);
			}

			if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin InitDataTask.doInBackground returns false");

			return (false);
		}

		@Override
		protected void onPostExecute(Boolean initDataOk) {
			if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut InitDataTask.onPostExecute");

			if (mActivity == null) {
				Log.w("InitDataTask", "onPostExecute() skipped -- no activity");
			}
			else if (initDataOk) {
				MainActivity.mContentloaded = true;
				// The games, which the dashboard refresh and the schedule (e.g. after the contest
				// logout) need before the schedule menu is ever opened.
				mActivity.mGames = AlouettesApplication.getOpenDatabase().getAllMatchs(AlouettesPrefs.getLanguage(mActivity));

				// The in-season branch only logs; both seasons continue to the same steps.
				if (!AlouettesPrefs.estHorsSaison(mActivity)) { // en saison
					Log.d(LOG_TAG, "Affichage de l'horaire (en saison)");
				}

				// removeSplashScreen also runs from the ten-second fallback posted in
				// showSplashScreen, so it may run twice.
				mActivity.removeSplashScreen();
				mActivity.showHomeFragment();
			}
			else {
				// Non-cancelable, so Back does not dismiss the error dialog.
				DialogFragment alertDialogFragment = AlertDialogFragment.newInstance(mActivity.getString(R.string.title_err),
						mActivity.getString(R.string.err_contenu_non_disponible));
				alertDialogFragment.setCancelable(false);
				alertDialogFragment.show(mActivity.getSupportFragmentManager(), "dialog");
			}

			if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin InitDataTask.onPostExecute");
		}

		void detach() {
			if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut/fin InitDataTask.detach");

			mActivity = null;
		}

		void attach(MainActivity activity) {
			if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut/fin InitDataTask.attach");

			mActivity = activity;
		}
	}

	/**
	 * Loads mGames if it is missing or empty. It then selects the game at getDefaultMatchPosition,
	 * falls back to the first game when that position is negative, and selects no game (-1) when
	 * the list is empty. For example, with 18 games and a default position of 5, row 5 is selected
	 * in the schedule pager.
	 */
	private void displayDefaultGame() {
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut displayDefaultGame");

		if ((mGames == null) || (mGames.size() == 0)) {
			ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();
			mGames = contentDS.getAllMatchs(AlouettesPrefs.getLanguage(this));
		}

		if (mGames.size() > 0) {
			int defaultGamePos = mGames.getDefaultMatchPosition();
			if (defaultGamePos >= 0)
				selectSubItem(defaultGamePos, MENU_TYPE_SCHEDULE);
			else
				selectSubItem(0, MENU_TYPE_SCHEDULE);

			// Once this is set, removeSplashScreen no longer starts its own refresh loop.
			mDefaultGameDisplayed = true;
		}
		else {
			selectSubItem(-1, MENU_TYPE_SCHEDULE);
		}

		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut displayDefaultGame");
	}

	/**
	 * Removes the Dialog that displays the splash screen
	 */
	@SuppressLint("NewApi")
	protected void removeSplashScreen() {
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut removeSplashScreen");

		// Skipped when the activity is finishing or already destroyed. isDestroyed exists only
		// from API 17, so it is checked only there; the delayed fallback can fire after the
		// activity has gone.
		if (!isFinishing() && ((Build.VERSION.SDK_INT < 17) || !isDestroyed())) {
			if (!mDefaultGameDisplayed) {
				mHandlerMajDashBoard = new Handler();
				mHandlerMajDashBoard.post(hMajDashBoard);
			}

			// Reads at most one of the two menu extras, and the main-menu one wins; -1 means none.
			int menuPosAlouettes = -1;
			int menuPosContest = -1;
			if (mIntent.hasExtra(MainActivity.ARG_MENU_POS_ALOUETTES)) {
				menuPosAlouettes = mIntent.getIntExtra(MainActivity.ARG_MENU_POS_ALOUETTES, -1);
			}
			else if (mIntent.hasExtra(MainActivity.ARG_MENU_POS_CONTEST)) {
				menuPosContest = mIntent.getIntExtra(MainActivity.ARG_MENU_POS_CONTEST, -1);
			}

			// The splash stays two more seconds while the selection below builds underneath it.
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				public void run() {
					if (mSplashDialog != null) {
						mSplashDialog.dismiss();
						mSplashDialog = null;
					}
				}
			}, 2000);

			if (menuPosAlouettes >= 0) {
				selectMainItem(menuPosAlouettes);
				if (!mDrawerLayout.isDrawerOpen(mDrawerView))
					mDrawerLayout.openDrawer(mDrawerView);
			}
			else if (menuPosContest >= 0) {
				selectMainItem(MENU_POS_CONTEST);
				if (AlouettesPrefs.getAccessToken(this) != null) {
					selectSubItem(menuPosContest, MENU_TYPE_CONTEST, true);
				}
			}

			if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin removeSplashScreen");
		}
	}

	/**
	 * Shows the splash screen
	 */
	protected void showSplashScreen() {
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut showSplashScreen");

		mSplashDialog = new Dialog(this, R.style.SplashScreen);
		mSplashDialog.setContentView(R.layout.splash);
		mSplashDialog.setCancelable(false);
		mSplashDialog.show();

		// Fallback: after ten seconds removeSplashScreen runs whether InitDataTask has finished,
		// failed or is still working.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				removeSplashScreen();
			}
		}, 10 * 1000);

		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin showSplashScreen");
	}

	/**
	 * Shows the contest splash screen
	 */
	protected void showSplashScreenConcours() {
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut showSplashScreenConcours");

		mSplashDialog = new Dialog(this, R.style.SplashScreen);
		mSplashDialog.setContentView(R.layout.splash_concours);
		mSplashDialog.setCancelable(false);
		mSplashDialog.show();

		// Dismissed after two seconds. If another splash has replaced mSplashDialog in the
		// meantime, that one is dismissed instead.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				if (mSplashDialog != null) {
					mSplashDialog.dismiss();
					mSplashDialog = null;
				}
			}
		}, 2000);

		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin showSplashScreenConcours");
	}

	/**
	 * Opens the roster list and the given player's page; an unknown id (position -1) does nothing.
	 * It loads the roster itself when the roster menu was never opened, because selectMainItem
	 * reuses an existing adapter and otherwise creates one only on its own path.
	 */
	public void displayPlayer(int playerId) {
		if (mRosterDrawerAdapter == null) {
			ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();
			mRoster = contentDS.getAllJoueurs(AlouettesPrefs.getLanguage(this));
			mRosterDrawerAdapter = new RosterDrawerListAdapter(mContext, mRoster, false);
		}

		int position = mRoster.getPositionById(playerId);

		if (position > -1) {
			selectMainItem(MENU_POS_ROSTER);
			selectSubItem(position, MENU_TYPE_ROSTER);
		}
	}

	public void setGalleries(GaleriesPhoto galleries) {
		mGalleries = galleries;
	}

	/**
	 * Records the gallery's index in mGalleries so that Back can rebuild the gallery pager on it.
	 * mGalleries must have been set through setGalleries first.
	 */
	public void displayPhotoFragmentWithGalleryGUIDAndPosition(String galleryGUID, int position, String title) {
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_PHOTO);
		mCurrentGallery = mGalleries.getPositionByGuid(galleryGUID);

		if (fragment == null) {
			fragment = new PhotosPagerFragment();
			Bundle args = new Bundle();
			args.putSerializable("galeryGuid", galleryGUID);
			args.putInt("position", position);
			args.putString("titre", title);
			fragment.setArguments(args);
		}

		FragmentTransaction t = getSupportFragmentManager().beginTransaction();
		t.replace(R.id.content_frame, fragment, FRAGMENT_PHOTO);
		t.commit();
	}

	/**
	 * One refresh step: it starts MajDashBoardTask for the default game, and the task's
	 * onPostExecute posts this runnable again while mHandlerMajDashBoard is set. With no games, or
	 * no default game, nothing starts and the loop stops.
	 */
	private Runnable hMajDashBoard = new Runnable() {
		public void run() {
			if (mGames != null && mGames.getDefaultMatchPosition() > -1) {
				mMajDashBoardTask = new MajDashBoardTask(mContext, mGames.get(mGames.getDefaultMatchPosition()).id, mDashBoardView);
				mMajDashBoardTask.execute();
			}
		}
	};

	/**
	 * Gathers all dashboard data off the UI thread and writes to views only in onPostExecute. It
	 * checks isCancelled between the network and database steps, so a cancel from onPause or
	 * onDestroy stops it early.
	 */
	static class MajDashBoardTask extends AsyncTask<Void, Void, Boolean> {
		MainActivity mActivity = null;
		final int REQUIRED_SIZE = 140;
		int progress = 0;
		int mMatchId = -1;
		Match mMatch = null;
		BoxScores mBoxScores = null;
		PlayByPlay mPlayByPlay = null;
		Nouvelles mNouvelles = null;
		Tweets mTweets = null;
		Profil mProfil = null;
		SondageJDM mSondageJDMDuJour;
		View mDashBoardView = null;

		DisplayImageOptions mDefaultOptions;

		MajDashBoardTask(MainActivity activity, int matchId, View dashBoardView) {
			if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut MajDashBoardTask");

			attach(activity);
			mMatchId = matchId;
			mDashBoardView = dashBoardView;

			// Image options for tweet avatars: a loading stub, disc caching only, and RGB_565,
			// which uses 2 bytes per pixel instead of 4.
			mDefaultOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.loading).cacheInMemory(false)
					.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();

			if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin MajDashBoardTask");
		}

		@Override
		protected Boolean doInBackground(Void... unused) {
			if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut MajDashBoardTask.doInBackground");

			if (isCancelled())
				return (false);

			mBoxScores = ContentUtils.getBoxScores(mActivity, mMatchId);

			if (isCancelled())
				return (false);

			mPlayByPlay = ContentUtils.getPlayByPlay(mActivity, mMatchId);

			if (isCancelled())
				return (false);

			// The poll and the news are refreshed in the database here, before the same values are
			// read back below.
			ContentUtils.checkContentSondageJoueurMatch(mActivity, mMatchId);

			if (isCancelled())
				return (false);

			ContentUtils.checkContentNouvelles(mActivity);
			ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();
			String langue = AlouettesPrefs.getLanguage(mActivity);

			if (isCancelled())
				return (false);

			mMatch = contentDS.getMatch(mMatchId, langue);

			if (isCancelled())
				return (false);

			mSondageJDMDuJour = contentDS.getSondageJoueurMatch(mMatchId, langue);

			if (isCancelled())
				return (false);

			mNouvelles = contentDS.getAllNouvelles(langue);

			if (isCancelled())
				return (false);

			// Twitter
			mTweets = ContentUtils.getTweets(mActivity);

			// Profil concours
			if (mActivity != null && AlouettesPrefs.getAuthConcours(mActivity) != null && !isCancelled()) {
				mProfil = ContentUtils.getProfil(mActivity);
			}

			if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin MajDashBoardTask.doInBackground returns true");

			// Returns true whenever the task was not cancelled. A failed fetch shows up only as a
			// null or empty field, which onPostExecute checks before use.
			return (true);
		}

		@Override
		protected void onPostExecute(Boolean refreshDataOk) {
			if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut MajDashBoardTask.onPostExecute");

			// Vérifie les données
			if (mActivity == null) {
				Log.w(LOG_TAG, "MajDashBoardTask.onPostExecute() skipped -- no activity");
			}
			else if (refreshDataOk) {
				if (isCancelled())
					return;

				if (isCancelled())
					return;

				// Nouvelle
				refreshDashBoardNouvelle();

				if (isCancelled())
					return;

				// Tweeter
				refreshDashBoardTweets();

				// Profil concours, in the contest menu's header
				if (mProfil != null) {
					mActivity.mTvContestHandle.setText(mProfil.displayName);
					mActivity.mTvContestRang.setText(Integer.toString(mProfil.rank));
					mActivity.mTvContestNbPoints.setText(Integer.toString(mProfil.points));
				}

				if (isCancelled())
					return;

				// Feeds mOnGoingGameStatusChanged. For example, a last status of "" and a new
				// status of "ongoing" gives true, and the next refresh with "ongoing" again gives
				// false. A missing poll or status counts as "" and flags a change only if a
				// non-empty status was stored before.
				if (mSondageJDMDuJour != null && mSondageJDMDuJour.statut != null) {
					mOnGoingGameStatusChanged = !(mOnGoingGameStatus.equals(mSondageJDMDuJour.statut));
					mOnGoingGameStatus = mSondageJDMDuJour.statut;
				}
				else {
					mOnGoingGameStatusChanged = !(mOnGoingGameStatus.equals("")) ? true : false;
					mOnGoingGameStatus = "";
				}

				// Reschedules only if the handler still exists, that is, onPause has not run. A
				// game dated today refreshes every 15 seconds, any other every 60 seconds.
				if (mActivity.mHandlerMajDashBoard != null) {
					if (!isCancelled())
						mActivity.mHandlerMajDashBoard.postDelayed(mActivity.hMajDashBoard, isMatchDuJour() ? 15 * 1000 : 60 * 1000);
				}
			}

			if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin MajDashBoardTask.onPostExecute");
		}

		private void refreshDashBoardNouvelle() {
			if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut refreshDashBoardNouvelle");

			// The latest news item (the list is newest first), in the row that the game page's news
			// list uses.
			if ((mNouvelles != null) && mNouvelles.size() != 0) {
				ViewGroup nouvelle = (ViewGroup) mDashBoardView.findViewById(R.id.dashboard_nouvelle);
				nouvelle.removeAllViews();
				// getView(0, null, ...) builds a fresh row for the first item, with no view to
				// recycle.
				nouvelle.addView(new PhotoDrawerListAdapter(mActivity, mNouvelles, false).getView(0, null, nouvelle));
			}

			if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin refreshDashBoardNouvelle");
		}

		private void refreshDashBoardTweets() {
			if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut refreshDashBoardTweets");

			if ((mTweets != null) && mTweets.size() != 0) {
				LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// The dashboard keeps its first two rows (today's game, the latest news) and shows the
				// new tweets below them.
				ViewGroup dashBoard = (ViewGroup) mDashBoardView;
				// For example, with 5 children it removes 3 starting at index 2; with exactly 2 it
				// removes none.
				dashBoard.removeViews(2, dashBoard.getChildCount() - 2);

				// Adds at most three rows, however many tweets there are.
				for (int j = 0; j < mTweets.size(); j++) {
					if (j < 3) { // maximum 3 tweets
						dashBoard.addView(createTweetRow(mActivity, inflater, mTweets.get(j)));
					}
				}
			}

			if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin refreshDashBoardTweets");
		}

		/**
		 * Inflated without a parent, so addView gives the row default layout params.
		 */
		private View createTweetRow(Context context, LayoutInflater inflater, Tweet t) {
			if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut createTweetRow");

			View row = inflater.inflate(R.layout.tweet_list_row, null);

			TextView tvProfileName = (TextView) row.findViewById(R.id.tvProfileName);
			TextView tvProfileScreenName = (TextView) row.findViewById(R.id.tvProfileScreenName);
			TextView tvTweetDepuis = (TextView) row.findViewById(R.id.tvTweetDepuis);
			TextView tvTweetText = (TextView) row.findViewById(R.id.tvTweetText);
			ImageView ivProfileImage = (ImageView) row.findViewById(R.id.ivProfileImage);
			AlouettesApplication.mImageLoader.displayImage(t.profileImageUrl, ivProfileImage, mDefaultOptions);
			tvProfileName.setText(t.name);
			tvProfileScreenName.setText("@" + t.screenName);
			tvTweetDepuis.setText(t.getDepuis(context));
			tvTweetText.setText(t.text);

			tvProfileName.setTypeface(mActivity.tfGeneralBold, Typeface.BOLD);
			tvProfileScreenName.setTypeface(mActivity.tfGeneralReg);
			tvTweetDepuis.setTypeface(mActivity.tfGeneralBold, Typeface.BOLD);
			tvTweetText.setTypeface(mActivity.tfGeneralReg);

			if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin createTweetRow");

			return (row);
		}

		/**
		 * True when the match's date string begins with today's local date formatted as
		 * yyyy-MM-dd, so the stored date must start in that format.
		 */
		private boolean isMatchDuJour() {
			if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut isMatchDuJour");

			boolean isMatchDuJour = false;

			if (mMatch != null) {
				Calendar cal = Calendar.getInstance();
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				String dateJour = sdf.format(cal.getTime());

				isMatchDuJour = mMatch.date.startsWith(dateJour);
			}

			if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin isMatchDuJour returns " + isMatchDuJour);

			return (isMatchDuJour);
		}

		void detach() {
			if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut/fin MajDashBoardTask.detach");

			mActivity = null;
		}

		void attach(MainActivity activity) {
			if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut/fin MajDashBoardTask.attach");

			mActivity = activity;
		}

		public static class NouvelleViewHolder {
			public int guid;
			public ImageView ivPhoto;
			public TextView tvTitre;
			public TextView tvExtraText;
		}
	}

	/* Contest */
	private Session.StatusCallback loginStatusCallback = new SessionStatusCallback(true);
	private Session.StatusCallback restoreStatusCallback = new SessionStatusCallback(false);

	/**
	 * On every session state change, an open session triggers a Graph request for the current
	 * user. Its username and name become the contest token and display name, and mShowMenu is
	 * passed through. A session that is not open only logs.
	 */
	private class SessionStatusCallback implements Session.StatusCallback {
		boolean mShowMenu;

		public SessionStatusCallback(boolean showMenu) {
			mShowMenu = showMenu;
		}

		@Override
		public void call(Session session, SessionState state, Exception exception) {
			if (session.isOpened()) {
				Request.executeMeRequestAsync(session, new Request.GraphUserCallback() {
					@Override
					public void onCompleted(GraphUser user, Response response) {
						if (user != null) {
							setParticipationConcours("Facebook", user.getUsername(), user.getName(), mShowMenu);
						}
					}
				});
			}
			else {
				Log.w("MainActivity", "Il n'y a pas de session Facebook ouverte");
			}
		}
	}

	public void onHeaderHomeClick(View view) {
		displayDefaultGame();
	}

	/**
	 * Reads the medias (passing 5 to getTheFirstXMedias), the default game and the off-season flag
	 * in the background, then builds a new HomeFragment every time. The transaction has no tag, so
	 * the fragment is never looked up. Allowing state loss lets the commit go through when the
	 * task ends after the state was saved.
	 */
	private void showHomeFragment() {
		new AsyncTask<Void, Void, Void>() {
			ArrayList<Media> medias;
			boolean horsSaison;
			Match match;

			@Override
			protected Void doInBackground(Void... params) {
				medias = mediasRepository.getTheFirstXMedias(5);

				ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();
				Matchs matchs = contentDS.getAllMatchs(AlouettesPrefs.getLanguage(getApplicationContext()));
				match = matchs.getDefaultMatch();
				horsSaison = RestUtils.getHorsSaison(getApplicationContext());

				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				HomeFragment homeFragment = new HomeFragment();
				homeFragment.setMedias(medias);
				homeFragment.setMatch(match);
				homeFragment.setHorsSaison(horsSaison);
				FragmentTransaction t = getSupportFragmentManager().beginTransaction();
				t.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
				t.replace(R.id.content_frame, homeFragment);
				t.commitAllowingStateLoss();
			}
		}.execute();
	}

	/**
	 * Same pattern as showHomeFragment, with all medias and a new MediaCenterFragment each time.
	 */
	private void showMediaCenterFragment() {
		new AsyncTask<Void, Void, Void>() {
			ArrayList<Media> medias;

			@Override
			protected Void doInBackground(Void... params) {
				medias = mediasRepository.getAllMedias();

				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				MediaCenterFragment mediaCenterFragment = new MediaCenterFragment();
				mediaCenterFragment.setMedias(medias);
				FragmentTransaction t = getSupportFragmentManager().beginTransaction();
				t.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
				t.replace(R.id.content_frame, mediaCenterFragment);
				t.commitAllowingStateLoss();

			}
		}.execute();
		
	}

	public void onButtonMediaCenterClick(View view) {
		showMediaCenterFragment();
	}

	/**
	 * The id arrives as text, and a non-numeric one is logged and ignored. Otherwise the active
	 * promotions are reloaded before the detail opens, so the lookup sees current data.
	 */
	public void showBeaconPromotion(String promotionID) {
		int promoID;
		try {
			promoID = Integer.parseInt(promotionID);
		} catch (NumberFormatException ex) {
			Log.d("Beacon promotion", "Impossible de trouver la promotion : PromotionID invalide");
			return;
		}

		new LoadBeaconPromotionTask(promoID).execute(new MainActivity[] { this });
	}
	
	/**
	 * Linear search by id in the last loaded list. If the list was never loaded or has no match,
	 * it only logs. The detail activity gets the promotion and the full list, and a
	 * RESULT_USED_CODE result makes onActivityResult reload the promotions.
	 */
	public void showPromotion(int promotionID) {
	    Promotion promo = null;
	    if (promotions == null) {
	        Log.d("Beacon promotion", "Impossible de trouver la promotion");
	        return;
	    }
	    for (Iterator<Promotion> iterator = promotions.iterator(); iterator.hasNext();) {
	        Promotion p = iterator.next();
	    	if (p.getID() == promotionID) {
	    	    promo = p;
	    	    break;
	    	}
	    }
		if (promo == null) {
			Log.d("Beacon promotion", "Impossible de trouver la promotion");
			return;
		}
		
		Intent intent = new Intent(this, PromotionDetailActivity.class);
		intent.putExtra(PromotionDetailActivity.ARG_PROMO, promo);
		intent.putExtra(PromotionDetailActivity.ARG_PROMO_ARRAY, this.promotions);
		startActivityForResult(intent, PROMOTIONS_DETAIL_REQUEST_CODE);
    }
}
