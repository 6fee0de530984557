/*
 * One row of a player statistics table, where type marks a title, header or statistics row that
 * holds up to four stat values with optional names, plus the player id and name.
 */
package com.valmetro.redblacks.data;

public class StatistiquesJoueur {

	public static int TYPE_TITRE = 0;
	public static int TYPE_ENTETE = 1;
	public static int TYPE_STATS = 2;

	public int type;
	
	public int joueurId;
	
	public String titre;

	public String joueur;
	public String nomStat1;
	public String stat1;
	public String nomStat2;
	public String stat2;
	public String nomStat3;
	public String stat3;
	public String nomStat4;
	public String stat4;
	
	/**
	 * Leaves nomStat1 to nomStat4 null; use the other constructor when the row must carry
	 * statistic names.
	 */
	public StatistiquesJoueur(int type, String titre, int joueurId, String joueur, String stat1, String stat2, String stat3, String stat4) {

		this.type = type;
		this.titre = titre;
		this.joueurId = joueurId;
		this.joueur = joueur;
		this.stat1 = stat1;
		this.stat2 = stat2;
		this.stat3 = stat3;
		this.stat4 = stat4;
	}	
	
	public StatistiquesJoueur(int type, String titre, int joueurId, String joueur, String nomStat1, String stat1, String nomStat2, String stat2, String nomStat3, String stat3, String nomStat4, String stat4) {

		this.type = type;
		this.titre = titre;
		this.joueurId = joueurId;
		this.joueur = joueur;
		this.nomStat1 = nomStat1;
		this.stat1 = stat1;
		this.nomStat2 = nomStat2;
		this.stat2 = stat2;
		this.nomStat3 = nomStat3;
		this.stat3 = stat3;
		this.nomStat4 = nomStat4;
		this.stat4 = stat4;
	}	
	
}
