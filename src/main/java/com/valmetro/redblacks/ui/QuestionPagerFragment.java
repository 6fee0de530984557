/*
 * Shows a swipeable pager of quiz questions, one QuestionFragment per page, under a styled page
 * title. The questions come from the fragment arguments when present, otherwise from the open
 * database in the user's language, and are handed to QuestionsAdapter as one shared Questions
 * instance. The pager is wired up in onActivityCreated, so setPosition and updateAdapterQuestion
 * only work after that callback has run. Before a new adapter is built, the old adapter removes
 * its page fragments from the child fragment manager, and onDetach clears the support Fragment's
 * private child manager field by reflection.
 */
package com.valmetro.redblacks.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.valmetro.ps.telusandroidlib.utils.LogUtils;
import com.valmetro.redblacks.AlouettesApplication;
import com.valmetro.redblacks.AlouettesPrefs;
import com.valmetro.redblacks.R;
import com.valmetro.redblacks.data.ContentDataSource;
import com.valmetro.redblacks.data.Question;
import com.valmetro.redblacks.data.Questions;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class QuestionPagerFragment extends Fragment {
	
	private static final String DEBUG_TAG = "QuestionPagerFragment";	
	
	private static final String LOG_TAG = "QuestionPagerFragment";
	
	/**
	 * Debug logging for this whole file, including the nested adapter, is switched on or off once,
	 * when the class loads.
	 */
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(DEBUG_TAG);
	
	// the question position
    public static final String ARG_POSITION = "position";
	
	// list of questions
    public static final String ARG_QUESTIONS = "questions";
    
    // Handle for selected position
    private int mPosition;
    
    // List of questions
    private Questions mQuestions;
    
    // Main Activity
    private MainActivity mActivity;   
    
    // Pager adapter for the view pager
	private QuestionsAdapter mQuestionsAdapter;
	
	// ViewPager Pager
	private ViewPager mViewPager;	
	
	private FragmentManager mChildFragmentManager;
	
	/**
     * Constructor
     */
    public QuestionPagerFragment() {
    }

    /**
     * Initialisation
     */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (LOCAL_LOGD) {			
			Log.d(LOG_TAG, "D\ufffdbut onCreate");
		}
		
		super.onCreate(savedInstanceState);
		
		// Retrieve selected position from arguments
        if (getArguments() != null) {
            // The position is kept even when no question list is passed, so it also applies to
            // questions loaded later from the database.
            mPosition = getArguments().getInt(ARG_POSITION, 0);
            if (getArguments().containsKey(ARG_QUESTIONS)) {
            	// The unchecked cast assumes the caller stored an ArrayList<Question> under
            	// ARG_QUESTIONS.
            	mQuestions = new Questions((ArrayList<Question>)getArguments().getSerializable(ARG_QUESTIONS));
            }            
        }
        
        if (LOCAL_LOGD) {			
			Log.d(LOG_TAG, "Fin onCreate");
		}
	}
	
	/**
	 * Create fragment view
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (LOCAL_LOGD) {			
			Log.d(LOG_TAG, "D\ufffdbut onCreateView");
		}	
		
		// The title typeface is read from the hosting activity, so this fragment must be attached
		// to a MainActivity.
		Typeface tfSectionTitle = ((MainActivity) getActivity()).tfValmetro;
		
		View fragView = (View) inflater.inflate(R.layout.fragment_questionpager, container, false);		
		
		TextView tvTitre = (TextView) fragView.findViewById(R.id.tvTitrePage);
		tvTitre.setText(R.string.entete_page_question);		
		tvTitre.setTypeface(tfSectionTitle);
	
		if (LOCAL_LOGD) {			
			Log.d(LOG_TAG, "Fin onCreateView");
		}	
				
		return fragView;
	}

	/**
	 * Perform processing once activity created.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		if (LOCAL_LOGD) {			
			Log.d(LOG_TAG, "D\ufffdbut onActivityCreated");
		}	
		
		super.onActivityCreated(savedInstanceState);
		
		mActivity = (MainActivity) getActivity();		
		
		// Questions from the arguments take priority. The database is queried only when onCreate
		// left mQuestions null.
		if (mQuestions == null) {
			ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();
			mQuestions = contentDS.getAllQuestions(AlouettesPrefs.getLanguage(mActivity));
		}

		// Clean up adapter first
		if (mQuestionsAdapter != null) {
			// When the view is rebuilt on a retained instance, the previous adapter first strips
			// its page fragments from the child manager, so that stale pages are not reused by the
			// new adapter.
			mQuestionsAdapter.destroyAllItem(mViewPager);
		}
		
		// for nested fragment
		mChildFragmentManager = getChildFragmentManager();
		
		// Create and assign PagerAdapter
		mQuestionsAdapter = new QuestionsAdapter(mActivity, mChildFragmentManager, mQuestions);
		// The pager is looked up in the activity's view tree, not in the view returned by
		// onCreateView.
		mViewPager = (ViewPager) mActivity.findViewById(R.id.pagerQuestions);
		mViewPager.setAdapter(mQuestionsAdapter);
		// The adapter is set first, so the page index is checked against the new question count.
		mViewPager.setCurrentItem(mPosition);		
		mViewPager.setOnPageChangeListener(onPageChangeListener);
		
		if (LOCAL_LOGD) {			
			Log.d(LOG_TAG, "Fin onCreate");
		}		
	}	

	/**
	 * When fragment starts
	 */
	@Override
	public void onStart() {
		if (LOCAL_LOGD) {			
			Log.d(LOG_TAG, "D\ufffdbut onStart");
		}
		
		super.onStart();

		Log.v("SAM","QuestionPagerFragment Call AppViewBuilder in onStart");
		// Records a screen view with the analytics tracker each time the fragment starts, so
		// returning to this screen counts again.
		AlouettesApplication.getGaTracker().setScreenName(getString(R.string.screen_question));
		AlouettesApplication.getGaTracker().send(new HitBuilders.AppViewBuilder().build());

		if (LOCAL_LOGD) {			
			Log.d(LOG_TAG, "Fin onStart");
		}		
	}

	/**
	 * Clear the private child fragment manager of the support Fragment on detach
	 */
	@Override
	public void onDetach() {
		super.onDetach();
		
		try {
			// Sets the private mChildFragmentManager field declared in the support Fragment class
			// to null on this instance. If the field is absent or cannot be accessed, the
			// reflection error is rethrown unchecked and detaching fails.
			Field childFragmentManagerField = Fragment.class
					.getDeclaredField("mChildFragmentManager");
			childFragmentManagerField.setAccessible(true);
			childFragmentManagerField.set(this, null);
		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}	
	
	/**
	 * Set current item
	 */
	public void setPosition(int position) {
		if (LOCAL_LOGD) {			
			Log.d(LOG_TAG, "D\ufffdbut setPosition");
		}
		
		mPosition = position;
		// mViewPager is only assigned in onActivityCreated, so calling this earlier throws a
		// NullPointerException.
		mViewPager.setCurrentItem(mPosition);
		
		if (LOCAL_LOGD) {			
			Log.d(LOG_TAG, "Fin setPosition");
		}
	}
	
	/**
	 * Update adapter question
	 */
	public void updateAdapterQuestion(int position, boolean answered) {
		if (LOCAL_LOGD) {			
			Log.d(LOG_TAG, "D\ufffdbut updateAdapterMatch " + position + ", " + answered);
		}		
		
		// This only flips the answered flag on the Question object in the shared list. Pages that
		// already exist are not rebuilt here.
		mQuestionsAdapter.updateQuestion(position, answered);
		
		if (LOCAL_LOGD) {			
			Log.d(LOG_TAG, "Fin updateAdapterMatch");
		}
	}
	
	/**
     * PagerAdapter for supplying pages (question fragments) to the ViewPager.
     */
    public static class QuestionsAdapter extends FragmentPagerAdapter {

        /**
         * Context used to instantiate each QuestionFragment page.
         */
        private final FragmentActivity mFragmentActivity;

        /**
         * Kept so that destroyAllItem can look up and remove the pages this adapter added.
         */
        private final FragmentManager mFragmentManager;

        private Questions mQuestions = null;

        /**
         * Constructor
         */
        public QuestionsAdapter(FragmentActivity fragmentActivity, FragmentManager fm, Questions questions) {
        	super(fm);         
        	if (LOCAL_LOGD) {			
				Log.d(LOG_TAG, "D\ufffdbut QuestionsAdapter");
			}          
            mFragmentActivity = fragmentActivity;
            mFragmentManager = fm;
            mQuestions = questions;
            if (LOCAL_LOGD) {			
				Log.d(LOG_TAG, "Fin QuestionsAdapter");
			}
        }

       /**
        * Get fragment count 
        */
        @Override
        public int getCount() {
        	if (LOCAL_LOGD) {			
				Log.d(LOG_TAG, "D\ufffdbut/fin QuestionsAdapter.getCount return " + mQuestions.size());
			}
            // One page per question.
            return mQuestions.size();
        }

        /**
         * Get corresponding fragment
         */
        @Override
        public Fragment getItem(int position) {
        	if (LOCAL_LOGD) {			
				Log.d(LOG_TAG, "D\ufffdbut QuestionsAdapter.getItem " + position);
			}
            
        	// Each page receives its Question serialized in the arguments under the key
        	// "Question", and its index under "position_question".
        	Question question = mQuestions.get(position);
        	
            // Create a bundle for arguments
            Bundle args = new Bundle();
            args.putSerializable("Question", question);
            args.putInt("position_question", position);
            
            if (LOCAL_LOGD) {			
				Log.d(LOG_TAG, "Fin QuestionsAdapter.getItem");
			}

            return Fragment.instantiate(mFragmentActivity,
            		QuestionFragment.class.getName(), args);
        }
        
        /**
         * Set question
         */
        public void setQuestions(Questions questions) {
			if (LOCAL_LOGD) {			
				Log.d(LOG_TAG, "D\ufffdbut QuestionsAdapter.setQuestions " + questions.size());
			}		
			
			mQuestions = questions;
			
			if (LOCAL_LOGD) {			
				Log.d(LOG_TAG, "Fin QuestionsAdapter.setQuestions");
			}
		}
        
        /**
         * Update question
         */
        public void updateQuestion(int position, boolean answered) {
        	if (LOCAL_LOGD) {			
				Log.d(LOG_TAG, "D\ufffdbut QuestionsAdapter.updateQuestion " + position + ", " + answered);
			}
        	
        	Question question = mQuestions.get(position);
        	// The adapter holds the same Questions instance as the fragment, so the change is
        	// visible through both.
        	question.answered = answered;
        	
        	if (LOCAL_LOGD) {			
				Log.d(LOG_TAG, "Fin QuestionsAdapter.updateQuestion");
			}        	
        }
        
        public void destroyAllItem(ViewGroup vg) {
			if (LOCAL_LOGD) {			
				Log.d(LOG_TAG, "D\ufffdbut QuestionsAdapter.destroyAllItem");
			}	

	  	    // Completes any transaction the adapter has pending before a separate removal
	  	    // transaction is opened.
	  	    finishUpdate(vg);

  	        FragmentManager manager = mFragmentManager;
	  	    FragmentTransaction trans = manager.beginTransaction();	
	  	    Fragment fragment;
	  	    // Pages are found by the tag FragmentPagerAdapter gives them. Pages never created
	  	    // return null and are skipped, and a lookup failure at one index is logged and does
	  	    // not stop the loop.
	  	    for (int i = 0; i < mQuestions.size(); i++) {
	  	    	try {
				    String name = makeFragmentName(vg.getId(), i);
		  	        fragment = manager.findFragmentByTag(name);
		  	        if (fragment != null) {
						if (LOCAL_LOGD) {			
							Log.d(LOG_TAG, "fragment : " + fragment.toString() + "(" + name + ") enlev\ufffd \ufffd la position " + i);
						}
		  	        	trans.remove(fragment);
		  	        }
	  	    	} catch (Exception ex) {
					if (LOCAL_LOGD) {			
						Log.d(LOG_TAG, "impossible de d\ufffdtruire l'item \ufffd la position " + i);
					}
	  	    	}
	  	    }

			// Committing with state loss allowed lets cleanup run even after state has been saved.
			// Executing the pending transactions right away makes the removals take effect before
			// the new adapter adds pages.
			trans.commitAllowingStateLoss();
			manager.executePendingTransactions();

			if (LOCAL_LOGD) {			
				Log.d(LOG_TAG, "Fin QuestionsAdapter.destroyAllItem");
			}	  	        
  	    }
        
        private static String makeFragmentName(int viewId, int index) {
            // Follows the FragmentPagerAdapter tag format. For example, view id 7 and index 3 give
            // "android:switcher:7:3".
            return "android:switcher:" + viewId + ":" + index;
        }        
    }    
    
    /**
     * Handle page change
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
			// Page changes are only logged. The selected page is not written back to mPosition.
			if (LOCAL_LOGD) {			
				Log.d(LOG_TAG, "D\ufffdbut onPageSelected " + position);
			}  
			
			if (LOCAL_LOGD) {			
				Log.d(LOG_TAG, "Fin onPageSelected");
			}           
        }
    };    
}
