/*
 * Pairs a start city name with a list of MshopGoods found for it. The list defaults to empty, and
 * toString prints both values.
 */
package com.cylatro.lxb.po.apply;

import com.cylatro.lxb.po.mshop.MshopGoods;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *   查找产品实体
 */
public class ApplySearch implements Serializable {

    private String start_city;
    /**
     * Empty by default, so a fresh object yields an empty list. The constructor or the setter can
     * still replace it with null.
     */
    private List<MshopGoods> goods_list = new ArrayList<>();

    public ApplySearch() {
    }

    public ApplySearch(String start_city, List<MshopGoods> goods_list) {
        this.start_city = start_city;
        this.goods_list = goods_list;
    }

    public String getStart_city() {
        return start_city;
    }

    public List<MshopGoods> getGoods_list() {
        return goods_list;
    }

    public void setStart_city(String start_city) {
        this.start_city = start_city;
    }

    public void setGoods_list(List<MshopGoods> goods_list) {
        this.goods_list = goods_list;
    }

    @Override
    public String toString() {
        return "ApplySearch{" +
                "start_city='" + start_city + '\'' +
                ", goods_list=" + goods_list +
                '}';
    }
}
