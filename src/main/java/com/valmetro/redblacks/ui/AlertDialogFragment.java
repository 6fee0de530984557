/*
 * Shows a one-button alert whose title and message travel in the fragment's argument bundle.
 * newInstance fills that bundle and onCreateDialog reads it back when the dialog is built.
 * Pressing OK hands control to the hosting MainActivity through doClickAlertDialog, so this
 * fragment only works inside that activity.
 */
package com.valmetro.redblacks.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;

public class AlertDialogFragment extends DialogFragment
{
    //
    // Constantes
    //
    public static final String ARG_TITRE = "titre";
    public static final String ARG_MSG = "message";

	private static final String			DEBUG_TAG   = "AlertDialogFragment";
	private static final String			LOG_TAG     = "AlertDialogFragment";

	/**
	 * Decided once when the class loads; when it is false, every debug log call in this class is
	 * skipped.
	 */
	static final boolean				LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);
	
    /**
     * Create a new instance of AlertDialogFragment
     */
    public static AlertDialogFragment newInstance(String titre, String msg)
    {
		if (LOCAL_LOGD) Log.d(LOG_TAG,"D\ufffdbut " + DEBUG_TAG + " " + titre + ", " + msg);

		// The values go through setArguments rather than fields so that the framework can rebuild
		// the fragment with the same title and message after a recreation.
		AlertDialogFragment frag = new AlertDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITRE, titre);
        args.putString(ARG_MSG, msg);
        frag.setArguments(args);
		if (LOCAL_LOGD) Log.d(LOG_TAG,"Fin " + DEBUG_TAG);

		return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) 
    {
		if (LOCAL_LOGD) Log.d(LOG_TAG,"D\ufffdbut onCreateDialog");

		// Needs the arguments set by newInstance; a fragment made with the no-argument constructor
		// has none here.
		String titre = getArguments().getString(ARG_TITRE);
		String msg = getArguments().getString(ARG_MSG);
        AlertDialog alertDialog =  new AlertDialog.Builder(getActivity())
            .setTitle(titre)
            .setMessage(msg)
            .setPositiveButton("OK", new DialogInterface.OnClickListener()
            {
                @Override
				public void onClick(DialogInterface dialog, int whichButton)
                {
                    // Casts to MainActivity, so the dialog must be shown from that activity or the
                    // click ends in a ClassCastException.
                    MainActivity activity = (MainActivity) getActivity();
                    activity.doClickAlertDialog();
                }
            }
        )
        .create();
		if (LOCAL_LOGD) Log.d(LOG_TAG,"Fin onCreateDialog");

		return alertDialog;
    }
}
