/*
 * Holds one category entry of a shop listing: a focus image address and link, a category name, an
 * order value and a list of Classify_template items, all kept as plain fields. Values come in only
 * through the five-argument constructor or the setters, and toString joins every field into one
 * string for logging.
 */
package com.cylatro.lxb.po.mshop;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MshopList implements Serializable {

    /**
     * 焦点图地址
     */
    private String focus_img_url;

    /**
     * 焦点图链接
     */
    private String focus_url;

    /**
     * 类别名称
     */
    private String classify_name;

    /**
     * 排序
     */
    private String order_num;

    /**
     * template list
     */
    private List<Classify_template> classify_template = new ArrayList<Classify_template>();

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this object; it
     * is an empty ArrayList unless the constructor or the setter replaced it.
     */
    public List<Classify_template> getClassify_template() {
        return classify_template;
    }

    public void setClassify_template(List<Classify_template> classify_template) {
        this.classify_template = classify_template;
    }

    public String getFocus_img_url() {
        return focus_img_url;
    }

    public String getFocus_url() {
        return focus_url;
    }

    public String getClassify_name() {
        return classify_name;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setFocus_img_url(String focus_img_url) {
        this.focus_img_url = focus_img_url;
    }

    public void setFocus_url(String focus_url) {
        this.focus_url = focus_url;
    }

    public void setClassify_name(String classify_name) {
        this.classify_name = classify_name;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    /**
     * Keeps the given list reference as it is; passing null leaves classify_template null, so
     * getClassify_template then returns null instead of an empty list.
     */
    public MshopList(String focus_img_url, String focus_url, String classify_name, String order_num, List<Classify_template> classify_template) {
        this.focus_img_url = focus_img_url;
        this.focus_url = focus_url;
        this.classify_name = classify_name;
        this.order_num = order_num;
        this.classify_template = classify_template;
    }

    public MshopList() {
    }

    @Override
    public String toString() {
        return "MshopList{" +
                "focus_img_url='" + focus_img_url + '\'' +
                ", focus_url='" + focus_url + '\'' +
                ", classify_name='" + classify_name + '\'' +
                ", order_num='" + order_num + '\'' +
                ", classify_template=" + classify_template +
                '}';
    }
}
