package com.valmetro.redblacks.data;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.valmetro.redblacks.R;

import java.io.Serializable;

/**
 * A team. The fields stay assignable because the database code fills a new Equipe field by field.
 */
public class Equipe implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	public int id;
	public String ville;
	public String nom;
	public String alias;

	public Equipe() {
		this(0, "", "", "");
	}

	public Equipe(int id, String ville, String nom, String alias) {
		this.id = id;
		this.ville = ville;
		this.nom = nom;
		this.alias = alias;
	}

	/**
	 * The drawable "teamlogo_small_" plus the lowercased alias, as in Classement.getLogo; the league
	 * logo when the alias is null or has no drawable.
	 */
	public Drawable getSmallLogo(Context context) {
		return getLogo(context, "teamlogo_small_", R.drawable.teamlogo_small_cfl);
	}

	/**
	 * The drawable "teamlogo_big_" plus the lowercased alias, or the big league logo.
	 */
	public Drawable getBigLogo(Context context) {
		return getLogo(context, "teamlogo_big_", R.drawable.teamlogo_big_cfl);
	}

	private Drawable getLogo(Context context, String prefix, int defaultId) {
		int drawableId = 0;
		if (this.alias != null) {
			drawableId = context.getResources().getIdentifier(prefix + this.alias.toLowerCase(), "drawable", context.getPackageName());
		}
		if (drawableId == 0) {
			//Logo générique de la ligue
			drawableId = defaultId;
		}
		return context.getResources().getDrawable(drawableId);
	}
}
