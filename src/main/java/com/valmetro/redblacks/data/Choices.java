/*
 * Ordered list of Choice objects that adds a lookup from a choice id to its index in the list.
 */
package com.valmetro.redblacks.data;

import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;

import java.util.ArrayList;

public class Choices extends ArrayList<Choice>{
	
	private static final long serialVersionUID = 1L;

	private static final String LOG_TAG = "Choices";
	private static final String DEBUG_TAG = "Choices";
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);
	
	public Choices() {
		super();
		if (LOCAL_LOGD) {Log.d(LOG_TAG, "D\ufffdbut/fin Choices");}
	}

	/**
	 * Adds the given list's elements one by one, keeping their order; the Choice objects are
	 * shared with that list, not copied.
	 */
	public Choices(ArrayList<Choice> choices) {
		super();
		if (LOCAL_LOGD) {Log.d(LOG_TAG, "D\ufffdbut Choices");}
		for (int i=0; i<choices.size(); i++) {this.add(choices.get(i));}
		if (LOCAL_LOGD) {Log.d(LOG_TAG, "Fin Choices returns "+this.size());}
	}

	/**
	 * Linear scan that returns the index of the first element whose id matches, or -1 when none
	 * does; with ids [4,7,7] and choiceId 7 it returns 1.
	 */
	public int getPositionById(int choiceId) {
		if (LOCAL_LOGD) {Log.d(LOG_TAG, "D\ufffdbut getPositionById "+choiceId);}
		int position = -1;
		for (int i=0; i<this.size(); i++) {
			if (this.get(i).id == choiceId) {
				position = i;
				break;
			}
		}
		if (LOCAL_LOGD) {Log.d(LOG_TAG, "Fin getPositionById returns "+position);}
		return position;
	}
}
