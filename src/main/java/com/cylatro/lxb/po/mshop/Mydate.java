/*
 * A plain holder for one calendar cell, storing the day number, that day's price, a "yyyy-M-d"
 * date key and whether the cell responds to taps. Padding cells keep the defaults described on
 * each field.
 */
package com.cylatro.lxb.po.mshop;

/**
 * 日历中的一天
 */
public class Mydate {
    /**
     * 日期数字，补位格子为 ""
     */
    private String num;
    /**
     * 当天价格，没有价格为 ""
     */
    private String money;
    /**
     * 日期 "yyyy-M-d"，补位格子为 null
     */
    private String key;
    /**
     * 能否点击；补位格子不设置，保持 false
     */
    private boolean canbeclick;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Padding cells never have this set, so they report false.
     */
    public boolean isCanbeclick() {
        return canbeclick;
    }

    public void setCanbeclick(boolean canbeclick) {
        this.canbeclick = canbeclick;
    }
}
