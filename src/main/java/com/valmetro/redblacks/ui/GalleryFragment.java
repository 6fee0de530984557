/*
 * Shows one photo gallery as a two-column grid. onCreate takes the GaleriePhoto from the
 * arguments. onCreateView titles the page, sizes the cells from the screen width and loads the
 * gallery's photos by guid into a PhotoGridAdapter. A tap asks MainActivity to open the photo view
 * at that position. Without arguments galerie stays null, and onCreateView then throws when it
 * reads galerie.titre.
 */
package com.valmetro.redblacks.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.valmetro.redblacks.AlouettesApplication;
import com.valmetro.redblacks.R;
import com.valmetro.redblacks.data.ContentDataSource;
import com.valmetro.redblacks.data.GaleriePhoto;

public class GalleryFragment extends Fragment {
	
	public static final String ARG_GALLERY = "Gallery";
	
	private GridView gridView;
	
	public GaleriePhoto galerie;
	
	/**
	 * The framework and Fragment.instantiate recreate this fragment reflectively, which needs a
	 * public no-argument constructor.
	 */
	public GalleryFragment() {
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		if (getArguments() != null) {
			galerie = (GaleriePhoto) getArguments().getSerializable(ARG_GALLERY);
		}
		
	}
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View fragView = inflater.inflate(R.layout.fragment_gallery, container, false);

		TextView tvTitreGalerie = (TextView) fragView.findViewById(R.id.tvTitreGalerie);
        tvTitreGalerie.setText(galerie.titre); 
		tvTitreGalerie.setTypeface(((MainActivity) this.getActivity()).tfSectionTitle);
		
		DisplayMetrics metrics = new DisplayMetrics();

		this.getActivity()
			.getWindowManager()
			.getDefaultDisplay()
			.getMetrics(metrics);

		// Two columns across the screen width
		int columnWidth = metrics.widthPixels / 2 - 20;
		// Rows are 85% of the column width; on a 1080-pixel-wide screen the column is 1080 / 2 -
		// 20 = 520 and the row is (int)(520 * 0.85) = 442.
		int rowHeight = (int) (columnWidth * 0.85);

		gridView = (GridView) fragView.findViewById(R.id.galleryGridView);
		gridView.setColumnWidth(columnWidth);

		ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();
		PhotoGridAdapter photoAdapter = new PhotoGridAdapter(
				this.getActivity(), contentDS.getAllPhotos(galerie.guid),
				columnWidth, rowHeight);

		gridView.setAdapter(photoAdapter);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				MainActivity mainActivity = (MainActivity) getActivity();
				// The tapped position matches the index into the list from getAllPhotos, and the
				// guid and title let the photo view work on that same gallery.
				mainActivity.displayPhotoFragmentWithGalleryGUIDAndPosition(galerie.guid,position, galerie.titre);

			}
		});

        return fragView;
        
    }

}
