/*
 * Describes one filter attribute as a name, a letter, an integer type and a display name, set
 * through the constructor or setters and printed by toString.
 */
package com.cylatro.lxb.po.apply;

import java.io.Serializable;

public class ApplyFilter implements Serializable {
    private String sttr_name;
    private String sttr_letter;
    /**
     * This is the only integer field. It is 0 when the no-argument constructor is used, and no
     * range of allowed values is checked here.
     */
    private int sttr_type;
    private String show_name;

    public ApplyFilter() {
    }

    public ApplyFilter(String sttr_name, String sttr_letter, int sttr_type, String show_name) {
        this.sttr_name = sttr_name;
        this.sttr_letter = sttr_letter;
        this.sttr_type = sttr_type;
        this.show_name = show_name;
    }

    public String getSttr_name() {
        return sttr_name;
    }

    public String getSttr_letter() {
        return sttr_letter;
    }

    public int getSttr_type() {
        return sttr_type;
    }

    public String getShow_name() {
        return show_name;
    }

    public void setSttr_name(String sttr_name) {
        this.sttr_name = sttr_name;
    }

    public void setSttr_letter(String sttr_letter) {
        this.sttr_letter = sttr_letter;
    }

    public void setSttr_type(int sttr_type) {
        this.sttr_type = sttr_type;
    }

    public void setShow_name(String show_name) {
        this.show_name = show_name;
    }

    @Override
    public String toString() {
        // Prints all four fields, quoting the three strings. A null string appears as null inside
        // the quotes, for example sttr_name='null'.
        return "ApplyFilter{" +
                "sttr_name='" + sttr_name + '\'' +
                ", sttr_letter='" + sttr_letter + '\'' +
                ", sttr_type=" + sttr_type +
                ", show_name='" + show_name + '\'' +
                '}';
    }
}
