/*
 * Groups a list of MshopGoods under one line entry, along with its destination fields, journey-day
 * text and a custom name and id. The no-arg constructor starts line_list as an empty ArrayList.
 * The six-argument constructor and setLine_list store the given list itself, and getLine_list
 * returns that same list. Adding goods through the returned list therefore changes this object.
 */
package com.cylatro.lxb.po.mshop;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MshopLine implements Serializable{
    private String inner_end_city ;
    private String journey_day ;
    private String out_end_city ;
    private String custom_name ;
    private String custom_id  ;
    /**
     * Separate from inner_end_city and out_end_city, and not taken by the constructor, so it stays
     * null until setEnd_city is called.
     */
    private String end_city;
    private List<MshopGoods> line_list=new ArrayList<MshopGoods>();

    public MshopLine() {
    }

    /**
     * Passing null for line_list replaces the default empty list, so getLine_list then returns
     * null.
     */
    public MshopLine(String inner_end_city, String journey_day, String out_end_city, String custom_name, String custom_id, List<MshopGoods> line_list) {
        this.inner_end_city = inner_end_city;
        this.journey_day = journey_day;
        this.out_end_city = out_end_city;
        this.custom_name = custom_name;
        this.custom_id = custom_id;
        this.line_list = line_list;
    }

    public String getEnd_city() {
        return end_city;
    }

    public void setEnd_city(String end_city) {
        this.end_city = end_city;
    }

    public String getInner_end_city() {
        return inner_end_city;
    }

    public String getJourney_day() {
        return journey_day;
    }

    public String getOut_end_city() {
        return out_end_city;
    }

    public String getCustom_name() {
        return custom_name;
    }

    public String getCustom_id() {
        return custom_id;
    }

    public List<MshopGoods> getLine_list() {
        return line_list;
    }

    public void setInner_end_city(String inner_end_city) {
        this.inner_end_city = inner_end_city;
    }

    public void setJourney_day(String journey_day) {
        this.journey_day = journey_day;
    }

    public void setOut_end_city(String out_end_city) {
        this.out_end_city = out_end_city;
    }

    public void setCustom_name(String custom_name) {
        this.custom_name = custom_name;
    }

    public void setCustom_id(String custom_id) {
        this.custom_id = custom_id;
    }

    public void setLine_list(List<MshopGoods> line_list) {
        this.line_list = line_list;
    }
}
