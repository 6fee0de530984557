package com.valmetro.redblacks.media;

import java.util.Comparator;

/**
 * Classe permettant de comparer deux médias pour savoir lequel est le plus récent
 */
public class MediaDateComparator implements Comparator<Media>
{
	@Override
	public int compare(Media media1, Media media2)
	{
		// The result is negated so the newest media sorts first. A null date throws
		// NullPointerException.
		return -(media1.getDate()).compareTo(media2.getDate());
	}
}
