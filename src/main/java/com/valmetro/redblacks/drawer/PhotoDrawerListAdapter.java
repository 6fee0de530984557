/*
 * Binds ImageTitleListItem entries to photo rows with a title, a remotely loaded image and an
 * optional extra line of text. Images go through the application's shared image loader, with a
 * loading stub, disk caching, no memory caching and RGB_565 bitmaps. When selection is managed,
 * the row background follows the item's selected flag. The public blackBackground flag is applied
 * last, so it overrides that background with a transparent one and turns the text white. The
 * context must be a MainActivity, and the list passed in must be an ArrayList.
 */
package com.valmetro.redblacks.drawer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.valmetro.ps.telusandroidlib.utils.LogUtils;
import com.valmetro.redblacks.AlouettesApplication;
import com.valmetro.redblacks.R;
import com.valmetro.redblacks.data.ImageTitleListItem;
import com.valmetro.redblacks.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class PhotoDrawerListAdapter extends ArrayAdapter<ImageTitleListItem>
{
	private static final String LOG_TAG="PhotoDrawerListAdapter";
	private static final String DEBUG_TAG = "PhotoDrawerListAdapter";
    static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(DEBUG_TAG);
	
    private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Public and checked on every bind, so setting it before the list draws affects all rows.
	 */
	public boolean blackBackground = false;
	
	DisplayImageOptions mDefaultOptions;
	
	private ArrayList<ImageTitleListItem> mItems;
	private boolean mManageSelection;
	
	private static final int ITEM_VIEW_TYPE_SECTION = 0;
	private static final int ITEM_VIEW_TYPE_ITEM = 1;
	private static final int ITEM_VIEW_TYPE_COUNT = ITEM_VIEW_TYPE_ITEM + 1;


	public PhotoDrawerListAdapter(Context context, List<? extends ImageTitleListItem> parentNavObjects, boolean manageSelection)
	{
		// The cast means any List that is not an ArrayList fails with ClassCastException here.
		super(context, R.layout.photo_list_row, (ArrayList<ImageTitleListItem>)parentNavObjects);
		if (LOCAL_LOGD) { Log.d(DEBUG_TAG,"Début PhotoDrawerListAdapter"); }
		mContext=context;
		mItems=(ArrayList<ImageTitleListItem>)parentNavObjects;
		mInflater=LayoutInflater.from(context);
		mManageSelection=manageSelection;
		
        // RGB_565 uses two bytes per pixel with no alpha, and skipping the memory cache keeps
        // decoded bitmaps out of memory between binds.
        mDefaultOptions = new DisplayImageOptions.Builder()
            .showStubImage(R.drawable.loading) 
            .cacheInMemory(false)  
            .cacheOnDisc(true)  
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();
        
		if (LOCAL_LOGD) { Log.d(DEBUG_TAG,"Fin PhotoDrawerListAdapter"); }
	}
	
	@Override
	public int getViewTypeCount()
	{
		return ITEM_VIEW_TYPE_COUNT;
	}

	@Override
	public int getItemViewType(int position)
	{
		// Every position is reported as an item, so only photo_list_row is inflated.
		return ITEM_VIEW_TYPE_ITEM;
	}
   
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (LOCAL_LOGD) { Log.d(DEBUG_TAG,"Début getView "+position+", "+(convertView==null)); }
		ImageTitleListItem item=mItems.get(position);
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
				convertView = mInflater.inflate(R.layout.photo_list_row, null);
			}
			convertView.setTag(mViewHolder);
		}
		else
		{
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		
		// Views are looked up on every bind, as in the schedule adapter.
		mViewHolder.tvTitre=(TextView) convertView.findViewById(R.id.tvTitle);
		mViewHolder.tvTitre.setText(item.getTitle());
		mViewHolder.tvTitre.setTypeface(((MainActivity)mContext).tfGothamBook);
		
        mViewHolder.ivPhoto = (ImageView)convertView.findViewById(R.id.ivwPhoto);
        // Loads asynchronously into the recycled ImageView; the stub image shows until the
        // download or disk read finishes.
        AlouettesApplication.mImageLoader.displayImage(item.getImageUrl(), mViewHolder.ivPhoto, mDefaultOptions); 

        mViewHolder.tvExtraText = (TextView)convertView.findViewById(R.id.tvExtraText);
        mViewHolder.tvExtraText.setTypeface(((MainActivity)mContext).tfGeneralReg);
        String extraText = item.getExtraText(mContext);
        // A null extra text hides the view with GONE, so the row collapses that space; the text is
        // also cleared so a recycled row shows nothing old.
        if (extraText!=null) {
            mViewHolder.tvExtraText.setVisibility(View.VISIBLE);
            mViewHolder.tvExtraText.setText(extraText);
        }
        else {
            mViewHolder.tvExtraText.setVisibility(View.GONE);
            mViewHolder.tvExtraText.setText("");
        }
        
		if(getItemViewType(position)!=ITEM_VIEW_TYPE_SECTION)
		{
			if(mManageSelection)
			{
				if(item.getSelected())
				{
					convertView.setBackgroundResource(R.color.vert_valmetro);
				}
				else
				{
					convertView.setBackgroundResource(android.R.color.white);
				}
			}
		}
		
		// Runs after the selection branch, so it replaces the selection background with a
		// transparent one.
		if (blackBackground) {
		    convertView.setBackgroundColor(Color.TRANSPARENT);
		    mViewHolder.tvTitre.setTextColor(Color.WHITE);
	        mViewHolder.tvExtraText.setTextColor(Color.WHITE);
		}
		
		return convertView;
	}
	
	static public class ViewHolder
	{
		public ImageView ivPhoto;
		public TextView tvTitre;
		public TextView tvExtraText;
	}
}
