/*
 * Holds one answer option of a question: identifiers, text and points are final and set once,
 * while two flags can change later. choosed is public and set by the constructor; selected is
 * private and changed only through setSelected.
 */
package com.valmetro.redblacks.data;

import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;

import java.io.Serializable;

public class Choice implements Serializable, Cloneable {
	
	private static final long serialVersionUID = 1L;

	private static final String LOG_TAG = "Choice";
	private static final String DEBUG_TAG = "Choice";
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);
	
	public final int id;
	public final int gameId;
	public final int questionId;
	public final int answerId;
	public final String text;
	public final int points;
	public boolean choosed;
	private boolean selected;
	
	/**
	 * Builds an empty placeholder: every id and the points are zero, the text is empty and both
	 * flags are false.
	 */
	public Choice() {
		super();
		if (LOCAL_LOGD) {Log.d(LOG_TAG, "D\ufffdbut Choice");}
		this.id = 0;
		this.gameId = 0;
		this.questionId = 0;
		this.answerId = 0;
		this.text = "";
		this.points = 0;
		this.choosed= false;
		this.selected = false;
		if (LOCAL_LOGD) {Log.d(LOG_TAG, "Fin Choice");}
	}

	/**
	 * selected always starts false here, whatever choosed is, so a new option is never
	 * pre-selected.
	 */
	public Choice(int id, int gameId, int questionId, int answerId, String text, int points, boolean choosed) {
		super();
		if (LOCAL_LOGD) {Log.d("Choice", "D\ufffdbut Choice "+id+", "+gameId+", "+questionId+", "+answerId+", "+text+", "+points+", "+choosed);}
		this.id = id;
		this.gameId= gameId;
		this.questionId= questionId;
		this.answerId= answerId;
		this.text= text;
		this.points= points;
		this.choosed= choosed;
		this.selected = false;
		if (LOCAL_LOGD) {Log.d(LOG_TAG, "Fin Choice");}
	}
	
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean getSelected() {
		return selected;
	}

}
