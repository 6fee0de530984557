/*
 * One translated label, identified by a domain and key, with its English and French text.
 */
package com.valmetro.redblacks.data;

public class Traduction {
	
	public String domaine;
	
	public String cle;

	public String en;
	
	public String fr;
	
	// Constructeur
	public Traduction(String domaine, String cle, String en, String fr) {

		this.domaine = domaine;
		this.cle = cle;
		this.en = en;
		this.fr = fr;
	}
	
}
