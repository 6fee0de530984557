/*
 * Loads a JSON array of news items into the local database, replacing all stored news and their
 * category links in one SQLite transaction. valideJsonResponse builds the inherited JSON array and
 * checks only its first element for guid and title. refreshContentDb calls it first, then walks
 * every element, inserting one news row plus one link row per category name. The source row for
 * the response URI and its last-modified value is updated or inserted only after all items are
 * stored, and the transaction is committed only when that write also succeeds.
 */
package com.valmetro.redblacks.data;

import android.content.Context;
import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;
import com.valmetro.redblacks.AlouettesApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NouvellesResponse extends SourceResponse
{
	  private static final String DEBUG_TAG = "NouvellesResponse";
	  private static final String LOG_TAG = "NouvellesResponse";
	  /**
	   * Evaluated once when the class is initialized, so later changes to logging settings do not
	   * change this class's debug output.
	   */
	  static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);
	  
	  /**
	   * Keys read from each news object; image is a nested object whose url string is stored, and
	   * categories is an array of strings.
	   */
	  private static final String JSON_GUID = "guid";
	  private static final String JSON_TYPE = "type";
	  private static final String JSON_LANGUAGE = "language";
	  private static final String JSON_TITLE = "title";
	  private static final String JSON_IMAGE = "image";
	  private static final String JSON_DESCRIPTION = "description";
	  private static final String JSON_DATE = "date";
	  private static final String JSON_CONTENT = "content";
	  private static final String JSON_URL = "url";
	  private static final String JSON_CATEGORIES = "categories";
	  
	  public NouvellesResponse()
	  {
	  }
	  
	  public NouvellesResponse(String uri, long dernModif, String json ) {
		  super(uri, dernModif, json);
	  }
	  
	  public NouvellesResponse(Context context, String uri, String uriDernModif ) {
		  super(context, uri, uriDernModif);
	  }

	    
	  @Override
	  public boolean valideJsonResponse()
	  {	 
		  boolean retour = false ;
		  if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut valideJsonResponse");	
		  // The array must be built here before getJsonArray is read. A null result means there is
		  // no usable array, and this method then returns false without setting an error itself.
		  setJsonArray();
	      if (getJsonArray() == null) {
	    	  if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin valideJsonResponse retourne false");
	    	  return (retour);
	      }
	      
	      try {
	    	  // Only element 0 is checked, so an empty array fails. Later elements that lack
	    	  // fields still pass here, but they make refreshContentDb throw during its loop.
	    	  if (getJsonArray().length() > 0 && getJsonArray().getJSONObject(0).has(JSON_GUID) && getJsonArray().getJSONObject(0).has(JSON_TITLE)) {
	    		  if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin valideJsonResponse retourne true");
	    		  retour = true;   
	    		  return (retour);
	    	  }
	    	  else
	    	  {
	    		  setErreur("\ufffdl\ufffdments guid et/ou title absents");
	    	  }
	      }
	      catch (JSONException exJSON)
	      {
	    	// getJSONObject(0) throws when the first element is not an object, and its message
	    	// becomes the error.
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
		  
		  // Validation also builds the array that the loop below reads, so it must run first.
		  if (!valideJsonResponse())
		  {
			if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin refreshContentDb returns " + retour);			  
			return (retour);
		  }

		  int i, j;
		  boolean jsonOk = false;
		  JSONObject objJsonNouvelle, objJsonImage;
		  JSONArray arrayJsonCategories;
		  int nouvGuid; 
		  String nouvType, nouvLangue, nouvTitre, nouvImageUrl, nouvDescription, nouvDate, nouvContenu, nomCategorie;
		  
		  ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();

		  // Both deletes run inside the transaction, so if any item fails, rollback brings back
		  // the old news and category rows.
		  contentDS.getSQLiteDatabase().beginTransaction();		  
		  contentDS.deleteAllNouvelleCategorie();
		  contentDS.deleteAllNouvelle();
		  try  {
		      for (i=0; i<getJsonArray().length(); i++) {
			    	  
		    	  	objJsonNouvelle = getJsonArray().getJSONObject(i);
			    	// optInt yields 0 for a missing or non-numeric guid instead of throwing, so
			    	// such items are stored under guid 0. Every other field uses getString or
			    	// getJSONObject, which throw when the key is absent.
			    	nouvGuid = objJsonNouvelle.optInt(JSON_GUID);
			    	nouvType = objJsonNouvelle.getString(JSON_TYPE);
			    	nouvLangue = objJsonNouvelle.getString(JSON_LANGUAGE);
			    	nouvTitre = objJsonNouvelle.getString(JSON_TITLE);
			        objJsonImage = objJsonNouvelle.getJSONObject(JSON_IMAGE);
			        nouvImageUrl = objJsonImage.getString(JSON_URL);
			        nouvDescription = objJsonNouvelle.getString(JSON_DESCRIPTION);
			        nouvDate = objJsonNouvelle.getString(JSON_DATE);
			    	nouvContenu = objJsonNouvelle.getString(JSON_CONTENT);
			    	
			    	// The news row is inserted before its categories, and each category is linked
			    	// to it by the same guid.
			    	contentDS.insertNouvelle(nouvGuid, nouvType, nouvDate, nouvLangue, nouvTitre, nouvImageUrl, nouvDescription, nouvContenu);
			    	arrayJsonCategories = objJsonNouvelle.getJSONArray(JSON_CATEGORIES);
			    	for (j = 0; j < arrayJsonCategories.length(); j++)
			    	{
			    		nomCategorie = arrayJsonCategories.getString(j);
			    		
		        		// A negative result aborts the whole batch: the exception lands in the
		        		// catch, jsonOk stays false and the transaction rolls back.
		        		if (contentDS.insertNouvelleCategorie(nouvGuid, nomCategorie) < 0)
		        		{
		        			throw new Exception("Erreur d'insertion de la cat\ufffdgorie " + nomCategorie + " pour la nouvelle " + nouvGuid);
		        		}
			    	}
		        }
		        // Reached only when every element and every category was inserted.
		        jsonOk = true;
		  } 
		  catch (Exception ex)
		  {
			 Log.e(LOG_TAG, "Probl\ufffdme durant le traitement JSON: " + ex.getMessage());
			 
		  }
		  finally
		  {
		      // An update count of 0 is treated as no existing row, for example on the first load
		      // of this URI, so a row is inserted. Success is marked only if that insert returns a
		      // positive id; any other update count marks success directly.
		      if (jsonOk) {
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
		      // endTransaction commits only when setTransactionSuccessful was called. Otherwise
		      // every delete and insert above is undone, and the method returns false.
		      contentDS.getSQLiteDatabase().endTransaction();
		  }	  
		  
		  if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin refreshContentDb returns " + retour);
		  return (retour);
	  }
	  
}
