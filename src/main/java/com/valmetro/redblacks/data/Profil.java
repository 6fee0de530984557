package com.valmetro.redblacks.data;

import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;

import java.io.Serializable;

/**
 * Normaliser les infos du profil d'un utilisateur. 
 *
 */
public class Profil implements Serializable
{
	private static final String DEBUG_TAG = "Profil";
	private static final String LOG_TAG = "Profil";

	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);

	private static final long serialVersionUID = 1L;
	public final String userToken;
	public final String displayName;
	public final String accountType;
	public final int points;
	public final int rank;
	/**
	 * The only mutable field. Both constructors start it false, and it is serialized with the
	 * other fields.
	 */
	private boolean selected;		// statut "sélectionné" dans une liste de Profils pour l'adapter

	/**
	 * Construit un profil vide.
 	 */
	public Profil()
	{
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Début " + "Profil");
		// The empty profile uses "" rather than null, so its string fields can be used without
		// null checks.
		this.userToken = "";
		this.displayName = "";
		this.accountType = "";
		this.points = 0;
		this.rank = 0;
		this.selected = false;
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin " + "Profil");
	}

	/**
	 * Construit un profil à partir de ses infos.
	 */
	public Profil(String userToken, String displayName, String accountType, int points, int rank)
	{
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Début " + "Profil");
		this.userToken = userToken;
		this.displayName = displayName;
		this.accountType = accountType;
		this.points = points;
		this.rank = rank;
		this.selected = false;
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin " + "Profil");
	}
}
