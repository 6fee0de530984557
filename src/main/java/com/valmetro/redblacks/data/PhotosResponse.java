/*
 * Loads a JSON array of photo galleries into the local database. valideJsonResponse checks the
 * array and its first element. refreshContentDb calls it, then, inside one SQLite transaction,
 * deletes every stored photo and gallery, inserts each gallery with its photos, and records this
 * source's uri and last-modified value. The transaction is marked successful only when all inserts
 * and the source update or insert succeed, so any failure leaves the previous content in place.
 */
package com.valmetro.redblacks.data;

import android.content.Context;
import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;
import com.valmetro.redblacks.AlouettesApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Classe de gestion du JSON des photos de la galerie
 *
 */
public class PhotosResponse extends SourceResponse
{
	private static final String LOG_TAG = "PhotosResponse";
	/**
	 * Computed once when the class loads; every debug log below is guarded by it.
	 */
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);

	/**
	 * Key names in the JSON. For a gallery, guid, language, title and description are read with
	 * getString, which throws if the key is absent, while category is optional.
	 */
	private static final String JSON_GUID = "guid";
	private static final String JSON_LANGUAGE = "language";
	private static final String JSON_TITLE = "title";
	private static final String JSON_DESCRIPTION = "description";
	private static final String JSON_CONTENT = "content";
	private static final String JSON_URL = "url";
	private static final String JSON_IS_DEFAULT = "isDefault";
	private static final String JSON_HEIGHT = "height";
	private static final String JSON_WIDTH = "width";
	private static final String JSON_CREDIT = "credit";
	private static final String JSON_PHOTOGRAPHER = "photographer";
	private static final String JSON_CATEGORIE = "category";

    public PhotosResponse()
    {
    }

    public PhotosResponse(String uri, long dernModif, String jsonArray)
    {
       super(uri, dernModif, jsonArray);   
    }

    public PhotosResponse(Context ctx, String uri, String uriDernModif)
    {
      super(ctx, uri, uriDernModif);
    }
     
    /**
     * Checks only the first element for guid and content keys, so a later malformed gallery is
     * caught only as an exception in refreshContentDb.
     */
    public boolean valideJsonResponse()
    {
	    boolean result = false;
	    
	    if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut valideJsonResponse");

	    setJsonArray();
	    
	    // No array means failure without setting an error message.
	    if (getJsonArray() == null)
	    {
	    	if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin valideJsonResponse retourne "+result);
	    	return (result);
	    }

	    try
	    {
	    	// An empty array "[]" fails here, because length 0 short-circuits the key checks.
	    	if ( getJsonArray().length() > 0 && 
	    			getJsonArray().getJSONObject(0).has(JSON_GUID) &&
	    			getJsonArray().getJSONObject(0).has(JSON_CONTENT) )
	    		result = true;
	    	else
	    	{
				setErreur("\ufffdl\ufffdments season et/ou content absents");
				if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin valideJsonResponse retourne "+result);
				return (result);
	    	}
		}
	    catch (JSONException e)
	    {
		    // Thrown when element 0 is not a JSON object. The result stays false and the exception
		    // message becomes the error.
		    setErreur(e.getMessage());
		}
	    if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin valideJsonResponse retourne "+result);
        return (result);
    }


 	/**
 	 * Traitement du JSON des photos de la galerie
 	 * @param context
 	 * @return true si l'insertion dans la base de donnée a réussi
 	 */
    public boolean refreshContentDb(Context context)
	{
 		boolean result = false;
 		boolean jsonTraite = false;

 		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut refreshContentDb");

        // Returning before the database is touched keeps the existing photos and galleries intact.
        if (!valideJsonResponse())
        {
        	if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin refreshContentDb returns " + result);
        	return(result);
        }
        
    	ContentDataSource contentDs = AlouettesApplication.getOpenDatabase();
        // The transaction starts before the deletes so that they roll back along with any partial
        // inserts.
        contentDs.getSQLiteDatabase().beginTransaction();        

        // Dans un premier temps, on supprime toutes les photos et galeries existantes de la base
        contentDs.deleteAllPhoto();
    	contentDs.deleteAllGaleriePhoto();

    	try
    	{
        	// Traitement du json
    		for (int i=0;i<getJsonArray().length();i++)
    		{
    			JSONObject jsonGalerie = getJsonArray().getJSONObject(i);
        	
    			String galerieGuid = jsonGalerie.getString(JSON_GUID);
    			String galerieLangue = jsonGalerie.getString(JSON_LANGUAGE);
    			String galerieTitre = jsonGalerie.getString(JSON_TITLE);
    			String galerieDesc = jsonGalerie.getString(JSON_DESCRIPTION);

    			// Defaults to an empty string rather than null when the gallery has no category.
    			String galerieCategorie = "";
                if (jsonGalerie.has(JSON_CATEGORIE))
                    galerieCategorie = jsonGalerie.getString(JSON_CATEGORIE);

                // Inserer la galerie
                long galerieId = contentDs.insertGaleriePhoto(galerieGuid, galerieLangue, galerieTitre, galerieDesc, galerieCategorie);
                // A negative id counts as a failed insert. The exception is caught below, which
                // aborts the whole refresh.
                if (galerieId < 0)
                    throw new Exception("Erreur d'insertion de la galerie de photo "+galerieGuid);
            
                JSONArray objJsonContent = jsonGalerie.getJSONArray(JSON_CONTENT);
            	for (int j=0;j<objJsonContent.length();j++)
            	{
            		JSONObject jsonPhoto = objJsonContent.getJSONObject(j);
            		String photoUrl = jsonPhoto.getString(JSON_URL);
            		// isDefault is required, whereas optInt yields 0 for a missing or non-numeric
            		// height or width.
            		boolean photoDefaut = jsonPhoto.getBoolean(JSON_IS_DEFAULT);
            		int photoHauteur = jsonPhoto.optInt(JSON_HEIGHT);
            		int photoLargeur = jsonPhoto.optInt(JSON_WIDTH);

            		// The credit stays empty unless "credit" holds an object. Inside it, optString
            		// gives an empty string when there is no photographer.
            		String photoCredit = "";
                    if (jsonPhoto.has(JSON_CREDIT))
            			{
                    	JSONObject objJsonCredit = jsonPhoto.optJSONObject(JSON_CREDIT);
                    	if (objJsonCredit != null)
                    	photoCredit = objJsonCredit.optString(JSON_PHOTOGRAPHER);                    
    	        	}

            		// Inserer les contenus des photos
            		long photoId = contentDs.insertPhoto(galerieGuid, photoUrl, photoDefaut, photoHauteur, photoLargeur, photoCredit);	            
            		if (photoId < 0)
	            		throw new Exception("Erreur d'insertion de la photo "+photoUrl+" pour la galerie "+galerieGuid);
            	}
            }
            // Reached only after every gallery and photo was inserted; it is the sole gate for
            // committing.
            jsonTraite = true;
    	}
    	catch(Exception e)
    	{
    		// Any failure, from a JSON error or a thrown insert error, is logged and leaves
    		// jsonTraite false.
    		Log.e(LOG_TAG, "Probl\ufffdme durant le traitement JSON: " + e.getMessage());
    	}
    	finally
    	{
        	if (jsonTraite)
        	{
    			// Mise-à-jour de la source
    	        if (contentDs.updateSource(getUri(), getDernModif()) == 0)
    	        {
        	    	if (contentDs.insertSource(getUri(), getDernModif())>0)
        	    	{
        	    		contentDs.getSQLiteDatabase().setTransactionSuccessful();
        	    		result = true;
        	    	}
    	        }
    	        else
    	        {
    	    		contentDs.getSQLiteDatabase().setTransactionSuccessful();
    	    		result = true;
    	        }
        	}
    		// Always runs. Without setTransactionSuccessful, it rolls back the deletes and inserts
    		// together.
    		contentDs.getSQLiteDatabase().endTransaction();
    	}
    	
    	if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin refreshContentDb returns " + result);
        return (result);
	}
}
