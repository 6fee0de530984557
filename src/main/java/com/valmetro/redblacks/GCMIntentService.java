package com.valmetro.redblacks;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;
import com.valmetro.ps.telusandroidlib.utils.LogUtils;
import com.valmetro.redblacks.data.BoxScores;
import com.valmetro.redblacks.data.ContentDataSource;
import com.valmetro.redblacks.data.Match;
import com.valmetro.redblacks.data.Matchs;
import com.valmetro.redblacks.ui.MainActivity;
import com.valmetro.redblacks.util.ContentUtils;
import com.valmetro.redblacks.util.RestUtils;

import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/******************************************************************************************************
 * 
 * Réceptions des messages GCM pour les alertes sur les scores, les événements, etc.
 *
 ******************************************************************************************************/
public class GCMIntentService extends GCMBaseIntentService {
    @SuppressWarnings("unused")
    private static final String DEBUG_TAG = "GCMIntentService";
    private static final String LOG_TAG = "GCMIntentService";
    static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);
	private static final String MON_SENDER_ID = "YOUR_GCM_SENDER_ID";
	private static final String JSON_AWAY_TEAM_SCORE = "awayTeamScore";
	private static final String JSON_GROUP_NAME = "groupName";
	private static final String GROUP_NAME_CONCOURS = "contest";
	private static final String GROUP_NAME_NEWS = "news";
	private static final String GROUP_NAME_PHOTOS = "photos";
	private static final String GROUP_NAME_VIDEOS = "videos";
	private static final String GROUP_NAME_POINTAGE = "scores";
	private static final String GROUP_NAME_JDM = "playerOfTheGame";
	private static final String GROUP_NAME_BROADCAST = "broadcast";
	private static final String JSON_QUARTER = "quarter";
	private static final String JSON_AWAY_TEAM_ALIAS = "awayTeamAlias";
	private static final String JSON_HOME_TEAM_SCORE = "homeTeamScore";
	private static final String JSON_HOME_TEAM_ALIAS = "homeTeamAlias";
	private static final String JSON_APS = "aps";
	private static final String JSON_ALERT = "alert";
	private static final String JSON_LOC_ARGS = "loc-args";
	private static final String JSON_LOC_KEY = "loc-key";
	private static final int NOTIFICATION_NOUVELLE = 0;
	private static final int NOTIFICATION_VIDEO = 1;
	private static final int NOTIFICATION_PHOTO = 2;
	private static final int NOTIFICATION_POINTAGE = 3;
	private static final int NOTIFICATION_JDM = 4;
	private static final int NOTIFICATION_CONCOURS = 5;
	private static final int NOTIFICATION_BROADCAST = 6;

	/**
	 * GCM registers against every id returned here. With one entry, messages come from a single
	 * sender.
	 */
	@Override
	protected String[] getSenderIds(Context context) {
		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "D\ufffdbut getSenderIds");
		}

		String[] ids = {MON_SENDER_ID};
		
		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "Fin getSenderIds " + ids[0]);
		}

		return ids;
	}
    
	/**
	 * Accusé de l'enregistrement pour les notifications de push
	 * 
	 * @param	Context	context: Contexte
	 * 
	 * @param	String	regid: Identificateur d'enregistrement
	 * 
	 * @return	Aucun
	 */
    @Override
	protected void onRegistered(Context context, String regid) {
		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "D\ufffdbut onRegistered " + regid);
		}

		// ANDROID_ID identifies the device to the server. The server flag is set only when that
		// call reports success, so a failed call leaves it false.
		String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

		if (RestUtils.enregistreAppareil(deviceId, regid)) {
			GCMRegistrar.setRegisteredOnServer(context, true);
		}

		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "Fin onRegistered");
		}
	}

    /**
     * Gestion du désenregistrement pour les notifications de push
     * 
	 * @param	Context	context: Contexte
	 * 
	 * @param	String	regid: Identificateur d'enregistrement
	 * 
     * @return	Aucun
     */
	@Override
	protected void onUnregistered(Context context, String regid) {
		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "D\ufffdbut onUnregistered " + regid);
		}

		String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

		// Only a device already marked on the server is sent again with a null registration id.
		// The flag is cleared only if that call succeeds.
		if (GCMRegistrar.isRegisteredOnServer(context)) {
			if (RestUtils.enregistreAppareil(deviceId, null)) {
				GCMRegistrar.setRegisteredOnServer(context, false);
			}
		}

		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "Fin onUnregistered");
		}
	}

	/**
	 * Affichage d'une notification de push
	 * 
	 * @param	Context	context: Contexte
	 * 
	 * @param	Intent	intent: Intent
	 * 
	 * @return	Aucun
	 */
	@Override
	protected void onMessage(Context context, Intent intent) {
		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "D\ufffdbut onMessage");
		}

		String groupName = "";
		String titreNouveau = "";
		String packageName;
		Resources resources;
		int id;
		String titreNotification = "";
		String texteNotification = "";
		String[] livreNotifications = new String[0];
		Match matchDuJour = new Match();

		Set<String> keys = intent.getExtras().keySet();
		Iterator<String> key = keys.iterator();
		while (key.hasNext()) {
			String tmpKey = key.next();
			if (LOCAL_LOGD) {
				Log.d(LOG_TAG, "Extra re\ufffdu: " + tmpKey + " = " + intent.getStringExtra(tmpKey));
			}
			
			// Only the "message" extra is parsed; the others are just logged. It holds a JSON
			// string. A parse error is logged, and whatever was set before the error is still used
			// for the notification below.
			if (tmpKey.equals("message")) {
				try {
					JSONObject jsonObject = new JSONObject(intent.getStringExtra(tmpKey));
					
					if (jsonObject.has(JSON_APS)) {
						JSONObject aps = jsonObject.getJSONObject(JSON_APS);
						groupName = aps.optString(JSON_GROUP_NAME);
						
						// Broadcast alerts carry plain text in "alert". Every other group carries
						// an object whose loc-key names a string resource.
						if (groupName.equals(GROUP_NAME_BROADCAST)) {
							titreNouveau = aps.optString(JSON_ALERT);
							titreNotification = titreNouveau;
						}
						else if (aps.has(JSON_ALERT)) {
							String cleLoc;
							JSONObject alerte = aps.getJSONObject(JSON_ALERT);
							cleLoc = alerte.optString(JSON_LOC_KEY);
							packageName =getPackageName();
							resources = getResources();
							// getIdentifier returns 0 when no resource matches, so an unknown
							// loc-key leaves the title and text empty. For example, loc-key "X"
							// reads the resources X and X_TEXT.
							id = resources.getIdentifier(cleLoc, "string", packageName);
							if (id > 0) {
								titreNouveau = context.getString(id);
								titreNotification = titreNouveau;
							}
							id = resources.getIdentifier(cleLoc + "_TEXT", "string", packageName);
							if (id > 0) {
								texteNotification = context.getString(id);
							}
							
							if (alerte.has(JSON_LOC_ARGS)) {
								// For scores, loc-args holds, in order: quarter, away alias, away
								// score, home alias, home score. The title resource is a format
								// string that takes them in that order. With fewer than five
								// entries, getString throws JSONException and the notification
								// shows the unformatted title.
								if (groupName.equals(GROUP_NAME_POINTAGE)) {
									JSONArray tableauArgLoc = alerte.getJSONArray(JSON_LOC_ARGS);
									String quarter = tableauArgLoc.getString(0);
									String awayTeamAlias = tableauArgLoc.getString(1);
									String awayTeamScore = tableauArgLoc.getString(2);
									String homeTeamAlias = tableauArgLoc.getString(3);
									String homeTeamScore = tableauArgLoc.getString(4);
									titreNotification = String.format(titreNouveau, quarter, awayTeamAlias, awayTeamScore, homeTeamAlias, homeTeamScore);
									
									ContentDataSource maBD = AlouettesApplication.getOpenDatabase();
									Matchs matchs = maBD.getAllMatchs(AlouettesPrefs.getLanguage(this));
									// The box score comes from the stored default match, not from
									// anything in the payload.
									matchDuJour = matchs.get(matchs.getDefaultMatchPosition());
									
									BoxScores boxScores = ContentUtils.getBoxScores(context, matchDuJour.id);
									if (boxScores != null) {
										// Layout: [0] is a header with the match date, [1..n]
										// holds one line per quarter placed at its quarter id, and
										// [n+1] holds the detail text. With 4 quarters the length
										// is 6, the quarter lines are at 1-4 and the text is at 5.
										// Quarter ids are expected to run 1..n.
										livreNotifications = new String[boxScores.visitingTeamScoreSummary.quarters.length + 2];
										livreNotifications[0] = String.format(context.getString(R.string.tous_quarts), matchDuJour.getShortDateMatch(context).toLowerCase());
										for (int i = 0; i < boxScores.visitingTeamScoreSummary.quarters.length; i++) {
											if (boxScores.visitingTeamScoreSummary.quarters.length > 0) {
												id = boxScores.visitingTeamScoreSummary.quarters[i].id;
												// A non-numeric quarter falls back to 99, so every
												// quarter is listed. Otherwise, quarters after the
												// current one stay null and are skipped when the
												// expanded text is built.
												int currentQuarter = 99; 
												try {
													currentQuarter = Integer.parseInt(quarter);
												} catch (NumberFormatException nfe) {}

												if (id <= currentQuarter) {
													livreNotifications[id] = String.format(
															titreNouveau, 
															id, 
															boxScores.visitingTeamScoreSummary.team.alias, 
															boxScores.visitingTeamScoreSummary.quarters[i].score,
															boxScores.homeTeamScoreSummary.team.alias, 
															boxScores.homeTeamScoreSummary.quarters[i].score
															);
												}

												livreNotifications[livreNotifications.length - 1] = texteNotification;
											}
										}
									}
								}
							}
						}

					}
				}
				catch (JSONException jsonError) {
					Log.e(LOG_TAG, "Le contenu du payload n'a pu \ufffdtre converti en un objet JSON: " + jsonError.getMessage());
				}
			}
		}
		
		// News, videos and photos each keep one notification of their own; a tap opens the app.
		if (groupName.equals(GROUP_NAME_NEWS)) {
			afficheNotification(context, NOTIFICATION_NOUVELLE, null, titreNotification, texteNotification, livreNotifications, -1, -1);
		} else if (groupName.equals(GROUP_NAME_VIDEOS)) {
			afficheNotification(context, NOTIFICATION_VIDEO, null, titreNotification, texteNotification, livreNotifications, -1, -1);
		} else if (groupName.equals(GROUP_NAME_PHOTOS)) {
			afficheNotification(context, NOTIFICATION_PHOTO, null, titreNotification, texteNotification, livreNotifications, -1, -1);
		}
		if (groupName.equals(GROUP_NAME_POINTAGE)) {
			// Scores use the match id with no tag, so each new score for the same match replaces
			// the previous notification.
			afficheNotification(context, matchDuJour.id, null, titreNotification, texteNotification, livreNotifications, -1, -1);
		}
		else if (groupName.equals(GROUP_NAME_BROADCAST)) {
			// The notification is tagged with its own text. Broadcasts with different text stack,
			// while a repeat of the same text replaces the earlier one.
			afficheNotification(context, NOTIFICATION_BROADCAST, titreNotification, titreNotification, texteNotification, livreNotifications, -1, -1);
		}
		else if (groupName.equals(GROUP_NAME_JDM)) {
			// A menuPosAlouettes makes a tap select that menu position.
			afficheNotification(context, NOTIFICATION_JDM, null, titreNotification, texteNotification, livreNotifications, MainActivity.MENU_POS_PLAYER_OF_THE_GAME, -1);
		}
		else if (groupName.equals(GROUP_NAME_CONCOURS)) {
			// A menuPosValmetro makes a tap select that menu position.
			afficheNotification(context, NOTIFICATION_CONCOURS, null, titreNotification, texteNotification, livreNotifications, -1, MainActivity.MENU_CONTEST_POS_QUESTIONS);
		}
		
		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "Fin onMessage");
		}
	}

	/**
	 * Gestion des erreurs sur la réception de messages de push
	 * 
	 * @param	Context	context: Contexte
	 * 
	 * @param	String	errorId: Identificateur d'erreur
	 * 
	 * @return	Aucun
	 */
	@Override
	public void onError(Context context, String errorId) {
		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "D\ufffdbut/fin onError " + errorId);
		}
	}

    /**
     * Affichage effectif de la notification
     * 
	 * @param	Context	context	:	Contexte
	 * 
	 * @param	int		id	:	Identificateur qui assure l'unicité de chaque affichage de nouvelle. Si on utilisait toujours le même, il y aurait juste
	 * 							le dernier reçu qui apparaîtrait dans le centre de notifications. Avec des identificateurs uniques, on s'assure de ne pas
	 * 							perdre de messages
     * 
	 * @param	String	titreAction	:	Étiquette de la notification (null si aucune)
	 * 
	 * @param	String	titre	:	Texte du titre de la notification
	 * 
	 * @param	String	texte	:	Texte de la notification
	 * 
	 * @param	String	livreNotifications[]	:	Tableau de notification. Utilisé pour proposer un format livre
	 * 											(plusieurs lignes de texte) seulement si on est sur la plateforme
	 * 											Jellybean (API 16) ou plus récente
	 * 
	 * @param int menuPosAlouettes	:	Position de l'élément du menu à sélectionner quand on clique sur la notification. -1 si cet
	 * 									élément ne doit pas apparaître
	 * 
	 * @param int menuPosValmetro	:	Position de l'élément du menu à sélectionner quand on clique sur la notification. -1 si cet
	 * 									élément ne doit pas apparaître
     * 
     * @return	Aucun
     */
    private static void afficheNotification(Context context, int id, String titreAction, String titre, String texte, String[] livreNotifications, int menuPosAlouettes, int menuPosValmetro) {
      	if (LOCAL_LOGD) {
    		Log.d(LOG_TAG, "D\ufffdbut afficheNotification " + id + ", " + titre + ", " + texte + ", " + livreNotifications.length + ", " + menuPosAlouettes + ", " + menuPosValmetro);
    	}

    	// Permet de créer la notification avec le message de l'alerte et la bonne icône
    	NotificationCompat.Builder mBuilder =
    	        new NotificationCompat.Builder(context)
    	        .setSmallIcon(com.valmetro.redblacks.R.drawable.teamlogo_small_ott)
    	        .setContentTitle(titre)
    	        .setContentText(texte)
    	        .setTicker(titre)
    	        .setAutoCancel(true);
    	
		// Si on est sur Jelly Bean, on en profite pour afficher le texte de la notification en format livre
		if (Build.VERSION.SDK_INT >= 16) {
	        // An empty array, which every group except scores passes, leaves only the plain text.
	        // Slot 0 becomes the expanded title. The other non-null slots are joined, each
	        // preceded by a newline, so the expanded text starts with a line break.
	        if (livreNotifications.length > 0) {
				NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
				bigStyle.setBigContentTitle(livreNotifications[0]);
				String lignesNotifications = "";
				for (int i = 1; i < livreNotifications.length; i++) {
					if (livreNotifications[i] != null) {
						lignesNotifications += "\n" + livreNotifications[i];
					}
				}
				bigStyle.bigText(lignesNotifications);
		        mBuilder.setStyle(bigStyle);
	        }
		}

        // Gestionnaire de notifications
    	NotificationManager mNotificationManager =
    		    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    	// Crée l'action qui affiche l'écran principal
        Intent notificationIntent = new Intent(context, MainActivity.class);
    	// Prépare l'intent pour afficher l'élément du menu Alouettes
        if (menuPosAlouettes > -1) {
        	// This is checked before menuPosValmetro, so it wins when both are set. With both at -1,
        	// no extra is added.
        	notificationIntent.putExtra("menuPosAlouettes", menuPosAlouettes);
        }
        // ou le concours
        else if (menuPosValmetro > -1) {
        	notificationIntent.putExtra("menuPosValmetro", menuPosValmetro);
        }

        // An existing MainActivity is reused: activities above it are cleared, and if it is on top
        // it receives the intent through onNewIntent instead of being recreated.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // A unique action makes each intent unequal under Intent.filterEquals. Without it, request
        // code 0 and FLAG_UPDATE_CURRENT would make all notifications share one PendingIntent,
        // with extras overwritten by the newest.
        notificationIntent.setAction(Long.toString(System.currentTimeMillis()));

        PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    	mBuilder.setContentIntent(intent);

    	// Affiche la notification
    	if (titreAction == null) {
    		// The system keys notifications on (tag, id). A null tag uses the id alone, and
    		// posting an existing pair replaces that notification.
    		mNotificationManager.notify(id, mBuilder.build());
    	}
    	else {
    		mNotificationManager.notify(titreAction, id, mBuilder.build());
    	}
    	
		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "Fin afficheNotification");
		}
		
    }

	
}
