/*
 * Builds navigation drawer rows from a list of ParentNavItem, using two view types. Section
 * entries inflate nav_item_section, and other entries inflate a chosen layout, which is
 * nav_item_parent unless the four-argument constructor supplies one. Each row shows the item's
 * name. Item rows can show a selection background and a bold or regular typeface, while sections
 * use the section-title typeface. The context must be a MainActivity, because the typefaces are
 * read from it through casts.
 */
package com.valmetro.redblacks.drawer;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;
import com.valmetro.redblacks.R;
import com.valmetro.redblacks.ui.MainActivity;

import java.util.ArrayList;

public class MainDrawerListAdapter extends ArrayAdapter<ParentNavItem>
{
	private static final String LOG_TAG="MainDrawerListAdapter";
	private static final String DEBUG_TAG = "MainDrawerListAdapter";
    static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(DEBUG_TAG);
	
    private Context mContext;
	private LayoutInflater mInflater;
	private ArrayList<ParentNavItem> mParentNavItems;
	private boolean mManageSelection;
	
	/**
	 * Layout inflated for non-section rows; it must contain a TextView with id tvParentName, as
	 * must nav_item_section.
	 */
	private int mLayoutId;
	private static final int ITEM_VIEW_TYPE_SECTION = 0;
	private static final int ITEM_VIEW_TYPE_ITEM = 1;
	private static final int ITEM_VIEW_TYPE_COUNT = ITEM_VIEW_TYPE_ITEM + 1;
	
	public MainDrawerListAdapter(Context context, ArrayList<ParentNavItem> parentNavObjects, boolean manageSelection)
	{
		super(context, R.layout.nav_item_parent, parentNavObjects);
		if (LOCAL_LOGD) { Log.d(DEBUG_TAG,"Début MainDrawerListAdapter"); }
		mContext=context;
		mParentNavItems=parentNavObjects;
		mInflater=LayoutInflater.from(context);
		mManageSelection=manageSelection;
		mLayoutId=R.layout.nav_item_parent;
		if (LOCAL_LOGD) { Log.d(DEBUG_TAG,"Fin MainDrawerListAdapter"); }
	}
	
	/**
	 * Same as the three-argument constructor but lets the caller choose the layout for item rows.
	 */
	public MainDrawerListAdapter(Context context, ArrayList<ParentNavItem> parentNavObjects, boolean manageSelection,int layoutId)
	{
		super(context, R.layout.nav_item_parent, parentNavObjects);
		if (LOCAL_LOGD) { Log.d(DEBUG_TAG,"Début MainDrawerListAdapter"); }
		mContext=context;
		mParentNavItems=parentNavObjects;
		mInflater=LayoutInflater.from(context);
		mManageSelection=manageSelection;
		mLayoutId=layoutId;
		if (LOCAL_LOGD) { Log.d(DEBUG_TAG,"Fin MainDrawerListAdapter"); }
	}
	
	@Override
	public int getViewTypeCount()
	{
		return ITEM_VIEW_TYPE_COUNT;
	}

	@Override
	public int getItemViewType(int position)
	{
		// Maps the item's parent type onto the two view types, so the list only recycles section
		// rows into section rows and item rows into item rows, and the holder from the tag always
		// matches the layout.
		return mParentNavItems.get(position).getParentType()==ParentNavItem.PARENT_TYPE_SECTION?ITEM_VIEW_TYPE_SECTION:ITEM_VIEW_TYPE_ITEM;
	}
   
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (LOCAL_LOGD) { Log.d(DEBUG_TAG,"Début getView "+position+", "+(convertView==null)); }
		ParentNavItem navParentItem=mParentNavItems.get(position);
		ViewHolder mViewHolder;
		if(convertView==null)
		{	
			mViewHolder = new ViewHolder();
			if(getItemViewType(position)==ITEM_VIEW_TYPE_SECTION)
			{
				convertView = mInflater.inflate(R.layout.nav_item_section, null);
			}
			else
			{
				convertView = mInflater.inflate(mLayoutId, null);
			}
			// Unlike the schedule adapter, the TextView is looked up once at inflation and reused
			// through the holder.
			mViewHolder .tvName= (TextView) convertView.findViewById(R.id.tvParentName);
			convertView.setTag(mViewHolder);
		}
		else
		{
			mViewHolder = (ViewHolder) convertView.getTag();
		}

		mViewHolder.tvName.setText(navParentItem.getName());
		// Selection background and bold styling apply only to item rows; sections always get the
		// section typeface.
		if(getItemViewType(position)!=ITEM_VIEW_TYPE_SECTION)
		{
			if(mManageSelection)
			{
				if(navParentItem.getSelected())
				{
					convertView.setBackgroundResource(R.color.drawer_list_item_selected);
				}
				else
				{
					convertView.setBackgroundResource(R.color.drawer_list_item_unselected);
				}
			}
			if (navParentItem.isBold()) {
				mViewHolder.tvName.setTypeface(((MainActivity)mContext).tfGeneralBold);
			} else {
				mViewHolder.tvName.setTypeface(((MainActivity)mContext).tfGeneralReg);
			}
		}
		else
		{
			mViewHolder.tvName.setTypeface(((MainActivity)mContext).tfSectionTitle);
		}
		
		return convertView;
	}
	
	static public class ViewHolder
	{
		public TextView tvName;
	}
}
