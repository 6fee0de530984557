/*
 * Builds the detail page for one player. onCreate takes the Joueur from the argument bundle, or an
 * empty one when no bundle was given, and onCreateView fills the layout from it. The photo and the
 * statistics are not loaded here but handed to the parent AlignementPagerFragment through
 * displayImage and displayStatsJoueur. That parent must therefore be this fragment's parent and
 * must have run its own onCreateView first, and the activity must be MainActivity to supply the
 * typefaces.
 */
package com.valmetro.redblacks.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;
import com.valmetro.redblacks.R;
import com.valmetro.redblacks.data.Joueur;

/**
 * Affiche les informations d'un joueur
 */
public class AlignementFragment extends Fragment
{
	//
	// Constantes
	//

    public static final String				ARG_JOUEUR = "Joueur";
	public static final String				ARG_DESC = "frag_description";
	
	private static final String				DEBUG_TAG   = "AlignementFragment";
	private static final String				LOG_TAG     = "AlignementFragment";
	
	static final boolean					LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);

	//
	// Variables membres
	//

	private Joueur							mJoueur;
	   
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
		if (LOCAL_LOGD) Log.d(LOG_TAG,"D\ufffdbut onCreate");
    	super.onCreate(savedInstanceState);

    	// Récupérer les arguments du bundle
        if (getArguments() != null) 
        {
            // The key matches the literal "Joueur" the pager adapter uses when it builds each
            // page's bundle.
            mJoueur = (Joueur)getArguments().getSerializable(ARG_JOUEUR);
        }
        else
        {
        	// Without arguments the page is filled from a default Joueur instead of leaving the
        	// field null.
        	mJoueur = new Joueur();
        }
        
		if (LOCAL_LOGD) Log.d(LOG_TAG,"Fin onCreate");
    }
        
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
    {
		if (LOCAL_LOGD) Log.d(LOG_TAG,"D\ufffdbut onCreateView");

		// attachToRoot is false because the framework adds the returned view to the container
		// itself.
		View fragView = (View) inflater.inflate(R.layout.fragment_alignement, container, false);
		
		Typeface tfGeneralReg = ((MainActivity)(fragView.getContext())).tfGeneralReg;
		Typeface tfGeneralBold = ((MainActivity)(fragView.getContext())).tfGeneralBold;
		MainActivity activity = (MainActivity) getActivity();
		
		// Remplir le View avec les infos du joueur
		
		ImageView iv = (ImageView) fragView.findViewById(R.id.ivPhotoJoueur);

		// Déterminer height de l'écran
        DisplayMetrics metrics = new DisplayMetrics();
        // heightPixels comes from the default display's metrics, so it is the display height, not
        // the height given to this fragment's container.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        
        // Trouver la partie "vide"
        View viewFiller = fragView.findViewById(R.id.viewFiller);
        
        // Height = height écran - talon infos du nom - titre de la page
		int fillerHeight = metrics.heightPixels 
				- this.getActivity().getResources().getDimensionPixelSize(R.dimen.encadre_nom_position_joueur_height)
				- this.getActivity().getResources().getDimensionPixelSize(R.dimen.titre_page_height);
		
        // Setting the layout params directly is enough here because the view has not been measured
        // or attached yet, so the new height applies on its first layout.
        viewFiller.getLayoutParams().height = fillerHeight;
        
		// Télécharger l'image du joueur
        ((AlignementPagerFragment)getParentFragment()).displayImage(mJoueur.photoUrlNormal, iv);

        // No gilet
        TextView tvNoGilet = (TextView) fragView.findViewById(R.id.tvNoGilet);
        // noGilet is an int and must become a String, because passing an int to setText would be
        // read as a string resource id.
        String s = Integer.toString(mJoueur.noGilet);
        tvNoGilet.setText(s);
        tvNoGilet.setTypeface(activity.tfDispatchBlack);

        // Position
        TextView tvPosition = (TextView) fragView.findViewById(R.id.tvPosition);
        tvPosition.setText(mJoueur.position);
        tvPosition.setTypeface(activity.tfGothamLight);

        // Prénom
        TextView tvPrenom = (TextView) fragView.findViewById(R.id.tvPrenom);
        // Names are upper-cased with the default locale before display.
        tvPrenom.setText(mJoueur.prenom.toUpperCase());
        tvPrenom.setTypeface(activity.tfGothamBook);
        
        // Nom
        TextView tvNom = (TextView) fragView.findViewById(R.id.tvNom);
        tvNom.setText(mJoueur.nom.toUpperCase());
        tvNom.setTypeface(activity.tfDispatchCondBold);

        // Lieu de naissance
        TextView tvLieuNaissance = (TextView) fragView.findViewById(R.id.tvLieuNaissance);
        tvLieuNaissance.setText(getString(R.string.ne) + ": " + mJoueur.villeNais + ", " + mJoueur.etatNaisAbbrv);
        tvLieuNaissance.setTypeface(activity.tfGothamBook);
        
        // Date de naissance
        TextView tvDateNaissance = (TextView) fragView.findViewById(R.id.tvDateNaissance);
        tvDateNaissance.setText(getString(R.string.date_nais) + ": " + mJoueur.dateNais);
        tvDateNaissance.setTypeface(activity.tfGothamBook);
        
        // Université
        TextView tvUniversite = (TextView) fragView.findViewById(R.id.tvUniversite);
        tvUniversite.setText(getString(R.string.universite) + ": " + mJoueur.universite);
        tvUniversite.setTypeface(activity.tfGothamBook);

        // Statut
        TextView tvStatut = (TextView) fragView.findViewById(R.id.tvStatut);
        StringBuilder  sb = new StringBuilder(getString(R.string.statut)).append(": ");
        // horsCanada selects the import label; otherwise the non-import label is used.
        if (mJoueur.horsCanada)
        	sb.append(getString(R.string.statut_import));
        else
        	sb.append(getString(R.string.statut_non_import));
        tvStatut.setText(sb.toString());
        tvStatut.setTypeface(activity.tfGothamBook);
        
        // Taille
        TextView tvTaille = (TextView) fragView.findViewById(R.id.tvTaille);
        // The height text comes already formatted from the Joueur.
        tvTaille.setText(getString(R.string.taille) + ": " + mJoueur.getTaillePiedsPouces());
        tvTaille.setTypeface(activity.tfGothamBook);
        
        // Poids
        TextView tvPoids = (TextView) fragView.findViewById(R.id.tvPoids);
        // Weight uses a fixed "lb" unit rather than a localized string.
        tvPoids.setText(getString(R.string.poids) + ": " + mJoueur.poids + " lb");
        tvPoids.setTypeface(activity.tfGothamBook);
        
        // Statistiques
        LinearLayout llStatistiques = (LinearLayout) fragView.findViewById(R.id.llStatistiques);
        // The player id is stored on the layout before it goes to the parent's displayStatsJoueur,
        // so the layout records which player it is being filled for; the parent's
        // StatsJoueurLoader then fills it.
        llStatistiques.setTag(mJoueur.id);	// Stocker l'ID du joueur dans le LL
        ((AlignementPagerFragment)getParentFragment()).displayStatsJoueur(mJoueur.id, llStatistiques);

		if (LOCAL_LOGD) Log.d(LOG_TAG,"Fin onCreateView");

		return fragView;
    }
       
}
