/*
 * Fragment that lists player statistics for one team and opens a player's profile when a stat row
 * is tapped. When the activity is created it looks up the team's id, loads that team's statistics
 * from the open database and shows them at once. A background task then checks the content; if the
 * check succeeds, the list is loaded again and a new adapter replaces the old one. Taps are
 * ignored on title and header rows.
 */
package com.valmetro.redblacks.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;
import com.valmetro.redblacks.AlouettesApplication;
import com.valmetro.redblacks.R;
import com.valmetro.redblacks.data.ContentDataSource;
import com.valmetro.redblacks.data.StatistiquesJoueur;
import com.valmetro.redblacks.data.StatistiquesJoueurs;
import com.valmetro.redblacks.util.ContentUtils;

/**
 * This list fragment handles displaying the players' statistics
 */
public class StatistiquesJoueursFragment extends ListFragment
{
    private static final String DEBUG_TAG = "StatsJoueursFragment";
    private static final String LOG_TAG = "StatsJoueursFragment";
    static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);

    /**
     * Kept so that the reload after the background check asks for the same team's statistics.
     */
    private int mEquipeAlouettesId;
    private StatistiquesJoueurs mStatistiquesJoueurs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_statistiques_listview, container, false);
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) 
    {
        if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        
        ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();
        // The team id is looked up by its name in the database, and the statistics query below
        // depends on it.
        mEquipeAlouettesId = contentDS.getEquipeId("REDBLACKS");
        mStatistiquesJoueurs = contentDS.getStatistiquesJoueurs(mEquipeAlouettesId);
        // The cached data is displayed right away, before the background check finishes.
        ArrayAdapter<StatistiquesJoueur> aa = new StatistiquesJoueursArrayListAdapter(getActivity(), mStatistiquesJoueurs);
        setListAdapter(aa);
        
        // Vérifie le contenu en arrière-plan puis recharge la liste si la vérification réussit
        new AsyncTask<Void, Object, Boolean>() {            
            @Override
            protected Boolean doInBackground(Void... params) {
                // Runs off the main thread; its Boolean result decides in onPostExecute whether
                // the list is rebuilt.
                return ContentUtils.checkContentStatsJoueurs(getActivity());
            }
            
            @Override
            protected void onPostExecute(Boolean success) {
                // Only a successful check reloads the data, and only while the fragment is
                // attached. The field is reassigned together with the adapter so that
                // onListItemClick indexes the same list the screen shows.
                if (success && getActivity() != null) {
                    // The database is fetched again because onPostExecute runs after the check,
                    // which may have changed the stored content.
                    ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();
                    mStatistiquesJoueurs = contentDS.getStatistiquesJoueurs(mEquipeAlouettesId);
                    ArrayAdapter<StatistiquesJoueur> aa = new StatistiquesJoueursArrayListAdapter(getActivity(), mStatistiquesJoueurs);
                    setListAdapter(aa);
                }
            }
        }.execute();
        if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin onActivityCreated");
    }
    
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Only TYPE_STATS rows carry a player to open; taps on title and header rows do nothing.
        if (mStatistiquesJoueurs.get(position).type == StatistiquesJoueur.TYPE_STATS) {
            ((MainActivity) getActivity()).displayPlayer(mStatistiquesJoueurs.get(position).joueurId);
        }
    }  
    
}
