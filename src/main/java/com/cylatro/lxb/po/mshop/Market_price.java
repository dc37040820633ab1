/*
 * Bundles one set of market prices (adult, child, child without bed and single-room difference)
 * together with the date text they apply to. Every value is kept as an unparsed String, so callers
 * handle formatting and arithmetic. No field is checked for null or for numeric form.
 */
package com.cylatro.lxb.po.mshop;

import java.io.Serializable;

/**
 * 市场价
 *
 */
public class Market_price implements Serializable {
    public String getMarket_adult_price() {
        return market_adult_price;
    }

    public String getMarket_kid_price() {
        return market_kid_price;
    }

    public String getMarket_kid_price_nbed() {
        return market_kid_price_nbed;
    }

    public String getMarket_diff_price() {
        return market_diff_price;
    }

    public String getMarket_time() {
        return market_time;
    }

    /**
     * 成人价
     */
    private String market_adult_price;
    /**
     * 儿童价
     */
    private String market_kid_price;
    /**
     * 儿童不占床价
     */
    private String market_kid_price_nbed;
    /**
     * 单房差
     */
    private String market_diff_price;
    /**
     * 可报名日期
     */
    private String market_time;

    public void setMarket_adult_price(String market_adult_price) {
        this.market_adult_price = market_adult_price;
    }

    public void setMarket_kid_price(String market_kid_price) {
        this.market_kid_price = market_kid_price;
    }

    public void setMarket_kid_price_nbed(String market_kid_price_nbed) {
        this.market_kid_price_nbed = market_kid_price_nbed;
    }

    public void setMarket_diff_price(String market_diff_price) {
        this.market_diff_price = market_diff_price;
    }

    public void setMarket_time(String market_time) {
        this.market_time = market_time;
    }

    /**
     * Arguments map in order to adult, child, child-without-bed, single-room difference and date.
     * All five are Strings, so a mix-up in their order compiles without error.
     */
    public Market_price(String market_adult_price, String market_kid_price, String market_kid_price_nbed, String market_diff_price, String market_time) {
        this.market_adult_price = market_adult_price;
        this.market_kid_price = market_kid_price;
        this.market_kid_price_nbed = market_kid_price_nbed;
        this.market_diff_price = market_diff_price;
        this.market_time = market_time;
    }

    /**
     * Leaves all five fields null until their setters run.
     */
    public Market_price() {
    }

    /**
     * Wraps each field in quotes, so a null value prints as 'null'.
     */
    @Override
    public String toString() {
        return "Market_price{" +
                "market_adult_price='" + market_adult_price + '\'' +
                ", market_kid_price='" + market_kid_price + '\'' +
                ", market_kid_price_nbed='" + market_kid_price_nbed + '\'' +
                ", market_diff_price='" + market_diff_price + '\'' +
                ", market_time='" + market_time + '\'' +
                '}';
    }
}
