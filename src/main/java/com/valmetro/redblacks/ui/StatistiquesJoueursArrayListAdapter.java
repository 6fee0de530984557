/*
 * Shows the player statistics list rows, backed by the same StatistiquesJoueurs list the adapter
 * is built with, so the item count and each row come from that list. Each entry carries a type
 * that picks one of three row layouts: a section title, a column header, or a player's stat line.
 * getView inflates the layout for that type only when no recycled view is given, caches its
 * TextViews in a ViewHolder stored as the view's tag, then fills text and typefaces taken from the
 * hosting MainActivity. Any exception while building or filling a row is logged, and the view is
 * returned as it stands.
 */
package com.valmetro.redblacks.ui;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;
import com.valmetro.redblacks.R;
import com.valmetro.redblacks.data.StatistiquesJoueur;
import com.valmetro.redblacks.data.StatistiquesJoueurs;

/**
 * This is our adapter that stores the player statistics and has a way of converting them into views shown in the ListView.
 */
public class StatistiquesJoueursArrayListAdapter extends ArrayAdapter<StatistiquesJoueur> {
    
    private static final String DEBUG_TAG = "StatJoueursArrListAdapt";
    private static final String LOG_TAG = "StatJoueursArrListAdapt";
    /**
     * Evaluated once when the class loads, so changing the log level later does not turn the debug
     * lines on or off.
     */
    static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);
    
    /**
     * Must match the number of distinct type values; ListView keeps a separate recycling pool per
     * type.
     */
    private static final int ITEM_VIEW_TYPE_COUNT = 3;
 
    private final Activity mActivity;
    private final StatistiquesJoueurs mStatistiquesJoueurs;
 
    public StatistiquesJoueursArrayListAdapter(Activity activity, StatistiquesJoueurs statistiquesJoueurs) {
        // The list goes to the superclass as its backing data, so getCount and getItem read the
        // same entries that getView reads through mStatistiquesJoueurs.
        super(activity, R.layout.statistiques_joueurs_list_row, statistiquesJoueurs);
        // Written to standard output on every construction, whatever the debug setting.
        System.out.println("STATISTIQUES JOUEUR : Nb de stats " + statistiquesJoueurs.size());
        if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut StatistiquesJoueursArrayListAdapter");
        mActivity = activity;
        mStatistiquesJoueurs = statistiquesJoueurs;
        if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin StatistiquesJoueursArrayListAdapter");
    }
    
    @Override
    public int getViewTypeCount() {
        return ITEM_VIEW_TYPE_COUNT;
    }
    
    @Override
    public int getItemViewType(int position) {
        // The framework requires this value to be between 0 and getViewTypeCount() - 1, so the
        // TYPE_ constants must fall within 0..2.
        return mStatistiquesJoueurs.get(position).type;
    }

    /**
     * Crée/réutilise les vues pour chaque entrée
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut getView " + position + ", " + (convertView == null));
        // This fresh holder is only used when a new view is inflated; for a recycled view it is
        // replaced by the holder stored in the view's tag.
        ViewHolder holder = new ViewHolder();
        final StatistiquesJoueur statistiquesJoueur = mStatistiquesJoueurs.get(position);
        
        try {
            // Check to see if we have a reusable convertView.
            // Otherwise, we will inflate a new one from our layout.
            int type = getItemViewType(position);
            // Because getItemViewType is overridden, a recycled convertView always comes from a
            // row of the same type, so its tagged holder already has the TextViews this branch
            // needs.
            if (null == convertView) {
                if (type == StatistiquesJoueur.TYPE_TITRE) {
                    // Only tvTitre is set for title rows, so the other holder fields stay null for
                    // this layout.
                    convertView = mActivity.getLayoutInflater().inflate(R.layout.statistiques_joueurs_list_titre_row, null);
                    holder.tvTitre = (TextView) convertView.findViewById(R.id.tvStatsJoueursTitre);
                } else if (type == StatistiquesJoueur.TYPE_ENTETE) {
                    convertView = mActivity.getLayoutInflater().inflate(R.layout.statistiques_joueurs_list_entete_row, null);
                    holder.tvNomJoueur = (TextView) convertView.findViewById(R.id.tvStatsJoueursEnteteJoueur);
                    holder.tvStat1 = (TextView) convertView.findViewById(R.id.tvStatsJoueursEnteteStat1);
                    holder.tvStat2 = (TextView) convertView.findViewById(R.id.tvStatsJoueursEnteteStat2);
                    holder.tvStat3 = (TextView) convertView.findViewById(R.id.tvStatsJoueursEnteteStat3);
                    holder.tvStat4 = (TextView) convertView.findViewById(R.id.tvStatsJoueursEnteteStat4);
                } else if (type == StatistiquesJoueur.TYPE_STATS) {
                    convertView = mActivity.getLayoutInflater().inflate(R.layout.statistiques_joueurs_list_row, null);
                    holder.tvNomJoueur = (TextView) convertView.findViewById(R.id.tvStatsJoueursNomJoueur);
                    holder.tvStat1 = (TextView) convertView.findViewById(R.id.tvStatsJoueursStat1);
                    holder.tvStat2 = (TextView) convertView.findViewById(R.id.tvStatsJoueursStat2);
                    holder.tvStat3 = (TextView) convertView.findViewById(R.id.tvStatsJoueursStat3);
                    holder.tvStat4 = (TextView) convertView.findViewById(R.id.tvStatsJoueursStat4);
                }
                // If type matches none of the three constants, convertView is still null here; the
                // NullPointerException is caught below and the method returns null.
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The view was inflated with the activity's inflater, so its context is that activity;
            // if it is not a MainActivity, the ClassCastException is caught and the row stays
            // unfilled.
            Typeface tfDispatchRegular = ((MainActivity) convertView.getContext()).tfDispatchRegular;
            Typeface tfGothamBook = ((MainActivity) convertView.getContext()).tfGothamBook;
                        
            // Finally we need to fill in data
            if (type == StatistiquesJoueur.TYPE_TITRE) {
                // Titles are upper-cased before display, for example "passes" becomes "PASSES".
                holder.tvTitre.setText(statistiquesJoueur.titre.toUpperCase());
                holder.tvTitre.setTypeface(tfDispatchRegular);
            } else if (type == StatistiquesJoueur.TYPE_ENTETE) {
                // Header rows also upper-case the first column, while stat rows below show the
                // player name as stored.
                holder.tvNomJoueur.setText(statistiquesJoueur.joueur.toUpperCase());
                holder.tvNomJoueur.setTypeface(tfGothamBook);
                holder.tvStat1.setText(statistiquesJoueur.stat1);
                holder.tvStat1.setTypeface(tfGothamBook);
                holder.tvStat2.setText(statistiquesJoueur.stat2);
                holder.tvStat2.setTypeface(tfGothamBook);
                holder.tvStat3.setText(statistiquesJoueur.stat3);
                holder.tvStat3.setTypeface(tfGothamBook);
                holder.tvStat4.setText(statistiquesJoueur.stat4);
                holder.tvStat4.setTypeface(tfGothamBook);
            } else {
                holder.tvNomJoueur.setText(statistiquesJoueur.joueur);
                holder.tvNomJoueur.setTypeface(tfGothamBook);
                holder.tvStat1.setText(statistiquesJoueur.stat1);
                holder.tvStat1.setTypeface(tfGothamBook);
                holder.tvStat2.setText(statistiquesJoueur.stat2);
                holder.tvStat2.setTypeface(tfGothamBook);
                holder.tvStat3.setText(statistiquesJoueur.stat3);
                holder.tvStat3.setTypeface(tfGothamBook);
                holder.tvStat4.setText(statistiquesJoueur.stat4);
                holder.tvStat4.setTypeface(tfGothamBook);
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "Exception in getView");
            Log.e(LOG_TAG, "ERROR: " + e.toString() + " Message: " + e.getMessage() + " --- " + 
                    e.getLocalizedMessage() + " Cause: " + e.getCause() + " StackTrace: " + 
                    e.getStackTrace());
        }
        // statistiquesJoueur was read before the try block, so it is available even when filling
        // fails.
        if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin getView return " + statistiquesJoueur.joueur);
        return convertView;
    }
    
    /**
     * Cette classe expose les vues pour la fiche des joueurs dans une seule classe
     * Elle est utilisée comme ViewHolder dans la méthod getView ci-dessus
     */
    public static class ViewHolder {
        public TextView tvTitre;
        public TextView tvNomJoueur;
        public TextView tvStat1;
        public TextView tvStat2;
        public TextView tvStat3;
        public TextView tvStat4;
    }
}
