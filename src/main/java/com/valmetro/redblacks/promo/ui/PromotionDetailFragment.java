/*
 * Shows one promotion's details: its title, its content page in a WebView, a conditions link, and
 * optional SMS and activation buttons. newInstance packs the promotion and the two URLs into the
 * arguments, and onCreate restores them before onCreateView builds the screen. The SMS and
 * activation buttons are created in code and appended to a container only when hasSMS or hasCode
 * allow them. The host activity must implement OnFragmentInteractionListener, or onAttach throws.
 * To use the activation button it must also be a PromotionDetailActivity.
 */
package com.valmetro.redblacks.promo.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.valmetro.redblacks.AlouettesApplication;
import com.valmetro.redblacks.R;
import com.valmetro.redblacks.promo.PromotionDetailActivity;
import com.valmetro.redblacks.promo.model.Promotion;

/**
 * A simple {@link Fragment} subclass. Activities that contain this fragment
 * must implement the {@link OnFragmentInteractionListener} interface to handle
 * interaction events. Use the {@link PromotionDetailFragment#newInstance}
 * factory method to create an instance of this fragment.
 *
 */
public class PromotionDetailFragment extends Fragment {
    private static final String ARG_PROMO = "promo";
    private static final String ARG_CONTENT_URL = "content_url";
    private static final String ARG_CONDITIONS_URL = "conditions_url";



    private Promotion promo;
    private String contentURL;
    private String conditionsURL;

    private OnFragmentInteractionListener mListener;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param promotion Promotion to display details for
     * @return A new instance of fragment PromotionDetailFragment.
     */
    public static PromotionDetailFragment newInstance(Promotion promotion, String contentURL, String conditionsURL) {
        // The URLs are stored next to the promotion in the arguments, so a recreated fragment can
        // still load the same pages.
        PromotionDetailFragment fragment = new PromotionDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PROMO, promotion);
        args.putString(ARG_CONTENT_URL, contentURL);
        args.putString(ARG_CONDITIONS_URL,conditionsURL);
        fragment.setArguments(args);
        return fragment;
    }

    public PromotionDetailFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, promo stays null and onCreateView would fail at the first promo call.
        if (getArguments() != null) {
            promo = (Promotion) getArguments().getSerializable(ARG_PROMO);
            contentURL = getArguments().getString(ARG_CONTENT_URL);
            conditionsURL = getArguments().getString(ARG_CONDITIONS_URL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_promotion_detail,container,false);

        LinearLayout buttonContainer = (LinearLayout) view.findViewById(R.id.buttonContainer);

        // The SMS button is added before the activation button, so when both apply the SMS one
        // comes first in the container.
        if(promo.hasSMS()){
            addSMSButton(buttonContainer);
        }

        if(promo.hasCode()){
            addActivationButton(buttonContainer);
        }


        TextView promoName = (TextView) view.findViewById(R.id.promoTitleTextView);
        promoName.setText(promo.getTitre());

        WebView webview = (WebView) view.findViewById(R.id.contentWebView);
        System.out.println("Loading content URL : " + contentURL);
        webview.loadUrl(contentURL);
        // Color 0 is fully transparent, so the layout behind the WebView shows through.
        webview.setBackgroundColor(0);

        Button viewConditionsButton = (Button) view.findViewById(R.id.conditionUtilisationButton);
        viewConditionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The conditions URL opens in whatever app handles ACTION_VIEW. If no app can,
                    // the exception is only printed and nothing is shown.
                    Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(conditionsURL));
                    startActivity(myIntent);
                }
                catch(ActivityNotFoundException exception)
                {
                    exception.printStackTrace();
                }
            }
        });



        return view;
    }

    private void addActivationButton(LinearLayout buttonContainer) {
        ImageButton activationButton = new ImageButton(getActivity());


        activationButton.setBackgroundResource(android.R.color.transparent);
        activationButton.setImageResource(R.drawable.activer_btn);
        activationButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        activationButton.setPadding(0, 0, 0, 0);
        // Converts 100 by 38 density-independent pixels to real pixels. At a density of 2.0 this
        // gives 200 by 76. The int casts below drop any fraction.
        float widthPixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getActivity().getResources().getDisplayMetrics());
        float heightPixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 38, getActivity().getResources().getDisplayMetrics());

        ViewGroup.LayoutParams buttonParams = new ViewGroup.LayoutParams((int) widthPixels, (int) heightPixels);
        activationButton.setLayoutParams(buttonParams);

        activationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onActivationButtonClick();
            }
        });


        buttonContainer.addView(activationButton);
    }

    private void onActivationButtonClick() {
        // Hands the promotion to the host activity, which shows the code entry screen. The cast
        // requires a PromotionDetailActivity.
        PromotionDetailActivity activity = (PromotionDetailActivity) getActivity();
        activity.showActivationFragment(promo);
    }

    private void addSMSButton(LinearLayout buttonContainer) {
        ImageButton smsButton = new ImageButton(getActivity());


        smsButton.setBackgroundResource(android.R.color.transparent);
        smsButton.setImageResource(R.drawable.texter_btn);
        smsButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        smsButton.setPadding(0, 0, 0, 0);
        // Uses the same 100 by 38 dp size as the activation button, so the two buttons match.
        float widthPixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getActivity().getResources().getDisplayMetrics());
        float heightPixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 38, getActivity().getResources().getDisplayMetrics());

        ViewGroup.LayoutParams buttonParams = new ViewGroup.LayoutParams((int)widthPixels, (int)heightPixels);
        smsButton.setLayoutParams(buttonParams);

        smsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSMSButtonClick();
            }
        });


        buttonContainer.addView(smsButton);
    }

    private void onSMSButtonClick(){
        // The analytics label combines id and title, for example "12 - Free drink", so each event
        // can be traced to its promotion.
        String promoName = promo.getID() + " - " + promo.getTitre();
        AlouettesApplication.getGaTracker().send(
                new HitBuilders.EventBuilder()
                        .setCategory(getString(R.string.event_cat_general))
                        .setAction(getString(R.string.event_promotion_sms))
                        .setLabel(promoName)
                        .build()
        );
        // An ACTION_VIEW intent with an sms: URI opens a messaging app addressed to the
        // promotion's number. The sms_body extra prefills the message with the promotion's SMS
        // content.
        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        sendIntent.setData(Uri.parse("sms:" + promo.getSMSNumber()));

        System.out.println("SMS Content : " + promo.getSMSContent());
        sendIntent.putExtra("sms_body", promo.getSMSContent());
        getActivity().startActivity(sendIntent);
    }

    /**
     * Forwards to the listener only while attached. After onDetach clears mListener, the call does
     * nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The cast fails fast at attach time. The rethrown exception names the activity that
            // lacks the interface.
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference here stops onButtonPressed from calling a detached activity.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        public void onFragmentInteraction(Uri uri);
    }

}
