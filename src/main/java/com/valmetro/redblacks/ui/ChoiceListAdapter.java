/*
 * Draws each Choice of a question as a list row made of a label and the answer text, reusing
 * inflated rows through a ViewHolder kept in the view's tag. While the question is open the label
 * is a letter; once it is closed the label shows the points, and a choice marked choosed is drawn
 * with inverted colors.
 */
package com.valmetro.redblacks.ui;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;
import com.valmetro.redblacks.R;
import com.valmetro.redblacks.data.Choice;
import com.valmetro.redblacks.data.Choices;

public class ChoiceListAdapter extends ArrayAdapter<Choice> {
	private static final String DEBUG_TAG = "ChoiceListAdapter";
	private static final String LOG_TAG = DEBUG_TAG;
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(DEBUG_TAG);
	private Context mContext;
	private LayoutInflater mInflater;
	private Choices mChoices;
	/**
	 * Fixed at construction; it decides whether the label shows a letter or the earned points.
	 */
	private boolean mQuestionClosed = false;

	public static class ViewHolder {
		public TextView tvAnswerPoints;
		public TextView tvAnswerText;
		public int colorVertValmetro;
		public int colorGrisValmetro;
		public int colorWhite;
	}

	public ChoiceListAdapter(Context context, Choices choices,
			boolean questionClosed) {
		super(context, R.layout.choice_list_row, choices);

		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "D\ufffdbut ChoiceListAdapter");
		}

		// Cache the LayoutInflate to avoid asking for a new one each time.
		mContext = context;
		mChoices = choices;
		mInflater = LayoutInflater.from(mContext);
		mQuestionClosed = questionClosed;

		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "Fin ChoiceListAdapter");
		}

	}

	/**
	 * Populate new items in the list.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "D\ufffdbut getView " + position + ", "
					+ (convertView == null));
		}

		View view;
		ViewHolder holder;

		Choice choice = mChoices.get(position);

		if (convertView == null) {
			holder = new ViewHolder();

			// Typefaces and colors are looked up once per inflated row and cached in the holder;
			// the context must be a MainActivity for the typeface casts to succeed.
			view = mInflater.inflate(R.layout.choice_list_row, null);
			holder.tvAnswerPoints = (TextView) view
					.findViewById(R.id.tvAnswerPoints);
			holder.tvAnswerPoints
					.setTypeface(((MainActivity) mContext).tfValmetro);
			holder.tvAnswerText = (TextView) view
					.findViewById(R.id.tvAnswerText);
			holder.tvAnswerText.setTypeface(((MainActivity) mContext).tfValmetro);
			holder.colorWhite = mContext.getResources().getColor(
					android.R.color.white);
			holder.colorVertValmetro = mContext.getResources().getColor(
					R.color.vert_valmetro);
			holder.colorGrisValmetro = mContext.getResources().getColor(
					R.color.gris_valmetro);

			view.setTag(holder);

		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}

		// Closed: points 5 gives "+5". Open: positions 0 to 25 map to A to Z, so position 2 gives
		// "C", and any later position gets an empty label.
		if (mQuestionClosed) {
			holder.tvAnswerPoints.setText("+" + choice.points);
		} else {
			if (position >= 0 && position < 26) {
				holder.tvAnswerPoints.setText(String.valueOf((char) ('A' + position)));
			} else {
				holder.tvAnswerPoints.setText("");
			}
		}
		holder.tvAnswerText.setText(choice.text);

		// Both branches set the background and both text colors, so a recycled row never keeps the
		// highlight of the choice it showed before.
		if (choice.choosed) {
			view.setBackgroundColor(holder.colorVertValmetro);
			holder.tvAnswerPoints.setTextColor(holder.colorWhite);
			holder.tvAnswerText.setTextColor(holder.colorWhite);
		} else {
			view.setBackgroundColor(holder.colorWhite);
			holder.tvAnswerPoints.setTextColor(holder.colorVertValmetro);
			holder.tvAnswerText.setTextColor(holder.colorGrisValmetro);
		}

		return view;
	}
}
