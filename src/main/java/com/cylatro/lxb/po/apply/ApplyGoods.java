/*
 * Groups one company's identity and contact details with the list of MshopGoods it offers. The
 * constructor takes six of the seven company fields plus the list. The business license is set
 * only through its setter, and every other field also has a setter and a getter.
 */
package com.cylatro.lxb.po.apply;

import com.cylatro.lxb.po.mshop.MshopGoods;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ApplyGoods  implements Serializable {

    // 公司logo
    private String company_logo;
    // 商户营业执照
    private String company_business_license;
    // 品牌名称
    private String company_brand;
    // 公司id
    private int company_id;
    // 公司名称
    private String company_name;
    // 商家电话
    private String company_contactcallphone;
    // 商家联系人
    private String company_contactname;
    /**
     * Starts as an empty list, so the getter returns an empty list rather than null for an object
     * built with the no-argument constructor. The seven-argument constructor and the setter
     * replace it with whatever reference is passed, null included.
     */
    private List<MshopGoods> goods_line_list = new ArrayList<>();

    public String getCompany_business_license() {
        return company_business_license;
    }

    public void setCompany_business_license(String company_business_license) {
        this.company_business_license = company_business_license;
    }

    public ApplyGoods() {
    }

    /**
     * Argument order differs from field order, since brand and id come before logo.
     * company_business_license is not a parameter and stays null.
     */
    public ApplyGoods(String company_brand, int company_id, String company_logo, String company_name, String company_contactcallphone, String company_contactname, List<MshopGoods> goods_line_list) {
        this.company_brand = company_brand;
        this.company_id = company_id;
        this.company_logo = company_logo;
        this.company_name = company_name;
        this.company_contactcallphone = company_contactcallphone;
        this.company_contactname = company_contactname;
        this.goods_line_list = goods_line_list;
    }

    public String getCompany_brand() {
        return company_brand;
    }

    public int getCompany_id() {
        return company_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_brand(String company_brand) {
        this.company_brand = company_brand;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    /**
     * Returns the stored list itself, so adding goods to the returned list changes this object.
     */
    public List<MshopGoods> getGoods_line_list() {
        return goods_line_list;
    }

    public void setGoods_line_list(List<MshopGoods> goods_line_list) {
        this.goods_line_list = goods_line_list;
    }

    public String getCompany_contactcallphone() {
        return company_contactcallphone;
    }

    public String getCompany_contactname() {
        return company_contactname;
    }

    public void setCompany_contactcallphone(String company_contactcallphone) {
        this.company_contactcallphone = company_contactcallphone;
    }

    public void setCompany_contactname(String company_contactname) {
        this.company_contactname = company_contactname;
    }

    public String getCompany_logo() {
        return company_logo;
    }

    public void setCompany_logo(String company_logo) {
        this.company_logo = company_logo;
    }

}
