/*
 * Keeps the locally stored team content in step with its JSON sources, which are either remote
 * URIs or bundled assets: translations, static pages, rosters, schedule, news, media, standings,
 * stats, box scores, play-by-play, polls and gamification data. Each check or get method first
 * counts the rows already held in the shared database from AlouettesApplication.getOpenDatabase().
 * It then asks doitRafraichirContenu whether the source is newer than the date stored for that
 * URI, and only then builds the matching response object to download and store the data.
 * doitRafraichirContenu takes the date from the bundled date string for asset URIs, or from the
 * Last-Modified header through getDateRemoteContent. Most boolean checks still report success
 * after a failed download when rows already exist, and the get methods return either the stored
 * object or the freshly downloaded one.
 */
package com.valmetro.redblacks.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;
import com.valmetro.redblacks.AlouettesApplication;
import com.valmetro.redblacks.AlouettesPrefs;
import com.valmetro.redblacks.data.AnswersResponse;
import com.valmetro.redblacks.data.BoxScores;
import com.valmetro.redblacks.data.BoxScoresResponse;
import com.valmetro.redblacks.data.ClassementResponse;
import com.valmetro.redblacks.data.ContentDataSource;
import com.valmetro.redblacks.data.JoueursResponse;
import com.valmetro.redblacks.data.LeaderboardResponse;
import com.valmetro.redblacks.data.Leaders;
import com.valmetro.redblacks.data.Matchs;
import com.valmetro.redblacks.data.NouvellesResponse;
import com.valmetro.redblacks.data.PagesStatiquesResponse;
import com.valmetro.redblacks.data.PhotosResponse;
import com.valmetro.redblacks.data.PlayByPlay;
import com.valmetro.redblacks.data.PlayByPlayResponse;
import com.valmetro.redblacks.data.Profil;
import com.valmetro.redblacks.data.ProfilResponse;
import com.valmetro.redblacks.data.QuestionsResponse;
import com.valmetro.redblacks.data.SceduleResponse;
import com.valmetro.redblacks.data.SondageJDMResponse;
import com.valmetro.redblacks.data.StatsEquipesResponse;
import com.valmetro.redblacks.data.StatsJoueursResponse;
import com.valmetro.redblacks.data.TraductionsResponse;
import com.valmetro.redblacks.data.Tweets;
import com.valmetro.redblacks.data.TweetsResponse;
import com.valmetro.redblacks.data.VideosResponse;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ContentUtils {
	private static final String DEBUG_TAG = "ContentUtils";
	/**
	 * Evaluated once when the class loads. Every debug log in the class is gated on it, so later
	 * changes to the logging setting are not seen here.
	 */
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(ContentUtils.DEBUG_TAG);
	private static final String LOG_TAG = "ContentUtils";

	/**
	 * Match status kept as an int, unlike STATUT_MATCH_FINAL, which checkContentBoxScores compares
	 * as a String against each match's statut.
	 */
	public static final int STATUT_MATCH_EN_COURS = 2;
	public static final String STATUT_MATCH_FINAL = "Final";
	public static final String JSON_CONTENT_SEASONS = "seasons";
	public static final String JSON_CONTENT_CASES = "cases";

	/*
	 * Les prochaines constantes correspondent à la structure JSON retournée quand il y a un commentaire
	 */
	public static final String JSON_COMMENT_STATUS = "status";
	public static final String JSON_COMMENT_ERROR = "error";
	public static final String JSON_STATUS_VALUE_OK = "ok";
	public static final String JSON_COMMENT_COMMENTS = "comments";
	public static final String JSON_COMMENT_COMMENTS_COMMENT_ID = "commentId";
	public static final String JSON_COMMENT_COMMENTS_POST_ID = "postId";
	public static final String JSON_COMMENT_COMMENTS_PARENT_ID = "parentId";
	public static final String JSON_COMMENT_COMMENTS_DATE = "date";
	public static final String JSON_COMMENT_COMMENTS_CONTENT = "content";
	public static final String JSON_COMMENT_COMMENTS_AUTHOR = "author";
	public static final String JSON_COMMENT_COMMENTS_AUTHOR_NAME = "name";
	public static final String JSON_COMMENT_COMMENTS_AUTHOR_URL = "url";
	// pour avoir un token
	public static final String JSON_COMMENT_TOKEN = "token";
	/**
	 * Keys of the JSON returned for a nonce request. The status and error keys use the same
	 * strings as the comment response keys above.
	 */
	public static final String JSON_NONCE_STATUS = "status";
	public static final String JSON_NONCE_ERROR = "error";
	public static final String JSON_NONCE_NONCE = "nonce";

	private static final String DATE_HEADER = "Date";
	/**
	 * The header that getDateRemoteContent reads to date a remote source.
	 */
	private static final String LAST_MODIFIED_HEADER = "Last-Modified";

	/**
	 * Makes sure translations are usable. Returns false only when a needed refresh fails and no
	 * translations were stored before that refresh.
	 */
	public static boolean checkContentTraductions(Context context) {
		if (ContentUtils.LOCAL_LOGD) {
			Log.d(ContentUtils.LOG_TAG, "D\ufffdbut checkContentTraductions");
		}
		boolean succes = false;
		// This call and each later getOpenDatabase call return the database object that holds both
		// the content tables and the per-URI source dates.
		ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();
		int countTraductions = contentDS.getCountTraductions();
		// When the table is empty, the bundled asset is loaded first and the count is read again.
		// The check below then sees the seeded rows and can fall back on them if the later refresh
		// fails.
		if (countTraductions == 0) {
			TraductionsResponse traductionsResponse = new TraductionsResponse(context, "file:///android_asset/rest/translations.json", "Tue, 9 Apr 2013 05:18:36 GMT");
			if (traductionsResponse.refreshContentDb(context)) {
				countTraductions = contentDS.getCountTraductions();
			}
		}
		// Both calls use the same asset URI, so doitRafraichirContenu compares the parsed date
		// string with the date stored for that URI. An equal stored date skips the reload.
		if (doitRafraichirContenu(context, "file:///android_asset/rest/translations.json", "Tue, 9 Apr 2013 05:18:36 GMT", countTraductions)) {
			TraductionsResponse traductionsResponse = new TraductionsResponse(context, "file:///android_asset/rest/translations.json", "Tue, 9 Apr 2013 05:18:36 GMT");
			// A negative dernModif on the response while rows already exist keeps the current
			// translations and counts as success, with no download.
			if (traductionsResponse.dernModif < 0 && countTraductions > 0) {
				succes = true;
			} else {
				// On failure the result falls back to whether rows existed. For example, a count
				// of 0 with a failed refresh gives false, and a count of 120 with a failed refresh
				// gives true.
				succes = traductionsResponse.refreshContentDb(context);
				if (!succes) {
					if (countTraductions > 0) {
						succes = true;
					} else {
						succes = false;
					}
				}
			}
		} else {
			succes = true;
		}
		if (ContentUtils.LOCAL_LOGD) {
			Log.d(ContentUtils.LOG_TAG, "Fin checkContentTraductions retourne " + succes);
		}
		return succes;
	}

	/**
	 * Checks the French pages, then the English ones. checkContentPagesStatiquesLangue always
	 * returns true, so the English pass always runs and this method always returns true.
	 */
	public static boolean checkContentPagesStatiques(Context context) {
		if (ContentUtils.LOCAL_LOGD) {
			Log.d(ContentUtils.LOG_TAG, "D\ufffdbut checkContentPagesStatiques");
		}
		boolean succes = false;
		ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();
		// Each language has its own count and its own URI, so the stored source dates of the two
		// languages are tracked apart.
		int countPagesStatiques = contentDS.getCountPagesStatiques("fr");
		succes = checkContentPagesStatiquesLangue(context, "fr", "http://content.example/api/staticpages/fr", "Tue, 9 Apr 2013 05:18:25 GMT", countPagesStatiques);
		if (succes) {
			countPagesStatiques = contentDS.getCountPagesStatiques("en");
			succes = checkContentPagesStatiquesLangue(context, "en", "http://content.example/api/staticpages/en", "Tue, 9 Apr 2013 05:18:24 GMT", countPagesStatiques);
		}
		if (ContentUtils.LOCAL_LOGD) {
			Log.d(ContentUtils.LOG_TAG, "Fin checkContentPagesStatiques retourne " + succes);
		}
		return succes;
	}

	/**
	 * Refreshes one language's static pages when doitRafraichirContenu reports a newer source. The
	 * download is skipped when the response's dernModif is negative and rows exist. The refresh
	 * result is thrown away, so a failure shows only as stale or missing pages.
	 */
	public static boolean checkContentPagesStatiquesLangue(Context context, String langue, String uri, String uriDernModif, int countPagesStatiques) {
		if (ContentUtils.LOCAL_LOGD) {
			Log.d(ContentUtils.LOG_TAG, "D\ufffdbut checkContentPagesStatiquesLangue " + uri + ", " + countPagesStatiques);
		}
		if (doitRafraichirContenu(context, uri, uriDernModif, countPagesStatiques)) {
			PagesStatiquesResponse pagesStatiquesResponse = new PagesStatiquesResponse(context, langue, uri, uriDernModif);
			if (!(pagesStatiquesResponse.dernModif < 0 && countPagesStatiques > 0)) {
				pagesStatiquesResponse.refreshContentDb(context);
			}
		}
		// Le résultat du rafraîchissement n'influence pas la valeur retournée
		boolean succes = true;
		if (ContentUtils.LOCAL_LOGD) {
			Log.d(ContentUtils.LOG_TAG, "Fin checkContentPagesStatiquesLangue retourne " + succes);
		}
		return succes;
	}

	/**
	 * Roster check with the same decision order as checkContentTraductions, but without asset
	 * seeding. If no refresh is needed, the result is true. If the response dernModif is negative
	 * and players exist, the result is true. Otherwise the result is the refresh result, which
	 * falls back to true when players were already stored.
	 */
	public static boolean checkContentJoueurs(Context context) {
		if (ContentUtils.LOCAL_LOGD) {
			Log.d(ContentUtils.LOG_TAG, "D\ufffdbut checkContentJoueurs");
		}
		boolean succes = false;
		ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();
		int countJoueurs = contentDS.getCountJoueurs();
		if (doitRafraichirContenu(context, "http://content.example/api/rosters", "Tue, 9 Apr 2013 05:18:20 GMT", countJoueurs)) {
			JoueursResponse joueursResponse = new JoueursResponse(context, "http://content.example/api/rosters", "Tue, 9 Apr 2013 05:18:20 GMT");
			if (joueursResponse.dernModif < 0 && countJoueurs > 0) {
				succes = true;
			} else {
				succes = joueursResponse.refreshContentDb(context);
				if (!succes) {
					if (countJoueurs > 0) {
						succes = true;
					} else {
						succes = false;
					}
				}
			}
		} else {
			succes = true;
		}
		if (ContentUtils.LOCAL_LOGD) {
			Log.d(ContentUtils.LOG_TAG, "Fin checkContentJoueurs retourne " + succes);
		}
		return succes;
	}

	/**
	 * matchId sets the scope: any value above -1 updates only that match through updateMatch,
	 * while -1 or lower rebuilds the whole schedule. The freshness check still uses the count of
	 * all stored matches and the one schedule URI, so a single-match update is tried only when the
	 * whole schedule source looks newer.
	 */
	public static boolean checkContentScedule(Context context, int matchId) {
		if (ContentUtils.LOCAL_LOGD) {
			Log.d(ContentUtils.LOG_TAG, "D\ufffdbut checkContentScedule " + matchId);
		}
		boolean succes = false;
		ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();
		int countMatch = contentDS.getCountMatch();
		if (doitRafraichirContenu(context, "http://content.example/api/schedules", "Tue, 9 Apr 2013 05:18:34 GMT", countMatch)) {
			SceduleResponse sceduleResponse = new SceduleResponse(context, "http://content.example/api/schedules", "Tue, 9 Apr 2013 05:18:34 GMT");
			if (sceduleResponse.dernModif < 0 && countMatch > 0) {
				succes = true;
			} else {
				// Zero counts as a match id here. Only negative values take the full-refresh path.
				if (matchId > -1) {
					succes = sceduleResponse.updateMatch(context, matchId);
				} else {
					succes = sceduleResponse.refreshContentDb(context);
				}
				if (!succes) {
					// A failed update or refresh still reports success when any match is already
					// stored.
					if (countMatch > 0) {
						succes = true;
					} else {
						succes = false;
					}
				}
			}
		} else {
			succes = true;
		}
		if (ContentUtils.LOCAL_LOGD) {
			Log.d(ContentUtils.LOG_TAG, "Fin checkContentScedule retourne " + succes);
		}
		return succes;
	}

	/**
	 * News check with the same pattern: no refresh needed gives true, and a failed refresh gives
	 * true only when articles were already stored.
	 */
	public static boolean checkContentNouvelles(Context context) {
		if (ContentUtils.LOCAL_LOGD) {
			Log.d(ContentUtils.LOG_TAG, "D\ufffdbut checkContentNouvelles");
		}
		boolean succes = false;
		ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();
		int countNouvelles = contentDS.getCountNouvelles();
		if (doitRafraichirContenu(context, "http://content.example/api/news", "Tue, 9 Apr 2013 05:18:26 GMT", countNouvelles)) {
			NouvellesResponse nouvellesResponse = new NouvellesResponse(context, "http://content.example/api/news", "Tue, 9 Apr 2013 05:18:26 GMT");
			if (nouvellesResponse.dernModif < 0 && countNouvelles > 0) {
				succes = true;
			} else {
				succes = nouvellesResponse.refreshContentDb(context);
				if (!succes) {
					if (countNouvelles > 0) {
						succes = true;
					} else {
						succes = false;
					}
				}
			}
		} else {
			succes = true;
		}
		if (ContentUtils.LOCAL_LOGD) {
			Log.d(ContentUtils.LOG_TAG, "Fin checkContentNouvelles retourne " + succes);
		}
		return succes;
	}

	/**
	 * Photo check keyed on the number of stored galleries, not on individual photos. It follows
	 * the same fallback rules as the other checks.
	 */
	public static boolean checkContentPhotos(Context context) {
		if (ContentUtils.LOCAL_LOGD) {
			Log.d(ContentUtils.LOG_TAG, "D\ufffdbut checkContentPhotos");
		}
		boolean succes = false;
		ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();
		int countGaleriePhoto = contentDS.getCountGaleriePhotos();
		if (doitRafraichirContenu(context, "http://content.example/api/photogalleries", "Tue, 9 Apr 2013 05:18:21 GMT", countGaleriePhoto)) {
			PhotosResponse photosResponse = new PhotosResponse(context, "http://content.example/api/photogalleries", "Tue, 9 Apr 2013 05:18:21 GMT");
			if (photosResponse.dernModif < 0 && countGaleriePhoto > 0) {
				succes = true;
			} else {
				succes = photosResponse.refreshContentDb(context);
				if (!succes) {
					if (countGaleriePhoto > 0) {
						succes = true;
					} else {
						succes = false;
					}
				}
			}
		} else {
			succes = true;
		}
		if (ContentUtils.LOCAL_LOGD) {
			Log.d(ContentUtils.LOG_TAG, "Fin checkContentPhotos retourne " + succes);
		}
		return succes;
	}

	/**
	 * Video check with the usual pattern: skip when the source is not newer, skip the download on
	 * a negative dernModif with rows present, and otherwise report the refresh result or the
	 * presence of earlier rows.
	 */
	public static boolean checkContentVideos(Context context) {
		if (ContentUtils.LOCAL_LOGD) {
			Log.d(ContentUtils.LOG_TAG, "D\ufffdbut checkContentVideos");
		}
		boolean succes = false;
		ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();
		int countVideos = contentDS.getCountVideos();
		if (doitRafraichirContenu(context, "http://content.example/api/videos", "Tue, 9 Apr 2013 05:18:17 GMT", countVideos)) {
			VideosResponse videosResponse = new VideosResponse(context, "http://content.example/api/videos", "Tue, 9 Apr 2013 05:18:17 GMT");
			if (videosResponse.dernModif < 0 && countVideos > 0) {
				succes = true;
			} else {
				succes = videosResponse.refreshContentDb(context);
				if (!succes) {
					if (countVideos > 0) {
						succes = true;
					} else {
						succes = false;
					}
				}
			}
		} else {
			succes = true;
		}
		if (ContentUtils.LOCAL_LOGD) {
			Log.d(ContentUtils.LOG_TAG, "Fin checkContentVideos retourne " + succes);
		}
		return succes;
	}

	/**
	 * Standings check. Its fallback rules match checkContentJoueurs.
	 */
	public static boolean checkContentClassement(Context context) {
		if (ContentUtils.LOCAL_LOGD) {
			Log.d(ContentUtils.LOG_TAG, "D\ufffdbut checkContentClassement");
		}
		boolean succes = false;
		ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();
		int countClassement = contentDS.getCountClassement();
		if (doitRafraichirContenu(context, "http://content.example/api/standings", "Tue, 9 Apr 2013 05:18:19 GMT", countClassement)) {
			ClassementResponse classementResponse = new ClassementResponse(context, "http://content.example/api/standings", "Tue, 9 Apr 2013 05:18:19 GMT");
			if (classementResponse.dernModif < 0 && countClassement > 0) {
				succes = true;
			} else {
				succes = classementResponse.refreshContentDb(context);
				if (!succes) {
					if (countClassement > 0) {
						succes = true;
					} else {
						succes = false;
					}
				}
			}
		} else {
			succes = true;
		}
		if (ContentUtils.LOCAL_LOGD) {
			Log.d(ContentUtils.LOG_TAG, "Fin checkContentClassement retourne " + succes);
		}
		return succes;
	}

	/**
	 * Team statistics check. The local count comes from getCountStatsEquipe and decides both the
	 * freshness test and the failure fallback.
	 */
	public static boolean checkContentStatsEquipes(Context context) {
		if (ContentUtils.LOCAL_LOGD) {
			Log.d(ContentUtils.LOG_TAG, "D\ufffdbut checkContentStatsEquipes");
		}
		boolean succes = false;
		ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();
		int countStatsEquipes = contentDS.getCountStatsEquipe();
		if (doitRafraichirContenu(context, "http://content.example/api/teamstats", "Tue, 9 Apr 2013 05:18:26 GMT", countStatsEquipes)) {
			StatsEquipesResponse statsEquipesResponse = new StatsEquipesResponse(context, "http://content.example/api/teamstats", "Tue, 9 Apr 2013 05:18:26 GMT");
			if (statsEquipesResponse.dernModif < 0 && countStatsEquipes > 0) {
				succes = true;
			} else {
				succes = statsEquipesResponse.refreshContentDb(context);
				if (!succes) {
					if (countStatsEquipes > 0) {
						succes = true;
					} else {
						succes = false;
					}
				}
			}
		} else {
			succes = true;
		}
		if (ContentUtils.LOCAL_LOGD) {
			Log.d(ContentUtils.LOG_TAG, "Fin checkContentStatsEquipes retourne " + succes);
		}
		return succes;
	}

	/**
	 * Player statistics check. The local count is getCountStatsJoueursEnsembles, so only that set
	 * of stats decides whether the refresh and the fallback apply.
	 */
	public static boolean checkContentStatsJoueurs(Context context) {
		if (ContentUtils.LOCAL_LOGD) {
			Log.d(ContentUtils.LOG_TAG, "D\ufffdbut checkContentStatsJoueurs");
		}
		boolean succes = false;
		ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();
		int countStatsJoueurs = contentDS.getCountStatsJoueursEnsembles();
		if (doitRafraichirContenu(context, "http://content.example/api/playerstats", "Tue, 9 Apr 2013 05:18:26 GMT", countStatsJoueurs)) {
			StatsJoueursResponse statsJoueursResponse = new StatsJoueursResponse(context, "http://content.example/api/playerstats", "Tue, 9 Apr 2013 05:18:26 GMT");
			if (statsJoueursResponse.dernModif < 0 && countStatsJoueurs > 0) {
				succes = true;
			} else {
				succes = statsJoueursResponse.refreshContentDb(context);
				if (!succes) {
					if (countStatsJoueurs > 0) {
						succes = true;
					} else {
						succes = false;
					}
				}
			}
		} else {
			succes = true;
		}
		if (ContentUtils.LOCAL_LOGD) {
			Log.d(ContentUtils.LOG_TAG, "Fin checkContentStatsJoueurs retourne " + succes);
		}
		return succes;
	}

	/**
	 * Returns the box score for one match: read from the database when no newer source is
	 * reported, otherwise downloaded and stored. Returns null when no row is stored and the
	 * download yields nothing.
	 */
	public static BoxScores getBoxScores(Context context, int matchId) {
		if (ContentUtils.LOCAL_LOGD) {
			Log.d(ContentUtils.LOG_TAG, "D\ufffdbut getBoxScores " + matchId);
		}
		BoxScores boxScores = null;
		boolean fake = false;
		String uriBoxScores = "http://content.example/api/live/boxscores/";
		// An asset URI is shared by all matches. In that case the id is not appended, and the
		// parsed object's gameGlobalId is overwritten with matchId below. Otherwise each match has
		// its own URI and so its own stored source date.
		if (uriBoxScores.startsWith("file:///android_asset/")) {
			fake = true;
		} else {
			uriBoxScores += matchId;
		}
		ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();
		int countBoxScores = contentDS.getCountBoxScores(matchId);
		if (doitRafraichirContenu(context, uriBoxScores, "Tue, 9 Apr 2013 05:18:31 GMT", countBoxScores)) {
			BoxScoresResponse boxScoresResponse = new BoxScoresResponse(context, uriBoxScores, "Tue, 9 Apr 2013 05:18:31 GMT");
			// With a negative response dernModif and a stored row, the stored object is returned
			// instead of a download.
			if (boxScoresResponse.dernModif < 0 && countBoxScores > 0) {
				boxScores = contentDS.getBoxScoreObject(matchId);
			} else {
				boxScores = boxScoresResponse.getBoxScores(context);
				if (boxScores != null) {
					if (fake) {
						boxScores.gameGlobalId = matchId;
					}
					// The delete, the insert and the source-date write run in one transaction.
					// endTransaction rolls back unless setTransactionSuccessful was reached, so a
					// failed insert or source write leaves the earlier box score in place. The
					// downloaded object is returned either way.
					contentDS.getSQLiteDatabase().beginTransaction();
					contentDS.deleteBoxScore(matchId);
					// The row is keyed by the requested matchId. Team ids and scores are copied
					// out of the home and visiting score summaries.
					if (contentDS.insertBoxScores(boxScores.saison, boxScores.semaine, 
							matchId, boxScores.gameCode, boxScores.gameTypeId, boxScores.gameTypeEn, boxScores.gameTypeFr,
							boxScores.date, boxScores.localDate, 
							boxScores.homeTeamScoreSummary.team.id, boxScores.visitingTeamScoreSummary.team.id,
							boxScores.homeTeamScoreSummary.score, boxScores.visitingTeamScoreSummary.score,
							boxScores.assistance, boxScores) > 0) {
						// When updateSource changes no row, a source row is inserted for this URI.
						// The stored date is what the next doitRafraichirContenu call compares
						// against.
						if (contentDS.updateSource(boxScoresResponse.uri, boxScoresResponse.dernModif) == 0)	{
							if (contentDS.insertSource(boxScoresResponse.uri, boxScoresResponse.dernModif) > 0) {
								contentDS.getSQLiteDatabase().setTransactionSuccessful();
							}
						} else {
							contentDS.getSQLiteDatabase().setTransactionSuccessful();
						}
					}
					contentDS.getSQLiteDatabase().endTransaction();

				}
			}
		} else {
			// No newer source was reported, so the stored object is returned. It may be null if
			// this match was never stored.
			boxScores = contentDS.getBoxScoreObject(matchId);
		}
		if (ContentUtils.LOCAL_LOGD) {
			Log.d(ContentUtils.LOG_TAG, "Fin getBoxScores retourne " + (boxScores == null? null : boxScores.gameGlobalId));
		}
		return boxScores;
	}

	/**
	 * Play-by-play counterpart of getBoxScores, with the same per-match URI, the same transaction
	 * and rollback rules, and the same return of the downloaded object even when the write is
	 * rolled back.
	 */
	public static PlayByPlay getPlayByPlay(Context context, int matchId) {
		if (ContentUtils.LOCAL_LOGD) {
			Log.d(ContentUtils.LOG_TAG, "D\ufffdbut getPlayByPlay " + matchId);
		}
		PlayByPlay playByPlay = null;
		boolean fake = false;
		String uriPlayByPlay = "http://content.example/api/live/playbyplay/";
		// With an asset URI the id is not appended, and gameGlobalId is forced to matchId after
		// parsing.
		if (uriPlayByPlay.startsWith("file:///android_asset/")) {
			fake = true;
		} else {
			uriPlayByPlay += matchId;
		}
		ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();
		int countPlayByPlay = contentDS.getCountPlayByPlay(matchId);
		if (doitRafraichirContenu(context, uriPlayByPlay, "Tue, 9 Apr 2013 05:18:27 GMT", countPlayByPlay)) {
			PlayByPlayResponse playByPlayResponse = new PlayByPlayResponse(context, uriPlayByPlay, "Tue, 9 Apr 2013 05:18:27 GMT");
			if (playByPlayResponse.dernModif < 0 && countPlayByPlay > 0) {
				playByPlay = contentDS.getPlayByPlayObject(matchId);
			} else {
				playByPlay = playByPlayResponse.getPlayByPlay(context);
				if (playByPlay != null) {
					if (fake) {
						playByPlay.gameGlobalId = matchId;
					}
					// The old play-by-play for the match is deleted inside the transaction, so it
					// returns on rollback if the insert or source write does not succeed.
					contentDS.getSQLiteDatabase().beginTransaction();
					contentDS.deletePlayByPlay(matchId);
					if (contentDS.insertPlayByPlay(playByPlay.saison, playByPlay.semaine,  
							matchId, playByPlay.gameCode, playByPlay.gameTypeId, playByPlay.gameTypeEn, playByPlay.gameTypeFr,
							playByPlay.date, playByPlay.localDate, 
							playByPlay) > 0) {
						if (contentDS.updateSource(playByPlayResponse.uri, playByPlayResponse.dernModif) == 0) {
							if (contentDS.insertSource(playByPlayResponse.uri, playByPlayResponse.dernModif) > 0) {
								contentDS.getSQLiteDatabase().setTransactionSuccessful();
							}
						}else {
							contentDS.getSQLiteDatabase().setTransactionSuccessful();
						}
					}
					contentDS.getSQLiteDatabase().endTransaction();

				}
			}
		} else {
			playByPlay = contentDS.getPlayByPlayObject(matchId);
		}
		if (ContentUtils.LOCAL_LOGD) {
			Log.d(ContentUtils.LOG_TAG, "Fin getPlayByPlay retourne " + (playByPlay == null? null : playByPlay.gameGlobalId));
		}
		return playByPlay;
	}

	/**
	 * Walks every stored match in the current app language. For each match whose statut equals
	 * STATUT_MATCH_FINAL, it refreshes the box score and then the play-by-play. With no matches,
	 * or no final ones, the result is true.
	 */
	public static boolean checkContentBoxScores(Context context) {
		if (ContentUtils.LOCAL_LOGD) {
			Log.d(ContentUtils.LOG_TAG, "D\ufffdbut checkContentBoxScores");
		}
		boolean succes = true;
		ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();
		Matchs matchs = contentDS.getAllMatchs(AlouettesPrefs.getLanguage(context));
		for (int i = 0; i < matchs.size(); i ++) {
			// Only finished matches are processed. Other statuses are skipped and do not affect
			// the result.
			if(matchs.get(i).statut.equals(ContentUtils.STATUT_MATCH_FINAL)) {
				succes = checkContentBoxScoresMatch(context, matchs.get(i).saison, matchs.get(i).id);
				if (succes) {
					// Play-by-play is checked only after the box score for the same match
					// succeeds.
					succes = checkContentPlayByPlayMatch(context, matchs.get(i).saison, matchs.get(i).id);
				}
				// The first failed match stops the loop and the method returns false. Later final
				// matches are then not checked in this call.
				if (!succes) {
					break;
				}
			}
		}
		if (ContentUtils.LOCAL_LOGD) {
			Log.d(ContentUtils.LOG_TAG, "Fin checkContentBoxScores retourne " + succes);
		}
		return succes;
	}

	/**
	 * Unlike the checks above, there is no fallback to existing rows. When a download is needed
	 * and getBoxScores returns null, or the write is not committed, the result is false. saison
	 * appears only in the log line.
	 */
	public static boolean checkContentBoxScoresMatch(Context context, int saison, int matchId) {
		if (ContentUtils.LOCAL_LOGD) {
			Log.d(ContentUtils.LOG_TAG, "D\ufffdbut checkContentBoxScoresMatch " + saison + ", " + matchId);
		}
		boolean succes = false;
		boolean fake = false;
		String uriBoxScores = "http://content.example/api/live/boxscores/";
		if (uriBoxScores.startsWith("file:///android_asset/")) {
			fake = true;
		} else {
			uriBoxScores += matchId;
		}
		ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();
		int countBoxScores = contentDS.getCountBoxScores(matchId);
		if (doitRafraichirContenu(context, uriBoxScores, "Tue, 9 Apr 2013 05:18:31 GMT", countBoxScores)) {
			BoxScoresResponse boxScoresResponse = new BoxScoresResponse(context, uriBoxScores, "Tue, 9 Apr 2013 05:18:31 GMT");
			if (boxScoresResponse.dernModif < 0 && countBoxScores > 0) {
				succes = true;
			} else {
				BoxScores boxScores = boxScoresResponse.getBoxScores(context);
				if (boxScores != null) {
					if (fake) {
						boxScores.gameGlobalId = matchId;
					}
					contentDS.getSQLiteDatabase().beginTransaction();
					contentDS.deleteBoxScore(matchId);
					// Unlike getBoxScores, the inserted game key is the parsed gameGlobalId, while
					// the delete uses matchId.
					if (contentDS.insertBoxScores(boxScores.saison, boxScores.semaine, boxScores.gameGlobalId, boxScores.gameCode, boxScores.gameTypeId, boxScores.gameTypeEn, boxScores.gameTypeFr,
							boxScores.date, boxScores.localDate, 
							boxScores.homeTeamScoreSummary.team.id, boxScores.visitingTeamScoreSummary.team.id,
							boxScores.homeTeamScoreSummary.score, boxScores.visitingTeamScoreSummary.score,
							boxScores.assistance, boxScores) > 0) {
						if (contentDS.updateSource(boxScoresResponse.uri, boxScoresResponse.dernModif) == 0) {
							if (contentDS.insertSource(boxScoresResponse.uri, boxScoresResponse.dernModif) > 0) {
								// succes is set only together with setTransactionSuccessful, so
								// true means the rows and the source date were committed.
								succes = true;
								contentDS.getSQLiteDatabase().setTransactionSuccessful();
							}
						} else {
							succes = true;
							contentDS.getSQLiteDatabase().setTransactionSuccessful();
						}
					}
					contentDS.getSQLiteDatabase().endTransaction();

				}
			}
		} else {
			succes = true;
		}
		if (ContentUtils.LOCAL_LOGD) {
			Log.d(ContentUtils.LOG_TAG, "Fin checkContentBoxScoresMatch returns " + succes);
		}
		return succes;
	}

	/**
	 * Play-by-play counterpart of checkContentBoxScoresMatch, with no fallback to stored rows. The
	 * result is true only when nothing needed refreshing, when the download was skipped because of
	 * a negative dernModif with rows present, or when the write was committed.
	 */
	public static boolean checkContentPlayByPlayMatch(Context context, int saison, int matchId) {
		if (ContentUtils.LOCAL_LOGD) {
			Log.d(ContentUtils.LOG_TAG, "D\ufffdbut checkContentPlayByPlayMatch " + saison + ", " + matchId);
		}
		boolean succes = false;
		boolean fake = false;
		String uriPlayByPlay = "http://content.example/api/live/playbyplay/";
		if (uriPlayByPlay.startsWith("file:///android_asset/")) {
			fake = true;
		} else {
			uriPlayByPlay += matchId;
		}
		ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();
		int countPlayByPlay = contentDS.getCountPlayByPlay(matchId);
		if (doitRafraichirContenu(context, uriPlayByPlay, "Tue, 9 Apr 2013 05:18:27 GMT", countPlayByPlay)) {
			PlayByPlayResponse playByPlayResponse = new PlayByPlayResponse(context, uriPlayByPlay, "Tue, 9 Apr 2013 05:18:27 GMT");
			if (playByPlayResponse.dernModif < 0 && countPlayByPlay > 0) {
				succes = true;
			} else {
				PlayByPlay playByPlay = playByPlayResponse.getPlayByPlay(context);
				if (playByPlay != null) {
					if (fake) {
						playByPlay.gameGlobalId = matchId;
					}
					contentDS.getSQLiteDatabase().beginTransaction();
					contentDS.deletePlayByPlay(matchId);
					if (contentDS.insertPlayByPlay(playByPlay.saison, playByPlay.semaine,  
							playByPlay.gameGlobalId, playByPlay.gameCode, playByPlay.gameTypeId, playByPlay.gameTypeEn, playByPlay.gameTypeFr,
							playByPlay.date, playByPlay.localDate,
							playByPlay) > 0) {
						if (contentDS.updateSource(playByPlayResponse.uri, playByPlayResponse.dernModif) == 0) {
							if (contentDS.insertSource(playByPlayResponse.uri, playByPlayResponse.dernModif) > 0) {
								succes = true;
								contentDS.getSQLiteDatabase().setTransactionSuccessful();
							}
						} else {
							succes = true;
							contentDS.getSQLiteDatabase().setTransactionSuccessful();
						}
					} 
					contentDS.getSQLiteDatabase().endTransaction();

				}
			}
		} else {
			succes = true;
		}
		if (ContentUtils.LOCAL_LOGD) {
			Log.d(ContentUtils.LOG_TAG, "Fin checkContentPlayByPlayMatch returns " + succes);
		}
		return succes;
	}

	/**
	 * Player-of-the-game poll list, scoped like checkContentScedule. A matchId above -1 updates
	 * one match's poll, and any other value refreshes the whole list. A failure still reports true
	 * when any poll is already stored.
	 */
	public static boolean checkContentSondageJoueurMatch(Context context, int matchId) {
		if (ContentUtils.LOCAL_LOGD) {
			Log.d(ContentUtils.LOG_TAG, "D\ufffdbut checkContentSondageJoueurMatch " + matchId);
		}
		boolean succes = false;
		ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();
		int countSondageJoueurMatch = contentDS.getCountSondageJoueurMatch();
		if (doitRafraichirContenu(context, "http://content.example/api/potg/polllist", "Tue, 9 Apr 2013 05:18:21 GMT", countSondageJoueurMatch)) {
			SondageJDMResponse sondageJDMResponse = new SondageJDMResponse(context, "http://content.example/api/potg/polllist", "Tue, 9 Apr 2013 05:18:21 GMT");
			if (sondageJDMResponse.dernModif < 0 && countSondageJoueurMatch > 0) {
				succes = true;
			} else {
				if (matchId > -1) {
					succes = sondageJDMResponse.updateMatch(context, matchId);
				} else {
					succes = sondageJDMResponse.refreshContentDb(context);
				}
				if (!succes) {
					if (countSondageJoueurMatch > 0) {
						succes = true;
					} else {
						succes = false;
					}
				}
			}
		} else {
			succes = true;
		}
		if (ContentUtils.LOCAL_LOGD) {
			Log.d(ContentUtils.LOG_TAG, "Fin checkContentSondageJoueurMatch retourne " + succes);
		}
		return succes;
	}

	/**
	 * The season is formatted into the URI, so each season has its own stored source date.
	 * countQuestions still counts every stored question, whatever the season. The date string
	 * matters only when the URI is an asset.
	 */
	public static boolean checkContentQuestions(Context context, String saison) {
		if (ContentUtils.LOCAL_LOGD) {
			Log.d(ContentUtils.LOG_TAG, "D\ufffdbut checkContentQuestions " + saison);
		}
		boolean succes = false;
		ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();
		int countQuestions = contentDS.getCountQuestions();
		String uriQuestions = String.format("http://content.example/api/gamification/seasons/%s/games?filterPending=true", saison);
		if (doitRafraichirContenu(context, uriQuestions, "Tue, 14 Apr 2013 05:18:24 GMT", countQuestions)) {
			QuestionsResponse questionsResponse = new QuestionsResponse(context, uriQuestions, "Tue, 14 Apr 2013 05:18:24 GMT");
			if (questionsResponse.dernModif < 0 && countQuestions > 0) {
				succes = true;
			} else {
				succes = questionsResponse.refreshContentDb(context);
				if (!succes) {
					if (countQuestions > 0) {
						succes = true;
					} else {
						succes = false;
					}
				}
			}
		} else {
			succes = true;
		}
		if (ContentUtils.LOCAL_LOGD) {
			Log.d(ContentUtils.LOG_TAG, "Fin checkContentQuestions retourne " + succes);
		}
		return succes;
	}

	/**
	 * The access token from preferences goes into the URI path, so each token and season pair gets
	 * its own source date. The local count is the questions count, so a failed answers download
	 * still returns true once any question is stored.
	 */
	public static boolean checkContentReponses(Context context, String saison) {
		if (ContentUtils.LOCAL_LOGD) {
			Log.d(ContentUtils.LOG_TAG, "D\ufffdbut checkContentReponses " + saison);
		}
		boolean succes = false;
		ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();
		int countQuestions = contentDS.getCountQuestions();
		String uriReponses = String.format("http://content.example/api/gamification/users/%s/answers?season=%s", AlouettesPrefs.getAccessToken(context), saison);
		if (doitRafraichirContenu(context, uriReponses, "Tue, 14 Apr 2013 05:18:24 GMT", countQuestions)) {
			AnswersResponse answersResponse = new AnswersResponse(context, uriReponses, "Tue, 14 Apr 2013 05:18:24 GMT");
			if (answersResponse.dernModif < 0 && countQuestions > 0) {
				succes = true;
			} else {
				succes = answersResponse.refreshContentDb(context);
				if (!succes) {
					if (countQuestions > 0) {
						succes = true;
					} else {
						succes = false;
					}
				}
			}
		} else {
			succes = true;
		}
		if (ContentUtils.LOCAL_LOGD) {
			Log.d(ContentUtils.LOG_TAG, "Fin checkContentReponses retourne " + succes);
		}
		return succes;
	}

	/**
	 * Returns the stored tweets unless a newer source is reported. After a download, the data is
	 * written in a transaction, and the downloaded list is returned even if that write rolls back.
	 * The fixed URI means one source date covers the whole tweet feed.
	 */
	public static Tweets getTweets(Context context) {
		if (ContentUtils.LOCAL_LOGD) {
			Log.d(ContentUtils.LOG_TAG, "D\ufffdbut getTweets");
		}
		Tweets tweets = null;
		ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();
		int countTweets = contentDS.getCountTweets();
		if (doitRafraichirContenu(context, "http://content.example/api/gamification/twitter/tweets?keyword=%23Redblacks&selector=:(id,createdAt,text,user:(id,name,screenName,profileImageUrl,profileImageUrlHttps),place:(name,country,countryCode))", "Tue, 9 Apr 2013 05:18:24 GMT", countTweets)) {
			TweetsResponse tweetsResponse = new TweetsResponse(context, "http://content.example/api/gamification/twitter/tweets?keyword=%23Redblacks&selector=:(id,createdAt,text,user:(id,name,screenName,profileImageUrl,profileImageUrlHttps),place:(name,country,countryCode))", "Tue, 9 Apr 2013 05:18:24 GMT");
			if (tweetsResponse.dernModif < 0 && countTweets > 0) {
				// A negative response dernModif with stored tweets returns the stored set without
				// downloading.
				tweets = contentDS.getTweetsObject();
			} else {
				tweets = tweetsResponse.getTweets();
				if (tweets != null) {
					contentDS.getSQLiteDatabase().beginTransaction();
					// The update runs first, and the insert runs only when no row was updated.
					// Only the insert path records the source date. A successful update commits
					// without writing it, so the stored date keeps its earlier value.
					if (contentDS.updateTweets(tweets) > 0) {
						contentDS.getSQLiteDatabase().setTransactionSuccessful();
					}else if (contentDS.insertTweets(tweets) > 0) {
						if (contentDS.updateSource(tweetsResponse.uri, tweetsResponse.dernModif) == 0) {
							if (contentDS.insertSource(tweetsResponse.uri, tweetsResponse.dernModif) > 0) {
								contentDS.getSQLiteDatabase().setTransactionSuccessful();
							}
						} else {
							contentDS.getSQLiteDatabase().setTransactionSuccessful();
						}
					}
					contentDS.getSQLiteDatabase().endTransaction();

				}
			}
		} else {
			tweets = contentDS.getTweetsObject();
		}
		if (ContentUtils.LOCAL_LOGD) {
			Log.d(ContentUtils.LOG_TAG, "Fin getTweets retourne " + (tweets == null? null : tweets.size()));
		}
		return tweets;
	}

	/**
	 * Profile of the user whose access token is formatted into the URI. It follows the same read,
	 * update-or-insert and return rules as getTweets. Returns null when nothing is stored and
	 * nothing could be downloaded.
	 */
	public static Profil getProfil(Context context) {
		if (ContentUtils.LOCAL_LOGD) {
			Log.d(ContentUtils.LOG_TAG, "D\ufffdbut getProfil");
		}
		Profil profil = null;
		ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();
		int countProfil = contentDS.getCountProfil();
		String uriProfil = String.format("http://content.example/api/gamification/users/%s", AlouettesPrefs.getAccessToken(context));
		if (doitRafraichirContenu(context, uriProfil, "Tue, 10 Apr 2013 05:18:24 GMT", countProfil)) {
			ProfilResponse profilResponse = new ProfilResponse(context, uriProfil, "Tue, 10 Apr 2013 05:18:24 GMT");
			if (profilResponse.dernModif < 0 && countProfil > 0) {
				profil = contentDS.getProfilObject();
			} else {
				profil = profilResponse.getProfil();
				if (profil != null) {
					contentDS.getSQLiteDatabase().beginTransaction();
					// As in getTweets, the update path commits without recording the source date.
					// Only a fresh insert also writes or updates the source row.
					if (contentDS.updateProfil(profil) > 0) {
						contentDS.getSQLiteDatabase().setTransactionSuccessful();
					}else if (contentDS.insertProfil(profil) > 0) {
						if (contentDS.updateSource(profilResponse.uri, profilResponse.dernModif) == 0) {
							if (contentDS.insertSource(profilResponse.uri, profilResponse.dernModif) > 0) {
								contentDS.getSQLiteDatabase().setTransactionSuccessful();
							}
						} else {
							contentDS.getSQLiteDatabase().setTransactionSuccessful();
						}
					} 
					contentDS.getSQLiteDatabase().endTransaction();

				}
			}
		} else {
			profil = contentDS.getProfilObject();
		}
		if (ContentUtils.LOCAL_LOGD) {
			Log.d(ContentUtils.LOG_TAG, "Fin getProfil retourne " + (profil == null? null : profil.userToken));
		}
		return profil;
	}

	/**
	 * Leaderboard for the given season. countTweets holds the stored leaders count here. It
	 * follows the same update-or-insert rules as getTweets, and the season in the URI gives each
	 * season its own source date.
	 */
	public static Leaders getLeaders(Context context, String saison) {
		if (ContentUtils.LOCAL_LOGD) {
			Log.d(ContentUtils.LOG_TAG, "D\ufffdbut getLeaders");
		}
		Leaders leaders = null;
		ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();
		int countTweets = contentDS.getCountLeaders();
		String uriLeaderboard = String.format("http://content.example/api/gamification/leaderboard?season=%s", saison);
		if (doitRafraichirContenu(context, uriLeaderboard, "Tue, 10 Apr 2013 05:18:24 GMT", countTweets)) {
			LeaderboardResponse leaderboardResponse = new LeaderboardResponse(context, uriLeaderboard, "Tue, 10 Apr 2013 05:18:24 GMT");
			if (leaderboardResponse.dernModif < 0 && countTweets > 0) {
				leaders = contentDS.getLeadersObject();
			} else {
				leaders = leaderboardResponse.getLeaders();
				if (leaders != null) {
					contentDS.getSQLiteDatabase().beginTransaction();
					if (contentDS.updateLeaders(leaders) > 0) {
						contentDS.getSQLiteDatabase().setTransactionSuccessful();
					} else if (contentDS.insertLeaders(leaders) > 0) {
						if (contentDS.updateSource(leaderboardResponse.uri, leaderboardResponse.dernModif) == 0) {
							if (contentDS.insertSource(leaderboardResponse.uri, leaderboardResponse.dernModif) > 0) {
								contentDS.getSQLiteDatabase().setTransactionSuccessful();
							}
						} else {
							contentDS.getSQLiteDatabase().setTransactionSuccessful();
						}
					}
					contentDS.getSQLiteDatabase().endTransaction();

				}
			}
		} else {
			leaders = contentDS.getLeadersObject();
		}
		if (ContentUtils.LOCAL_LOGD) {
			Log.d(ContentUtils.LOG_TAG, "Fin getLeaders retourne " + leaders);
		}
		return leaders;
	}

	/**
	 * Decides whether a source must be downloaded by comparing the date stored for uri with a
	 * fresh date. For asset URIs the fresh date is the parsed stringDernModifJson; for other URIs
	 * it is the Last-Modified time from getDateRemoteContent, and stringDernModifJson is ignored.
	 * Returns false when context is null.
	 */
	public static boolean doitRafraichirContenu(Context context, String uri, String stringDernModifJson, int countLocal) {
		if (ContentUtils.LOCAL_LOGD) {
			Log.d(ContentUtils.LOG_TAG, "D\ufffdbut doitRafraichirContenu " + uri + ", " + countLocal);
		}
		boolean doitRafraichirContenu = false;
		if (context == null) {
			if (ContentUtils.LOCAL_LOGD) {
				Log.d(ContentUtils.LOG_TAG, "Fin doitRafraichirContenu, context is null retourne " + doitRafraichirContenu);
			}
		} else {
			ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();

			// The date last recorded for this exact URI string, so URIs that differ only by an
			// appended id or query value are tracked apart.
			long dernModifLocal = contentDS.getDernModifSource(uri);
			// Defaults to the current time, which stays in use if parsing fails. An unparsable
			// asset date therefore looks newer than any earlier stored date.
			Date dateDernModifJson = new Date();
			long dernModifJson = dateDernModifJson.getTime();
			if (uri.startsWith("file:///android_asset/")) {
				// Locale.ENGLISH keeps the day and month names parseable in any device language.
				SimpleDateFormat dateFormat = new SimpleDateFormat(
						"EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH);
				try {
					dateDernModifJson = dateFormat.parse(stringDernModifJson);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				dernModifJson = dateDernModifJson.getTime();
			} else {
				// May be -1 when the date could not be fetched, which the test below treats as no
				// newer content while rows exist.
				dernModifJson = ContentUtils.getDateRemoteContent(context, uri);
			}

			// Rafraîchir seulement si le contenu distant est plus récent que la copie locale
			if ((dernModifLocal != dernModifJson || countLocal <= 0)
					&& (dernModifJson >= 0 || countLocal <= 0)) {
				// A refresh happens only when the fresh date is strictly later than the stored
				// one, and that date must be non-negative unless no rows exist. For example,
				// stored 1000 and fresh 2000 gives true, and fresh 1000 gives false. Fresh -1 with
				// 5 rows gives false, because the second clause fails.
				if (dernModifJson > dernModifLocal) {
					doitRafraichirContenu = true;
				}
			}
			if (ContentUtils.LOCAL_LOGD) {
				Log.d(ContentUtils.LOG_TAG, "Fin doitRafraichirContenu retourne " + doitRafraichirContenu);
			}
		}
		return doitRafraichirContenu;
	}

	/**
	 * Returns the Last-Modified time of uri in milliseconds. Returns -1 when context is null, no
	 * network is connected or connecting, the URL is malformed or the connection fails.
	 */
	private static long getDateRemoteContent(Context context,  String uri) {
		if (ContentUtils.LOCAL_LOGD) {
			Log.d(ContentUtils.LOG_TAG, "D\ufffdbut getDateRemoteContent");
		}
		long dernModif = -1;
		if (context == null) {
			if (ContentUtils.LOCAL_LOGD) {
				Log.d(ContentUtils.LOG_TAG, "Fin getDateRemoteContent, context is null return " + dernModif);
			}
		} else {	
			ConnectivityManager cm = (ConnectivityManager)context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// getActiveNetworkInfo is null when there is no active network, so it is checked
			// before isConnectedOrConnecting is called.
			if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting()) {
				try {
					long currentTime = System.currentTimeMillis();
					URL url = new URL(uri);
					HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
					try {
						// Reading a header makes the connection send the request (GET by default)
						// and read the response headers. Without a Last-Modified header,
						// currentTime is returned, which is later than any earlier stored date and
						// so leads to a refresh.
						dernModif = urlc.getHeaderFieldDate(LAST_MODIFIED_HEADER, currentTime);
					} finally {
						// disconnect runs in finally, so the connection is released even when
						// reading the header throws. The exception is then caught below and
						// dernModif stays -1.
						urlc.disconnect();
					}
				} catch (MalformedURLException ex) {
					ex.printStackTrace();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}

			if (ContentUtils.LOCAL_LOGD) {
				Log.d(ContentUtils.LOG_TAG, "Fin getDateRemoteContent return " + dernModif);
			}
		}
		return dernModif;
	}
}
