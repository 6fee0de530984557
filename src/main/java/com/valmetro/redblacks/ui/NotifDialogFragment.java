/*
 * Asks the user in a yes/no dialog whether to receive notifications. Each button stores the choice
 * through AlouettesPrefs, dismisses the dialog, then calls GCMUtils.verifAbonnementGCM with the
 * activity. The preference is written before that call, so anything it reads from the preferences
 * sees the new choice.
 */
package com.valmetro.redblacks.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;
import com.valmetro.redblacks.AlouettesPrefs;
import com.valmetro.redblacks.R;
import com.valmetro.redblacks.util.GCMUtils;

public class NotifDialogFragment extends DialogFragment {

	private static final String DEBUG_TAG = "NotifDialogFragment";

	/** Tag for LogUtils */
	private static final String LOG_TAG = "NotifDialogFragment";

	/**
	 * Use LOCAL_LOGD to control debug logging within this class only.
	 * {@see LogUtils}.
	 */
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);

	public static final String ARG_POST_ID = "postId";

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		if (LOCAL_LOGD)
			Log.d(DEBUG_TAG, "D\ufffdbut onCreateDialog");

		// Use the Builder class for convenient dialog construction
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// The message is the summary string, a space, then the notifications string.
		builder.setTitle(R.string.pref_notifications_title)
				.setMessage(getString(R.string.pref_notifications_summary) + " " + getString(R.string.pref_notifications))
				.setPositiveButton(R.string.oui, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
												
						if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut NotifDialogFragment.onClick positive");
				
						// Yes stores true before the subscription check runs.
						AlouettesPrefs.setNotifications(getActivity(),true);

						dialog.dismiss();

						// Vérification de l'abonnement aux notification GCM
						GCMUtils.verifAbonnementGCM(getActivity());
						
						if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin NotifDialogFragment.onClick" );
					}
				})
				.setNegativeButton(R.string.non, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {

						if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut NotifDialogFragment.onClick negative");

						// No stores false, and the same check follows, so both answers go through
						// the same subscription path.
						AlouettesPrefs.setNotifications(getActivity(), false);

						dialog.dismiss();

						// Vérification de l'abonnement aux notification GCM
						GCMUtils.verifAbonnementGCM(getActivity());
						
						if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin NotifDialogFragment.onClick");
					}
				});
		
		// Create the AlertDialog object and return it
		return builder.create();
		
	}

}
