/*
 * Holds price and head counts for one booking's price group as strings. Every field starts as "0",
 * so an object that is never filled in still reads as zero prices and zero people rather than
 * null, and code parsing these values as numbers gets 0 unless a setter stored something else;
 * setters accept any string, including null.
 */
package com.cylatro.lxb.po.order;

import java.io.Serializable;

public class Reserve_price_group implements Serializable {

	/**
	 * Prices and their person counts pair up by prefix: adult, kid_nbed and kid.
	 */
	private String adult_price = "0";
	private String kid_nbed_price = "0";
	private String kid_price = "0";
	private String adult_person = "0";
	private String kid_nbed_person = "0";
	private String kid_person = "0";
	private String diff_price  = "0";
	
	public String getAdult_price() {
		return adult_price;
	}
	public String getKid_nbed_price() {
		return kid_nbed_price;
	}
	public String getKid_price() {
		return kid_price;
	}
	public String getAdult_person() {
		return adult_person;
	}
	public String getKid_nbed_person() {
		return kid_nbed_person;
	}
	public String getKid_person() {
		return kid_person;
	}
	public String getDiff_price() {
		return diff_price;
	} 
	public void setAdult_price(String adult_price) {
		this.adult_price = adult_price;
	}
	public void setKid_nbed_price(String kid_nbed_price) {
		this.kid_nbed_price = kid_nbed_price;
	}
	public void setKid_price(String kid_price) {
		this.kid_price = kid_price;
	}
	public void setAdult_person(String adult_person) {
		this.adult_person = adult_person;
	}
	public void setKid_nbed_person(String kid_nbed_person) {
		this.kid_nbed_person = kid_nbed_person;
	}
	public void setKid_person(String kid_person) {
		this.kid_person = kid_person;
	}
	public void setDiff_price(String diff_price) {
		this.diff_price = diff_price;
	}
	
	
	
}
