/*
 * Shows one quiz question of a match with its choices, lets the player pick and submit one answer,
 * then share it on Twitter or Facebook. The arguments supply the question and its position, and
 * the choices load from the local database once the activity exists. The choosed flag on each
 * Choice is the shared state that the list click, send and share handlers all read. Network calls
 * run in AsyncTask background work, and the database, question fields and button visibility are
 * updated afterwards in onPostExecute. Twitter sharing goes through PostTweetDialogFragment, which
 * calls back partageReponse; Facebook sharing goes through a feed WebDialog.
 */
package com.valmetro.redblacks.ui;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;
import com.facebook.widget.WebDialog;
import com.google.android.gms.analytics.HitBuilders;
import com.valmetro.ps.telusandroidlib.utils.LogUtils;
import com.valmetro.redblacks.AlouettesApplication;
import com.valmetro.redblacks.AlouettesPrefs;
import com.valmetro.redblacks.R;
import com.valmetro.redblacks.data.Choice;
import com.valmetro.redblacks.data.Choices;
import com.valmetro.redblacks.data.ContentDataSource;
import com.valmetro.redblacks.data.Question;
import com.valmetro.redblacks.util.RestUtils;

/**
 * Implements the tweet dialog's listener so that dialog can report a posted tweet by calling
 * partageReponse.
 */
public class QuestionFragment extends ListFragment implements PostTweetDialogFragment.SuperListener {
	private static final String DEBUG_TAG = "QuestionFragment";

	public static final String ARG_QUESTION = "Question";
	public static final String ARG_POSITION_QUESTION = "position_question";
	public static final String ARG_DESC = "frag_description";

	private static final String LOG_TAG = "QuestionFragment";
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);

	/**
	 * Index of this question in the parent pager, handed back to updateAdapterQuestion after a
	 * successful answer; it stays 0 when no arguments are given.
	 */
	private int mPositionQuestion;
	private Question mQuestion;
	private Choices mChoices;
	ContentDataSource mContentDS;
	ImageView mBtnSendAnswer;
	ImageView mBtnShareAnswer;
	/**
	 * Holds this fragment for the anonymous listeners below, where this would mean the listener;
	 * it is passed to PostTweetDialogFragment as its callback target.
	 */
	QuestionFragment mQuestionFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut onCreate");
		super.onCreate(savedInstanceState);
		mQuestionFragment = this;
		if (getArguments() != null) {
			mPositionQuestion = getArguments().getInt(ARG_POSITION_QUESTION);
			mQuestion = (Question) getArguments().getSerializable(ARG_QUESTION);
		} else {
			// With no arguments, a default Question is used and the position stays 0.
			mQuestion = new Question();
		}
		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin onCreate");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut onCreateView");
		final View fragView = inflater.inflate(R.layout.fragment_question, container, false);

		// Relies on the inflated view's context being MainActivity, whose typeface styles both
		// question texts.
		final Typeface tf = ((MainActivity)fragView.getContext()).tfValmetro;
		final StringBuilder sb = new StringBuilder();
		// Header is the question label, " #", the sequence number in the match, the "du" string
		// between spaces, the match weekday, a space, and the lower-cased match date.
		sb	.append(getString(R.string.question)).append(" #").append(mQuestion.seqDansMatch)
			.append(" " + getString(R.string.du) + " ").append(mQuestion.game.getJourSemaineMatch(getActivity()))
			.append(" ").append(mQuestion.game.getDateMatch(getActivity()).toLowerCase());
		final ImageView ivResource = (ImageView) fragView.findViewById(R.id.ivDetailQuestionState);
		ivResource.setImageDrawable(mQuestion.getImageResource(getActivity()));
		final TextView tvQuestion = (TextView) fragView.findViewById(R.id.tvDetailQuestion);
		tvQuestion.setText(sb.toString());
		tvQuestion.setTypeface(tf);
		final TextView tvQuestionText = (TextView) fragView.findViewById(R.id.tvDetailQuestionText);
		tvQuestionText.setText(mQuestion.text);
		tvQuestionText.setTypeface(tf);

		// Both buttons are kept in fields because onActivityCreated and the async callbacks change
		// their visibility later; their starting visibility comes from the layout.
		mBtnSendAnswer = (ImageView) fragView.findViewById(R.id.btnSendAnswer);
		mBtnSendAnswer.setOnClickListener(onBtnClickSendAnswer);

		mBtnShareAnswer = (ImageView) fragView.findViewById(R.id.btnShareAnswer);
		mBtnShareAnswer.setOnClickListener(onBtnClickShareAnswer);

		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin onCreateView");
		return fragView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Choices are queried here, after onCreateView, so the visibility rules below can use the
		// button fields; the query is keyed by game id, question id and the saved language.
		mContentDS = AlouettesApplication.getOpenDatabase();
		mChoices = mContentDS.getQuestionChoices(mQuestion.game.id, mQuestion.questionId, AlouettesPrefs.getLanguage(getActivity()));
		// The adapter receives the closed flag along with the choices.
		ArrayAdapter<Choice> aa = new ChoiceListAdapter(getActivity(), mChoices, mQuestion.isClosed());
        setListAdapter(aa);

		// Open and unanswered: send appears only if a choice is already flagged. Answered and
		// open: share appears only if shareCount is 0. Answered and closed: share appears while
		// shareCount is 0 or 1. Closed and unanswered: neither button appears.
		if ( ! mQuestion.isClosed() && ! mQuestion.answered ) {
			for (int i = 0; i < mChoices.size(); i++) {
				if (mChoices.get(i).choosed) { // La réponse est choisie
					mBtnSendAnswer.setVisibility(View.VISIBLE);
					break;
				}
			}
		} else if (mQuestion.answered && ! mQuestion.isClosed() && mQuestion.shareCount == 0) {
			mBtnShareAnswer.setVisibility(View.VISIBLE);
		} else if (mQuestion.answered && mQuestion.isClosed() && mQuestion.shareCount < 2) {
			mBtnShareAnswer.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onListItemClick(ListView l, View view, int position, long id) {
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut onListItemClick " + position + ", " + id);
		super.onListItemClick(l, view, position, id);

		// The selection can change only while the question is open and unanswered; the loop leaves
		// exactly the clicked row flagged, so the send and share handlers find a single choice.
		if ( ! mQuestion.isClosed() && ! mQuestion.answered ) { // Question non fermée et non encore répondue
			for (int i = 0; i < mChoices.size(); i++) {
				if (i != position) {
					mChoices.get(i).choosed = false;
				} else { // Clic utilisateur
					mChoices.get(i).choosed = true;
					mBtnSendAnswer.setVisibility(View.VISIBLE);
				}
			}
			((ArrayAdapter<?>) getListAdapter()).notifyDataSetChanged(); // Mise à jour de la liste
		}

		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin onListItemClick");
	}

	/**
	 * Sends the flagged choice to the server, then records the answer locally and in the parent
	 * pager.
	 */
	View.OnClickListener onBtnClickSendAnswer = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut onBtnClickSendAnswer.onClick");

			// onPreExecute shows a progress dialog, doInBackground finds the flagged choice and
			// posts it, onPostExecute dismisses the dialog and applies the result.
			new AsyncTask<Void, Object, Boolean>() {
				private ProgressDialog dialog;
				// Stays 0 when no choice is flagged, and that 0 is what gets sent.
				private int mAnswerId = 0;

				@Override
				protected void onPreExecute() {
					dialog = new ProgressDialog(getActivity());
					dialog.setMessage(getActivity().getString(R.string.envoi_reponse));
					dialog.show();
				}

				@Override
				protected Boolean doInBackground(Void... arg0) {
					for (int i = 0; i < mChoices.size(); i++) {
						if (mChoices.get(i).choosed) { // La réponse est choisie
							mAnswerId = mChoices.get(i).answerId;
							break;
						}
					}
					// The REST call's Boolean becomes the success argument of onPostExecute.
					return RestUtils.reponseQuestion(AlouettesPrefs.getAccessToken(getActivity()), mAnswerId);
				}

				@Override
				protected void onPostExecute(Boolean success) {
					if (dialog.isShowing()) {
						dialog.dismiss();
					}
					if (success) {
						// Toast text and context come from the progress dialog's context.
						Toast.makeText(dialog.getContext().getApplicationContext(), dialog.getContext().getString(R.string.reponse_envoyee), Toast.LENGTH_SHORT).show();
						mBtnSendAnswer.setVisibility(View.GONE);
						mBtnShareAnswer.setVisibility(View.VISIBLE);
						// Marking the question answered stops onListItemClick from changing the
						// selection; the choice and question are then saved locally with
						// shareCount unchanged.
						mQuestion.answered = true;

						ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();
						contentDS.updateChoice(mAnswerId, true); // Pour mise à jour réponse côté client
						contentDS.updateQuestion(mQuestion.questionId, true, mQuestion.shareCount); // Pour mise à jour question côté client

						// The pager is updated only when this fragment is nested in a parent
						// fragment.
						if (getParentFragment() != null) {
							((QuestionPagerFragment)getParentFragment()).updateAdapterQuestion(mPositionQuestion, true); // Pour mise à jour liste question côté client
						}
					} else {
						Toast.makeText(dialog.getContext().getApplicationContext(), dialog.getContext().getString(R.string.reponse_non_envoyee), Toast.LENGTH_LONG).show();
					}
				}
			}.execute();

			// The analytics event is sent on every click, right after execute() returns, without
			// waiting for the request's result.
			Log.v("DAN", "QuestionFragment Call EventBuilder in onClick send answer");
			AlouettesApplication.getGaTracker().send(
					new HitBuilders.EventBuilder()
					.setCategory(getString(R.string.event_cat_general))
					.setAction(getString(R.string.event_action_answer_question))
					.build());

			if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin onBtnClickSendAnswer.onClick");
		}
	};

	/**
	 * Builds share text from the flagged choice, using its text while the question is open and its
	 * points otherwise, then opens the Twitter or Facebook flow.
	 */
	View.OnClickListener onBtnClickShareAnswer = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut onBtnClickShareAnswer.onClick");

			Choice choix = null;
			for (int i = 0; i < mChoices.size(); i++) {
				if (mChoices.get(i).choosed) { // La réponse est choisie
					choix = mChoices.get(i);
					break;
				}
			}

			String dateMatch = mQuestion.game.getDateMatch(getActivity()).toLowerCase();

			// Any saved auth value other than exactly "Twitter" takes the Facebook branch.
			if (AlouettesPrefs.getAuthConcours(getActivity()).equals("Twitter")) { // Partage réponse sur Twitter
				String texteReponse;
				if (mQuestion.isOpen()) {
					texteReponse = String.format(getString(R.string.texte_partage_twitter_quiz_ouvert), choix.text, mQuestion.seqDansMatch, dateMatch);
					// Tweets are held to 140 characters. Example: a 150-character text with a
					// 40-character answer gives an excess of 10, so the answer is cut to
					// 40-10-3=27 characters plus "...", 30 in all, and the reformatted tweet is
					// 140.
					int excedent = texteReponse.length() - 140;
					if (excedent > 0) { // Réponse trop longue, on tronque
						int longueurReponse = choix.text.length();
						texteReponse = choix.text.substring(0, longueurReponse-excedent-3)+"...";
						texteReponse = String.format(getString(R.string.texte_partage_twitter_quiz_ouvert), texteReponse, mQuestion.seqDansMatch, dateMatch);
					}
				} else {
					texteReponse = String.format(getString(R.string.texte_partage_twitter_quiz_ferme), choix.points, mQuestion.seqDansMatch, dateMatch);
				}

				final DialogFragment postTweetDialogFragment = PostTweetDialogFragment.partageReponse(texteReponse, mQuestionFragment, choix.answerId);
				// The dialog cannot be cancelled by the user; it reports success through
				// partageReponse on mQuestionFragment.
				postTweetDialogFragment.setCancelable(false);
				postTweetDialogFragment.show(getActivity().getSupportFragmentManager(), null);			

			} else { // Partage réponse sur Facebook

				String texteReponse;
				if (mQuestion.isOpen()) {
					texteReponse = String.format(getString(R.string.name_partage_facebook_quiz_ouvert), choix.text, mQuestion.seqDansMatch, mQuestion.game.getDateMatch(getActivity()).toLowerCase());
				} else {
					texteReponse = String.format(getString(R.string.name_partage_facebook_quiz_ferme), choix.points, mQuestion.seqDansMatch, mQuestion.game.getDateMatch(getActivity()).toLowerCase());
				}
				// The share URL becomes the link, the formatted answer text the name, and the
				// caption string the caption.
				publishFeedDialog(getString(R.string.url_partage), texteReponse, getString(R.string.caption_partage_facebook), choix.answerId);
			}

			if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin onBtnClickShareAnswer.onClick");
		}

		/** Poste réponse sur le mur Facebook du joueur.
		 * @param linkPartage lien à mettre dans le post
		 * @param namePartage nom de la réponse
		 * @param textePartage texte du post
		 */
		private void publishFeedDialog(String linkPartage, String namePartage, String textePartage, final int answerId) {
			Bundle params = new Bundle();
			params.putString("name", namePartage);
			params.putString("caption", textePartage);
			params.putString("link", linkPartage);

			// The feed dialog posts through the active Facebook session and reports back in
			// onComplete.
			WebDialog feedDialog = (
					new WebDialog.FeedDialogBuilder(getActivity(), Session.getActiveSession(), params))
					.setOnCompleteListener(new WebDialog.OnCompleteListener() {

						@Override
						public void onComplete(Bundle values, FacebookException error) {
							if (error == null) {
								// When the story is posted, values will contain a post ID
								final String postId = values.getString("post_id");
								// Only a returned post id counts as shared; without one and
								// without an error, nothing is shown or sent.
								if (postId != null) { // Partage réussi
									Toast.makeText(getActivity().getApplicationContext(), getActivity().getString(R.string.reponse_partagee), Toast.LENGTH_SHORT).show();

									// After a Facebook post, the share is reported to the server;
									// unlike partageReponse, a failed report shows no toast.
									new AsyncTask<Void, Object, Boolean>() {
										private ProgressDialog dialog;							

										@Override
										protected void onPreExecute() {
											dialog = new ProgressDialog(getActivity());
											dialog.setMessage(getActivity().getString(R.string.partage_reponse));
											dialog.show();
										}

										@Override
										protected Boolean doInBackground(Void... arg0) {
											return RestUtils.partageReponse(AlouettesPrefs.getAccessToken(getActivity()), answerId);
										}

										@Override
										protected void onPostExecute(Boolean success) {
											if (dialog.isShowing()) {
												dialog.dismiss();
											}
											if (success) {
												ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();
												// The count is incremented before saving so the
												// stored value matches the one the visibility rules
												// in onActivityCreated read next time.
												mQuestion.shareCount++;
												contentDS.updateQuestion(mQuestion.questionId, true, mQuestion.shareCount); // Pour mise à jour question côté client
												mBtnShareAnswer.setVisibility(View.GONE);
											}
										}

									}.execute();

								}
							} else {
								// A user cancel stays silent; any other Facebook error shows the
								// failure toast.
								if (!(error instanceof FacebookOperationCanceledException)) {
									Toast.makeText(getActivity().getApplicationContext(), getActivity().getString(R.string.echec_partage_reponse), Toast.LENGTH_SHORT).show();
								}
							}				        	
						}
					})
					.build();
			feedDialog.show();
		}
	};

	/**
	 * Called by the tweet dialog after posting; it reports the share to the server, and on success
	 * raises and saves shareCount and hides the share button, showing a toast either way.
	 */
	@Override
	public void partageReponse(final int answerId) {
		new AsyncTask<Void, Object, Boolean>() {
			private ProgressDialog dialog;

			@Override
			protected void onPreExecute() {
				dialog = new ProgressDialog(getActivity());
				dialog.setMessage(getActivity().getString(R.string.partage_reponse));
				dialog.show();
			}

			@Override
			protected Boolean doInBackground(Void... arg0) {
				return RestUtils.partageReponse(AlouettesPrefs.getAccessToken(getActivity()), answerId);
			}

			@Override
			protected void onPostExecute(Boolean success) {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
				if (success) {
					Toast.makeText(dialog.getContext().getApplicationContext(), dialog.getContext().getString(R.string.reponse_partagee), Toast.LENGTH_LONG).show();
					ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();
					mQuestion.shareCount++;
					contentDS.updateQuestion(mQuestion.questionId, true, mQuestion.shareCount); // Pour mise à jour question côté client
					mBtnShareAnswer.setVisibility(View.GONE);
				} else {
					Toast.makeText(dialog.getContext().getApplicationContext(), dialog.getContext().getString(R.string.echec_partage_reponse), Toast.LENGTH_LONG).show();
				}
			}
		}.execute();		
	}
}
