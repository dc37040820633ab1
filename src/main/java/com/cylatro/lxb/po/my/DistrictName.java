/*
 * Represents one district row under a city, with district and city ids, the name, its pinyin, its
 * upper-case initial and its short pinyin. It is filled from the current row of an Android Cursor
 * or from six explicit values, read through getters, and printed by toString.
 */
package com.cylatro.lxb.po.my;

import android.database.Cursor;

import java.io.Serializable;

public class DistrictName implements Serializable  {

	/**
	 * 区县ID
	 */
	private int  district_id;

	/**
	 * 城市ID
	 */
	private int city_id;

	/**
	 * 区县名称
	 */
	private String  district_name;

	/**
	 * 名称拼音首字母 大写
	 */
	private String initial;

	/**
	 * 名称拼音
	 */
	private String pinyin;

	/**
	 * 简拼
	 */
	private String acronym_word;


	/**
	 * Unlike CityName's constructor, this one keeps field order, with acronym_word last:
	 * district_id, city_id, district_name, initial, pinyin, acronym_word.
	 */
	public DistrictName(int district_id, int city_id, String district_name,
			String initial, String pinyin, String acronym_word) {
		this.district_id = district_id;
		this.city_id = city_id;
		this.district_name = district_name;
		this.initial = initial;
		this.pinyin = pinyin;
		this.acronym_word = acronym_word;
	}

	/**
	 * Reads the row the cursor currently points at and looks up each column by name, so the cursor
	 * must already be on a row and the reads can be reordered freely.
	 */
	public DistrictName(Cursor district_name_cursor) {

		/**
		 * 区县ID
		 */
		this.district_id = district_name_cursor.getInt(district_name_cursor.getColumnIndex("district_id"));

		/**
		 * 城市ID
		 */
		this.city_id = district_name_cursor.getInt(district_name_cursor.getColumnIndex("city_id"));

		/**
		 * 区县名称
		 */
		this.district_name= district_name_cursor.getString(district_name_cursor.getColumnIndex("district_name"));

		/**
		 * 名称拼音首字母 大写
		 */
		this.initial=district_name_cursor.getString(district_name_cursor.getColumnIndex("initial"));

		/**
		 * 名称拼音
		 */
		this.pinyin = district_name_cursor.getString(district_name_cursor.getColumnIndex("pinyin"));

		/**
		 * 简拼
		 */
		this.acronym_word = district_name_cursor.getString(district_name_cursor.getColumnIndex("acronym_word"));

	}
	

	public int getDistrict_id() {
		return district_id;
	}

	public void setDistrict_id(int district_id) {
		this.district_id = district_id;
	}

	public int getCity_id() {
		return city_id;
	}

	public void setCity_id(int city_id) {
		this.city_id = city_id;
	}

	public String getDistrict_name() {
		return district_name;
	}

	public void setDistrict_name(String district_name) {
		this.district_name = district_name;
	}

	public String getInitial() {
		return initial;
	}

	public void setInitial(String initial) {
		this.initial = initial;
	}

	public String getPinyin() {
		return pinyin;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public String getAcronym_word() {
		return acronym_word;
	}

	public void setAcronym_word(String acronym_word) {
		this.acronym_word = acronym_word;
	}

	/**
	 * Leaves both ids at 0 and every text field null until the setters fill them.
	 */
	public DistrictName() {
	}

	@Override
	public String toString() {
		// Quotes every field, the int ids too, so district 7 prints as district_id='7'.
		return "DistrictName{" +
				"district_id='" + district_id + '\'' +
				", city_id='" + city_id + '\'' +
				", district_name='" + district_name + '\'' +
				", initial='" + initial + '\'' +
				", pinyin='" + pinyin + '\'' +
				", acronym_word='" + acronym_word + '\'' +
				'}';
	}
}
