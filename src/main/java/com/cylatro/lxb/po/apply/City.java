/*
 * Holds one city record: its name, pinyin, acronym and initial as text, plus integer ids for the
 * city, its province and its country. Values come in through the seven-argument constructor or the
 * setters and go out through the getters. Nothing is validated or derived.
 */
package com.cylatro.lxb.po.apply;

import java.io.Serializable;

/**
 * 城市实体
 */

public class City implements Serializable {
    private String pinyin;
    private String name;
    private int country_id;
    private String acronym_word;
    private String initial;
    private int province_id;
    private int city_id;

    /**
     * Parameter order is pinyin, name, country_id, acronym_word, initial, province_id, city_id,
     * matching the field order. Because three parameters are ints, mixing up the ids still
     * compiles.
     */
    public City(String pinyin, String name, int country_id, String acronym_word, String initial, int province_id, int city_id) {
        this.pinyin = pinyin;
        this.name = name;
        this.country_id = country_id;
        this.acronym_word = acronym_word;
        this.initial = initial;
        this.province_id = province_id;
        this.city_id = city_id;
    }

    /**
     * Leaves the four strings null and all three ids at 0.
     */
    public City() {
    }


    public String getPinyin() {
        return pinyin;
    }

    public String getName() {
        return name;
    }

    public int getCountry_id() {
        return country_id;
    }

    public String getAcronym_word() {
        return acronym_word;
    }

    public String getInitial() {
        return initial;
    }

    public int getProvince_id() {
        return province_id;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCountry_id(int country_id) {
        this.country_id = country_id;
    }

    public void setAcronym_word(String acronym_word) {
        this.acronym_word = acronym_word;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public void setProvince_id(int province_id) {
        this.province_id = province_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }
}
