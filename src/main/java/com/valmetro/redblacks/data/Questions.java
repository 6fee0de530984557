package com.valmetro.redblacks.data;

import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;

import java.util.ArrayList;

/**
 * Normaliser les détails d'une liste de questions.
 *
 */
public class Questions extends ArrayList<Question>
{
	private static final String DEBUG_TAG = "Questions";
	private static final String LOG_TAG = "Questions";

	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);

	private static final long serialVersionUID = 1L;

	public Questions()
	{
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Début/fin " + "Questions");
	}

	public Questions(ArrayList<Question> tabQuestions)
	{
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Début " + "Questions");
		// Copies the references in order. Later changes to tabQuestions do not affect this list,
		// but the Question objects are shared.
		for (int idx = 0; idx < tabQuestions.size(); idx++)
		{
			Question question = tabQuestions.get(idx);
			add(question);
		}
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin " + "Questions returns " + size());
	}

	/**
	 * Retourne position de la question ayant cet id dans le tableau (ou -1 si introuvable).<br>
	 *
	 * @param idQuestion id dont on recherche la position (première occurrence).
	 */
	public int getPositionById(int idQuestion)
	{
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Début " + "getPositionById " + idQuestion);

		int retour = -1;
		// Linear scan. Only the first question with a given id is found, and later duplicates are
		// never returned.
		for (int i = 0; i < size(); i++)
		{
			Question question = get(i);
			if (question.id == idQuestion)
			{
				retour = i;
				break;
			}
		}

		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin " + "getPositionById returns " + retour);
		return retour;
	}
}
