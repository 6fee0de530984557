/*
 * Feeds Media rows to a list, with each row drawn by the item's own getView, and filters those
 * rows by media type. mediasBackup keeps the full list. performFiltering reads only that backup
 * and builds a new list, and publishResults then makes the result the list the adapter shows.
 */
package com.valmetro.redblacks.media;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.valmetro.redblacks.R;
import com.valmetro.redblacks.ui.MainActivity;

import java.util.ArrayList;

public class MediaListAdapter extends ArrayAdapter<Media> implements Filterable {
	MainActivity context;
	ArrayList<Media> medias = new ArrayList<Media>();
	ArrayList<Media> mediasBackup = new ArrayList<Media>();
	
	public MediaListAdapter(MainActivity _context, ArrayList<Media> _medias) {
		super(_context, R.layout.media_row, _medias);
		context = _context;
		medias = _medias;
		// Both fields point to the caller's list object, so the backup is that same list and is
		// not a copy.
		mediasBackup = _medias;
	}

	/**
	 * These overrides read medias instead of the superclass storage, so counts and items follow
	 * the current filter result.
	 */
	@Override
	public int getCount() {
		return medias.size();
	}
	
	@Override
	public Media getItem(int position) {
		return medias.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MediaRowViewHolder holder = new MediaRowViewHolder();

		Media m = medias.get(position);
		holder.media = m;
		convertView = m.getView(context, convertView);

		return convertView;
	}
	
	private class MediaRowViewHolder {
		public Media media;
	}
	

	/**
	 * Expects the constraint to be a String: another CharSequence with the same characters never
	 * equals these literals. An unknown value such as "games" matches no branch, gives an empty
	 * list with a count of 0, and so makes the view invalidated.
	 */
	Filter myFilter = new Filter() {
		
		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// A count of 0 invalidates the list; any other count refreshes the rows shown.
			medias = (ArrayList<Media>) results.values;
			if(results.count > 0) {
				notifyDataSetChanged();
			} else {
				notifyDataSetInvalidated();
			}
		}
		
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults filterResults = new FilterResults();
			ArrayList<Media> tempList=new ArrayList<Media>();
			ArrayList<Media> medias = mediasBackup; // a local: the list the adapter shows changes only in publishResults, on the UI thread
			
			if(constraint != null && medias!=null) {
				
				// constraint - "all","news","videos","photos","tweets"
				if (constraint.equals("all")){
					// "all" returns the backup list itself, so medias and mediasBackup become the
					// same object again.
					tempList=medias; 
				}
				else if(constraint.equals("news")){
					for (int i=0; i < medias.size(); i++) {
						// Each cast relies on the matching subclass setting its type code.
						if (medias.get(i).getMediaType() == Media.MEDIA_TYPE_NOUVELLE){
							MediaNouvelle medianews = (MediaNouvelle)medias.get(i);
							tempList.add(medianews);
						}
					}
				}
				else if(constraint.equals("videos")){
					for (int i=0; i < medias.size(); i++) {
						if (medias.get(i).getMediaType() == Media.MEDIA_TYPE_VIDEO){
							MediaVideo mediavideo = (MediaVideo)medias.get(i);
							tempList.add(mediavideo);
						}
					}
				}
				else if(constraint.equals("photos")){
					for (int i=0; i < medias.size(); i++) {
						if (medias.get(i).getMediaType() == Media.MEDIA_TYPE_GALERIE_PHOTOS){
							MediaGaleriePhotos mediagaleriephotos = (MediaGaleriePhotos)medias.get(i);
							tempList.add(mediagaleriephotos);
						}
					}
				}
				else if(constraint.equals("tweets")){
					for (int i=0; i < medias.size(); i++) {
						if (medias.get(i).getMediaType() == Media.MEDIA_TYPE_TWEET){
							MediaTweet mediatweet = (MediaTweet)medias.get(i);
							tempList.add(mediatweet);
						}
					}
				}
				
				// Example: a backup of 5 items that holds 2 videos, filtered with "videos", gives
				// a new list of 2 and a count of 2.
				filterResults.values = tempList;
				filterResults.count = tempList.size();
			}
			return filterResults;
		}
	};
	
	@Override
	public Filter getFilter() {
		// The same Filter instance is returned on every call.
		return myFilter;
	}

	
}
