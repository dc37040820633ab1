/*
 * Represents one city row from a local database, with city, province and country ids, the name,
 * its pinyin, its upper-case initial and its short pinyin. It is filled either from the current
 * row of an Android Cursor or from explicit values, then read through getters, and toString
 * formats all seven fields.
 */
package com.cylatro.lxb.po.my;

import android.database.Cursor;

import java.io.Serializable;

public class CityName implements Serializable  {

	/**
	 * Ids are primitive ints, so an object built with the no-argument constructor reports 0 for
	 * each of them rather than null.
	 */
	private int city_id;
	private int province_id;
	private int country_id;
	private String city_name;

	/**
	 * 城市名拼音首字母 大写
	 */
	private String initial;

	/**
	 * 城市名拼音
	 */
	private String pinyin;

	/**
	 * 简拼
	 */
	private String acronym_word;

	/**
	 * 从游标上拿数据
	 * @param city_name_cursor 游标
	 */
	public CityName(Cursor city_name_cursor) {
		/**
		 * 城市ID
		 */
		this.city_id = city_name_cursor.getInt(city_name_cursor.getColumnIndex("city_id"));

		/**
		 * 省级ID
		 */
		this.province_id= city_name_cursor.getInt(city_name_cursor.getColumnIndex("province_id"));


		/**
		 * 国家ID
		 */
		this.country_id= city_name_cursor.getInt(city_name_cursor.getColumnIndex("country_id"));


		/**
		 * 城市名称
		 */
		this.city_name= city_name_cursor.getString(city_name_cursor.getColumnIndex("city_name"));

		/**
		 * 城市名拼音首字母 大写
		 */
		this.initial=city_name_cursor.getString(city_name_cursor.getColumnIndex("initial"));

		/**
		 * 城市名拼音
		 */
		this.pinyin = city_name_cursor.getString(city_name_cursor.getColumnIndex("pinyin"));

		/**
		 * 简拼
		 */
		this.acronym_word = city_name_cursor.getString(city_name_cursor.getColumnIndex("acronym_word"));

	}

	/**
	 * Parameter order differs from field order: acronym_word comes first, then province_id,
	 * country_id and city_id, so new CityName(a, 1, 2, 3, ...) sets province_id 1, country_id 2
	 * and city_id 3; DistrictName's constructor puts its short pinyin last instead.
	 */
	public CityName(String acronym_word, int province_id, int country_id, int city_id, String city_name, String initial, String pinyin) {
		this.acronym_word = acronym_word;
		this.province_id = province_id;
		this.country_id = country_id;
		this.city_id = city_id;
		this.city_name = city_name;
		this.initial = initial;
		this.pinyin = pinyin;
	}

	public CityName() {
	}

	public String getAcronym_word() {
		return acronym_word;
	}

	public void setAcronym_word(String acronym_word) {
		this.acronym_word = acronym_word;
	}

	public int getCountry_id() {
		return country_id;
	}

	public void setCountry_id(int country_id) {
		this.country_id = country_id;
	}

	public int getCity_id() {
		return city_id;
	}

	public void setCity_id(int city_id) {
		this.city_id = city_id;
	}

	public int getProvince_id() {
		return province_id;
	}

	public void setProvince_id(int province_id) {
		this.province_id = province_id;
	}

	public String getCity_name() {
		return city_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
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

	@Override
	public String toString() {
		// Every field is wrapped in quotes, the int ids included, so a city with id 3 prints as
		// city_id='3'.
		return "CityName{" +
				"acronym_word='" + acronym_word + '\'' +
				", province_id='" + province_id + '\'' +
				", country_id='" + country_id + '\'' +
				", city_id='" + city_id + '\'' +
				", city_name='" + city_name + '\'' +
				", initial='" + initial + '\'' +
				", pinyin='" + pinyin + '\'' +
				'}';
	}
}
