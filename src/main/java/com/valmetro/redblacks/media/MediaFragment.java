/*
 * Base for detail screens; callers set the media before showing one.
 */
package com.valmetro.redblacks.media;

import android.support.v4.app.Fragment;

abstract public class MediaFragment extends Fragment
{
	abstract public void setMedia(Media media);
}
