/*
 * Loads a match's statistics on a background thread and hands them to StatsMatchUtils for display
 * in a LinearLayout. displayStatsMatch gives the layout an EtatAffichage tag if it has none, then
 * queues the request on a stack shared with a single worker thread. That thread is started on the
 * first request. It takes the newest request and fetches box scores, play-by-play and the Match.
 * It then posts either a live displayer or a calendar displayer to the UI thread, depending on
 * whether a CalendrierFragment was supplied. The display only happens while the layout's tag still
 * names the same match, and stopThread interrupts the worker.
 */
package com.valmetro.redblacks.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;
import com.valmetro.redblacks.AlouettesApplication;
import com.valmetro.redblacks.AlouettesPrefs;
import com.valmetro.redblacks.data.BoxScores;
import com.valmetro.redblacks.data.ContentDataSource;
import com.valmetro.redblacks.data.Match;
import com.valmetro.redblacks.data.PlayByPlay;
import com.valmetro.redblacks.ui.CalendrierFragment;

import java.util.Stack;

public class StatsMatchLoader 
{	
	private static final String TAG = "StatsMatchLoader";	
	private static final String DEBUG_TAG = TAG;
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(DEBUG_TAG);
  	
	StatsMatchQueue statsMatchQueue = new StatsMatchQueue();
	/**
	 * A single worker serves every match request; it is started lazily in queueStatsMatch.
	 */
	MatchsStatsLoader statsJoueurLoaderThread = new MatchsStatsLoader();
	
	private Context mContext;
	
	public final static String STATUT_JDM_ONGOING = "Ongoing";
	
	public StatsMatchLoader(Context context)
	{
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Début StatsMatchLoader");
		
		// Runs below normal priority so network and database loading competes less with the UI
		// thread.
		statsJoueurLoaderThread.setPriority(Thread.NORM_PRIORITY - 1);
		
		this.mContext = context;
		
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin StatsMatchLoader");
	}
	
	public void displayStatsMatch(int matchId, LinearLayout layout, boolean complet, CalendrierFragment calendrierFragment)
	{
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Début displayStatsMatch " + matchId);
		
		// The tag is set only when absent, so a layout reused for another match keeps its old
		// matchId until the caller updates it, and the worker would then skip the display.
		if (layout.getTag() == null)
		{
			StatsMatchUtils.EtatAffichage etatAffichage = new StatsMatchUtils.EtatAffichage(matchId, -1, -1, -1, -1);
			layout.setTag(etatAffichage);
		}
		
		queueStatsMatch(matchId, layout, complet, calendrierFragment);
				
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin displayStatsMatch");
	}
	
	private void queueStatsMatch(int matchId, LinearLayout layout, boolean complet, CalendrierFragment calendrierFragment)
	{
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Début queueStatsMatch " + matchId);
		
		// Removes pending requests for this same layout instance, so only the newest request per
		// layout is loaded.
		statsMatchQueue.Clean(layout);
		
		MatchStatsToLoad s = new MatchStatsToLoad(matchId, layout, complet, calendrierFragment);
		
		synchronized(statsMatchQueue.matchsStatsToLoad) 
		{
			statsMatchQueue.matchsStatsToLoad.push(s);
			// Wakes the worker if it is waiting on this stack.
			statsMatchQueue.matchsStatsToLoad.notifyAll();
		}
		
		// Start is called only while the thread is NEW, because a Thread cannot be started twice.
		if (statsJoueurLoaderThread.getState() == Thread.State.NEW) 
            statsJoueurLoaderThread.start();
		
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin queueStatsMatch");
	}
	
	/*
	 *  Cette classe représente un match dont il faut afficher les stats et 
	 *  contient le layout à utiliser pour afficher les stats
	 */
	private class MatchStatsToLoad
	{
		public int matchId;
        public LinearLayout layout;
        public boolean complet;
        /**
         * When null, the worker uses the live displayer; otherwise it uses the calendar displayer
         * with this fragment.
         */
        public CalendrierFragment calendrierFragment;

        public MatchStatsToLoad(int matchId, LinearLayout layout, boolean complet, CalendrierFragment calendrierFragment)
        {
        	if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Début MatchStatsToLoad " + matchId);
        	
            this.matchId = matchId;
            this.layout = layout;
            this.complet = complet;
            this.calendrierFragment = calendrierFragment;
            
            if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin MatchStatsToLoad");
        }
	}
	
	/*
	 * Cette classe représente la pile de matchs pour lesquels il faut afficher les stats et
	 * contient la méthode pour effacer des matchs de la pile
	 */
	class StatsMatchQueue
	{
		/**
		 * Last-in first-out, so the most recently requested match is loaded first; it is
		 * synchronized on itself wherever it is read or changed.
		 */
		private Stack<MatchStatsToLoad> matchsStatsToLoad = new Stack<MatchStatsToLoad>();

		public void Clean(LinearLayout layout) 
		{
			if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Début StatsMatchQueue.clean");
			
			synchronized (matchsStatsToLoad)
			{
				// The index only moves forward when no item was removed, because remove shifts the
				// remaining items down one place.
				for (int j = 0; j < matchsStatsToLoad.size();)
				{
					if (matchsStatsToLoad.get(j).layout == layout)
						matchsStatsToLoad.remove(j);
					else
						j++;
				}
			}
			
			if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin StatsMatchQueue.clean");
		}
	}
	
	/*
	 * Cette classe représente le fil d'exécution qui charge les stats des matchs et les affiche
	 */
	class MatchsStatsLoader extends Thread 
	{
		@Override
		public void run() 
		{
			if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Début MatchsStatsLoader.run");
			
			try 
            {
                while (true) 
                {
                    synchronized (statsMatchQueue.matchsStatsToLoad) 
                    {
                        // Waits only on an empty stack; an interrupt while waiting raises
                        // InterruptedException and ends run.
                        if (statsMatchQueue.matchsStatsToLoad.size() == 0) 
                        	statsMatchQueue.matchsStatsToLoad.wait();
                    }

                    if (statsMatchQueue.matchsStatsToLoad.size() != 0) 
                    {
                        MatchStatsToLoad matchStatsToLoad; 
                        
                        synchronized (statsMatchQueue.matchsStatsToLoad) 
                        {
                        	// Checked again under the lock because the size test above was done
                        	// outside it and Clean may have emptied the stack.
                        	if (statsMatchQueue.matchsStatsToLoad.isEmpty())
                        		continue;
                        	matchStatsToLoad = statsMatchQueue.matchsStatsToLoad.pop();
                        }
                        
                        //Obtient les données du match
                        BoxScores boxScores = ContentUtils.getBoxScores(
                        		mContext, matchStatsToLoad.matchId);
                        PlayByPlay playByPlay = ContentUtils.getPlayByPlay(
                        		mContext, matchStatsToLoad.matchId);		
						// All of these fetches run on the worker thread, so the UI thread does not
						// block on them.
						ContentUtils.checkContentSondageJoueurMatch(mContext, matchStatsToLoad.matchId);
						
				        //Obtient les caractéristiques du match	
				        ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();			
				        // The match is read in the current language preference.
				        Match match = contentDS.getMatch(matchStatsToLoad.matchId, AlouettesPrefs.getLanguage(mContext));
                        
                        // The tag was set by displayStatsMatch before queuing, so it holds an
                        // EtatAffichage at this point.
                        StatsMatchUtils.EtatAffichage etatAffichage = (StatsMatchUtils.EtatAffichage) matchStatsToLoad.layout.getTag();
                        
                        // Displays only if the layout still targets this match; otherwise the
                        // loaded data is dropped.
                        if (etatAffichage.matchId == matchStatsToLoad.matchId)
                        {
                        	Activity activity = (Activity) matchStatsToLoad.layout.getContext();
                        	
                        	//Affiche les stats du match
                        	if (matchStatsToLoad.calendrierFragment == null)
                        	{
	                            // The live displayer forwards its data to StatsMatchUtils even
	                            // when boxScores is null.
	                            StatistiquesLiveDisplayer cd = new StatistiquesLiveDisplayer(
	                            		match, boxScores, playByPlay, matchStatsToLoad.layout);
	                            activity.runOnUiThread(cd);
                        	}
                        	else
                        	{
                        		// The calendar path also receives the fragment that made the
                        		// request.
                        		StatistiquesCalendrierDisplayer cd = new StatistiquesCalendrierDisplayer(
                        				match, boxScores, playByPlay, matchStatsToLoad.layout, 
                        				matchStatsToLoad.calendrierFragment);
	                            activity.runOnUiThread(cd);
                        	}
                        }
                    }

                    // Clears the interrupt flag and leaves the loop after finishing the current
                    // item.
                    if (Thread.interrupted()) 
                        break;
                }
            }
            catch (InterruptedException e) 
            {
            }
            
            if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin MatchsStatsLoader.run");
		}
	}
	
	public void stopThread()
	{
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Début/fin stopThread");
		
		// The worker stops at its next wait or interrupted check, and it cannot be started again
		// afterwards.
		statsJoueurLoaderThread.interrupt();
	}

	class StatistiquesLiveDisplayer implements Runnable
	{
		BoxScores boxScores;
		PlayByPlay playByPlay;
		Match match;
		LinearLayout llDashboardStatsMatch;
		
		public StatistiquesLiveDisplayer(Match match, BoxScores boxScores, PlayByPlay playByPlay, LinearLayout 
				llDashboardStatsMatch)
		{				
			if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Début StatistiquesLiveDisplayer " + (boxScores == null ? null : boxScores.gameGlobalId));
			
			this.match = match;
			this.boxScores = boxScores;
			this.playByPlay = playByPlay;
			this.llDashboardStatsMatch = llDashboardStatsMatch;
			
			if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin StatistiquesLiveDisplayer");
		}
		
		public void run() 
        {
			if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Début StatistiquesLiveDisplayer.run");
			
			// Runs on the UI thread through runOnUiThread, so StatsMatchUtils may change the views
			// directly.
			StatsMatchUtils.StatistiquesLiveDisplayer(mContext, match, boxScores,	
					playByPlay, llDashboardStatsMatch);
			
			if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin StatistiquesLiveDisplayer.run");
		}
	}

	class StatistiquesCalendrierDisplayer implements Runnable
	{		
		BoxScores boxScores;
		PlayByPlay playByPlay;
		Match match;
		LinearLayout llCalendrier;
		boolean complet;
		CalendrierFragment calendrierFragment;
		
		public StatistiquesCalendrierDisplayer(Match match, BoxScores boxScores, 
				PlayByPlay playByPlay, LinearLayout llCalendrier, CalendrierFragment calendrierFragment)
		{				
			if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Début StatistiquesCalendrierDisplayer " + (boxScores == null ? null : boxScores.gameGlobalId));
			
			this.match = match;
			this.boxScores = boxScores;
			this.playByPlay = playByPlay;
			this.llCalendrier = llCalendrier;
			this.complet = complet;
			this.calendrierFragment = calendrierFragment;
			
			if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin StatistiquesCalendrierDisplayer");
		}
		
		public void run() 
        {
			if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Début StatistiquesCalendrierDisplayer.run");
			
			// Unlike the live path, nothing is drawn for the calendar when box scores could not be
			// obtained.
			if (boxScores != null)
			{
				StatsMatchUtils.StatistiquesCalendrierDisplayer(mContext, match, 
						boxScores, playByPlay, llCalendrier, calendrierFragment);
				
				if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin StatistiquesCalendrierDisplayer.run");
			}
		}
	}
	
}
