/*
 * Marks the user's answered choices and their questions in the local database from a JSON array of
 * answers. valideJsonResponse parses the content held by SourceResponse into the shared JSON array
 * and checks that its first element has an answer id. refreshContentDb runs that check itself,
 * then applies every row and records the source's uri and last-modified value inside one
 * transaction. Nothing is committed unless all of these steps succeed.
 */
package com.valmetro.redblacks.data;

import android.content.Context;
import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;
import com.valmetro.redblacks.AlouettesApplication;
import com.valmetro.redblacks.AlouettesPrefs;

import org.json.JSONException;
import org.json.JSONObject;

public class AnswersResponse extends SourceResponse {
    private static final String LOG_TAG = "AnswersResponse";
    private static final String DEBUG_TAG = "AnswersResponse";
    /**
     * Read once when the class loads, so changing the debug setting later has no effect on the
     * logging below.
     */
    static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(DEBUG_TAG);

    private static final String JSON_ANSWER_ID = "answerId";
    private static final String JSON_TIMESTAMPS ="timestamps";
    private static final String JSON_SHARE_COUNT ="shareCount";
    private static final String JSON_ACCOUNT_TYPE ="accountType";

    public AnswersResponse(){};

    public AnswersResponse(String uri, long dernModif, String content) {
        super(uri,dernModif,content);
    }

    public AnswersResponse(Context context, String uri, String uriDernModif){
        super(context,uri, uriDernModif);
    }

    /**
     * Fonction valideJsonResponse
     * Cette fonction valide le contenu de la réponse.
     *
     * @return vrai/faux
     */
    public boolean valideJsonResponse() {
        if (LOCAL_LOGD) Log.d(LOG_TAG,"D\ufffdbut valideJsonResponse");
        boolean ajsonOk = false;

        // Builds the array from the stored response content; a null result means there is nothing
        // usable to validate.
        setJsonArray();
        if (getJsonArray() == null){
            if (LOCAL_LOGD) Log.d(LOG_TAG,"Fin valideJsonResponse retourne false");
            return ajsonOk;
        }

        try{
            // Only element 0 is checked, so later rows may still lack an answer id, and an empty
            // array counts as invalid.
            if (getJsonArray().length() > 0 && getJsonArray().getJSONObject(0).has(JSON_ANSWER_ID) ) {
                ajsonOk = true;
            }else{
                // Records the reason on the response so callers can report why validation returned
                // false.
                setErreur("L'\ufffdl\ufffdment " + JSON_ANSWER_ID + " est absent");
                if (LOCAL_LOGD) Log.d(LOG_TAG,"Fin valideJsonResponse retourne false");
                return ajsonOk;
            }
        }catch (JSONException jex){
            setErreur(jex.getMessage());
            if (LOCAL_LOGD) Log.d(LOG_TAG,"Fin valideJsonResponse retourne false");
            return ajsonOk;
        }

        if (LOCAL_LOGD) Log.d(LOG_TAG,"Fin valideJsonResponse retourne true");
        return ajsonOk;
    }

    /**
     * Fonction refreshContentDb
     * Cette fonction met à jour les questions répondues par l'utilisateur
     * à partir de la cde JSON
     *
     * @param context contexte de l'activité
     * @return  vrai/faux
     */
    public boolean refreshContentDb(Context context){
        if (LOCAL_LOGD) Log.d(LOG_TAG,"D\ufffdbut refreshContentDb");
        boolean refreshOk = false;
        boolean jsonOk = false;
        if (!valideJsonResponse()){
            if (LOCAL_LOGD) Log.d(LOG_TAG,"Fin refreshContentDb returns " + refreshOk);
            return refreshOk;
        }else{
            Question question;
            Choice answer;
            JSONObject jsonObjAnswer;
            int i,answerId;
            ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();

            // One transaction covers all choice, question and source writes, so a partial refresh
            // is never committed.
            contentDS.getSQLiteDatabase().beginTransaction();
            try {
                for (i = 0; i < getJsonArray().length(); i++) {
                    jsonObjAnswer = getJsonArray().getJSONObject(i);
                    // optInt yields 0 when the key is missing or not numeric, so such rows are
                    // looked up with id 0.
                    answerId = jsonObjAnswer.optInt(JSON_ANSWER_ID);
                    answer = contentDS.getChoice(answerId,AlouettesPrefs.getLanguage(context));
                    // Ids that match no stored choice are skipped without raising an error.
                    if (answer != null) {
                        contentDS.updateChoice(answerId, true);
                        question = contentDS.getQuestion(answer.questionId,AlouettesPrefs.getLanguage(context));
                        if (question != null)
                            contentDS.updateQuestion(answer.questionId, true, jsonObjAnswer.optInt(JSON_SHARE_COUNT));
                    }
                }

                jsonOk = true;
            } catch (Exception ex)   {
                Log.e(LOG_TAG, "Probl\ufffdme durant le traitement JSON: "+ex.getMessage());
            } finally {
                if (jsonOk){
                    // A return of 0 means no source row was updated, so one is inserted instead.
                    // The transaction commits only if that insert reports a positive result.
                    if (contentDS.updateSource(getUri(), getDernModif()) == 0){
                        if (contentDS.insertSource(getUri(), getDernModif()) > 0){
                            contentDS.getSQLiteDatabase().setTransactionSuccessful();
                            refreshOk = true;
                        }
                    }else{
                        contentDS.getSQLiteDatabase().setTransactionSuccessful();
                        refreshOk = true;
                    }
                }
                // Runs on every path; without a prior setTransactionSuccessful call, all writes
                // made in this transaction are rolled back.
                contentDS.getSQLiteDatabase().endTransaction();
            }
        }
        if (LOCAL_LOGD) Log.d(LOG_TAG,"Fin refreshContentDb returns " + refreshOk);
        return  refreshOk;
    }

}
