package com.valmetro.redblacks;

import android.content.Context;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/******************************************************************************************************
 * 
 * Envoi d'un vote pour le joueur du match à l'aide d'une requête HTTP POST dans une tâche asynchrone.
 * 
 ******************************************************************************************************/
public class SendVote extends AsyncTask<Void, Integer, Boolean> {
    @SuppressWarnings("unused")
	private static final String DEBUG_TAG = "SendVote";
	private static final String LOG_TAG = "SendVote";
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);
	// Références vers le contexte
	private Context mContext;
	/**
	 * Both ids go directly into the vote URL path.
	 */
	private int mGameId;
	private int mPlayerId;

	/**
	 * Constructeur
	 * 
	 * @param	Context			context : Contexte passé à la tâche asynchrone pour permettre de lire les préférences ou d'afficher des messages à l'utilisateur
	 * 
	 * @param	int			gameId : Numéro du match
	 * 
	 * @param	int			playerId  : Numéro du joueur voté
	 * 
	 * @return	Aucun
	 */
	public SendVote(Context context, int gameId, int playerId) {
		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "D\ufffdbut ExportLeads");
		}
		
		// The context is used for the ANDROID_ID lookup in the background and for the toasts on
		// the main thread. It stays referenced as long as the task is.
		this.mContext = context;
		this.mGameId = gameId;
		this.mPlayerId = playerId;
		
		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "Fin ExportLeads");
		}
	}

	/**
	 * Cette fonction est exécutée dans le thread principal
	 * 
	 * @param	Aucun
	 * 
	 * @return	Aucun
	 */
	@Override
	protected void onPreExecute() {
		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "D\ufffdbut onPreExecute");
		}

		super.onPreExecute();
		
		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "Fin onPreExecute");
		}
	}

	/**
	 * Cette fonction est exécutée dans un thread en arrière-plan pour éviter de geler la GUI
	 * 
	 * @param	Void... params : Paramètres passés au doInBackground (aucun)
	 * 
	 * @return	Boolean : true si le serveur a accepté le vote
	 */
	@Override
	protected Boolean doInBackground(Void... params) {
		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "D\ufffdbut doInBackground");
		}

		// The result stays false on any exception or non-200 status. Every failure therefore ends
		// in the error toast, and nothing is rethrown.
		boolean retVal = false;
		HttpClient client = new DefaultHttpClient();

    	// %s on an int prints its decimal value. For example, game 12 and player 34 give the path
    	// segments poll/12/34/vote.
    	String url = String.format("http://sports-api.example/api/potg/poll/%s/%s/vote", mGameId, mPlayerId);
		HttpPost method = new HttpPost(url);
		String deviceId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
		JSONObject jsonVote = new JSONObject();
		try {
			// The vote is tied to the device's ANDROID_ID, not to a user.
			jsonVote.put("deviceIdentifier", deviceId);
			jsonVote.put("platform", "Android");
			StringEntity contenuPost = new StringEntity(jsonVote.toString());
			method.setEntity(contenuPost);
			
			HttpResponse reponse = client.execute(method);
			int codeReponse = reponse.getStatusLine().getStatusCode();
			// Only 200 counts as success. Any other status, including another 2xx, reports
			// failure.
			if (codeReponse == HttpStatus.SC_OK) {
				retVal = true;
			}
		} catch (JSONException | UnsupportedEncodingException e) {
		} catch (ClientProtocolException e) {
		} catch (IOException e) {
		} finally {
			client.getConnectionManager().shutdown();
		}

		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "Fin doInBackground returns " + retVal);
		}
		
		return retVal;
	}

	/**
	 * Cette fonction est exécutée dans le thread principal.
	 * Elle est utilisée pour déclencher des événements durant l'exécution de la tâche.
	 * Par exemple, on peut indiquer la progression de la tâche s'il s'agit d'une tâche longue.
	 * 
	 * @param	Integer	... progress:	Progression indiquée par la tâche en cours
	 * 
	 * @return	Aucun
	 */
	@Override
	protected void onProgressUpdate(Integer... progress) {
		// This runs only when publishProgress is called, which this class never does.
		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "D\ufffdbut onProgressUpdat " + progress[0]);
		}
		
		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "Fin onProgressUpdate");
		}
	}
	
	/**
	 * Cette fonction est exécutée dans le thread principal.
	 * Elle est généralement utilisée pour afficher des messages d'erreur ou de fin à l'utilisateur
	 * 
	 * @param	Boolean result:	Retour de la tâche asynchrone.
	 * 
	 * @return	Aucun
	 */
	@Override
	protected void onPostExecute(Boolean result) {
		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "D\ufffdbut onPostExecute");
		}
		
		// doInBackground always returns a non-null Boolean, so unboxing here cannot throw.
		if (result) {
			Toast.makeText(mContext, R.string.success_send_vote, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(mContext, R.string.err_send_vote, Toast.LENGTH_SHORT).show();
		}
		
		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "Fin onPostExecute");
		}
	}

	
}
