/*
 * Holds the body of one data source, read either from a packaged asset under the rest folder or
 * over HTTP, along with its URI and a last-modified time in epoch milliseconds. Callers build an
 * instance with one of the constructors, then call setJsonObject or setJsonArray to parse the
 * stored content. A parse failure leaves the matching getter returning null and records the parser
 * message through setErreur. The JSON fields are filled only by those calls, so the getters must
 * come after them.
 */
package com.valmetro.redblacks.data;

import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;
import com.valmetro.redblacks.util.FileUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SourceResponse {

	private static final String LOG_TAG = "SourceResponse";
	private static final String DEBUG_TAG = LOG_TAG;
	/**
	 * Read once when the class loads; every Log.d call in this class is skipped unless debug
	 * logging is on for this tag.
	 */
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(DEBUG_TAG);

	private static final String LAST_MODIFIED_HEADER = "Last-Modified";

	public final String uri;
	public final long dernModif;
	public final String content;
	/**
	 * These stay null until setJsonObject or setJsonArray parses the content; a failed parse
	 * leaves the previous value in place.
	 */
	private JSONObject jsonObject = null;
	private JSONArray jsonArray = null;
	/**
	 * An empty string means no error has been recorded; only setErreur changes it.
	 */
	private String erreur = "";
	
	// Constructeur
	public SourceResponse() {
		
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut SourceContent");
		
		// Empty values with -1 as the time, the same values a network read keeps when no
		// connection is active.
		this.uri = "";
		this.dernModif = -1;
		this.content = "";
		
		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin SourceContent");
	}
	
	// Constructeur qui lit le contenu de l'uri (asset local ou téléchargement)
    public SourceResponse(Context context, String uri, String uriDernModif) {
    	
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut SourceResponse " + uri + ", " + uriDernModif);

	    // Locals are used rather than the final fields so that each field is assigned exactly once
	    // after the try block, whatever exception it swallows.
	    long dernModif = -1;
	    String content = "";
	    
		// Packaged assets skip the network, and their date comes from uriDernModif instead of a
		// Last-Modified header.
		if (uri.startsWith("file:///android_asset/rest/")) {
		
			// The pattern uses English day and month names, so parsing does not depend on the
			// device locale.
			SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH);
			// If uriDernModif does not parse, the catch keeps this value, so the current time is
			// used.
			Date dateDernModifLocal = new Date();
			try {
				dateDernModifLocal = sdf.parse(uriDernModif);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			this.uri = uri;
			this.content = FileUtils.getAssetContent(context, uri.replace("file:///android_asset/", ""));
			this.dernModif = dateDernModifLocal.getTime(); 
			
		} else {
	    
			// Le Wifi ou le réseau mobile est-il actif ?
			ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			
			// Without an active or connecting network nothing is fetched, so content stays empty
			// and dernModif stays -1.
			if (connMgr.getActiveNetworkInfo() != null && connMgr.getActiveNetworkInfo().isConnectedOrConnecting()) {
		    
				// Every exception below is printed and swallowed, so the download never makes the
				// constructor throw, and the fields get whatever the locals hold at that point.
				try {
					long dernModifLocal = System.currentTimeMillis();
					
					// Connecte au serveur à l'URI indiqué
					HttpURLConnection webConn = (HttpURLConnection)(new URL(uri).openConnection());

					// Reading a header sends the request; if the server gives no Last-Modified
					// header, the time taken just before is used.
					dernModif = webConn.getHeaderFieldDate(LAST_MODIFIED_HEADER, dernModifLocal);
					
					if (LOCAL_LOGD) Log.d(LOG_TAG, "URI: " + uri);
					
					// Any status other than 200 leaves content empty while dernModif already holds
					// the header value.
					if (webConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
						// Déclare les variables pour l'analyse du résultat
						BufferedReader in = new BufferedReader(new InputStreamReader(webConn.getInputStream()));
						StringBuilder contenu = new StringBuilder();
						String ligne;
			 
						// Lit chaque ligne du contenu et l'écrit dans un StringBuilder
						try {
							while ((ligne = in.readLine()) != null) {
								// readLine drops line terminators, so each line is rejoined with a
								// newline, and a non-empty body always ends with one.
								contenu.append(ligne + "\n");
							}
						} finally {
							// Closing in finally releases the stream even when a read fails
							// midway.
							in.close();
						}
						
						content = contenu.toString();
					}
				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			this.uri = uri;
			this.dernModif = dernModif;
			this.content = content;
		}
		
		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin SourceResponse");
    }  
    
	// Constructeur qui utilise le contenu fourni 
    public SourceResponse(String uri, long dernModif, String content) {

		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut SourceResponse " + uri + ", " + dernModif +", " + content);

		this.uri = uri;
		this.dernModif = dernModif;
		this.content = content;
		
		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin SourceResponse");
    }  
    
    public String getUri() {

		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut/fin getUri returns " + this.uri);

    	return this.uri;
    }
    
    public long getDernModif() {

		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut/fin getDernModif returns " + this.dernModif);

    	return this.dernModif;
    }
    
    public void setErreur(String erreur){

		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut/fin setErreur " + erreur);

		this.erreur = erreur;
    }
    
    public String getErreur() {

		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut/fin getErreur returns " + this.erreur);

		return this.erreur;
    }
    
	// Si content peut être converti en un objet JSON, alors le crée 
	public void setJsonObject() {

		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut setJsonObject");

		try {
			// org.json rejects content that is not one JSON object, such as the empty string left
			// by a failed download, and the catch then records the parser message.
			this.jsonObject = new JSONObject(this.content);
		} catch (JSONException e) {
			Log.e(LOG_TAG, "Le contenu de l'URI " + this.uri + " n'a pu \ufffdtre converti en un objet JSON: " + e.getMessage());
			this.setErreur(e.getMessage());
		}
		
		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin setJsonObject");
	}
	
	public JSONObject getJsonObject() {

		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut/fin getJsonObject");

		return this.jsonObject;
	}
	
	// Si content peut être converti en un vecteur JSON, alors le crée 
	public void setJsonArray() {
		
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut setJsonArray");

		try {
			// Works like setJsonObject but expects a top-level array; on failure jsonArray keeps
			// its previous value.
			this.jsonArray = new JSONArray(this.content);
		} catch (JSONException je) {
			Log.e(LOG_TAG, "Le contenu de l'URI " + this.uri + " n'a pu \ufffdtre converti en un vecteur JSON: " + je.getMessage());
			this.setErreur(je.getMessage());
		}

		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin setJsonArray");
	}
	
	public JSONArray getJsonArray() {
		
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut/fin getJsonArray");

		return this.jsonArray;
	}
	
	/**
	 * Checks that the JSON holds what the subclass needs. A plain response has no such rule.
	 */
	public boolean valideJsonResponse() {
		return false;
	}

	/**
	 * Writes the response to the content database. A plain response has nothing to write.
	 */
	public boolean refreshContentDb(Context context) {
		return false;
	}

}
