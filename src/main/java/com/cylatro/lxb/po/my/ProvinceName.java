/*
 * Holds one province row, built either from field values or from the current row of a database
 * cursor, and can nest child ProvinceName entries in lspn to form a tree. The cursor constructor
 * copies seven columns by name but leaves lspn null, so a caller that wants children must call
 * setLspn afterwards. Instances are Serializable so they can be passed whole, and toString prints
 * the seven scalar fields under the label Province without the child list.
 */
package com.cylatro.lxb.po.my;

import android.database.Cursor;

import java.io.Serializable;
import java.util.List;

public class ProvinceName implements Serializable{
    private int province_id;

    private int country_id;

    private String province_name;

    private String initial;

    private String pinyin;

    private String acronym_word;

    private String province_area_flag;

    /**
     * Child entries of the same type; null unless set through the full constructor or setLspn, and
     * serialization follows it, so the list and its elements must be serializable too.
     */
    private List<ProvinceName> lspn ;

    public ProvinceName(int province_id, int country_id, String province_name, String initial, String pinyin, String acronym_word, String province_area_flag, List<ProvinceName> lspn) {
        this.province_id = province_id;
        this.country_id = country_id;
        this.province_name = province_name;
        this.initial = initial;
        this.pinyin = pinyin;
        this.acronym_word = acronym_word;
        this.province_area_flag = province_area_flag;
        this.lspn = lspn;
    }

    /**
     * The cursor must already sit on a row and its result must contain every column named below,
     * since getColumnIndex gives -1 for a column it cannot find.
     */
    public ProvinceName(Cursor cursor) {

        this.province_id = cursor.getInt(cursor.getColumnIndex("province_id"));
        this.country_id = cursor.getInt(cursor.getColumnIndex("country_id"));
        this.province_name =cursor. getString(cursor.getColumnIndex("province_name"));
        this.initial = cursor.getString(cursor.getColumnIndex("initial"));
        this.pinyin = cursor.getString(cursor.getColumnIndex("pinyin"));
        this.acronym_word = cursor.getString(cursor.getColumnIndex("acronym_word"));
        this.province_area_flag = cursor.getString(cursor.getColumnIndex("province_area_flag"));
    }

    /**
     * Leaves every field at its default: ids 0, strings and lspn null, for callers that fill it
     * through setters.
     */
    public ProvinceName() {
    }

    public List<ProvinceName> getLspn() {
        return lspn;
    }

    public void setLspn(List<ProvinceName> lspn) {
        this.lspn = lspn;
    }

    public int getProvince_id() {
        return province_id;
    }

    public void setProvince_id(int province_id) {
        this.province_id = province_id;
    }

    public int getCountry_id() {
        return country_id;
    }

    public void setCountry_id(int country_id) {
        this.country_id = country_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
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

    public String getProvince_area_flag() {
        return province_area_flag;
    }

    public void setProvince_area_flag(String province_area_flag) {
        this.province_area_flag = province_area_flag;
    }

    /**
     * Leaves out lspn, so printing a province never walks its children.
     */
    @Override
    public String toString() {
        return "Province{" +
                "province_id=" + province_id +
                ", country_id=" + country_id +
                ", province_name='" + province_name + '\'' +
                ", initial='" + initial + '\'' +
                ", pinyin='" + pinyin + '\'' +
                ", acronym_word='" + acronym_word + '\'' +
                ", province_area_flag='" + province_area_flag + '\'' +
                '}';
    }
}
