/*
 * Validates a user profile JSON response and builds a Profil from it. getProfil calls
 * valideJsonResponse, which parses the text through the parent's setJsonObject and requires the
 * rank key. It then reads every field in one constructor call and returns null on a failed
 * validation or on any JSONException.
 */
package com.valmetro.redblacks.data;

import android.content.Context;
import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;

import org.json.JSONException;

/**
 * Classe pour le résultat d'une réponse donnant le profil d'un utilisateur.
 *
 */
public class ProfilResponse extends SourceResponse
{
	private static final String DEBUG_TAG = "ProfilResponse";
	private static final String LOG_TAG = "ProfilResponse";

	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);

	private static final String JSON_USER_TOKEN = "userToken";
	private static final String JSON_DISPLAY_NAME = "displayName";
	private static final String JSON_ACCOUNT_TYPE = "accountType";
	private static final String JSON_POINTS = "points";
	private static final String JSON_RANK = "rank";

	public ProfilResponse()
	{
		super();
	}

	public ProfilResponse(String resultat, long dernModif, String resultatComplet)
	{
		super(resultat, dernModif, resultatComplet);
	}

	public ProfilResponse(Context contexte, String resultatAnterieur, String uri)
	{
		super(contexte, resultatAnterieur, uri);
	}

	/**
	 * Valide la réponse JSON.
	 * @return true si contient l'élément rank.
	 */
	public boolean valideJsonResponse()
	{
		boolean retour = false;
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Début " + "valideJsonResponse");
		setJsonObject();
		if (getJsonObject() == null)
		{
			if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin " + "valideJsonResponse retourne " + retour);
			return retour;
		}
		// Only rank is checked here. userToken, displayName and points are read later with
		// getString or getInt, so their absence shows up as a JSONException and a null result
		// rather than through setErreur.
		if (!getJsonObject().has(JSON_RANK))	// le rang doit être présent
		{
			setErreur("élément " + JSON_RANK + " absent");
			if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin " + "valideJsonResponse retourne " + retour);
			return retour;
		}
		retour = true;
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin " + "valideJsonResponse retourne " + retour);
		return retour;
	}

	/**
	 * Retourne Profil de la réponse JSON.
	 * @return Profil, ou null si la réponse est invalide.
	 */
	public Profil getProfil()
	{
		Profil retour = null;
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Début getProfil");
		if (!valideJsonResponse())
		{
			if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin getProfil returns " + retour);
			return retour;
		}
		retour = new Profil();
		try
		{
			// accountType uses optString and becomes an empty string when absent, so it is the
			// only optional field. The empty Profil created just before is replaced here, or null
			// is returned if any read throws.
			retour = new Profil(
					getJsonObject().getString(ProfilResponse.JSON_USER_TOKEN)
					, getJsonObject().getString(ProfilResponse.JSON_DISPLAY_NAME)
					, getJsonObject().optString(ProfilResponse.JSON_ACCOUNT_TYPE)
					, getJsonObject().getInt(ProfilResponse.JSON_POINTS)
					, getJsonObject().getInt(ProfilResponse.JSON_RANK));
		}
		catch (JSONException e)
		{
			Log.e(LOG_TAG, "Problème durant le traitement JSON: " + e.getMessage());
			if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin getProfil returns null");
			return null;
		}

		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin getProfil returns " + retour.userToken);
		return retour;	
	}
}
