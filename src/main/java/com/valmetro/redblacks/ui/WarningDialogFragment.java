/*
 * Shows an alert with a title, a message and an OK button. newInstance stores both strings in the
 * argument bundle and onCreateDialog reads them back, so the dialog can be rebuilt from its
 * arguments.
 */
package com.valmetro.redblacks.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;

public class WarningDialogFragment extends DialogFragment {
    private static final String LOG_TAG = "WarningDialogFragment";
    private static final String DEBUG_TAG = "WarningDialogFragment";
    static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);

    public static final String ARG_TITRE = "titre";
    public static final String ARG_MSG = "message";

    /**
     * Instances should be created here, because one made with the bare constructor has no
     * arguments and onCreateDialog would fail on getArguments().
     */
    public static WarningDialogFragment newInstance(String titre, String message) {
        if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut WarningDialogFragment " + titre + ", " + message);
        WarningDialogFragment frag = new WarningDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITRE, titre);
        args.putString(ARG_MSG, message);
        frag.setArguments(args);
        if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin WarningDialogFragment");
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut onCreateDialog");
        String titre = getArguments().getString(ARG_TITRE);
        String message = getArguments().getString(ARG_MSG);
        // The positive button has a null listener, so OK only closes the dialog.
        AlertDialog wargingDialog = new AlertDialog.Builder(getActivity()).setTitle(titre).setMessage(message).setPositiveButton("OK", null).create();
        if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin onCreateDialog");
        return wargingDialog;
    }
}
