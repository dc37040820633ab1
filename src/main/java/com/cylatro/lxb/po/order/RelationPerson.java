/*
 * Holds one traveller's name and document number, filled either from a JSON object or through
 * setters whose names, user and cred, differ from the fields they set.
 */
package com.cylatro.lxb.po.order;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 出行人：一个游客的姓名和证件号。与 Tourist_group 同一组键读入、发出（tourist_name / tourist_code）。
 */
public class RelationPerson implements Serializable {

	private String tourist_name;// <!-- 游客姓名 -->
	private String tourist_code;// <!-- 游客证件号 -->

	public RelationPerson() {
	}

	/**
	 * A key is read only when present, so a missing key leaves the field null rather than the
	 * empty string that optString would give.
	 */
	public RelationPerson(JSONObject object) {
		if (object.has("tourist_name")) {
			tourist_name = object.optString("tourist_name");
		}
		if (object.has("tourist_code")) {
			tourist_code = object.optString("tourist_code");
		}
	}

	public String getUser() {
		return tourist_name;
	}

	public void setUser(String user) {
		this.tourist_name = user;
	}

	public String getCred() {
		return tourist_code;
	}

	public void setCred(String cred) {
		this.tourist_code = cred;
	}
}
