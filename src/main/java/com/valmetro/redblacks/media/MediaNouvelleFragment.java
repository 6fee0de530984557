/*
 * Shows one news item with a header, an upper-cased title, a 640-wide photo and a WebView page
 * that puts the formatted date before the article HTML. setMedia must be called before the view is
 * created. The date format follows the language preference, and the page is loaded in one of two
 * ways depending on the API level.
 */
package com.valmetro.redblacks.media;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.valmetro.redblacks.AlouettesApplication;
import com.valmetro.redblacks.AlouettesPrefs;
import com.valmetro.redblacks.R;
import com.valmetro.redblacks.ui.MainActivity;
import com.valmetro.redblacks.util.FileUtils;

import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class MediaNouvelleFragment extends MediaFragment {

	MediaNouvelle mediaNouvelle;
	
	@Override
	public void setMedia(Media media) {
		mediaNouvelle = (MediaNouvelle)media;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.media_nouvelle, container, false);
		// When setMedia was not called first, only the bare layout is returned.
		if (mediaNouvelle == null) {
			return rootView;
		}
		MainActivity context = (MainActivity) getActivity();

		TextView tvHeaderTitle = (TextView) rootView.findViewById(R.id.tvHeaderTitle);
		tvHeaderTitle.setText(R.string.menu_title_news);
		tvHeaderTitle.setTypeface(context.tfSectionTitle);

		TextView tvTitle = (TextView) rootView.findViewById(R.id.tvNewsTitle);
		tvTitle.setText(mediaNouvelle.getTitle().toUpperCase(Locale.CANADA_FRENCH));
		tvTitle.setTypeface(context.tfGeneralBold, Typeface.BOLD);

		DateFormat dateFormat;
	    // Only "fr" picks the French day-month-year order. Any other language value gets the US
	    // month-day-year format.
	    if (AlouettesPrefs.getLanguage(context).equals("fr")) {
	    	dateFormat = new SimpleDateFormat("d MMMM y", Locale.CANADA_FRENCH);
	    } else {
	    	dateFormat = new SimpleDateFormat("MMMM d, y", Locale.US);
	    }
	    // The CSS text is read from the app's assets so that the page below can embed it.
	    String cssContents = FileUtils.getAssetContent(getActivity(), "css/alouettes.css");

	    // The stylesheet from the assets is inlined because the page is loaded with no base URL to
	    // resolve a link against.
	    String contenuPageStatique = "<html><style>" + cssContents + "</style></head><body><div class='als_news_date'>"+dateFormat.format(mediaNouvelle.getDate())+"</div>" + mediaNouvelle.getContent()+"</body></html>";
        WebView wvNewsContent = (WebView)rootView.findViewById(R.id.wvNewsContent);
        final WebSettings webSettings = wvNewsContent.getSettings();
        webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		webSettings.setDefaultTextEncodingName("utf-8");
		// With JavaScript on, any script in the article HTML runs in this WebView.
		webSettings.setJavaScriptEnabled(true);
		
		// From API 11 the raw HTML is loaded directly. setDisplayZoomControls exists only from
		// that level, and it hides the on-screen zoom buttons while pinch zoom stays on.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			wvNewsContent.loadDataWithBaseURL(null, contenuPageStatique, "text/html", "utf-8", null);
			webSettings.setDisplayZoomControls(false);
		} else {
			// Encode the HTML fragment on API levels prior to 11
			wvNewsContent.loadData(URLEncoder.encode(contenuPageStatique).replaceAll("\\+", " "), "text/html; charset=utf-8", "utf-8");
		}
		// A transparent background lets the layout's own background show behind the page text.
		wvNewsContent.setBackgroundColor(Color.TRANSPARENT);
		
		// Medium: 640px
		DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.loading)
			.cacheInMemory(false)
			.cacheOnDisc(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
		
        // The photo is requested through getResizedUrl with a width of 640, using the stub image
        // and disk caching set above.
        AlouettesApplication.mImageLoader.displayImage(mediaNouvelle.getResizedUrl(mediaNouvelle.getImageUrl(), 640), (ImageView)rootView.findViewById(R.id.ivNewsPhoto), options);

		ImageView ivBackButton = (ImageView) rootView.findViewById(R.id.ivBackButton);
		ivBackButton.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View view) {
		    	// Pops back to the screen that came before this news item.
		    	getFragmentManager().popBackStack();
		    }
		});
		
		return rootView;
	}
}
