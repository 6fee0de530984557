/*
 * Builds and refreshes the match statistics views: a box score, a scoring summary by quarter, team
 * and player head-to-head tables, and a play-by-play list. StatistiquesLiveDisplayer fills a
 * dashboard with the box score and a rebuilt list of last plays. StatistiquesCalendrierDisplayer
 * fills a calendar layout and can be called again as new data arrives. On that path, progress is
 * kept in an EtatAffichage object stored as the layout's tag; its quarter and row indexes let each
 * call append only new scores and plays, while head-to-head rows already shown are found by tag
 * and updated in place. Both paths cast the Context to MainActivity to read its typefaces, and
 * they choose English or French text through getStringLangue.
 */
package com.valmetro.redblacks.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.valmetro.ps.telusandroidlib.utils.LogUtils;
import com.valmetro.redblacks.AlouettesApplication;
import com.valmetro.redblacks.AlouettesPrefs;
import com.valmetro.redblacks.R;
import com.valmetro.redblacks.data.BoxScores;
import com.valmetro.redblacks.data.BoxScoresScoreSummary;
import com.valmetro.redblacks.data.BoxScoresScoringSummary;
import com.valmetro.redblacks.data.Equipe;
import com.valmetro.redblacks.data.Match;
import com.valmetro.redblacks.data.Play;
import com.valmetro.redblacks.data.PlayByPlay;
import com.valmetro.redblacks.ui.CalendrierFragment;
import com.valmetro.redblacks.ui.MainActivity;

import java.util.ArrayList;
import java.util.Locale;

public class StatsMatchUtils
{

	private static final String DEBUG_TAG = "StatsMatchLoader";

	/**
	 * Tag shared by every debug log line in this class.
	 */
	private static final String LOG_TAG = "StatsMatchLoader";

	/**
	 * Evaluated once, when the class loads; every Log.d call below is gated on it, so debug output
	 * cannot be switched on or off while the app runs.
	 */
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);

	public static final String STATUT_JDM_ONGOING = "Ongoing";

	/**
	 * Draws the box score, then replaces the dashboard's play-by-play list with the current last
	 * plays. Unlike the calendar path, this path keeps no display state: each call rebuilds the
	 * list from scratch.
	 */
	public static void StatistiquesLiveDisplayer(final Context context, final Match match, final BoxScores boxScores, final PlayByPlay playByPlay, final LinearLayout llDashboardStatsMatch)
	{
		// Logs the game id, or null when no box score was given; displayBoitePointage still runs
		// in that case and shows zero scores.
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut StatistiquesLiveDisplayer " + (boxScores == null ? null : boxScores.gameGlobalId));

		// The context must be a MainActivity, or these casts throw ClassCastException.
		final Typeface tfSectionTitle = ((MainActivity) context).tfSectionTitle;
		final Typeface tfGeneralReg = ((MainActivity) context).tfGeneralReg;
		final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The language code decides, through getStringLangue, whether English or French labels are
		// used.
		final String langue = AlouettesPrefs.getLanguage((llDashboardStatsMatch.getContext()));
		displayBoitePointage(context, match, boxScores, inflater, ((MainActivity) context).tfGeneralReg, llDashboardStatsMatch, langue);

		/*
		 * =================================================================================================
		 * PRIVATE METHODS related to StatistiquesLiveDisplayer
		 */

		class PrivateMethods
		{
			/**
			 * Local class methods can read the enclosing method's final parameters and locals, so
			 * they need no arguments.
			 */
			private void displayLastPlays()
			{
				if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut StatistiquesLiveDisplayer.displayLastPlays");
				// Returns without touching the list when there is no play-by-play or it holds no
				// plays, so rows from an earlier call stay on screen.
				if (playByPlay == null || playByPlay.getLastPlays().size() == 0) { return; }
				final Drawable smallLogoVisiteur = match.equipeVisiteur.getSmallLogo(context);
				final Drawable smallLogoMaison = match.equipeMaison.getSmallLogo(context);
				final ArrayList<Play> lastPlays = playByPlay.getLastPlays();
				final LinearLayout llContenuPlayByPlay = (LinearLayout) ((LinearLayout) llDashboardStatsMatch.findViewById(R.id.llSectionPlayByPlay))
						.findViewById(R.id.llContenuPlayByPlay);
				// Clearing first means a repeated call shows exactly the current last plays, with
				// no rows appended twice.
				llContenuPlayByPlay.removeAllViews();
				for (int j = 0; j < lastPlays.size(); j++)
				{
					final View row = createPlayRow(context, inflater, lastPlays.get(j), match.equipeMaison.alias, smallLogoMaison, smallLogoVisiteur, tfGeneralReg, langue);

					llContenuPlayByPlay.addView(row);
				}

				if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin StatistiquesLiveDisplayer.displayLastPlays");
			}

		} // FIN PRIVATE METHODES

		/*
		 * =================================================================================================
		 * PUBLIC METHODS related to StatistiquesLiveDisplayer
		 */

		new PrivateMethods().displayLastPlays();

		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin StatistiquesLiveDisplayer");
	}

	/**
	 * Draws the full calendar view of one match, appending to what earlier calls drew rather than
	 * redrawing it. The EtatAffichage read from llCalendrier's tag is mutated by the steps below
	 * and stored back at the end.
	 */
	public static void StatistiquesCalendrierDisplayer(final Context context, final Match match, final BoxScores boxScores, final PlayByPlay playByPlay, final LinearLayout llCalendrier,
			final CalendrierFragment calendrierFragment)
	{
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut StatistiquesCalendrierDisplayer " + (boxScores == null ? null : boxScores.gameGlobalId));

		// Without a box score, nothing is drawn and the fragment is not told about the match
		// state.
		if (boxScores == null)
		// TODO Display message d'erreur ?
		{ return; }

		/*
		 * ===========================================================================================
		 * Initialisation de la classe
		 */

		final EtatAffichage tagEtatAffichage = (EtatAffichage) llCalendrier.getTag();

		final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Image options for player photos: the grey silhouette shows while a photo loads, photos
		// are cached on disk but not in memory, and RGB_565 uses two bytes per pixel.
		final DisplayImageOptions mDefaultOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.joueur_silhouette_gris_small).cacheInMemory(false).cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		final String langue = AlouettesPrefs.getLanguage(llCalendrier.getContext());
		final Typeface tfSectionTitle = ((MainActivity) context).tfSectionTitle;
		final Typeface tfGeneralReg = ((MainActivity) context).tfGeneralReg;
		final Drawable smallLogoVisiteur = match.equipeVisiteur.getSmallLogo(context);
		final Drawable smallLogoMaison = match.equipeMaison.getSmallLogo(context);

		// Hands the current scores and status to the fragment before any section is drawn.
		calendrierFragment.ajusteEtatMatch(match.scoreVisiteur, match.scoreMaison, match.statut, match.nomStatut, match.statutJDM, match.joueurId);

		displayBoitePointage(context, match, boxScores, inflater, tfGeneralReg, llCalendrier, langue);

		/*
		 * =================================================================================================
		 * PRIVATE METHODES related to StatistiquesCalendrierDisplayer
		 */

		// **************************************************
		// METHODES UTILISÉES POUR LE SOMMAIRE DE POINTAGE
		// **************************************************

		class PrivateMethods
		{
			/**
			 * Shared by every clickable player photo and name. Views whose tag is null are
			 * ignored, which is how the side not linked to a player is kept inert even if it holds
			 * this listener from an earlier call.
			 */
			private View.OnClickListener onClickPlayer = new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if (v.getTag() != null)
					{
						// The tag is the Integer player id set in displayFaceAFacePhotosJoueurs;
						// it is unboxed here.
						int playerId = (Integer) v.getTag();
						((MainActivity) v.getContext()).displayPlayer(playerId);
					}
				}
			};

			/**
			 * Matches teams by id: the home team gets the home logo and any other team gets the
			 * visitor logo.
			 */
			private Drawable getLogoEquipe(Equipe equipe)
			{
				return (equipe.id == match.equipeMaison.id ? smallLogoMaison : smallLogoVisiteur);
			}

			/**
			 * Appends scoring summary rows quarter by quarter. Rows are added only when a display
			 * state exists. Example: with iQuartSommairePointage 1 and iScoreSommairePointage 2,
			 * and quarter 1 now holding 5 scores, rows 3 and 4 are appended and the score index
			 * becomes 4; if quarter 2 then appears, its header is added and its rows start from
			 * index 0.
			 */
			private void displaySommairePointage()
			{
				if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut displaySommairePointage");

				((LinearLayout) llCalendrier.findViewById(R.id.llSectionSommairePointage)).setVisibility(View.VISIBLE);

				View llSommairePointageEntete;
				View llSommairePointageRow;
				View llSommairePointageAucun;
				LinearLayout llContenuSommairePointage = (LinearLayout) llCalendrier.findViewById(R.id.llContenuSommairePointage);

				// Each element of scoringSummaries is one quarter's summary, in order.
				for (int i = 0; i < boxScores.scoringSummaries.length; i++)
				{
					// Quarters before the tracked one are skipped, because they were fully drawn
					// on earlier calls.
					if (tagEtatAffichage == null || i >= tagEtatAffichage.iQuartSommairePointage)
					{
						final BoxScoresScoringSummary quarterScoringSummary = boxScores.scoringSummaries[i];

						// si la vue (i.e. un quart affiché au moins une fois), on a finit le precéedent avant d'enchainer
						if (tagEtatAffichage != null && i > tagEtatAffichage.iQuartSommairePointage)
						{
							// quart
							llSommairePointageEntete = inflater.inflate(R.layout.calendrier_sommaire_pointage_entete, null);
							final TextView tvNomQuart = (TextView) llSommairePointageEntete.findViewById(R.id.tvNomQuart);
							final String nomQuart = getStringLangue(langue, quarterScoringSummary.nomQuartEn, quarterScoringSummary.nomQuartFr);
							tvNomQuart.setText(nomQuart);
							tvNomQuart.setTypeface(tfSectionTitle);
							llContenuSommairePointage.addView(llSommairePointageEntete);
							tagEtatAffichage.iQuartSommairePointage = i;
							tagEtatAffichage.iScoreSommairePointage = -1;
						}
						// && binds tighter than ||, so this branch runs when the quarter has
						// scores or when there is no display state; only a quarter with no scores
						// and a state present reaches the else branch.
						if (quarterScoringSummary.scoreSummaries != null && quarterScoringSummary.scoreSummaries.length != 0 || tagEtatAffichage == null)
						{
							if (tagEtatAffichage != null)
							{
								// on enleve la vue 'aucun' pour le quart, s'il y a
								final LinearLayout viewAucun = (LinearLayout) llContenuSommairePointage.findViewWithTag("aucun_" + tagEtatAffichage.iQuartSommairePointage);
								if (viewAucun != null)
								{
									llContenuSommairePointage.removeView(viewAucun);
								}

								for (int j = 0; j < quarterScoringSummary.scoreSummaries.length; j++)
								{
									// si la vue (i.e. un score affiché au moins une fois) et le quart est déjà terminé, on passe
									if (i == tagEtatAffichage.iQuartSommairePointage && j <= tagEtatAffichage.iScoreSommairePointage) continue;

									final BoxScoresScoreSummary scoreSummary = quarterScoringSummary.scoreSummaries[j];
									final String scoreType = getStringLangue(langue, scoreSummary.scoreTypeEn, scoreSummary.scoreTypeFr);
									// Counts down from 900 seconds (15:00) by the summary's
									// minutes and seconds. Example: 3 min 20 s gives 900 - 180 -
									// 20 = 700, shown as 11:40; 14 min 55 s gives 5, shown as
									// 0:05.
									final int decompte = 900 - scoreSummary.minutes * 60 - scoreSummary.seconds;
									final int decompteMinutes = decompte / 60;
									final int decompteSecondes = decompte % 60;
									llSommairePointageRow = inflater.inflate(R.layout.calendrier_sommaire_pointage_row, null);
									final TextView tvTitre = (TextView) llSommairePointageRow.findViewById(R.id.tvSommaireRowTitre);
									// Seconds are padded to two digits while minutes are not, so a
									// value of 65 seconds reads 1:05.
									tvTitre.setText(decompteMinutes + ":" + String.format("%02d", decompteSecondes) + " - " + scoreType);
									tvTitre.setTypeface(tfGeneralReg);
									final ImageView ivLogoEquipe = (ImageView) llSommairePointageRow.findViewById(R.id.ivSommaireRowLogoEquipe);
									ivLogoEquipe.setImageDrawable(getLogoEquipe(scoreSummary.team));

									final TextView tvText = (TextView) llSommairePointageRow.findViewById(R.id.tvSommaireRowText);
									tvText.setText(scoreSummary.text);
									tvText.setTypeface(tfGeneralReg);
									llContenuSommairePointage.addView(llSommairePointageRow);
									// Records the last row drawn, so the next call resumes after
									// it.
									tagEtatAffichage.iScoreSommairePointage = j;
								}
							}
						} else
						{
							// Checking for the tag first keeps a quarter from getting a second
							// placeholder when the method is called again before that quarter has
							// scores.
							if (llContenuSommairePointage.findViewWithTag("aucun_" + tagEtatAffichage.iQuartSommairePointage) == null)
							{
								// aucune scoresummary -> aucun pointage dans le quart
								llSommairePointageAucun = inflater.inflate(R.layout.calendrier_sommaire_pointage_aucun, null);
								final TextView tvAucunPointage = (TextView) llSommairePointageAucun.findViewById(R.id.tvAucunPointage);
								tvAucunPointage.setTypeface(tfGeneralReg);
								llSommairePointageAucun.setTag("aucun_" + tagEtatAffichage.iQuartSommairePointage);
								llContenuSommairePointage.addView(llSommairePointageAucun);
							}
						}
					}
				}

				if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin StatistiquesCalendrierDisplayer.displaySommairePointage");
			}

			// **************************************************
			// METHODES UTILISÉES POUR LE FACE-À-FACE (GLOBAL) et LES PROFILS DE FACE-À-FACE (JOUEURS)
			// **************************************************

			private void displayFaceAFaceEquipe()
			{
				if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut StatistiquesCalendrierDisplayer.displayFaceAFaceEquipe");

				((LinearLayout) llCalendrier.findViewById(R.id.llSectionFaceAFaceEquipes)).setVisibility(View.VISIBLE);

				// Team stats go through the same row routine as the player groups, so their rows
				// are also updated in place by stat code.
				displayFaceAFaceRangees(boxScores.statsFaceAFaceEquipes, (LinearLayout) llCalendrier.findViewById(R.id.llContenuFaceAFaceEquipes));

				if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin StatistiquesDisplayer.displayFaceAFaceEquipe");
			}

			/**
			 * Fills the header with both players' photos and names, reusing the header from an
			 * earlier call when there is one. Only the side chosen by matchLocal gets a player id
			 * and becomes clickable.
			 */
			private void displayFaceAFacePhotosJoueurs(final LinearLayout llFaceAFace, final BoxScores.FaceAFaceJoueur faceAFaceJoueur, final boolean matchLocal)
			{
				if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut StatistiquesDisplayer.displayFaceAFacePhotosJoueurs");

				RelativeLayout rlFaceAFaceLogos = (RelativeLayout) llFaceAFace.findViewById(R.id.rlFaceAFaceLogos);
				// findViewById returns null on the first call for this section, so the header is
				// inflated only once.
				if (rlFaceAFaceLogos == null)
				{
					// modèle de vue pour les photos des joueurs
					rlFaceAFaceLogos = (RelativeLayout) inflater.inflate(R.layout.calendrier_face_a_face_logos, null);
				}
				final ImageView ivLogoEquipeVisiteur = (ImageView) rlFaceAFaceLogos.findViewById(R.id.ivLogoVisiteur);
				// A missing photo URL shows the silhouette directly instead of going through the
				// image loader.
				if (faceAFaceJoueur.urlPhotoVisiteur == null)
				{
					ivLogoEquipeVisiteur.setImageResource(R.drawable.joueur_silhouette_gris_small);
				} else
				{
					AlouettesApplication.mImageLoader.displayImage(faceAFaceJoueur.urlPhotoVisiteur, ivLogoEquipeVisiteur, mDefaultOptions);
				}
				TextView tvNomVisiteur = (TextView) rlFaceAFaceLogos.findViewById(R.id.tvNomVisiteur);
				// Names are written as "last name, first name".
				tvNomVisiteur.setText(faceAFaceJoueur.nomJoueurVisiteur + ", " + faceAFaceJoueur.prenomJoueurVisiteur);
				tvNomVisiteur.setTypeface(tfSectionTitle);
				final ImageView ivLogoEquipeMaison = (ImageView) rlFaceAFaceLogos.findViewById(R.id.ivLogoMaison);
				if (faceAFaceJoueur.urlPhotoMaison == null)
				{
					ivLogoEquipeMaison.setImageResource(R.drawable.joueur_silhouette_gris_small);
				} else
				{
					AlouettesApplication.mImageLoader.displayImage(faceAFaceJoueur.urlPhotoMaison, ivLogoEquipeMaison, mDefaultOptions);
				}
				TextView tvNomMaison = (TextView) rlFaceAFaceLogos.findViewById(R.id.tvNomMaison);
				tvNomMaison.setText(faceAFaceJoueur.nomJoueurMaison + ", " + faceAFaceJoueur.prenomJoueurMaison);
				tvNomMaison.setTypeface(tfSectionTitle);
				if (matchLocal)
				{
					// si match local, on lie à la photo et au nom du joueur Maison
					tvNomMaison.setTag(faceAFaceJoueur.idJoueurMaison);
					tvNomMaison.setOnClickListener(onClickPlayer);
					ivLogoEquipeMaison.setTag(faceAFaceJoueur.idJoueurMaison);
					ivLogoEquipeMaison.setOnClickListener(onClickPlayer);
					// Clearing the tags on the other side makes onClickPlayer ignore taps there.
					tvNomVisiteur.setTag(null);
					ivLogoEquipeVisiteur.setTag(null);
				} else
				{
					// sinon, on lie à la photo et au nom du joueur Visiteur
					tvNomMaison.setTag(null);
					ivLogoEquipeMaison.setTag(null);
					tvNomVisiteur.setTag(faceAFaceJoueur.idJoueurVisiteur);
					tvNomVisiteur.setOnClickListener(onClickPlayer);
					ivLogoEquipeVisiteur.setTag(faceAFaceJoueur.idJoueurVisiteur);
					ivLogoEquipeVisiteur.setOnClickListener(onClickPlayer);
				}

				// A new header has no parent yet and is added once; a reused one is already in
				// place.
				if (rlFaceAFaceLogos.getParent() == null)
				{
					llFaceAFace.addView(rlFaceAFaceLogos);
				}

				if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin StatistiquesCalendrierDisplayer.displayFaceAFacePhotosJoueurs");
			}

			/**
			 * Shows one player group only when it exists and has at least one stat. Otherwise the
			 * section's visibility is not changed here.
			 */
			private void displayFaceAFaceSection(final BoxScores.FaceAFaceJoueur faceAFaceJoueur, final int idSection, final int idContenu, final boolean matchLocal)
			{
				if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut StatistiquesCalendrierDisplayer.displayFaceAFacePasses");

				if (faceAFaceJoueur != null && faceAFaceJoueur.statsFaceAFace.size() > 0)
				{
					((LinearLayout) llCalendrier.findViewById(idSection)).setVisibility(View.VISIBLE);
					LinearLayout llContenu = (LinearLayout) llCalendrier.findViewById(idContenu);
					// The photo header is drawn before the rows, so on a first display it is added
					// above them.
					displayFaceAFacePhotosJoueurs(llContenu, faceAFaceJoueur, matchLocal);
					displayFaceAFaceRangees(faceAFaceJoueur.statsFaceAFace, llContenu);
				}

				if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin StatistiquesCalendrierDisplayer.displayFaceAFacePasses");
			}

			/**
			 * Creates or updates one row per stat. Each row is tagged with its statCode, so two
			 * stats with the same code in one container would share a single row.
			 */
			private void displayFaceAFaceRangees(final ArrayList<BoxScores.StatFaceAFace> statsFaceAFace, LinearLayout llContenu)
			{
				if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut StatistiquesCalendrierDisplayer.displayFaceAFaceRangees");
				// The locale sets the decimal separator for the one-decimal format below; for
				// example, 12.5 shows as "12,5" under a French locale.
				final Locale locale = new Locale(AlouettesPrefs.getLanguage(context));
				for (int i = 0; i < statsFaceAFace.size(); i++)
				{
					BoxScores.StatFaceAFace statFaceAFace = statsFaceAFace.get(i);
					RelativeLayout rlFaceAFaceRow;
					boolean newLayout = false;
					// A row found by tag is reused; only its values are refreshed below.
					rlFaceAFaceRow = (RelativeLayout) llContenu.findViewWithTag(statFaceAFace.statCode);
					if (rlFaceAFaceRow == null)
					{
						rlFaceAFaceRow = (RelativeLayout) inflater.inflate(R.layout.calendrier_face_a_face_row, null);
						newLayout = true;
					}
					TextView tvStatVisiteur = (TextView) rlFaceAFaceRow.findViewById(R.id.tvStatVisiteur);
					TextView tvNomStat = (TextView) rlFaceAFaceRow.findViewById(R.id.tvNomStat);
					TextView tvStatMaison = (TextView) rlFaceAFaceRow.findViewById(R.id.tvStatMaison);
					// The value source is picked in order: a string when set, otherwise the double
					// unless it is NaN, otherwise the int.
					if (statFaceAFace.statVisiteurValeurString != null)
					{
						tvStatVisiteur.setText(statFaceAFace.statVisiteurValeurString);
					} else if (!Double.isNaN(statFaceAFace.statVisiteurValeurDouble))
					{
						tvStatVisiteur.setText(String.format(locale, "%.1f", statFaceAFace.statVisiteurValeurDouble));
					} else
					{
						tvStatVisiteur.setText(String.valueOf(statFaceAFace.statVisiteurValeurInt));
					}
					if (statFaceAFace.statMaisonValeurString != null)
					{
						tvStatMaison.setText(statFaceAFace.statMaisonValeurString);
					} else if (!Double.isNaN(statFaceAFace.statMaisonValeurDouble))
					{
						tvStatMaison.setText(String.format(locale, "%.1f", statFaceAFace.statMaisonValeurDouble));
					} else
					{
						tvStatMaison.setText(String.valueOf(statFaceAFace.statMaisonValeurInt));
					}
					// Only a new row gets its label, its typefaces and its tag before being added;
					// existing rows keep the ones set earlier.
					if (newLayout)
					{
						tvStatVisiteur.setTypeface(tfGeneralReg);
						// statNomId is a string resource id, resolved in the current language.
						tvNomStat.setText(context.getString(statFaceAFace.statNomId));
						tvNomStat.setTypeface(tfGeneralReg);
						tvStatMaison.setTypeface(tfGeneralReg);
						rlFaceAFaceRow.setTag(statFaceAFace.statCode);
						llContenu.addView(rlFaceAFaceRow);
					}
				}
				if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin StatistiquesCalendrierDisplayer.displayFaceAFaceRangees");
			}

			// **************************************************
			// AFFICHAGE DU PLAY-BY-PLAY
			// **************************************************

			private void displayPlayByPlay()
			{
				if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut StatistiquesCalendrierDisplayer.displayPlayByPlay");

				// Without play-by-play data, the section's visibility and content are left as they
				// are.
				if (playByPlay != null)
				{
					LinearLayout llSectionPlayByPlay = (LinearLayout) llCalendrier.findViewById(R.id.llSectionPlayByPlay);
					llSectionPlayByPlay.setVisibility(View.VISIBLE);
					TextView tvTitrePlayByPlay = (TextView) llSectionPlayByPlay.findViewById(R.id.tvTitrePlayByPlay);
					tvTitrePlayByPlay.setTypeface(tfGeneralReg);
					LinearLayout llContenuPlayByPlay = (LinearLayout) llSectionPlayByPlay.findViewById(R.id.llContenuPlayByPlay);

					for (int iQuartPlayByPlay = 0; iQuartPlayByPlay < playByPlay.getQuarters().size(); iQuartPlayByPlay++)
					{
						// on passe tous les quarts terminés (sauf bien sûr le dernier, qui peut être en cours
						if (iQuartPlayByPlay < tagEtatAffichage.iQuartPlayByPlay) continue;

						// Quarter containers are tagged with quarter.quarter, the quarter's own
						// number, while the state stores the list index.
						final PlayByPlay.Quarter quarter = (PlayByPlay.Quarter) playByPlay.getQuarters().get(iQuartPlayByPlay);

						LinearLayout llContenuPlayByPlayQuart = (LinearLayout) llContenuPlayByPlay.findViewWithTag("quart_" + quarter.quarter);
						// A quarter already shown is the one the state tracks, the last and open one: only
						// its plays added since the last display are appended.
						if (!(iQuartPlayByPlay > tagEtatAffichage.iQuartPlayByPlay || llContenuPlayByPlayQuart == null))
						{
							displayContenuPlayByPlayQuart(context, inflater, llContenuPlayByPlayQuart, match, quarter, iQuartPlayByPlay, tagEtatAffichage, tfGeneralReg, langue);
							continue;
						}

						final View llPlayByPlayEntete = inflater.inflate(R.layout.calendrier_playbyplay_entete, null);
						final TextView tvNomQuart = (TextView) llPlayByPlayEntete.findViewById(R.id.tvNomQuart);
						final String nomQuart = getStringLangue(langue, quarter.nomQuartEn, quarter.nomQuartFr);
						tvNomQuart.setText(nomQuart);
						tvNomQuart.setTypeface(tfSectionTitle);
						llContenuPlayByPlay.addView(llPlayByPlayEntete);
						// A new quarter becomes the tracked one and its play index restarts at -1,
						// so the call below appends every play it has.
						tagEtatAffichage.iQuartPlayByPlay = iQuartPlayByPlay;
						tagEtatAffichage.iIndexPlayByPlay = -1;
						llContenuPlayByPlayQuart = (LinearLayout) llPlayByPlayEntete.findViewById(R.id.llContenuQuart);
						llContenuPlayByPlayQuart.setTag("quart_" + quarter.quarter);
						
						// Gives the fragment the quarter's number, whether it is the last quarter
						// in the list, its content container and its collapse icon.
						calendrierFragment.ajoutePlayByPlayQuart(quarter.quarter, (iQuartPlayByPlay==(playByPlay.getQuarters().size()-1)), llContenuPlayByPlayQuart, (ImageView) llPlayByPlayEntete.findViewById(R.id.ivCollapseQuart));
						// The open quarter lists its plays at once; the closed ones fill in when opened.
						if (iQuartPlayByPlay == playByPlay.getQuarters().size() - 1)
							displayContenuPlayByPlayQuart(context, inflater, llContenuPlayByPlayQuart, match, quarter, iQuartPlayByPlay, tagEtatAffichage, tfGeneralReg, langue);
					}

					if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin StatistiquesCalendrierDisplayer.displayPlayByPlay");

				}
			}
			
			/**
			 * Makes the videos, galleries and news sections visible; it does not fill them.
			 */
			public void displayAssociatedContent()
			{
				LinearLayout llVideos = (LinearLayout) llCalendrier.findViewById(R.id.llVideos);
				llVideos.setVisibility(View.VISIBLE);
				LinearLayout llGalleries = (LinearLayout) llCalendrier.findViewById(R.id.llGalleries);
				llGalleries.setVisibility(View.VISIBLE);
				LinearLayout llNews = (LinearLayout) llCalendrier.findViewById(R.id.llNouvelles);
				llNews.setVisibility(View.VISIBLE);
			}

		} // FIN PRIVATE METHODES

		/*
		 * =================================================================================================
		 * PUBLIC METHODS related to StatistiquesCalendrierDisplayer
		 */

		PrivateMethods privateMethods = new PrivateMethods();

		// The sections are drawn in the order they appear on screen, and all of them share the
		// state object read earlier.
		privateMethods.displaySommairePointage();

		privateMethods.displayFaceAFaceEquipe();

		// Each player group is looked up by its key; isLocalGame decides whether the home or the
		// visiting player becomes clickable in every group.
		privateMethods.displayFaceAFaceSection(boxScores.getGroupeFaceAFaceJoueur("passing"), R.id.llSectionFaceAFacePasses, R.id.llContenuFaceAFacePasses, match.isLocalGame());

		privateMethods.displayFaceAFaceSection(boxScores.getGroupeFaceAFaceJoueur("rushing"), R.id.llSectionFaceAFaceRushing, R.id.llContenuFaceAFaceRushing, match.isLocalGame());

		privateMethods.displayFaceAFaceSection(boxScores.getGroupeFaceAFaceJoueur("receiving"), R.id.llSectionFaceAFaceReceiving, R.id.llContenuFaceAFaceReceiving,
				match.isLocalGame());

		privateMethods.displayFaceAFaceSection(boxScores.getGroupeFaceAFaceJoueur("defense"), R.id.llSectionFaceAFaceDefense, R.id.llContenuFaceAFaceDefense, match.isLocalGame());

		privateMethods.displayFaceAFaceSection(boxScores.getGroupeFaceAFaceJoueur("puntReturning"), R.id.llSectionFaceAFacePuntReturning, R.id.llContenuFaceAFacePuntReturning,
				match.isLocalGame());

		privateMethods.displayFaceAFaceSection(boxScores.getGroupeFaceAFaceJoueur("kickReturning"), R.id.llSectionFaceAFaceKickoffReturning,
				R.id.llContenuFaceAFaceKickoffReturning, match.isLocalGame());

		privateMethods.displayFaceAFaceSection(boxScores.getGroupeFaceAFaceJoueur("fieldGoals"), R.id.llSectionFaceAFaceFieldGoals, R.id.llContenuFaceAFaceFieldGoals,
				match.isLocalGame());

		privateMethods.displayFaceAFaceSection(boxScores.getGroupeFaceAFaceJoueur("punting"), R.id.llSectionFaceAFacePunting, R.id.llContenuFaceAFacePunting, match.isLocalGame());

		privateMethods.displayFaceAFaceSection(boxScores.getGroupeFaceAFaceJoueur("kickoffs"), R.id.llSectionFaceAFaceKickoffs, R.id.llContenuFaceAFaceKickoffs, match.isLocalGame());

		privateMethods.displayPlayByPlay();
		
		privateMethods.displayAssociatedContent();

		// Stores the state, mutated in place by the steps above, back on the layout so the next
		// call resumes from the recorded indexes.
		llCalendrier.setTag(tagEtatAffichage);

		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin StatistiquesCalendrierDisplayer.run");
	}

	/**
	 * Builds the box score once per layout, then refreshes its scores, clock title and quarter
	 * cells on every call. A null boxScores shows zero scores and a zeroed clock.
	 */
	private static void displayBoitePointage(final Context context, final Match match, final BoxScores boxScores, final LayoutInflater inflater, final Typeface tfGeneralReg,
			final LinearLayout layout, String langue)
	{
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut displayBoitePointage");

		FrameLayout flSectionBoitePointage = (FrameLayout) layout.findViewById(R.id.flSectionBoitePointage);
		// The section is shown even when boxScores is null.
		flSectionBoitePointage.setVisibility(View.VISIBLE);

		LinearLayout llSectionBoitePointage = (LinearLayout) flSectionBoitePointage.findViewById(R.id.llSectionBoitePointage);

		// A layout that already holds the box score skips the one-time setup below.
		if (llSectionBoitePointage == null)
		{
			// With attachToRoot true, inflate adds the layout to the frame and returns the frame
			// itself, which is why the result is cast to FrameLayout.
			final FrameLayout flBoitePointageHolder = (FrameLayout) inflater.inflate(R.layout.boxscore, flSectionBoitePointage, true);
			llSectionBoitePointage = (LinearLayout) flBoitePointageHolder.findViewById(R.id.llSectionBoitePointage);

			final ImageView ivBoxLogoVisiteur = (ImageView) llSectionBoitePointage.findViewById(R.id.ivBoxLogoVisiteur);
			ivBoxLogoVisiteur.setImageDrawable(match.equipeVisiteur.getSmallLogo(context));
			final TextView tvBoxScoreVisiteur = (TextView) llSectionBoitePointage.findViewById(R.id.tvBoxScoreVisiteur);
			tvBoxScoreVisiteur.setTypeface(tfGeneralReg);

			final ImageView ivBoxLogoMaison = (ImageView) llSectionBoitePointage.findViewById(R.id.ivBoxLogoMaison);
			ivBoxLogoMaison.setImageDrawable(match.equipeMaison.getSmallLogo(context));
			final TextView tvBoxScoreMaison = (TextView) llSectionBoitePointage.findViewById(R.id.tvBoxScoreMaison);
			tvBoxScoreMaison.setTypeface(tfGeneralReg);

			((TextView) llSectionBoitePointage.findViewById(R.id.tvBoxScoreTitre)).setTypeface(tfGeneralReg);

			((TextView) llSectionBoitePointage.findViewById(R.id.tvBoxScoreEnteteQ1)).setTypeface(tfGeneralReg);
			((TextView) llSectionBoitePointage.findViewById(R.id.tvBoxScoreEnteteQ2)).setTypeface(tfGeneralReg);
			((TextView) llSectionBoitePointage.findViewById(R.id.tvBoxScoreEnteteQ3)).setTypeface(tfGeneralReg);
			((TextView) llSectionBoitePointage.findViewById(R.id.tvBoxScoreEnteteQ4)).setTypeface(tfGeneralReg);
			((TextView) llSectionBoitePointage.findViewById(R.id.tvBoxScoreEntetePR)).setTypeface(tfGeneralReg);

			TextView tvBoxScoreAliasVisiteur = (TextView) llSectionBoitePointage.findViewById(R.id.tvBoxScoreAliasVisiteur);
			// A null alias leaves whatever text the layout defines.
			if (match.equipeVisiteur.alias != null) tvBoxScoreAliasVisiteur.setText(match.equipeVisiteur.alias.toUpperCase());
			tvBoxScoreAliasVisiteur.setTypeface(tfGeneralReg);

			((TextView) llSectionBoitePointage.findViewById(R.id.tvBoxScoreQ1Visiteur)).setTypeface(tfGeneralReg);
			((TextView) llSectionBoitePointage.findViewById(R.id.tvBoxScoreQ2Visiteur)).setTypeface(tfGeneralReg);
			((TextView) llSectionBoitePointage.findViewById(R.id.tvBoxScoreQ3Visiteur)).setTypeface(tfGeneralReg);
			((TextView) llSectionBoitePointage.findViewById(R.id.tvBoxScoreQ4Visiteur)).setTypeface(tfGeneralReg);
			((TextView) llSectionBoitePointage.findViewById(R.id.tvBoxScorePRVisiteur)).setTypeface(tfGeneralReg);

			TextView tvBoxScoreAliasMaison = (TextView) llSectionBoitePointage.findViewById(R.id.tvBoxScoreAliasMaison);
			if (match.equipeMaison.alias != null) tvBoxScoreAliasMaison.setText(match.equipeMaison.alias.toUpperCase());
			tvBoxScoreAliasMaison.setTypeface(tfGeneralReg);

			((TextView) llSectionBoitePointage.findViewById(R.id.tvBoxScoreQ1Maison)).setTypeface(tfGeneralReg);
			((TextView) llSectionBoitePointage.findViewById(R.id.tvBoxScoreQ2Maison)).setTypeface(tfGeneralReg);
			((TextView) llSectionBoitePointage.findViewById(R.id.tvBoxScoreQ3Maison)).setTypeface(tfGeneralReg);
			((TextView) llSectionBoitePointage.findViewById(R.id.tvBoxScoreQ4Maison)).setTypeface(tfGeneralReg);
			((TextView) llSectionBoitePointage.findViewById(R.id.tvBoxScorePRMaison)).setTypeface(tfGeneralReg);
		}

		// definition des textview
		final TextView tvBoxScoreVisiteur = (TextView) llSectionBoitePointage.findViewById(R.id.tvBoxScoreVisiteur);
		final TextView tvBoxScoreMaison = (TextView) llSectionBoitePointage.findViewById(R.id.tvBoxScoreMaison);

		String titre;
		if (boxScores == null)
		{
			tvBoxScoreVisiteur.setText(String.valueOf(0));
			tvBoxScoreMaison.setText(String.valueOf(0));
			// Placeholder title for a match without a box score: "Q1 00:00".
			titre = "Q1 " + String.format("%02d", 0) + ":" + String.format("%02d", 0);
		} else
		{
			tvBoxScoreVisiteur.setText(String.valueOf(boxScores.visitingTeamScoreSummary.score));
			tvBoxScoreMaison.setText(String.valueOf(boxScores.homeTeamScoreSummary.score));

			// The title is the quarter abbreviation in the current language, then the clock; for
			// example, 7 minutes and 5 seconds show as "07:05".
			titre = getStringLangue(langue, boxScores.gamestate.quarterNameAbbrvEn, boxScores.gamestate.quarterNameAbbrvFr) + " " + String.format("%02d", boxScores.gamestate.minutes) + ":"
					+ String.format("%02d", boxScores.gamestate.seconds);
		}
		((TextView) llSectionBoitePointage.findViewById(R.id.tvBoxScoreTitre)).setText(titre);

		if (boxScores != null)
		{
			// Each cell is written only when that quarter exists in the array, so cells for
			// quarters not yet played keep their current text.
			if (boxScores.visitingTeamScoreSummary.quarters.length > 0) ((TextView) llSectionBoitePointage.findViewById(R.id.tvBoxScoreQ1Visiteur)).setText(String
					.valueOf(boxScores.visitingTeamScoreSummary.quarters[0].score));
			if (boxScores.visitingTeamScoreSummary.quarters.length > 1) ((TextView) llSectionBoitePointage.findViewById(R.id.tvBoxScoreQ2Visiteur)).setText(String
					.valueOf(boxScores.visitingTeamScoreSummary.quarters[1].score));
			if (boxScores.visitingTeamScoreSummary.quarters.length > 2) ((TextView) llSectionBoitePointage.findViewById(R.id.tvBoxScoreQ3Visiteur)).setText(String
					.valueOf(boxScores.visitingTeamScoreSummary.quarters[2].score));
			if (boxScores.visitingTeamScoreSummary.quarters.length > 3) ((TextView) llSectionBoitePointage.findViewById(R.id.tvBoxScoreQ4Visiteur)).setText(String
					.valueOf(boxScores.visitingTeamScoreSummary.quarters[3].score));
			// The fifth entry, when present, goes to the PR column.
			if (boxScores.visitingTeamScoreSummary.quarters.length > 4) ((TextView) llSectionBoitePointage.findViewById(R.id.tvBoxScorePRVisiteur)).setText(String.valueOf(boxScores.visitingTeamScoreSummary.quarters[4].score));
			if (boxScores.homeTeamScoreSummary.quarters.length > 0) ((TextView) llSectionBoitePointage.findViewById(R.id.tvBoxScoreQ1Maison)).setText(String.valueOf(boxScores.homeTeamScoreSummary.quarters[0].score));
			if (boxScores.homeTeamScoreSummary.quarters.length > 1) ((TextView) llSectionBoitePointage.findViewById(R.id.tvBoxScoreQ2Maison)).setText(String.valueOf(boxScores.homeTeamScoreSummary.quarters[1].score));
			if (boxScores.homeTeamScoreSummary.quarters.length > 2) ((TextView) llSectionBoitePointage.findViewById(R.id.tvBoxScoreQ3Maison)).setText(String.valueOf(boxScores.homeTeamScoreSummary.quarters[2].score));
			if (boxScores.homeTeamScoreSummary.quarters.length > 3) ((TextView) llSectionBoitePointage.findViewById(R.id.tvBoxScoreQ4Maison)).setText(String.valueOf(boxScores.homeTeamScoreSummary.quarters[3].score));
			if (boxScores.homeTeamScoreSummary.quarters.length > 4) ((TextView) llSectionBoitePointage.findViewById(R.id.tvBoxScorePRMaison)).setText(String.valueOf(boxScores.homeTeamScoreSummary.quarters[4].score));

		}

		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin displayBoitePointage");
	}

	/**
	 * Display progress kept as a layout tag between calls of StatistiquesCalendrierDisplayer. The
	 * quarter indexes are positions in the data lists, and the row indexes mark the last row drawn
	 * in those quarters, with -1 meaning none yet.
	 */
	public static class EtatAffichage
	{
		public int matchId;
		/**
		 * Index of the last scoring summary quarter that was reached.
		 */
		public int iQuartSommairePointage;
		/**
		 * Index of the last score row drawn in that quarter; it is reset to -1 when a new quarter
		 * header is added.
		 */
		public int iScoreSommairePointage;
		/**
		 * List index of the play-by-play quarter whose new plays are appended on each call.
		 */
		public int iQuartPlayByPlay;
		/**
		 * Index of the last play drawn in the tracked quarter.
		 */
		public int iIndexPlayByPlay;

		public EtatAffichage(final int matchId, final int iQuartSommairePointage, final int iScoreSommairePointage, final int quartPlayByPlay, final int iIndexPlayByPlay)
		{
			this.matchId = matchId;
			this.iQuartSommairePointage = iQuartSommairePointage;
			this.iScoreSommairePointage = iScoreSommairePointage;
			this.iQuartPlayByPlay = quartPlayByPlay;
			this.iIndexPlayByPlay = iIndexPlayByPlay;
		}
	}

	/**
	 * Appends plays to one quarter's container. For the tracked quarter, it skips plays already
	 * drawn and records the last index; any other quarter gets all of its plays each time this
	 * runs. Example: tracked quarter 3 with index 6 and 9 plays appends plays 7 and 8, and the
	 * index becomes 8.
	 */
	public static void displayContenuPlayByPlayQuart(final Context context, final LayoutInflater inflater, final LinearLayout llContenuPlayByPlayQuart, final Match match, final PlayByPlay.Quarter quarter,
			final int iQuartPlayByPlay, final EtatAffichage tagEtatAffichage, final Typeface tfGeneralReg, final String langue)
	{
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut displayContenuPlayByPlayQuart");
		// The logos are fetched here from the match, since this method is also called outside
		// StatistiquesCalendrierDisplayer.
		final Drawable smallLogoVisiteur = match.equipeVisiteur.getSmallLogo(context);
		final Drawable smallLogoMaison = match.equipeMaison.getSmallLogo(context);
		// With a null play list, nothing is appended and the progress bar stays.
		if (quarter.plays != null)
		{
			Play play;
			for (int j = 0; j < quarter.plays.size(); j++)
			{
				if (iQuartPlayByPlay == tagEtatAffichage.iQuartPlayByPlay && j <= tagEtatAffichage.iIndexPlayByPlay) continue;
				play = quarter.plays.get(j);
				View row = createPlayRow(context,  inflater, play, match.equipeMaison.alias, smallLogoMaison, smallLogoVisiteur, tfGeneralReg, langue);
				llContenuPlayByPlayQuart.addView(row);
				// Only the tracked quarter records progress, because the state holds a play index
				// for a single quarter.
				if (iQuartPlayByPlay == tagEtatAffichage.iQuartPlayByPlay)
				{
					tagEtatAffichage.iIndexPlayByPlay = j;
				}
			}
			// The loading bar is removed once plays have been drawn, even when the list was empty.
			LinearLayout llContenuQuartProgressBar = (LinearLayout) llContenuPlayByPlayQuart.findViewById(R.id.llContenuQuartProgressBar); 
			if (llContenuQuartProgressBar != null)
			{
				llContenuPlayByPlayQuart.removeView(llContenuQuartProgressBar);
			}
		}

		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin displayContenuPlayByPlayQuart");
	}

	/**
	 * Builds one play row: the logo of the team with possession, a title with down, distance, yard
	 * line and play type, and a body with the time and details.
	 */
	private static View createPlayRow(final Context context, final LayoutInflater inflater, final Play play, final String aliasEquipeMaison,
			final Drawable smallLogoMaison, final Drawable smallLogoVisiteur, final Typeface tfGeneralReg, final String langue)
	{
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut createPlayRow");

		View row = inflater.inflate(R.layout.calendrier_playbyplay_row, null);
		final TextView titleTextView = (TextView) row.findViewById(R.id.titleTextView);
		final TextView bodyTextView = (TextView) row.findViewById(R.id.bodyTextView);
		final ImageView ivPlayRowlogoEquipe = (ImageView) row.findViewById(R.id.ivPlayRowlogoEquipe);

		// Possession is compared with the home alias; any other value, including a different case,
		// shows the visitor logo.
		ivPlayRowlogoEquipe.setImageDrawable(!play.possession.equals(aliasEquipeMaison) ? smallLogoVisiteur : smallLogoMaison);
		// Yard lines of three or more characters get their first three characters uppercased and a
		// space inserted; for example, "abc35" becomes "ABC 35". Shorter values are shown as they
		// are.
		final String yardLine = (play.yardline.length() < 3 ? play.yardline : play.yardline.substring(0, 3).toUpperCase() + " " + play.yardline.substring(3));
		// When down and distance are both 0, that prefix is left out; otherwise down 2 and
		// distance 7 give "2 & 7 " before the localized word and the yard line.
		titleTextView.setText((play.down == 0 && play.distance == 0 ? "" : play.down + " & " + play.distance + " ") + context.getString(R.string.au) + " " + yardLine + " - "
				+ getStringLangue(langue, play.playTypeEn, play.playTypeFr));
		bodyTextView.setText(play.time + " - " + play.details);
		titleTextView.setTypeface(tfGeneralReg);
		bodyTextView.setTypeface(tfGeneralReg);

		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin createPlayRow");

		return row;
	}

	/**
	 * Returns the French text only when the code is exactly "fr"; any other code gets the English
	 * text.
	 */
	private static String getStringLangue(String langue, String en, String fr)
	{
		return !langue.equals("fr") ? en : fr;
	}
}
