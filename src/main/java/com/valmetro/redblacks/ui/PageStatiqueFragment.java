/*
 * Renders a configurable static page. onCreate reads from the arguments the title, body HTML or
 * URL, layout, optional footer layout, stylesheet asset and analytics screen name, and fills
 * defaults where values are missing. onCreateView builds the view from these fields: with a URL
 * the WebView loads it directly, otherwise the body is wrapped in an HTML page with the stylesheet
 * inlined. onStart reports the chosen screen name to the analytics tracker.
 */
package com.valmetro.redblacks.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.valmetro.ps.telusandroidlib.utils.LogUtils;
import com.valmetro.redblacks.AlouettesApplication;
import com.valmetro.redblacks.R;
import com.valmetro.redblacks.util.FileUtils;

/**
 * Template pour une page statique
 *
 */
public class PageStatiqueFragment extends Fragment {

	private static final String LOG_TAG = "PageStatiqueFragment";
	private static final String DEBUG_TAG = "PageStatiqueFragment";
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);
	
	/** Clés d'arguments nécessaires pour construire la page */
	public static final String ARG_TITRE = "Titre";
	public static final String ARG_CONTENU = "Contenu";
	public static final String ARG_URL = "Url";
	public static final String ARG_LAYOUT_ID = "LayoutId";
	public static final String ARG_FOOTER_LAYOUT = "FooterLayout";

    public static final String ARG_CSS = "css";
	public static final String ARG_SCREEN_NAME = "ScreenName";
    
	//Paramètres de la page
	private String mTitre;
	private String mContenu;
	private String mUrl;
	private int mLayoutId;
	private String mCss;
	private int mFooterLayoutId;
	private String mScreenName;
	
	/**
	 * Mandatory empty constructor for the fragment manager to instantiate the
	 * fragment (e.g. upon screen orientation changes).
	 */
	public PageStatiqueFragment() {
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
    	if (LOCAL_LOGD)
    		Log.d(DEBUG_TAG, "D\ufffdbut onCreate");
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        	mTitre = getArguments().getString(ARG_TITRE);
        	mContenu = getArguments().getString(ARG_CONTENU);
        	mUrl = getArguments().getString(ARG_URL);
        	// Callers may pass another layout, but it must still contain tvTitrePage,
        	// wvContenuPage and, when a footer is used, flStaticFooter.
        	mLayoutId = getArguments().getInt(ARG_LAYOUT_ID, R.layout.fragment_page_statique);
        	// 0 means no footer; onCreateView adds one only for a positive id.
        	mFooterLayoutId = getArguments().getInt(ARG_FOOTER_LAYOUT, 0);
        	mCss = getArguments().getString(ARG_CSS);
        	// A missing or empty stylesheet path falls back to the default asset, the same one
        	// used when there are no arguments.
        	if (mCss == null || mCss.equals("")) mCss = "css/alouettes.css";
        	mScreenName = getArguments().getString(ARG_SCREEN_NAME);
        	if (mScreenName == null || mScreenName.equals("")) mScreenName = "Unknown Static Page";
        } else {
        	// Without arguments the page shows placeholder text and mUrl stays null, so
        	// onCreateView takes the inline HTML path.
        	mTitre = "Page vide";
        	mContenu = "<p>Contenu absent</>";
        	mLayoutId = R.layout.fragment_page_statique;
        	mFooterLayoutId = 0;
        	mCss = "css/alouettes.css";
        	mScreenName = "Unknown Static Page";
        }
        if (LOCAL_LOGD)
    		Log.d(DEBUG_TAG, "Fin onCreate");
    }

    @SuppressLint("NewApi")
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	if (LOCAL_LOGD)
    		Log.d(DEBUG_TAG, "D\ufffdbut onCreateView pour la page " + mTitre);
    	View fragView = inflater.inflate(mLayoutId, container, false);
    	// Both typefaces come from the host, so the view's context must be a MainActivity.
    	Typeface tfSectionTitle = ((MainActivity)fragView.getContext()).tfSectionTitle;
    	Typeface tfValmetro = ((MainActivity)fragView.getContext()).tfValmetro;
    	// Optional Footer Layout
    	if (mFooterLayoutId > 0) {
    		// Inflated against container for its layout params but not attached, then added to the
    		// page layout's footer frame.
    		View footer = inflater.inflate(mFooterLayoutId, container, false);
    		FrameLayout fl = (FrameLayout)fragView.findViewById(R.id.flStaticFooter);
    		fl.addView(footer);
    		// Only the agreement footer has a checkbox that gets the body typeface.
    		if (mFooterLayoutId == R.layout.footer_agreement) {
                CheckBox chkAgr = (CheckBox)footer.findViewById(R.id.chkAgree);
                chkAgr.setTypeface(tfValmetro);
    		}
    	}
    	TextView tvTitrePage = (TextView)fragView.findViewById(R.id.tvTitrePage);
    	// The default layout shows the title in upper case in the section typeface. Any other
    	// layout keeps the title's case and uses the body typeface.
    	if (mLayoutId == R.layout.fragment_page_statique) {
			tvTitrePage.setText(mTitre.toUpperCase());
	    	tvTitrePage.setTypeface(tfSectionTitle);
		}
    	else {
			tvTitrePage.setText(mTitre);
	    	tvTitrePage.setTypeface(tfValmetro);
    	}
        WebView wvContenuPage = (WebView)fragView.findViewById(R.id.wvContenuPage);
		WebSettings settings = wvContenuPage.getSettings();
		settings.setBuiltInZoomControls(true);
		settings.setSupportZoom(true);
		settings.setDefaultTextEncodingName("utf-8");
		settings.setJavaScriptEnabled(true);

        // A URL takes priority over mContenu; the stylesheet, base element and transparent
        // background are then not applied.
        if (mUrl != null) {
            wvContenuPage.loadUrl(mUrl);
        } else {
			String css = FileUtils.getAssetContent(getActivity(), mCss);
			// The base element makes relative links in mContenu resolve against a fixed site and
			// open in a new target, even though the WebView is given a null base URL. The viewport
			// allows zooming up to ten times.
			String contenuPageStatique ="<html><meta name='viewport' content='initial-scale=1.0,maximum-scale=10.0'/><base href=\"http://portal.example/\" target=\"_blank\"><style>" + css + "</style></head><body>"+ mContenu + "</body></html>";
			if(android.os.Build.VERSION.SDK_INT >= 11){
				wvContenuPage.loadDataWithBaseURL(null, contenuPageStatique, "text/html", "utf-8", null);
				settings.setDisplayZoomControls(false);
			} else {
				// loadData needs percent-encoded data. Replacing '+' restores only spaces, because
				// literal plus signs were already encoded as %2B.
				wvContenuPage.loadData(java.net.URLEncoder.encode(contenuPageStatique).replaceAll("\\+", " "), "text/html; charset=utf-8", "utf-8");
			}
			wvContenuPage.setBackgroundColor(Color.TRANSPARENT);

        }
    	if (LOCAL_LOGD)
    		Log.d(DEBUG_TAG, "Fin onCreateView");
    	return fragView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    	if (LOCAL_LOGD)
    		Log.d(DEBUG_TAG, "D\ufffdbut onViewCreated");
    	super.onViewCreated(view, savedInstanceState);
    	if (LOCAL_LOGD)
    		Log.d(DEBUG_TAG, "Fin onViewCreated");
    }

	@Override
	public void onStart() {
		if (LOCAL_LOGD)
    		Log.d(DEBUG_TAG, "D\ufffdbut onStart");
		super.onStart();
		Log.v("DEV", "PageStatiqueFragment Call AppViewBuilder in onStart --- " + mScreenName);
		// mScreenName is never empty here, since onCreate substitutes "Unknown Static Page", so
		// every start sends a named hit.
		AlouettesApplication.getGaTracker().setScreenName(mScreenName);
		AlouettesApplication.getGaTracker().send(new HitBuilders.AppViewBuilder().build());
		if (LOCAL_LOGD)
    		Log.d(DEBUG_TAG, "Fin onStart");
	}

}
