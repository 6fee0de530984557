/*
 * Loads a JSON array of static pages for one language into the local database inside one SQLite
 * transaction. valideJsonResponse builds the inherited array and checks the first element for
 * title and content. refreshContentDb then deletes the stored pages for the language, URL-decodes
 * each page's content and inserts it. The source row for the response URI is written, and the
 * transaction committed, only when every page was inserted; any failure rolls back, the delete
 * included.
 */
package com.valmetro.redblacks.data;

import android.content.Context;
import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;
import com.valmetro.redblacks.AlouettesApplication;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class PagesStatiquesResponse extends SourceResponse
{
	  private static final String DEBUG_TAG = "PagesStatiquesResponse";
	  private static final String LOG_TAG = "PagesStatiquesResponse";
	  static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);
	
	  /**
	   * Language codes offered to callers; nothing in this class checks mLangue against them.
	   */
	  public static final String LANGUE_FR = "fr";
	  public static final String LANGUE_EN = "en";
	  /**
	   * Language passed to the delete and to every insert; it stays null when the no-argument
	   * constructor is used.
	   */
	  private String mLangue = null;
	  
	  private static final String JSON_ID = "id";
	  private static final String JSON_TITLE = "title";
	  private static final String JSON_CONTENT = "content";
	  
	  public PagesStatiquesResponse()
	  {
	  }
	  
	  public PagesStatiquesResponse(Context context, String langue, String uri, String uriDernModif ) {
		  super(context, uri, uriDernModif);
		  this.mLangue = langue;
	  }

	  public PagesStatiquesResponse(String langue, String uri, long dernModif, String json ) {
		  super(uri, dernModif, json);
		  this.mLangue = langue;
	  }
	    
	  @Override
	  public boolean valideJsonResponse()
	  {	 
		  boolean retour = false ;
		  if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut valideJsonResponse");	
		  setJsonArray();
	      if (getJsonArray() == null) {
	    	  if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin valideJsonResponse retourne false");
	    	  return (retour);
	      }
	      
	      try {
	    	  // The id key is not tested here, so a first element that lacks id passes validation
	    	  // but makes the loop throw.
	    	  if (getJsonArray().length() > 0 && getJsonArray().getJSONObject(0).has(JSON_TITLE) && getJsonArray().getJSONObject(0).has(JSON_CONTENT)) {
	    		  if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin valideJsonResponse retourne true");  
	    		  retour = true;   
	    		  return (retour);
	    	  }
	    	  else
	    	  {
	    		  setErreur("\ufffdl\ufffdments title et/ou content absents");
	    	  }
	      }
	      catch (JSONException exJSON)
	      {
	    	setErreur(exJSON.getMessage());
	      }
	      if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin valideJsonResponse retourne false");
	      return (retour);
	  }
	  
	  @Override
	  public boolean refreshContentDb(Context context)  	  
	  {
		  if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut refreshContentDb");
		  boolean retour = false ;
		  
		  if (!valideJsonResponse())
		  {
			if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin refreshContentDb returns " + retour);			  
			return (retour);
		  }

		  int i;
		  boolean jsonOk = false;
		  JSONObject objJsonPageStatique;
		  String pageId, pageTitre, pageContenuEncoded, pageContenu;
		  
		  ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();
		  
		  contentDS.getSQLiteDatabase().beginTransaction();		  
          // The delete runs inside the transaction, so a failed load restores the previous pages.
          contentDS.deletePagesStatiques(mLangue);
          
		  try  {
		    for (i=0; i<getJsonArray().length(); i++)
            {
		    	  objJsonPageStatique = getJsonArray().getJSONObject(i);
		    	  pageId = objJsonPageStatique.getString(JSON_ID);
		    	  pageTitre = objJsonPageStatique.getString(JSON_TITLE);
		    	  pageContenuEncoded = objJsonPageStatique.getString(JSON_CONTENT);
		    	  // Decodes percent escapes and turns plus signs into spaces; for example, a%20b+c
		    	  // becomes "a b c". A malformed escape throws IllegalArgumentException, which the
		    	  // catch below handles like a JSON error.
		    	  pageContenu = URLDecoder.decode(pageContenuEncoded, "UTF-8");
		    	  
		    	  // A negative return aborts the batch, and everything is rolled back.
		    	  if (contentDS.insertPageStatique(mLangue, pageId, pageTitre, pageContenu) < 0)
		    	  {
		    		  throw new Exception("Erreur d'insertion de la page statique " + pageId );
		    	  }
              }
		    	
              jsonOk = true;
		  } 
		  catch (Exception ex)
		  {
			 Log.e(LOG_TAG, "Probl\ufffdme durant le traitement JSON: " + ex.getMessage());
		  }
		  finally
		  {
		      if (jsonOk) {
		    	  	// Same commit rule as for news: an update count of 0 means the source row is
		    	  	// inserted, and only a positive insert result marks success.
		    	  	if (contentDS.updateSource(getUri(), getDernModif()) == 0) {  
		    	  		if (contentDS.insertSource(getUri(), getDernModif()) > 0) {
		    	  			contentDS.getSQLiteDatabase().setTransactionSuccessful();
		    	  			retour = true;		    	  			
		    	  		}
		    	  	}
		    	  	else
		    	  	{
		      		contentDS.getSQLiteDatabase().setTransactionSuccessful();
		      		retour = true;
		    	  	}
		      }
		      // Without setTransactionSuccessful this rolls back every change, and the method
		      // returns false.
		      contentDS.getSQLiteDatabase().endTransaction();	  
		  }
		  if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin refreshContentDb returns " + retour);
		  return (retour);
	  }	  
}
