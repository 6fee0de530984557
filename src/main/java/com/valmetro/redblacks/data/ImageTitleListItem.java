package com.valmetro.redblacks.data;

import android.content.Context;

/**
 * An entry of the drawer lists that show an image, a title and an optional extra line.
 */
public interface ImageTitleListItem {

	public void setSelected(boolean b);

	public boolean getSelected();

	public String getTitle();

	public String getImageUrl();

	/**
	 * Returns null when the entry has no extra line, which hides it.
	 */
	public String getExtraText(Context ctx);
}
