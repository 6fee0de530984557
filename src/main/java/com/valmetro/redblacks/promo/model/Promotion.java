/*
 * Models one promotion that is built from a JSON object and then passed through bundles and
 * intents by the promo screens. The JSON constructor fills required keys, parses the start and end
 * dates, and copies optional keys only when present. Absent fields keep the defaults set at
 * declaration. hasCode and hasSMS decide which action buttons a detail screen offers. activated,
 * content, match and the icon bitmap are never read from JSON and change only through their
 * setters.
 */
package com.valmetro.redblacks.promo.model;

import android.graphics.Bitmap;

import com.valmetro.redblacks.data.Match;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class Promotion implements Serializable{
	
	private static final long serialVersionUID = 1L;
	private int id = 0;
	private String titre = "No title";
	private String description = "No description";
	private Match match = null;
	private CategoriePromo categorie;
	private String smsNumber = "";
	private String smsContent = "";
	private Date dateDebut = new Date();
	private Date dateFin = new Date();
	private String iconURL = "";
	private String codeActivation;
	private boolean activated;
	private Bitmap iconBitmap = null;
	private String content;
	
	public Promotion(){
		
	}
	/**
	 * id and category are required, so either one missing throws JSONException before any optional
	 * field is read. The remaining keys are checked with has(), so an absent name leaves the title
	 * as "No title".
	 */
	public Promotion(JSONObject json) throws JSONException {
		setID(json.getInt("id"));
		setCategorie(new CategoriePromo(json.getString("category")));
		// Single-letter fields accept numbers of any width, so "7" and "07" both parse.
		// DateFormat.parse ignores trailing text, so "...T18:30:00" parses and its seconds are
		// dropped.
		DateFormat format = new SimpleDateFormat("y-M-d'T'H:m");
		try {
			setDateDebut(format.parse(json.getString("start")));
			setDateFin(format.parse(json.getString("end")));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if(json.has("name"))
			setTitre(json.getString("name"));
		if(json.has("description"))
			setDecription(json.getString("description"));
		if(json.has("texto"))
			setSMSNumber(json.getString("texto"));
		// No setter exists for the SMS body, so it is assigned directly. It is read back through
		// getSMSContent.
		if(json.has("textoContent"))
			this.smsContent = json.getString("textoContent");
		if(json.has("codePromo")){
			setCodeActivation(json.getString("codePromo"));
		}
		if(json.has("iconUrl")){
			setIconURL(json.getString("iconUrl"));
		}
		System.out.println("ICONURL : " + getIconURL());
	}
	
	public void setCodeActivation(String codeActivation){
		this.codeActivation = codeActivation;
	}
	
	public String getCodeActivation(){
		return codeActivation;
	}
	
	public String getTitre() {
		return titre;
	}
	public void setTitre(String titre) {
		this.titre = titre;
	}
	public String getDescription() {
		return description;
	}
	public void setDecription(String description) {
		this.description = description;
	}
	public void setMatch(Match match) {
		this.match = match;
	}
	public Match getMatch() {
		return match;
	}
	public CategoriePromo getCategorie() {
		return categorie;
	}
	public void setCategorie(CategoriePromo categorie) {
		this.categorie = categorie;
	}
	public String getSMSNumber() {
		return smsNumber;
	}
	public void setSMSNumber(String smsNumber) {
		this.smsNumber = smsNumber;
	}
	public Date getDateDebut() {
		return dateDebut;
	}
	public void setDateDebut(Date dateDebut) {
		this.dateDebut = dateDebut;
	}
	
	public Date getDateFin() {
		return dateFin;
	}
	public void setDateFin(Date dateFin) {
		this.dateFin = dateFin;
	}
	public String getIconURL() {
		return iconURL;
	}
	public void setIconURL(String iconURL) {
		this.iconURL = iconURL;
	}
	public int getID() {
		return id;
	}
	public void setID(int id) {
		this.id = id;
	}
	
	public void setIconBitmap(Bitmap bm){
		this.iconBitmap = bm;
	}
	
	public Bitmap getIconBitmap(){
		return this.iconBitmap;		
	}
	/**
	 * A code counts as present only when it is non-null, non-empty and not the literal text
	 * "null". The detail screen shows its activation button only in that case.
	 */
	public boolean hasCode(){
		return codeActivation != null && !codeActivation.equals("") && !codeActivation.equals("null");
	}
	
	/**
	 * Uses the same presence rule as hasCode: null, "" and the text "null" all mean no SMS number,
	 * and the SMS button is then left out.
	 */
	public boolean hasSMS(){
		return smsNumber != null && !smsNumber.equals("") && !smsNumber.equals("null");
	}
	
	public void setActivated(boolean activated){
		this.activated = activated;
	}
	
	public boolean getActivated(){
		return activated;
	}
	
	public String getSMSContent(){
		
		return smsContent;
		
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getContent() {
		return content;
	}
	
}
