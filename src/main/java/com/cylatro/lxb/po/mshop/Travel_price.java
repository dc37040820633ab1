/*
 * Carries the prices for one departure date of a trip: adult price, child price with a bed and
 * without one, a price difference and the travel date. Every value, the prices included, is kept
 * as a String exactly as set, with no parsing, so any sum or comparison must convert them first.
 */
package com.cylatro.lxb.po.mshop;

import java.io.Serializable;

public class Travel_price implements Serializable {

    /**
     * 成人价格
     */
    private String travel_adult_price;

    /**
     * 儿童价格（占床）
     */
    private String travel_kid_price;

    /**
     * 儿童价格（不占床）
     */
    private String travel_kid_price_nbed;

    /**
     * 差价
     */
    private String travel_diff_price;

    /**
     * 出游日期
     */
    private String travel_time;

    public String getTravel_adult_price() {
        return travel_adult_price;
    }

    public String getTravel_kid_price() {
        return travel_kid_price;
    }

    public String getTravel_kid_price_nbed() {
        return travel_kid_price_nbed;
    }

    public String getTravel_diff_price() {
        return travel_diff_price;
    }

    public String getTravel_time() {
        return travel_time;
    }

    public void setTravel_adult_price(String travel_adult_price) {
        this.travel_adult_price = travel_adult_price;
    }

    public void setTravel_kid_price(String travel_kid_price) {
        this.travel_kid_price = travel_kid_price;
    }

    public void setTravel_kid_price_nbed(String travel_kid_price_nbed) {
        this.travel_kid_price_nbed = travel_kid_price_nbed;
    }

    public void setTravel_diff_price(String travel_diff_price) {
        this.travel_diff_price = travel_diff_price;
    }

    public void setTravel_time(String travel_time) {
        this.travel_time = travel_time;
    }

    /**
     * Arguments follow field order: adult, child with bed, child without bed, difference, then
     * date; all five are Strings, so swapping two of them still compiles.
     */
    public Travel_price(String travel_adult_price, String travel_kid_price, String travel_kid_price_nbed, String travel_diff_price, String travel_time) {
        this.travel_adult_price = travel_adult_price;
        this.travel_kid_price = travel_kid_price;
        this.travel_kid_price_nbed = travel_kid_price_nbed;
        this.travel_diff_price = travel_diff_price;
        this.travel_time = travel_time;
    }

    /**
     * Leaves every field null until the setters fill them.
     */
    public Travel_price() {
    }

    @Override
    public String toString() {
        // Builds a debug string that quotes each value; a field that was never set prints as
        // 'null' inside the quotes.
        return "Travel_price{" +
                "travel_adult_price='" + travel_adult_price + '\'' +
                ", travel_kid_price='" + travel_kid_price + '\'' +
                ", travel_kid_price_nbed='" + travel_kid_price_nbed + '\'' +
                ", travel_diff_price='" + travel_diff_price + '\'' +
                ", travel_time='" + travel_time + '\'' +
                '}';
    }
}
