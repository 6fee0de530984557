/*
 * Adapts a list of promotions to ListView rows, each with a title and description line, an icon
 * and a details button. Rows are recycled through convertView, and a small holder in the view tag
 * records which promotion each recycled row currently shows. The details button reads that holder
 * to open PromotionDetailActivity with the chosen promotion and the whole list. Icons come from
 * the promotion's bitmap when one is set. Otherwise they are downloaded off the main thread, and
 * the ImageView tag holding the expected URL stops a late download from landing on a row that has
 * been reused for another promotion.
 */
package com.valmetro.redblacks.promo.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmetro.redblacks.R;
import com.valmetro.redblacks.promo.PromotionDetailActivity;
import com.valmetro.redblacks.promo.model.Promotion;
import com.valmetro.redblacks.ui.MainActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

public class PromotionListAdapter extends BaseAdapter{

	ArrayList<Promotion> promotions;
	LayoutInflater inflater;
	MainActivity context;

	public PromotionListAdapter(MainActivity context, ArrayList<Promotion> promotions){
		this.promotions = promotions;
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public int getCount() {
		if(promotions == null){
			System.out.println("PromotionListAdapter : promotions is null ?");
		}
		// A null list is treated as empty, so the ListView shows no rows instead of failing.
		return promotions == null ? 0 : promotions.size();
	}

	@Override
	public Object getItem(int index) {
		return promotions.get(index);
	}

	@Override
	public long getItemId(int index) {
		// Row position serves as the id because promotions carry no separate stable id here.
		return index;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		final Promotion promotion = promotions.get(index);

		PromotionRowViewHolder viewHolder;

		// A new row gets a fresh holder stored as its tag. A recycled row reuses its holder, and
		// the holder's promotion is overwritten so later clicks refer to the promotion now shown.
		if(convertView == null){
			viewHolder = new PromotionRowViewHolder();
			viewHolder.promotion = promotion;
			convertView = inflater.inflate(R.layout.promotion_row, null);
			convertView.setTag(viewHolder);

		}else{
			viewHolder = (PromotionRowViewHolder) convertView.getTag();
			viewHolder.promotion = promotion;
		}

		TextView title = (TextView) convertView.findViewById(R.id.promo_row_text);
		title.setTypeface(context.tfValmetro);

		ImageView icon = (ImageView) convertView.findViewById(R.id.promo_row_icon);

		ImageButton viewButton = (ImageButton) convertView.findViewById(R.id.detailsButton);

		// The button shares the row's holder through its tag. The click handler reads the
		// promotion at click time, not the one captured when the listener was created, so recycled
		// rows open the right promotion.
		viewButton.setTag(viewHolder);
		viewButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				PromotionRowViewHolder viewHolder = (PromotionRowViewHolder) v.getTag();
				Promotion promotion = viewHolder.promotion;
				Intent i = new Intent(context,PromotionDetailActivity.class);
				i.putExtra(PromotionDetailActivity.ARG_PROMO, promotion);
				i.putExtra(PromotionDetailActivity.ARG_PROMO_ARRAY, promotions);
				context.startActivityForResult(i, MainActivity.PROMOTIONS_DETAIL_REQUEST_CODE);
			}
		});

		String titre;

		// An empty title or description falls back to a string resource. The two parts are then
		// joined with one space into a single text line.
		if(!promotion.getTitre().equals("")){
			titre = promotion.getTitre();
		}else{
			titre = context.getString(R.string.no_promo_name);
		}

		String description;

		if(!promotion.getDescription().equals("")){
			description = promotion.getDescription();
		}else{
			description = context.getString(R.string.no_promo_description);
		}

		String promoText = titre + " " + description;
		title.setText(promoText);

		// The tag records the URL this row expects now. DownloadImageTask compares its own URL
		// against this tag before showing a result.
		icon.setTag(promotion.getIconURL());

		if(promotion.getIconBitmap() != null){
			icon.setImageBitmap(promotion.getIconBitmap());
		}else{
			// The image is cleared before downloading so a recycled row does not briefly show the
			// previous promotion's icon.
			if(promotion.getIconURL() != null && !promotion.getIconURL().equals("")){
				icon.setImageBitmap(null);
				new DownloadImageTask(icon).execute(promotion.getIconURL());
			}else{
				System.out.println("iconURL is null");
				icon.setImageBitmap(null);

			}
		}

		return convertView;
	}

	private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
		ImageView bmImage;
		String url;

		public DownloadImageTask(ImageView bmImage) {
			this.bmImage = bmImage;
		}

		protected Bitmap doInBackground(String... urls) {
			String urldisplay = urls[0];
			// The URL is kept so onPostExecute can check it against the view's tag.
			url = urldisplay;
			Bitmap mIcon11 = null;
			InputStream in = null;
			try {
				in = new URL(urldisplay).openStream();
				mIcon11 = BitmapFactory.decodeStream(in);
			} catch (Exception e) {
				System.out.println("Exception in DownloadImageTask");
				Log.e("Error", String.valueOf(e.getMessage()));
				e.printStackTrace();
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException ignored) {
					}
				}
			}
			return mIcon11;
		}

		protected void onPostExecute(Bitmap result) {
			System.out.println("Bitmap downloaded");
			// Applies the bitmap only if the ImageView still expects this URL. For example, if a
			// row first showing icon A is reused for icon B, the tag becomes B and A's late result
			// is dropped. A null result on a match clears the image.
			if (url != null && url.equals(bmImage.getTag())) {
				bmImage.setImageBitmap(result);
			}
		}
	}

	/**
	 * Stored as the row view's tag to link the view and its details button to the promotion
	 * currently shown in that row.
	 */
	private class PromotionRowViewHolder{
		public Promotion promotion;
	}
}
