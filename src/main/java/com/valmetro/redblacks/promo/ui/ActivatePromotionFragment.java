/*
 * Lets the user type a promotion's activation code and checks it against the code stored in the
 * promotion. The promotion arrives through the fragment arguments set by newInstance and is
 * restored in onCreate. A button click compares the entered text with getCodeActivation. On a
 * match the keyboard is hidden and the host activity is told to activate the promotion. On a
 * mismatch an error label is shown and the field is cleared.
 */
package com.valmetro.redblacks.promo.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.valmetro.redblacks.R;
import com.valmetro.redblacks.promo.PromotionActivationActivity;
import com.valmetro.redblacks.promo.model.Promotion;

public class ActivatePromotionFragment extends Fragment {

	private static final String ARG_PROMO = "PROMO";

	private Promotion promotion;
	private EditText codeEditText;
	private ImageButton activateButton;
	private TextView errorTextView;

	/**
	 * The promotion is put in the arguments bundle as a Serializable so it is restored in
	 * onCreate, including when the system recreates the fragment.
	 */
	public static ActivatePromotionFragment newInstance(Promotion promo) {
		ActivatePromotionFragment fragment = new ActivatePromotionFragment();
		Bundle args = new Bundle();
		args.putSerializable(ARG_PROMO, promo);
		fragment.setArguments(args);
		return fragment;
	}

	public ActivatePromotionFragment() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			promotion = (Promotion) getArguments().getSerializable(ARG_PROMO);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_activate_promotion,
				container, false);
		codeEditText = (EditText) view.findViewById(R.id.codeEditText);
		activateButton = (ImageButton) view
				.findViewById(R.id.validerCodeButton);
		errorTextView = (TextView) view.findViewById(R.id.errorTextView);

		activateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onActivateButtonClick();
			}
		});
		return view;
	}

	private void onActivateButtonClick() {
		String code = codeEditText.getText().toString();
		// The comparison is exact and case-sensitive, so "abc" does not match "ABC". When the
		// promotion has no code, equals(null) is false and every attempt takes the error branch.
		if (code.equals(promotion.getCodeActivation())) {
			activatePromotion();
		} else {
			onActivationError();
			// Clearing the field after the error lets the user retype from empty. The error label
			// stays visible once shown.
			codeEditText.setText("");
		}
	}

	private void onActivationError() {
		errorTextView.setVisibility(View.VISIBLE);
	}

	private void activatePromotion() {
		// Hide keyboard :
		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden before handing off to the activity. The cast below requires the
		// host to be a PromotionActivationActivity, or it throws ClassCastException.
		imm.hideSoftInputFromWindow(codeEditText.getWindowToken(), 0);

		// Call parent activity
		PromotionActivationActivity activity = (PromotionActivationActivity) getActivity();
		activity.activatePromotion();
	}

}
