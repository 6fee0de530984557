/*
 * Wraps the server's REST calls for device registration, group subscription and unsubscription,
 * user login, quiz answers and sharing, and a backup-use check. Each method builds its own
 * DefaultHttpClient and request and sends it on the calling thread, blocking until the response or
 * an error. Most methods reduce the outcome to a boolean that is true only for status 200 and
 * false for any other status or any exception, which is printed rather than rethrown.
 * getHorsSaison instead reads a flag from the response body and returns true when anything fails.
 * No state is shared between calls apart from the logging flags.
 */
package com.valmetro.redblacks.util;

import android.content.Context;
import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URI;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class RestUtils {
	private static final String LOG_TAG = "RestUtils";
	/**
	 * Evaluated once at class load, like the matching flag in GCMUtils.
	 */
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);
	private static final String DEBUG_TAG = "RestUtils";

	/**
	 * Enregistre l'appareil sur les webservices du serveur
	 */
	public static boolean enregistreAppareil(String deviceKey, String registrationId){
		boolean succes = false;
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut enregistreAppareil "+deviceKey+","+registrationId);

		final List<NameValuePair> params = new LinkedList<NameValuePair>();
		params.add(new BasicNameValuePair("deviceKey", deviceKey));
		params.add(new BasicNameValuePair("registrationId", registrationId));
		// Values are form-encoded before being appended, so deviceKey "ab c" with registrationId
		// "r1" becomes deviceKey=ab+c&registrationId=r1, and spaces or ampersands in a value
		// cannot split the query.
		String paramString = URLEncodedUtils.format(params, "utf-8");

		DefaultHttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost();

		try {
			// The parameters travel in the query string of a POST with no body; platform comes
			// first, which is why paramString is joined with a leading &.
			httppost.setURI(new URI("http://portal.example/api/gamification/devices?platform=Android&" + paramString));
			if (LOCAL_LOGD) Log.d(LOG_TAG, "URI: " + httppost.getURI());
			HttpResponse response = httpclient.execute(httppost);		
			int statusCode = response.getStatusLine().getStatusCode();
			if (LOCAL_LOGD) Log.d(LOG_TAG, "statusCode: " + statusCode);

			// Only exactly 200 counts as success, so a server answering 201 or 204 makes this
			// method return false.
			if (statusCode == 200) {
				succes = true;
			}
			else {
				Log.e(LOG_TAG, "reason: " + response.getStatusLine().getReasonPhrase());
			}
		}
		catch (MalformedURLException e) {
			e.printStackTrace();			
		} 
		catch (IOException e) {
			e.printStackTrace();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin enregistreAppareil return "+succes);

		return succes;
	}

	public static boolean abonneGroup(String groupName, String deviceKey){
		boolean succes = false;
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut abonneGroup "+groupName+", "+deviceKey);

		DefaultHttpClient httpclient = new DefaultHttpClient();
		HttpPut httpput = new HttpPut();

		try {
			// groupName and deviceKey are inserted unescaped, so a value containing a space makes
			// new URI throw and the method returns false.
			String urlRegisterGroup = String.format("http://portal.example/api/gamification/groups/%s/devices/%s", groupName, deviceKey);
			httpput.setURI(new URI(urlRegisterGroup));
			if (LOCAL_LOGD) Log.d(LOG_TAG, "URI: " + httpput.getURI());
			HttpResponse response = httpclient.execute(httpput);		
			int statusCode = response.getStatusLine().getStatusCode();
			if (LOCAL_LOGD) Log.d(LOG_TAG, "statusCode: " + statusCode);

			if (statusCode == 200) {
				succes = true;
			}
			else {
				Log.e(LOG_TAG, "reason: " + response.getStatusLine().getReasonPhrase());
			}
		}
		catch (MalformedURLException e) {
			e.printStackTrace();			
		} 
		catch (IOException e) {
			e.printStackTrace();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin abonneGroup return "+succes);

		return succes;

	}

	public static boolean desabonneGroup(String groupName, String deviceKey){
		boolean succes = false;
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut desabonneGroup "+groupName+", "+deviceKey);

		DefaultHttpClient httpclient = new DefaultHttpClient();
		// Targets the same path as abonneGroup but is sent as DELETE, so the two calls pair up as
		// subscribe and unsubscribe for one group and device.
		HttpDelete httpput = new HttpDelete();

		try {
			String urlRegisterGroup = String.format("http://portal.example/api/gamification/groups/%s/devices/%s", groupName, deviceKey);
			httpput.setURI(new URI(urlRegisterGroup));
			if (LOCAL_LOGD) Log.d(LOG_TAG, "URI: " + httpput.getURI());
			HttpResponse response = httpclient.execute(httpput);		
			int statusCode = response.getStatusLine().getStatusCode();
			if (LOCAL_LOGD) Log.d(LOG_TAG, "statusCode: " + statusCode);

			if (statusCode == 200) {
				succes = true;
			}
			else {
				Log.e(LOG_TAG, "reason: " + response.getStatusLine().getReasonPhrase());
			}
		}
		catch (MalformedURLException e) {
			e.printStackTrace();			
		} 
		catch (IOException e) {
			e.printStackTrace();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin desabonneGroup return "+succes);

		return succes;

	}

	public static boolean loginParticipation(String deviceKey, String userToken, String userDisplayName, String accountType){
		boolean succes = false;
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut loginParticipation "+deviceKey+", "+userToken+", "+userDisplayName+", "+accountType);

		// All four values are form-encoded into the query string in this order, as in
		// enregistreAppareil, and the POST carries no body.
		final List<NameValuePair> params = new LinkedList<NameValuePair>();
		params.add(new BasicNameValuePair("deviceKey", deviceKey));
		params.add(new BasicNameValuePair("userToken", userToken));
		params.add(new BasicNameValuePair("userDisplayName", userDisplayName));
		params.add(new BasicNameValuePair("accountType", accountType));
		String paramString = URLEncodedUtils.format(params, "utf-8");

		DefaultHttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost();

		try {
			httppost.setURI(new URI("http://portal.example/api/gamification/users?platform=Android&" + paramString));
			if (LOCAL_LOGD) Log.d(LOG_TAG, "URI: " + httppost.getURI());
			HttpResponse response = httpclient.execute(httppost);		
			int statusCode = response.getStatusLine().getStatusCode();
			if (LOCAL_LOGD) Log.d(LOG_TAG, "statusCode: " + statusCode);

			if (statusCode == 200) {
				succes = true;
			}
			else {
				Log.e(LOG_TAG, "reason: " + response.getStatusLine().getReasonPhrase());
			}
		}
		catch (MalformedURLException e) {
			e.printStackTrace();			
		} 
		catch (IOException e) {
			e.printStackTrace();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin loginParticipation return "+succes);

		return succes;
	}

	public static boolean reponseQuestion(String userToken, int answerId){
		boolean succes = false;
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut reponseQuestion "+userToken+", "+answerId);

		DefaultHttpClient httpclient = new DefaultHttpClient();
		HttpPut httpput = new HttpPut();

		try {
			// The int answerId is formatted as its decimal digits, so answerId 42 gives a path
			// ending in answers/42; userToken is inserted unescaped.
			String urlReponseQuestion = String.format("http://portal.example/api/gamification/users/%s/answers/%s", userToken, answerId);
			httpput.setURI(new URI(urlReponseQuestion));
			if (LOCAL_LOGD) Log.d(LOG_TAG, "URI: " + httpput.getURI());
			HttpResponse response = httpclient.execute(httpput);		
			int statusCode = response.getStatusLine().getStatusCode();
			if (LOCAL_LOGD) Log.d(LOG_TAG, "statusCode: " + statusCode);

			if (statusCode == 200) {
				succes = true;
			}
			else {
				Log.e(LOG_TAG, "reason: " + response.getStatusLine().getReasonPhrase());
			}
		}
		catch (MalformedURLException e) {
			e.printStackTrace();			
		} 
		catch (IOException e) {
			e.printStackTrace();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin reponseQuestion return "+succes);

		return succes;
	}



	public static boolean partageReponse(String userToken, int answerId){
		boolean succes = false;
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut partageReponse "+userToken+", "+answerId);

		DefaultHttpClient httpclient = new DefaultHttpClient();
		HttpPut httpput = new HttpPut();

		try {
			// Same request as reponseQuestion except for the extra shared segment in the path.
			String urlReponseQuestion = String.format("http://portal.example/api/gamification/users/%s/shared/answers/%s", userToken, answerId);
			httpput.setURI(new URI(urlReponseQuestion));
			if (LOCAL_LOGD) Log.d(LOG_TAG, "URI: " + httpput.getURI());
			HttpResponse response = httpclient.execute(httpput);		
			int statusCode = response.getStatusLine().getStatusCode();
			if (LOCAL_LOGD) Log.d(LOG_TAG, "statusCode: " + statusCode);

			if (statusCode == 200) {
				succes = true;
			}
			else {
				Log.e(LOG_TAG, "reason: " + response.getStatusLine().getReasonPhrase());
			}
		}
		catch (MalformedURLException e) {
			e.printStackTrace();			
		} 
		catch (IOException e) {
			e.printStackTrace();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin partageReponse return "+succes);

		return succes;
	}

	
	public static boolean getHorsSaison(Context context){
		boolean succes = false;

		DefaultHttpClient httpclient = new DefaultHttpClient();
		HttpGet httpget = new HttpGet();

		try {
			String url = "http://portal.example/webconcepteur/rest/companies/000024620000/alouettes/backupUse";
			
			httpget.setURI(new URI(url));
			if (LOCAL_LOGD) Log.d(LOG_TAG, "URI: " + httpget.getURI());
			HttpResponse response = httpclient.execute(httpget);		
			int statusCode = response.getStatusLine().getStatusCode();
			if (LOCAL_LOGD) Log.d(LOG_TAG, "statusCode: " + statusCode);

			if (statusCode == 200) {
				succes = true;
			}
			else {
				Log.e(LOG_TAG, "reason: " + response.getStatusLine().getReasonPhrase());
			}
			
			// The body is read whatever the status code, so a non-200 response whose body is JSON
			// with a usingBackup field still yields that field's value.
			InputStream contentInputStream = response.getEntity().getContent();
			BufferedReader reader = null;
			reader = new BufferedReader(new InputStreamReader(contentInputStream));
			try {
				StringBuilder builder = new StringBuilder();
				String line = null;
				// readLine drops line breaks, so the joined text is the body on one line, which
				// the JSON parser accepts.
				while ((line = reader.readLine()) != null) {
					builder.append(line);
				}

				String JSONcontent = builder.toString();
				JSONObject obj = new JSONObject(JSONcontent);
				// getBoolean throws when usingBackup is missing or not a boolean, and so does
				// JSONObject on text that is not an object; either way control reaches the catch
				// blocks and the method returns true.
				return obj.getBoolean("usingBackup");
			}
			finally {
				// Runs before the value from the return above leaves the method, so the stream is
				// closed on success as well as on a parsing failure.
				reader.close();
			}
		}
		catch (MalformedURLException e) {
			e.printStackTrace();			
		} 
		catch (IOException e) {
			e.printStackTrace();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin reponseQuestion return "+succes);

		// En cas d'erreur, on considère qu'on est hors saison
		return true;
	}

}
