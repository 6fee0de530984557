/*
 * Wraps a promotion's category text so it can travel inside a Serializable Promotion.
 */
package com.valmetro.redblacks.promo.model;

import java.io.Serializable;

public class CategoriePromo implements Serializable{
	
	private static final long serialVersionUID = 1L;
	public String stringID;
	
	public CategoriePromo (String stringID){
		this.stringID = stringID;
	}
}
