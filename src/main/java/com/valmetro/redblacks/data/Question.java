/*
 * Holds one question tied to a Match, with its state, dates, correct answer id and sharing data,
 * plus the mutable answered, selected and shareCount values used for display. isOpen, isClosed and
 * isPending compare the state string with exact, case-sensitive constants. getImageResource
 * combines isClosed with answered to pick one of four drawables.
 */
package com.valmetro.redblacks.data;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;
import com.valmetro.redblacks.R;

import java.io.Serializable;

/**
 * Normaliser les détails d'une question.
 *
 */
public class Question implements Serializable, Cloneable
{
	private static final String DEBUG_TAG = "Question";
	private static final String LOG_TAG = "Question";

	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);

	private static final long serialVersionUID = 1L;
	public final int id;						// clé primaire
	public final Match game;					// match associé à cette question
	public final int questionId;					// clé d'utilisation
	public final String openDate;
	/**
	 * States are matched with equals, so any other spelling, such as lower case, makes all three
	 * is* methods return false.
	 */
	private final String STATE_OPEN = "OPEN";
	private final String STATE_PENDING = "PENDING";
	private final String STATE_CLOSED = "CLOSED";
	public final String state;
	public final String closeDate;
	public final int goodAnswerId;
	public final String text;
	public final int sharePoints;
	public final int seqDansMatch;
	public boolean answered;					// question déjà répondue
	private boolean selected;					// question "sélectionnée" pour caractéristiques particulières
	/**
	 * Not final, unlike the other data fields, so it can be updated after construction.
	 */
	public int shareCount;						// popularité pour une question

	/**
	 * Construit une question vide.
	 */
	public Question()
	{
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Début " + "Question");
		this.id = 0;
		this.game = null;
		this.questionId = 0;
		this.openDate = "";
		// An empty question starts pending, so isPending is true and isClosed is false. shareCount
		// is not assigned here and stays at Java's default of 0.
		this.state = STATE_PENDING;
		this.closeDate = "";
		this.goodAnswerId = 0;
		this.text = "";
		this.sharePoints = 0;
		this.seqDansMatch = 0;
		this.answered = false;
		this.selected = false;
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin " + "Question");
	}

	/**
	 * Construit une question avec ses détails.
	 */
	public Question(int id, Match game, int questionId, String openDate, String state, String closeDate, int goodAnswerId, String text, int sharePoints, int seqDansMatch, boolean answered, int shareCount)
	{
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Début " + "Question" + " " + id);
		this.id = id;
		this.game = game;
		this.questionId = questionId;
		this.openDate = openDate;
		this.state = state;
		this.closeDate = closeDate;
		this.goodAnswerId = goodAnswerId;
		this.text = text;
		this.sharePoints = sharePoints;
		this.seqDansMatch = seqDansMatch;
		this.answered = answered;
		this.shareCount = shareCount;
		this.selected = false;
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin " + "Question");
	}

	public boolean isOpen() {
		return state.equals(STATE_OPEN);
	}

	public boolean isClosed() {
		return state.equals(STATE_CLOSED);
	}

	public boolean isPending() {
		return state.equals(STATE_PENDING);
	}

	public void setSelected(boolean sel) { this.selected = sel; }

	/**
	 * Donne l'image indiquant si cette question a été répondue et si elle est fermée ou pas.
	 *
	 * @param context contexte
	 */
	public Drawable getImageResource(Context context) {

		Drawable drawable;
		if (this.answered) {
			// Open and pending are treated alike; only a closed state selects a grey image. For
			// example, an answered PENDING question gets the green check image.
			if (this.isClosed()) {
				drawable = context.getResources().getDrawable(R.drawable.rond_crochet_gris);
			} else {
				drawable = context.getResources().getDrawable(R.drawable.rond_crochet_vert);
			}
		} else {
			if (this.isClosed()) {
				drawable = context.getResources().getDrawable(R.drawable.rond_gris);
			} else {
				drawable = context.getResources().getDrawable(R.drawable.rond_vert);
			}
		}
		return drawable;
	}

	public boolean getSelected() { return this.selected; }
}
