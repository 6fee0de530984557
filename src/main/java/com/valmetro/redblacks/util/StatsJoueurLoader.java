/*
 * Loads one player's statistics on a background thread and builds their rows inside a given
 * LinearLayout. Each request is pushed onto a stack that is shared with a single worker thread.
 * That thread is started on the first request and takes the most recent request first. It reads
 * the StatsJoueur from the database and checks that the layout's tag still holds the same player
 * id. If so, it posts a StatistiquesDisplayer to the activity's UI thread, which inflates a header
 * and one row per stat for each section present. Every access to the stack is synchronized on the
 * stack object itself, and stopThread interrupts the worker.
 */
package com.valmetro.redblacks.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;
import com.valmetro.redblacks.AlouettesApplication;
import com.valmetro.redblacks.AlouettesPrefs;
import com.valmetro.redblacks.R;
import com.valmetro.redblacks.data.ContentDataSource;
import com.valmetro.redblacks.data.StatsJoueur;
import com.valmetro.redblacks.ui.MainActivity;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Stack;

public class StatsJoueurLoader 
{	
	private static final String TAG = "StatsJoueurLoader";	
	private static final String DEBUG_TAG = TAG;
	/**
	 * Evaluated once, when the class is loaded, so changing the debug setting later has no effect
	 * on this class.
	 */
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(DEBUG_TAG);
  	
	/**
	 * Pending requests, written by the calling thread and read by the worker thread.
	 */
	StatsJoueurQueue statsJoueurQueue = new StatsJoueurQueue();
	/**
	 * A single worker serves every request; it is created here but only started in
	 * queueStatsJoueur.
	 */
	JoueursStatsLoader statsJoueurLoaderThread = new JoueursStatsLoader();
	
	/**
	 * Used by the displayer to get the inflater and typefaces, so it must be a MainActivity.
	 */
	private Context mContext;
	
	/**
	 * Keys looked up through StatsJoueur.getStatsGroupe; each is paired with a container id in
	 * StatistiquesDisplayer.run.
	 */
	public final static String STATS_SECTION_RUSHING = "rushing";
	public final static String STATS_SECTION_PASSING = "passing";
	public final static String STATS_SECTION_RECEIVING = "receiving";
	public final static String STATS_SECTION_DEFENSE = "defense";
	public final static String STATS_SECTION_KICKING = "kicking";
	public final static String STATS_SECTION_KICKOFF_RETURNING = "kickoffReturning";
	public final static String STATS_SECTION_PUNT_RETURNING = "puntReturning";
	public final static String STATS_SECTION_PUNTING = "punting";
	
	public StatsJoueurLoader(Context context)
	{
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Début StatsJoueurLoader");
		
		// Runs just below normal priority so database loading competes less with the UI thread.
		statsJoueurLoaderThread.setPriority(Thread.NORM_PRIORITY - 1);
		
		this.mContext = context;
		
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin StatsJoueurLoader");
	}
	
	/**
	 * The caller must first set the layout's tag to joueurId as an Integer, because the worker
	 * unboxes that tag and compares it before displaying.
	 */
	public void displayStatsJoueur(int joueurId, LinearLayout llStatistiques)
	{
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Début displayStatsJoueur " + joueurId);
		
		queueStatsJoueur(joueurId, llStatistiques);
				
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin displayStatsJoueur");
	}
	
	private void queueStatsJoueur(int joueurId, LinearLayout llStatistiques)
	{
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Début queueStatsJoueur " + joueurId);
		
		// Drops older pending requests for the same layout, so a reused layout only loads its
		// latest player. For example, requests (5, L) and then (8, L) made before the worker runs
		// leave only (8, L) on the stack.
		statsJoueurQueue.Clean(llStatistiques);
		
		JoueurStatsToLoad j = new JoueurStatsToLoad(joueurId, llStatistiques);
		
		synchronized(statsJoueurQueue.joueursStatsToLoad) 
		{
			statsJoueurQueue.joueursStatsToLoad.push(j);
			// Wakes the worker if it is blocked in wait() on this same stack.
			statsJoueurQueue.joueursStatsToLoad.notifyAll();
		}
		
		// A Thread can only be started once, so start is called only while it is still NEW.
		if (statsJoueurLoaderThread.getState() == Thread.State.NEW) 
            statsJoueurLoaderThread.start();
		
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin queueStatsJoueur");
	}

	/*
	 * Charge les donnees d'un joueur à partir de la base de données 
	 */
	private StatsJoueur getStatsJoueur(int joueurId)
	{		
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Début getStatsJoueur " + joueurId);
		
		// Called on the worker thread, so the database read stays off the UI thread; a null result
		// makes the worker skip the display.
		ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();
		
		StatsJoueur statsJoueur = contentDS.getStatsJoueurObject(joueurId);
		
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin getStatsJoueur returns " +(statsJoueur == null ? null : statsJoueur.statsGroupes.size()));
		
		return statsJoueur;
	}
	
	/*
	 *  Cette classe représente un joueur dont il faut afficher les stats et 
	 *  contient le layout à utiliser pour afficher les stats
	 */
	private class JoueurStatsToLoad
	{
		public int joueurId;
        public LinearLayout llStatistiques;

        public JoueurStatsToLoad(int joueurId, LinearLayout llStatistiques)
        {
        	if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Début JoueurStatsToLoad " + joueurId);
        	
            this.joueurId = joueurId;
            this.llStatistiques = llStatistiques;
            
            if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin JoueurStatsToLoad");
        }
	}
	
	/*
	 * Cette classe représente la pile de joueurs pour lesquels il faut afficher les stats et
	 * contient la méthode pour effacer des joueurs de la pile
	 */
	class StatsJoueurQueue
	{
		/**
		 * As a Stack this is last-in first-out, so the newest request is served first. Compound
		 * operations are guarded by synchronizing on this object.
		 */
		private Stack<JoueurStatsToLoad> joueursStatsToLoad = new Stack<JoueurStatsToLoad>();

		public void Clean(LinearLayout llStatistiques) 
		{
			synchronized (joueursStatsToLoad)
			{
				// j only advances when nothing was removed, because remove shifts later items
				// down. For example, [A(L), B(L), C(M)] cleaned for L removes A and then B at
				// index 0, then keeps C and stops.
				for (int j = 0; j < joueursStatsToLoad.size();)
				{
					// Compares by reference: only requests for this exact layout instance are
					// dropped.
					if (joueursStatsToLoad.get(j).llStatistiques == llStatistiques)
						joueursStatsToLoad.remove(j);
					else
						j++;
				}
			}
		}
	}
	
	/*
	 * Cette classe représente le fil d'exécution qui charge les stats des joueurs et les affiche
	 */
	class JoueursStatsLoader extends Thread 
	{
		@Override
		public void run() 
		{
			try 
            {
                while (true) 
                {
                    synchronized (statsJoueurQueue.joueursStatsToLoad) 
                    {
                        // Blocks only when the stack is empty; the notifyAll in queueStatsJoueur
                        // releases it. An interrupt during wait throws InterruptedException, which
                        // ends run.
                        if (statsJoueurQueue.joueursStatsToLoad.size() == 0) 
                        {
                        	statsJoueurQueue.joueursStatsToLoad.wait();
                        }
                    }

                    if (statsJoueurQueue.joueursStatsToLoad.size() != 0) 
                    {
                        JoueurStatsToLoad joueurStatsToLoad; 
                        
                        synchronized (statsJoueurQueue.joueursStatsToLoad) 
                        {
                            // The size read just above was taken outside the lock, and Clean may
                            // have emptied the stack since, so it is checked again before pop.
                            if (statsJoueurQueue.joueursStatsToLoad.isEmpty())
                                continue;
                            joueurStatsToLoad = statsJoueurQueue.joueursStatsToLoad.pop();
                        }
                        
                        //Charge les stats du joueur
                        StatsJoueur statsJoueur = getStatsJoueur(joueurStatsToLoad.joueurId);
                            
                        // Skips the display when the layout's tag was changed to another player
                        // while loading, which can happen when the layout was reused.
                        if (statsJoueur != null && 
                        	(Integer) joueurStatsToLoad.llStatistiques.getTag() == joueurStatsToLoad.joueurId)
                        {
                            //Affiche les stats du joueur dans le thread UI
                        	Activity activity = (Activity) joueurStatsToLoad.llStatistiques.getContext();
                        	
                            StatistiquesDisplayer cd = 
                        		new StatistiquesDisplayer(statsJoueur, joueurStatsToLoad.llStatistiques);
                            // Views may only be changed on the UI thread, so building the rows is
                            // handed off there.
                            activity.runOnUiThread(cd);
                        }
                    }

                    // Thread.interrupted also clears the flag. An interrupt that arrives during
                    // loading ends the loop here, after the current item.
                    if (Thread.interrupted()) 
                        break;
                }
            }
            catch (InterruptedException e) 
            {
            }
		}
	}
	
	public void stopThread()
	{
		// Stops the worker at its next wait or at the interrupted check; a thread that has ended
		// cannot be started again.
		statsJoueurLoaderThread.interrupt();
	}

	class StatistiquesDisplayer implements Runnable
	{
		LayoutInflater inflater;
		StatsJoueur statsJoueur;
		LinearLayout llStatistiques;
		Typeface tfSectionTitle;
		Typeface tfGeneralReg;
		String langue;
		
		public StatistiquesDisplayer(StatsJoueur statsJoueur, LinearLayout llStatistiques)
		{				
			if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Début StatistiquesDisplayer " + statsJoueur.statsGroupes.size());
			
			this.statsJoueur = statsJoueur;			
			this.llStatistiques = llStatistiques;
			
			if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin StatistiquesDisplayer");
		}
		
		public void run() 
        {
			// Resolved on each run, on the UI thread, just before any view is built.
			inflater = (LayoutInflater)mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

			tfSectionTitle = ((MainActivity)mContext).tfSectionTitle;
			tfGeneralReg = ((MainActivity)mContext).tfGeneralReg;	

			// The language decides between the English and French names: exactly "en" selects
			// English, and any other value selects French.
			langue = AlouettesPrefs.getLanguage(llStatistiques.getContext());
			
			//Affiche chacune des sections de stats supportées
			displaySection(STATS_SECTION_RUSHING, R.id.llStatsRushing);
			// Each call fills its own container found by id, and sections without data are left as
			// they are.
			displaySection(STATS_SECTION_PASSING, R.id.llStatsPassing);
			displaySection(STATS_SECTION_RECEIVING, R.id.llStatsReceiving);
			displaySection(STATS_SECTION_PUNTING, R.id.llStatsPunting);
			displaySection(STATS_SECTION_KICKOFF_RETURNING, R.id.llStatsKickoffReturning);
			displaySection(STATS_SECTION_PUNT_RETURNING, R.id.llStatsPuntReturning);
			displaySection(STATS_SECTION_DEFENSE, R.id.llStatsDefense);
			displaySection(STATS_SECTION_KICKING, R.id.llStatsKicking);
	    }

         /**
          * Makes the section and its parent visible and appends a header and rows, but only when
          * the player has a group for nomSection.
          */
         private void displaySection(String nomSection, int idLlStats)
         {
        	 if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Début StatistiquesDisplayer.displaySection");
        	 
        	//Trouve le groupe de stats pour cette section
        	StatsJoueur.StatsGroupe statsGroupe = statsJoueur.getStatsGroupe(nomSection);			
			
			if (statsGroupe != null)
			{			
				//Affiche le titre de la section
				LinearLayout llStatsSection = (LinearLayout) llStatistiques.findViewById(idLlStats);
				llStatsSection.setVisibility(View.VISIBLE);
				llStatistiques.setVisibility(View.VISIBLE);
				
				// Inflated without a parent and without attaching, then added explicitly to the
				// section.
				View llStatEntete = inflater.inflate(R.layout.alignement_stat_entete_row, null, false);
				TextView tvTitreSectionStat = (TextView)llStatEntete.findViewById(R.id.tvTitreSectionStats);			
				tvTitreSectionStat.setText(langue.equals("en") ? statsGroupe.groupeNomEn.toUpperCase() : statsGroupe.groupeNomFr.toUpperCase());
				tvTitreSectionStat.setTypeface(tfSectionTitle);		
				llStatsSection.addView(llStatEntete);
				
				//Affiche le contenu de la section
				displaySectionRangees(statsGroupe.statsElement, llStatsSection);
			}
			
			if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin StatistiquesDisplayer.displaySection");
         }
         
         private void displaySectionRangees(ArrayList<StatsJoueur.StatElement> statsElement, LinearLayout llContenu)
         {
        	if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Début StatistiquesDisplayer.displaySectionRangees");
        	
			// The Locale is built from the language code, so decimal and grouping separators
			// follow the chosen language.
			Locale locale = new Locale(AlouettesPrefs.getLanguage(mContext));
        	
         	for (int i = 0; i < statsElement.size(); i++)
 			{
         		StatsJoueur.StatElement statElement = statsElement.get(i);
 					
 				//Affiche une rangée de stats pour un joueur
 				RelativeLayout rlStatRow = (RelativeLayout)inflater.inflate(R.layout.alignement_stat_row, null);
 				
 				//Affiche la valeur de la stat	
 				TextView tvValeurStat = (TextView)rlStatRow.findViewById(R.id.tvValeurStat);
 				
 				// The text value wins, then the double unless it is NaN, then the int. For
 				// example, 4.25 gives "4.3", and under "en" 1234 gives " 1,234", padded to six
 				// characters.
 				if (statElement.statValeurString != null)
 					tvValeurStat.setText(statElement.statValeurString);
 				else if (!Double.isNaN(statElement.statValeurDouble))
 					tvValeurStat.setText(String.format(locale, "%.1f", statElement.statValeurDouble));
 				else
 					tvValeurStat.setText(String.format(locale, "%,6d", statElement.statValeurInt));
 				
 				tvValeurStat.setTypeface(tfGeneralReg);

 				//Affiche le nom de la stat
 				TextView tvNomStat = (TextView)rlStatRow.findViewById(R.id.tvNomStat);
 				tvNomStat.setText(langue.equals("en") ? statElement.statNomEn : statElement.statNomFr);
 				tvNomStat.setTypeface(tfGeneralReg);										

 				llContenu.addView(rlStatRow);
 			}

 			if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin StatistiquesDisplayer.displaySectionRangees");
         }
	}
	
}
