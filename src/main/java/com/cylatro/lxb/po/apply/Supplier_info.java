/*
 * Holds one supplier's id and brand together with two integer flags, filled by the four-argument
 * constructor or by the setters.
 */
package com.cylatro.lxb.po.apply;

import java.io.Serializable;

/**
 * 供应商信息
 */
public class Supplier_info implements Serializable {
    //供应商id
    private int company_id;
    //供应商名称
    private String company_brand;
    //是否是新供应商
    private int is_new;
    //是否是我的供应商
    private int is_my = 1;

    /**
     * With this constructor, is_my keeps its initializer value 1, while is_new and company_id
     * start at 0 and company_brand at null.
     */
    public Supplier_info() {
    }

    /**
     * The field initializer runs first and the argument then overwrites is_my. So the value 1
     * applies only to objects built with the no-argument constructor.
     */
    public Supplier_info(int company_id, String company_brand, int is_new, int is_my) {
        this.company_id = company_id;
        this.company_brand = company_brand;
        this.is_new = is_new;
        this.is_my = is_my;
    }

    public int getCompany_id() {
        return company_id;
    }

    public String getCompany_brand() {
        return company_brand;
    }

    public int getIs_new() {
        return is_new;
    }

    public int getIs_my() {
        return is_my;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public void setCompany_brand(String company_brand) {
        this.company_brand = company_brand;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public void setIs_my(int is_my) {
        this.is_my = is_my;
    }
}
