/*
 * One display row of a standings table: type tells whether it is a title, header or stats row, and
 * the string fields hold the division, team alias, city and column values; getLogo turns the alias
 * into the team's small logo.
 */
package com.valmetro.redblacks.data;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.valmetro.redblacks.R;

public class Classement {

	public static int TYPE_TITRE = 0;
	public static int TYPE_ENTETE = 1;
	public static int TYPE_STATS = 2;
	
	public int type;
	public String division;
	public String alias;
	public String ville;
	public String vdn;
	public String pp;
	public String pc;
	public String pts;
	
	public Classement(int type, String division, String alias, String ville, String vdn, String pp, String pc, String pts) {
		super();
		this.type = type;
		this.division = division;
		this.alias = alias;
		this.ville = ville;
		this.vdn = vdn;
		this.pp = pp;
		this.pc = pc;
		this.pts = pts;
	}
	
	/**
	 * Builds a resource name from the lowercase alias, e.g. alias OTT gives teamlogo_small_ott;
	 * getIdentifier returns 0 for an unknown name and getDrawable then throws
	 * Resources.NotFoundException.
	 */
	public Drawable getLogo(Context context) {
		int drawbleId;
		if (this.alias != null) {
			String logoDrawableName = "teamlogo_small_" + this.alias.toLowerCase();
			drawbleId = context.getResources().getIdentifier(logoDrawableName, "drawable", context.getPackageName());
		} else {
			//Logo générique de la ligue quand l'alias est absent
			drawbleId = R.drawable.teamlogo_small_cfl;
		}	
		Drawable drawable = context.getResources().getDrawable(drawbleId);
		return drawable;
	}

}
