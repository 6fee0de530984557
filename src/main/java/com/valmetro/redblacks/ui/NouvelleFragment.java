/*
 * Shows one Nouvelle in a WebView. onCreate takes the item from the fragment arguments under
 * ARG_NOUVELLE, the key the news pager adapter fills. onCreateView then turns it into a single
 * HTML page with the asset stylesheet inlined, followed by a header image, the date, the title and
 * the body.
 */
package com.valmetro.redblacks.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;
import com.valmetro.redblacks.R;
import com.valmetro.redblacks.data.Nouvelle;
import com.valmetro.redblacks.util.FileUtils;

public class NouvelleFragment extends Fragment {

    private static final String LOG_TAG = "NouvelleFragment";
    private static final String DEBUG_TAG = "NouvelleFragment";
    static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);

    public static final String ARG_NOUVELLE = "Nouvelle";

    /**
     * The content this fragment is presenting.
     */
    private Nouvelle mNouvelle;
    AlertDialog mPartageDialog;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public NouvelleFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (LOCAL_LOGD)
            Log.d(DEBUG_TAG, "D\ufffdbut onCreate");
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The value stored under ARG_NOUVELLE must be a Nouvelle, or the cast fails. Without
            // any arguments, a blank Nouvelle is used instead.
            mNouvelle = (Nouvelle)getArguments().getSerializable(ARG_NOUVELLE);
        } else {
            mNouvelle = new Nouvelle();
        }
        if (LOCAL_LOGD)
            Log.d(DEBUG_TAG, "Fin onCreate");
    }

    @SuppressLint("NewApi")
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (LOCAL_LOGD)
            Log.d(DEBUG_TAG, "D\ufffdbut onCreateView pour la nouvelle " + mNouvelle.guid);
        final View fragView = inflater.inflate(R.layout.fragment_nouvelle, container, false);
        String css = FileUtils.getAssetContent(getActivity(), "css/alouettes.css");
        // The markup is built by plain concatenation, so titre and contenu go in as raw HTML with
        // no escaping. The date shows only its first ten characters, so it must be at least that
        // long. The image is fixed at 700 pixels wide.
        String contenuPageStatique ="<html><style>" + css + "</style></head>" +
					"<body>"+
					"<img src=\""+ mNouvelle.getImageUrl() +"\" class=\"spanHeight\"  width=\"700\" />" +
					"<br/><div class='als_news_date'>"+mNouvelle.date.substring(0, 10)+"</div>"+
					"<h1 style=\"font-family:verdana;\">"+mNouvelle.titre+"</h1>"+
					mNouvelle.contenu+
					"</body></html>";
        WebView wvContenuPage = (WebView)fragView.findViewById(R.id.wvContenuPage);
		WebSettings settings = wvContenuPage.getSettings();
		settings.setBuiltInZoomControls(true);
		settings.setSupportZoom(true);
		settings.setDefaultTextEncodingName("utf-8");
		settings.setJavaScriptEnabled(true);
		// setDisplayZoomControls exists only from API 11, which is why the method carries the
		// NewApi suppression. On those devices pinch zoom stays on but the on-screen zoom buttons
		// are hidden.
		if(android.os.Build.VERSION.SDK_INT >= 11){
			wvContenuPage.loadDataWithBaseURL(null, contenuPageStatique, "text/html", "utf-8", null);
			settings.setDisplayZoomControls(false);
		} else {
			// loadData needs percent-encoded data. URLEncoder turns spaces into '+' and a literal
			// '+' into %2B, so the replace restores only spaces: "a b+c" becomes "a+b%2Bc" and
			// then "a b%2Bc".
			wvContenuPage.loadData(java.net.URLEncoder.encode(contenuPageStatique).replaceAll("\\+", " "), "text/html; charset=utf-8", "utf-8");
		}
		// Transparent, so the layout's own background shows behind the page.
		wvContenuPage.setBackgroundColor(Color.TRANSPARENT);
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

}
