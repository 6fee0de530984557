/*
 * Carries one player's profile, which the constructor sets once, plus two fields the voting
 * screens can change: vote and the selection flag. The constructor resets both to their starting
 * values. getTaillePiedsPouces turns the stored height in inches into a feet-and-inches label
 * using integer division and remainder. The no-argument constructor fills numbers with 0, booleans
 * with false and strings with empty strings, so in that case no string field is null.
 */
package com.valmetro.redblacks.data;

import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;

import java.io.Serializable;

/**
 * One roster or poll player. Every field is final except vote (0 none, 1 chosen, 2 voted) and
 * selected.
 */
public class Joueur implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	private static final String LOG_TAG = "Joueur";
	private static final String DEBUG_TAG = "Joueur";
	final static boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);

	public final int id;
	public final String nom;
	public final String prenom;
	public final String position;
	public final int noGilet;
	public final boolean statut;
	/** Height in inches. */
	public final int taille;
	public final int poids;
	public final String photoUrlNormal;
	public final String photoUrlSmall;
	public final String dateNais;
	public final String villeNais;
	public final String etatNais;
	public final String etatNaisAbbrv;
	public final String paysNais;
	public final String paysNaisAbbrv;
	public final String universite;
	public final boolean horsCanada;
	/**
	 * Public and writable so callers can move it from one state to the next; the constructor
	 * always starts it at 0.
	 */
	public int vote;
	private boolean selected;

	public Joueur() {
		this(0, "", "", "", 0, false, 0, 0, "", "", "", "", "", "", "", "", "", false);
	}

	public Joueur(int id, String nom, String prenom, String position, int noGilet, boolean statut, int taille, int poids,
			String photoUrlNormal, String photoUrlSmall, String dateNais, String villeNais, String etatNais,
			String etatNaisAbbrv, String paysNais, String paysNaisAbbrv, String universite, boolean horsCanada) {
		if ( LOCAL_LOGD ) Log.d(LOG_TAG, "D\ufffdbut Joueur "+id+", "+nom+", "+prenom+", "+position+", "+noGilet);
		this.id = id;
		this.nom = nom;
		this.prenom = prenom;
		this.position = position;
		this.noGilet = noGilet;
		this.statut = statut;
		this.taille = taille;
		this.poids = poids;
		this.photoUrlNormal = photoUrlNormal;
		this.photoUrlSmall = photoUrlSmall;
		this.dateNais = dateNais;
		this.villeNais = villeNais;
		this.etatNais = etatNais;
		this.etatNaisAbbrv = etatNaisAbbrv;
		this.paysNais = paysNais;
		this.paysNaisAbbrv = paysNaisAbbrv;
		this.universite = universite;
		this.horsCanada = horsCanada;
		this.vote = 0;
		this.selected = false;
		if ( LOCAL_LOGD ) Log.d(LOG_TAG, "Fin Joueur");
	}

	/**
	 * The height in feet and inches: 74 inches gives 6' 2".
	 */
	public String getTaillePiedsPouces() {
		// Integer division gives the whole feet and the remainder gives the leftover inches, so a
		// height of 11 gives 0' 11" and a height of 0 gives 0' 0".
		String s = (taille / 12) + "' " + (taille % 12) + "\"";
		if (LOCAL_LOGD) Log.d(DEBUG_TAG,"D\ufffdbut/fin getTaillePiedsPouces returns "+s);
		return s;
	}

	public void setSelected(boolean b) {
		selected = b;
	}

	public boolean getSelected() {
		return selected;
	}
}
