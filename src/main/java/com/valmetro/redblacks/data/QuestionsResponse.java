package com.valmetro.redblacks.data;

import android.content.Context;
import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;
import com.valmetro.redblacks.AlouettesApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Classe qui traite les donnees de la source Questions
 * Elle herite de la classe SourceResponse
 * 
 */
public class QuestionsResponse extends SourceResponse {

	/** The Debug tag */
	private static final String DEBUG_TAG = "QuestionsResponse";

	/** The Log tag */
	private static final String LOG_TAG = "QuestionsResponse";

	/** The Local logd */
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);

	/** The JSON objects of interest */
	private static final String JSON_GAME_ID			= "gameGlobalId";
	private static final String JSON_QUIZZES			= "quizzes";
	private static final String JSON_QUIZ_ID			= "quizId";
	private static final String JSON_QUIZ_OPEN_DATE		= "openDate";
	private static final String JSON_QUIZ_STATE			= "state";
	private static final String JSON_QUIZ_NAME			= "name";
	private static final String JSON_QUIZ_CLOSE_DATE	= "closeDate";
	private static final String JSON_QUESTIONS			= "questions";
	private static final String JSON_QUESTION_ID		= "questionId";
	private static final String JSON_QUESTION_TEXT		= "text";
	private static final String JSON_QUESTION_TEXT_FR	= "fr";
	private static final String JSON_QUESTION_TEXT_EN	= "en";
	private static final String JSON_QUESTION_SHARE_POINTS	= "sharePoints";
	private static final String JSON_QUESTION_GOOD_ANSWER_ID = "goodAnswerId";
	private static final String JSON_CHOICES			= "choices";
	private static final String JSON_CHOICE_ID			= "answerId";
	private static final String JSON_CHOICE_TEXT        = "text";
	private static final String JSON_CHOICE_TEXT_FR     = "fr";
	private static final String JSON_CHOICE_TEXT_EN     = "en";
	private static final String JSON_CHOICE_POINTS		= "points";

	/**
	 * Default Constructeur
	 * 
	 */
	public QuestionsResponse() {
		super();
	}
	
	/**
	 * Constructeur particulier
	 * 
	 * @param p_uri
	 * @param p_dernModif
	 * @param p_donneesJson
	 */
	public QuestionsResponse(String p_uri, long p_dernModif, String p_donneesJson) {
		super(p_uri, p_dernModif, p_donneesJson);
	}	

	/**
	 * Constructeur particulier
	 * 
	 * @param p_context
	 * @param p_uri
	 * @param p_uriDernModif
	 */
	public QuestionsResponse(Context p_context, String p_uri, String p_uriDernModif) {
		super (p_context, p_uri, p_uriDernModif);
	}

	/**
	 * Vérification de la structure du fichier Json
	 * 
	 * @return VRAI ou FAUX
	 */
	@Override
	public boolean valideJsonResponse() {

		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut valideJsonResponse");

		// Indique si le fichier de la source est valide
		boolean valide = false;
		// Parses the stored JSON text into the array read below; a null array afterwards means the
		// text could not be parsed as a JSON array.
		setJsonArray();

		if (getJsonArray() == null) {
			// Il y a donc une erreur sur le Json
			if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin valideJsonResponse retourne false");
		} else {
			// Only the first element is checked for gameGlobalId and quizzes. Later elements are
			// first checked by the getJSONArray calls in refreshContentDb, where a missing key
			// aborts the whole refresh.
			try {

				// On vérifie que certains des principaux éléments du fichier sont présents
				// S'ils ne le sont pas, on ne va pas plus loin
				if (getJsonArray().length() > 0
						&& (getJsonArray().getJSONObject(0).has(JSON_GAME_ID))
						&& (getJsonArray().getJSONObject(0).has(JSON_QUIZZES))) {

					valide = true;
					if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin valideJsonResponse retourne true");
				} else {
					// Il y a une erreur dans le fichier Json
					setErreur("Des \ufffdl\ufffdments sont absents");
					if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin valideJsonResponse retourne false");
				}

			} catch (JSONException ex) {
				// Reached when the first element is not a JSON object; the message becomes the
				// error of this response.
				setErreur(ex.getMessage());
				if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin valideJsonResponse retourne false");
			}
		}

		return valide;
	}

	/**
	 * Rafraichissement des données dans la base (table tab_question)
	 * 
	 * @param p_context Le contexte
	 * 
	 * @return VRAI ou FAUX : données sauvegardées ou pas
	 */
	@Override
	public boolean refreshContentDb(Context p_context) {
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut refreshContentDb");

		// Indique si le refresh s'est completement bien passé
		boolean isRefreshOk = false;

		// Validation parses the JSON again, so refreshContentDb does not depend on an earlier call
		// to valideJsonResponse.
		if (!valideJsonResponse()) {
			// Le fichier Json de la source est invalide
			if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin refreshContentDb returns false");
			isRefreshOk = false;
		} else {

			// Ouverture de la base de donnée
			ContentDataSource contenuDS = AlouettesApplication.getOpenDatabase();

			// Indique si le traitement Json est bon
			boolean isJsonOk = false;
			// Démarrage de la transaction
			contenuDS.getSQLiteDatabase().beginTransaction();

			// 1ère phase : effacement des données existantes
			contenuDS.deleteAllItems ("tab_question");
			// Both tables are emptied inside the transaction, so the old rows come back if it is
			// not marked successful. An empty quizzes array still leaves them empty on success.
			contenuDS.deleteAllItems ("tab_choice");

			// 2ème phase : création des nouvelles données dans la base
			try {

				// Déclaration et initialisation de variables
				int gameGlobalId = 0;
				JSONArray jsonArrayQuizzes;

				// Le parcourt du fichier Json
				for (int i = 0; i < getJsonArray().length(); i++) {

					// Extraction de l'objet du groupe dans le tableau Json
					JSONObject jsonObjPartiel = getJsonArray().getJSONObject(i);

					// Extraction des données de l'objet
					gameGlobalId = jsonObjPartiel.optInt(JSON_GAME_ID);
					
					// Récupération du tableau des quiz concernés
					jsonArrayQuizzes = jsonObjPartiel.getJSONArray(JSON_QUIZZES);

					// Le parcourt du tableau des quiz
					for (int y = 0; y < jsonArrayQuizzes.length(); y++) {

						// Récupération de l'objet quiz dans le tableau Json
						JSONObject jsonObjQuiz = jsonArrayQuizzes.getJSONObject(y);

						// Extraction des données de l'objet quiz
						String quizOpenDate = jsonObjQuiz.getString(JSON_QUIZ_OPEN_DATE);
						// The quiz dates and state are required strings; a missing key throws and
						// rolls back the whole refresh. They are copied onto every question row of
						// the quiz.
						String quizState = jsonObjQuiz.getString(JSON_QUIZ_STATE);
						String quizCloseDate = jsonObjQuiz.getString(JSON_QUIZ_CLOSE_DATE);
						
						// Récupération du tableau des questions concernés
						JSONArray jsonArrayQuestions = jsonObjQuiz.getJSONArray(JSON_QUESTIONS);

						// Le parcourt du tableau de questions
						for (int z = 0; z < jsonArrayQuestions.length(); z++) {

							// Récupération de l'objet question dans le tableau Json
							JSONObject jsonObjQuestion = jsonArrayQuestions.getJSONObject(z);

							// Extraction des données de l'objet question
							int questionId = jsonObjQuestion.optInt(JSON_QUESTION_ID);
							// The text object must hold both fr and en; a missing language throws
							// like any other required key.
							String questionTextFr = jsonObjQuestion.getJSONObject("text").getString(JSON_QUESTION_TEXT_FR);
							String questionTextEn = jsonObjQuestion.getJSONObject("text").getString(JSON_QUESTION_TEXT_EN);
							int questionSharePoints = jsonObjQuestion.optInt(JSON_QUESTION_SHARE_POINTS);
							// optInt gives 0 for a missing or non-numeric value, so such ids and
							// points are stored as 0 rather than failing.
							int questionGoodAnswerId = jsonObjQuestion.optInt(JSON_QUESTION_GOOD_ANSWER_ID);
							
							// Récupération du tableau des choix de réponse concernés
							JSONArray jsonArrayChoices = jsonObjQuestion.getJSONArray(JSON_CHOICES);

							// Insertion de la question
							if (contenuDS.insertQuestion(
									gameGlobalId, questionId,
									quizOpenDate, quizState, quizCloseDate, questionGoodAnswerId,
									questionTextFr, questionTextEn, questionSharePoints,
									false, 0) < 0) {
								// A negative insert result counts as failure; the exception jumps
								// to the catch with isJsonOk still false, which rolls back every
								// change.
								throw new Exception ("Erreur d'insertion de la question " + questionId);
							}
							
							// Le parcourt du tableau de choix
							for (int c = 0; c < jsonArrayChoices.length(); c++) {
								
								// Récupération de l'objet choice dans le tableau Json
								JSONObject jsonObjChoice = jsonArrayChoices.getJSONObject(c);
								
								// Extraction des données de l'objet choix de réponse
								int choiceId = jsonObjChoice.optInt(JSON_CHOICE_ID);
								String choiceTextFr = jsonObjChoice.getJSONObject("text").getString(JSON_CHOICE_TEXT_FR);
								String choiceTextEn = jsonObjChoice.getJSONObject("text").getString(JSON_CHOICE_TEXT_EN);
								int choiceSharePoints = jsonObjChoice.optInt(JSON_CHOICE_POINTS);
								
								// Insertion du choix de réponse
								if (contenuDS.insertChoice(
										gameGlobalId, questionId,
										choiceId, choiceTextFr, choiceTextEn, choiceSharePoints,
										false ) < 0) {
									throw new Exception ("Erreur d'insertion du choix de r\ufffdponse " + choiceId);
								}
							}
						}
						
					}
				}

				// Indique si le traitement Json est bon
				isJsonOk = true;

			} catch (Exception ex) {
				// JSON errors and insert failures land here alike; only a log line is written, and
				// no error is set on the response.
				Log.e(DEBUG_TAG, "Probl\ufffdme durant le traitement JSON: " + ex.getMessage());
			} finally {
				// The source row with its last-modified value is written only after all questions
				// and choices were inserted. updateSource returning 0 means no row existed yet, so
				// one is inserted; if that insert also fails, the transaction stays unmarked and
				// the deletions are undone too.
				if (isJsonOk) {
					// Tout le processus s'est bien passé
					if (contenuDS.updateSource(getUri(), getDernModif())==0) {
						if (contenuDS.insertSource(getUri(), getDernModif())>0) {
							contenuDS.getSQLiteDatabase().setTransactionSuccessful();
							isRefreshOk = true;
						}
					} else {
						contenuDS.getSQLiteDatabase().setTransactionSuccessful();
						isRefreshOk = true;
					}
				}
				// Always ends the transaction; it commits only if setTransactionSuccessful was
				// reached above.
				contenuDS.getSQLiteDatabase().endTransaction();
			}
			if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin refreshContentDb returns " + isRefreshOk);
		}

		return isRefreshOk;
	}

}
