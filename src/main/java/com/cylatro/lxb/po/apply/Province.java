/*
 * Holds a province's pinyin, name and area id. It declares no constructor, so only the implicit
 * no-argument one exists and the fields are filled by setters.
 */
package com.cylatro.lxb.po.apply;

import java.io.Serializable;

/**
 * 省份实体
 */

public class Province implements Serializable {
    private String pinyin;
    private String province_name;
    private int area_id;


    public String getPinyin() {
        return pinyin;
    }

    /**
     * Returns province_name, the same value as getProvince_name.
     */
    public String getArea_name() {
        return province_name;
    }

    public int getArea_id() {
        return area_id;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public String getProvince_name() {
        return province_name;
    }
}
