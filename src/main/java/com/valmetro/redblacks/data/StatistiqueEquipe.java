/*
 * One row of team statistics, where type tells a title row (TYPE_TITRE) from a statistic row
 * (TYPE_STAT) carrying titre and stat text.
 */
package com.valmetro.redblacks.data;

public class StatistiqueEquipe {
	
	public static int TYPE_TITRE = 0;
	public static int TYPE_STAT = 1;
	
	public static int TYPE_VALEUR_INT = 0;
	public static int TYPE_VALEUR_REAL = 1;

	public int type;
	
	public String titre;

	public String stat;
	
	// Constructeur
	public StatistiqueEquipe(int type, String titre, String stat) {

		this.type = type;
		this.titre = titre;
		this.stat = stat;
	}
	
}
