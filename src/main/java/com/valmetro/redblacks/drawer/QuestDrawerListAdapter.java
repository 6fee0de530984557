package com.valmetro.redblacks.drawer;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;
import com.valmetro.redblacks.R;
import com.valmetro.redblacks.data.Question;
import com.valmetro.redblacks.data.Questions;
import com.valmetro.redblacks.ui.MainActivity;

/**
 * <p>Extends {@link ArrayAdapter} to map a subset of question fields to view items in
 * the default submenu list for the drawer menu.</p>
 */
public class QuestDrawerListAdapter extends ArrayAdapter<Question> {
	
	private final static String LOG_TAG = "QuestDrawerListAdapter";
	private final static String DEBUG_TAG = "QuestDrawerListAdapter";
	/**
	 * Read once when the class loads, so a later change to the debug setting does not affect this
	 * adapter.
	 */
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(DEBUG_TAG);
	private Context mContext;
	private LayoutInflater mInflater;
	private Questions mQuestions;
	private boolean mManageSelection;

	private final static int ITEM_VIEW_TYPE_SECTION = 0;
	private final static int ITEM_VIEW_TYPE_ITEM = 1;
	private final static int ITEM_VIEW_TYPE_COUNT = 2;
	
	public static class ViewHolder {
        public ImageView ivQuestionState; 
        public LinearLayout llGameDateSection;
		public TextView tvGameWeek;
		public TextView tvGameDate;
        public TextView tvQuestion; 
        public TextView tvQuestionText; 
    }

	/**
	 * Constructor
	 * 
	 * @param context
	 * @param questions
	 * @param manageSelection
	 */
	public QuestDrawerListAdapter(Context context, Questions questions, boolean manageSelection) {
		// The superclass is given this list; getCount() and getView read mQuestions, which starts
		// as the same list.
		super(context, R.layout.question_list_row, questions);
		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "D\ufffdbut QuestionDrawerListAdapter");
		}

		mContext = context;
		mQuestions = questions;
		mInflater = LayoutInflater.from(context);
		mManageSelection = manageSelection;

		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "Fin QuestionDrawerListAdapter");
		}
	}
	
	/**
	 * Determine the number of view types. Questions and sections
	 * 
	 * @return Number of view types in this adapter
	 */
	@Override
	public int getViewTypeCount() {
		return ITEM_VIEW_TYPE_COUNT;
	}

	@Override
	public int getCount() {
		return mQuestions.size();
	}

	@Override
	public Question getItem(int position) {
		return mQuestions.get(position);
	}

	/**
	 * Determine the type of view for the requested position. 
	 * 
	 * @param position Position within the list of items
	 * @return current view type (section or item)
	 */
	@Override
	public int getItemViewType(int position) {
		return ITEM_VIEW_TYPE_ITEM;
	}
	
	/**
	 * Provide a view for the requested position Either create a new view if one
	 * is not supplied, or can be re-used; or update the existing view object.
	 * 
	 * @param position Position within the list of questions
	 * @param convertView View object to be used, or NULL if it needs to be created
	 * @param parent Parent view
	 * 
	 * @return view object that represents the requested row item
	 */
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "D\ufffdbut getView " + position + ", " + (convertView == null));
		}

		// Get the custom font
    	Typeface tf = ((MainActivity) mContext).tfValmetro;
		
		// Get the current question
        final Question question = mQuestions.get(position);

        View rowView = convertView;
        QuestDrawerListAdapter.ViewHolder holder;

        // reuse views
        if (convertView == null) {
            holder = new QuestDrawerListAdapter.ViewHolder();

    		if (getItemViewType(position) == ITEM_VIEW_TYPE_SECTION) {
    			rowView = mInflater.inflate(R.layout.nav_item_section, null);    			
    		}
    		else {
    			rowView = mInflater.inflate(R.layout.question_list_row, null);
    		}

    		// ImageView for the question state
            holder.ivQuestionState = (ImageView) rowView.findViewById(R.id.ivQuestionState);

        	// TextView for "QUESTION x"
            holder.tvQuestion = (TextView) rowView.findViewById(R.id.tvQuestion);
            // All rows share one font, so it is set only when the row is inflated, not on reuse.
            holder.tvQuestion.setTypeface(tf);

        	// TextView for actual question text
            holder.tvQuestionText = (TextView) rowView.findViewById(R.id.tvQuestionText);
            holder.tvQuestionText.setTypeface(tf);

            // The holder travels with the row so that a recycled row can be cast back from
            // getTag() below.
            rowView.setTag(holder);
        } 
        else {
            holder = (QuestDrawerListAdapter.ViewHolder) rowView.getTag();
        }
        
        // Section label to identify which game is involved
        holder.llGameDateSection = (LinearLayout) rowView.findViewById(R.id.llGameDateSection);
        
		// Only display for the first game question
        if(question.seqDansMatch == 1) {
        	// The game header appears only above a game's first question. Other rows set it to
        	// GONE so a recycled row does not keep it. question.game must be non-null here.
        	holder.llGameDateSection.setVisibility(View.VISIBLE);

        	// TextView for game week
            holder.tvGameWeek = (TextView) rowView.findViewById(R.id.tvGameWeek);
			// For example, an abbreviation of "W" and week 5 give "W/5".
			String gameWeek = mContext.getString(R.string.schedule_game_week_abr) + "/" + question.game.semaine;
            holder.tvGameWeek.setText(gameWeek);
            holder.tvGameWeek.setTypeface(tf);        	

        	// TextView for game date
            holder.tvGameDate = (TextView) rowView.findViewById(R.id.tvGameDate);
            // The weekday is followed by the date, which is lowercased in the device's default
            // locale.
            holder.tvGameDate.setText(question.game.getJourSemaineMatch(mContext) + " " + question.game.getDateMatch(mContext).toLowerCase());
            holder.tvGameDate.setTypeface(tf);
        }
        else {
        	holder.llGameDateSection.setVisibility(View.GONE);
        }
        
        // ImageView for the question state
        holder.ivQuestionState.setImageDrawable(question.getImageResource(mContext));

        // TextView for "QUESTION x"
		String questionNbStr = mContext.getString(R.string.question);
        // The label string is followed by the question's number within its game, so sequence 3
        // ends in " 3".
        holder.tvQuestion.setText(questionNbStr + " " + question.seqDansMatch);

    	// TextView for actual question text
        holder.tvQuestionText.setText(question.text);
        
        // Fill in background color based on selection
		if ((getItemViewType(position) != ITEM_VIEW_TYPE_SECTION) && (mManageSelection == true)
				&& (question.game.getSelected() == true)) {
			// The else branch also runs when selection is not managed, so every row ends up white
			// unless it is selected. question.game is read here only when selection is managed.
			rowView.setBackgroundResource(R.color.vert_valmetro);
		} else {
			rowView.setBackgroundResource(android.R.color.white);
		}

        return rowView;
    }
	
	/**
	 * Replace the data source and notify that the dataset was changed.
	 * @param questions
	 */
	public void setDataSource(Questions questions) {
		mQuestions = questions;
		// Visible rows are redrawn through getView, which now reads the new list.
		notifyDataSetChanged();
	}	

}
