/*
 * Shows an editable tweet in an alert dialog and, on Send, reports an answer id back to the
 * fragment that asked for it. partageReponse stores the caller as the target fragment and the
 * answer id in the arguments. onCreateDialog reads both back, and the positive button calls
 * SuperListener.partageReponse on that target. Dialogs made by newInstance have no target, so
 * their Send button only closes the dialog.
 */
package com.valmetro.redblacks.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;
import com.valmetro.redblacks.R;

public class PostTweetDialogFragment extends DialogFragment {

	public static final String ARG_TWEET = "tweet";
	public static final String ARG_ANSWER_ID = "answer_id";

	private static final String LOG_TAG = "PostTweetDialogFragment";

	/** Listener related stuff */
	public interface SuperListener {
		public void partageReponse( int answerId );
	}
	
	// Debugging
	private static final String DEBUG_TAG = "PostTweetDialogFragment";
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(DEBUG_TAG);

	private EditText mEtTweet;

	public static PostTweetDialogFragment newInstance(String tweet) {
		
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut newInstance " + tweet);

		PostTweetDialogFragment frag = new PostTweetDialogFragment();
		Bundle args = new Bundle();
		args.putString(ARG_TWEET, tweet);
		frag.setArguments(args);

		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin newInstance");

		return frag;
	}
	
	public static PostTweetDialogFragment partageReponse(String tweet, SuperListener listener, int answerId) {


		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut partageReponse " + tweet + ", " + answerId );

		PostTweetDialogFragment frag = new PostTweetDialogFragment();
		// listener must be a Fragment or this cast throws a ClassCastException.
		frag.setTargetFragment((Fragment) listener, 1234);
		Bundle args = new Bundle();
		args.putString(ARG_TWEET, tweet);
		args.putInt(ARG_ANSWER_ID, answerId);
		frag.setArguments(args);

		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin partageReponse");

		return frag;
	}
	
	@Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
		
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut onCreateDialog");

    	// Génération d'un dialogue libre
        // Use the Builder class for convenient dialog construction
    	
        final String tweet = getArguments().getString(ARG_TWEET);
        // Dialogs built by newInstance carry no answer id, so 0 is used.
        final int answerId = getArguments().getInt(ARG_ANSWER_ID, 0);
        final View form = getActivity().getLayoutInflater().inflate( R.layout.dialogfragment_post_tweet, null );
        mEtTweet = (EditText) form.findViewById(R.id.etTweet);
        mEtTweet.setText(tweet);

		// The host must be MainActivity, or this cast throws.
		MainActivity activity = (MainActivity)getActivity();

		AlertDialog alertDialog = new AlertDialog.Builder( activity )
				.setTitle( R.string.partage_twitter )
			    .setView(form)
			    .setPositiveButton(R.string.envoyer, new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int whichButton) {
			        	// The target is read at click time and checked with instanceof, so a null
			        	// target, or one that does not implement SuperListener, is ignored; only
			        	// answerId is passed on, not the edited text.
			        	Fragment target = getTargetFragment();
			        	if (target instanceof SuperListener) {
			        		((SuperListener) target).partageReponse(answerId);
			        	}
			        }
			    })
			    .setNegativeButton(R.string.annuler, null)
			    .create();
		
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin onCreateDialog");

		return( alertDialog );
    }
	
	@Override
	public void onStart() {
		
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut onStart");
		
		super.onStart();
		// Afficher le clavier et le focus
		mEtTweet.requestFocus();
        // mEtTweet is set in onCreateDialog, which runs before onStart, so it is non-null here;
        // the soft input mode asks for the keyboard to open together with the dialog.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);		

		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin onStart");
	}

}
