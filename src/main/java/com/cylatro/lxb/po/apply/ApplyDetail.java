/*
 * Carries one applied-for travel product: a numeric custom id plus thirteen text fields covering
 * names, code, image, prices, company and contact phone, end city, trip length, introduction,
 * notice and a preview link. Each field is filled either by the fourteen-argument constructor or
 * by its own setter, and is read back through a matching getter. No field is checked, converted or
 * derived from another.
 */
package com.cylatro.lxb.po.apply;

import java.io.Serializable;

/**
 * 申请的产品
 */
public class ApplyDetail  implements Serializable{

    /**
     * This is the only numeric field. With the no-argument constructor it stays 0 until set, while
     * every String field stays null.
     */
    private int goods_custom_id;
    private String custom_name;
    private String travel_goods_code;
    private String travel_goods_name;
    private String travel_goods_img1;
    /**
     * Both prices are held as text, so this class does no parsing, rounding or comparison of them.
     * Any arithmetic must convert them first, and a null or non-numeric value passes through
     * unchanged.
     */
    private String market_price;
    private String travel_price;
    private String company_name;
    private String goods_introduce;
    private String peer_notice;
    private String company_contactcallphone;
    private String travel_end_city;
    /**
     * Trip length is also text rather than a number, so no range or positivity is enforced on it
     * here.
     */
    private String travel_journey_days;
    /**
     * Stored exactly as given; no format check is made on the link.
     */
    private String preview_url;

    public void setGoods_custom_id(int goods_custom_id) {
        this.goods_custom_id = goods_custom_id;
    }

    public void setCustom_name(String custom_name) {
        this.custom_name = custom_name;
    }

    public void setTravel_goods_code(String travel_goods_code) {
        this.travel_goods_code = travel_goods_code;
    }

    public void setTravel_goods_name(String travel_goods_name) {
        this.travel_goods_name = travel_goods_name;
    }

    public void setTravel_goods_img1(String travel_goods_img1) {
        this.travel_goods_img1 = travel_goods_img1;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public void setTravel_price(String travel_price) {
        this.travel_price = travel_price;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setGoods_introduce(String goods_introduce) {
        this.goods_introduce = goods_introduce;
    }

    public void setPeer_notice(String peer_notice) {
        this.peer_notice = peer_notice;
    }

    public void setCompany_contactcallphone(String company_contactcallphone) {
        this.company_contactcallphone = company_contactcallphone;
    }

    public void setTravel_end_city(String travel_end_city) {
        this.travel_end_city = travel_end_city;
    }

    public void setTravel_journey_days(String travel_journey_days) {
        this.travel_journey_days = travel_journey_days;
    }

    public void setPreview_url(String preview_url) {
        this.preview_url = preview_url;
    }

    public int getGoods_custom_id() {
        return goods_custom_id;
    }

    public String getCustom_name() {
        return custom_name;
    }

    public String getTravel_goods_code() {
        return travel_goods_code;
    }

    public String getTravel_goods_name() {
        return travel_goods_name;
    }

    public String getTravel_goods_img1() {
        return travel_goods_img1;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getTravel_price() {
        return travel_price;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getGoods_introduce() {
        return goods_introduce;
    }

    public String getPeer_notice() {
        return peer_notice;
    }

    public String getCompany_contactcallphone() {
        return company_contactcallphone;
    }

    public String getTravel_end_city() {
        return travel_end_city;
    }

    public String getTravel_journey_days() {
        return travel_journey_days;
    }

    public String getPreview_url() {
        return preview_url;
    }

    /**
     * Leaves every field at its default so that values can be filled one by one through the
     * setters.
     */
    public ApplyDetail() {
    }

    /**
     * Parameters are taken in the same order as the fields are declared and copied straight
     * across. Swapping two adjacent String arguments still compiles, so callers must keep to this
     * order.
     */
    public ApplyDetail(int goods_custom_id, String custom_name, String travel_goods_code, String travel_goods_name, String travel_goods_img1, String market_price, String travel_price, String company_name, String goods_introduce, String peer_notice, String company_contactcallphone, String travel_end_city, String travel_journey_days, String preview_url) {
        this.goods_custom_id = goods_custom_id;
        this.custom_name = custom_name;
        this.travel_goods_code = travel_goods_code;
        this.travel_goods_name = travel_goods_name;
        this.travel_goods_img1 = travel_goods_img1;
        this.market_price = market_price;
        this.travel_price = travel_price;
        this.company_name = company_name;
        this.goods_introduce = goods_introduce;
        this.peer_notice = peer_notice;
        this.company_contactcallphone = company_contactcallphone;
        this.travel_end_city = travel_end_city;
        this.travel_journey_days = travel_journey_days;
        this.preview_url = preview_url;
    }
}
