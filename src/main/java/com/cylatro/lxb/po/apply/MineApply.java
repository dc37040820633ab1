/*
 * Holds, for one company id and staff id, two lists: recently used companies and my suppliers,
 * each item an instance of an inner class. My_supplier carries company id, brand, logo, and a line
 * type with its letter. Recently_company carries only id, brand and line type. Both lists start
 * empty and can be replaced as a whole through the constructor or the setters.
 */
package com.cylatro.lxb.po.apply;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 最近列表/我的供应商
 */
public class MineApply implements Serializable {

    /**
     * Both ids default to 0, and no check here ties them to the company ids inside the lists.
     */
    private int company_id;
    private int staff_id;
    /**
     * Both lists start empty, so the getters return an empty list rather than null for an object
     * built with the no-argument constructor. The four-argument constructor and the setters store
     * whatever reference they receive, null included, and the getters return that same list.
     */
    private List<Recently_company> recently_company = new ArrayList<>();
    private List<My_supplier> my_supplier = new ArrayList<>();

    public MineApply() {
    }

    public MineApply(int company_id, int staff_id, List<Recently_company> recently_company, List<My_supplier> my_supplier) {
        this.company_id = company_id;
        this.staff_id = staff_id;
        this.recently_company = recently_company;
        this.my_supplier = my_supplier;
    }

    public int getCompany_id() {
        return company_id;
    }

    public int getStaff_id() {
        return staff_id;
    }

    public List<Recently_company> getRecently_company() {
        return recently_company;
    }

    public List<My_supplier> getMy_supplier() {
        return my_supplier;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public void setStaff_id(int staff_id) {
        this.staff_id = staff_id;
    }

    public void setRecently_company(List<Recently_company> recently_company) {
        this.recently_company = recently_company;
    }

    public void setMy_supplier(List<My_supplier> my_supplier) {
        this.my_supplier = my_supplier;
    }

    /**
     * As a non-static inner class, each instance is created through an existing MineApply, as
     * outer.new My_supplier(...). It keeps a hidden reference to that outer object, which is
     * written along with it when serialized.
     */
    public class My_supplier implements Serializable {
        private int company_id;
        private String company_brand;
        private String line_type;
        private String company_logo;
        private String line_type_letter;

        public int getCompany_id() {
            return company_id;
        }

        public String getCompany_brand() {
            return company_brand;
        }

        public String getLine_type() {
            return line_type;
        }

        public String getCompany_logo() {
            return company_logo;
        }

        public String getLine_type_letter() {
            return line_type_letter;
        }

        public void setCompany_id(int company_id) {
            this.company_id = company_id;
        }

        public void setCompany_brand(String company_brand) {
            this.company_brand = company_brand;
        }

        public void setLine_type(String line_type) {
            this.line_type = line_type;
        }

        public void setCompany_logo(String company_logo) {
            this.company_logo = company_logo;
        }

        public void setLine_type_letter(String line_type_letter) {
            this.line_type_letter = line_type_letter;
        }

        /**
         * Parameters follow the field order. Four of the five are Strings, so swapped arguments
         * still compile.
         */
        public My_supplier(int company_id, String company_brand, String line_type, String company_logo, String line_type_letter) {
            this.company_id = company_id;
            this.company_brand = company_brand;
            this.line_type = line_type;
            this.company_logo = company_logo;
            this.line_type_letter = line_type_letter;
        }

        public My_supplier() {
        }
    }

    /**
     * The same inner-class rule as My_supplier applies: construction needs an enclosing MineApply.
     * It holds a subset of My_supplier's fields, without logo or line type letter.
     */
    public class Recently_company implements Serializable {
        private int company_id;
        private String company_brand;
        private String line_type;

        public int getCompany_id() {
            return company_id;
        }

        public String getCompany_brand() {
            return company_brand;
        }

        public String getLine_type() {
            return line_type;
        }

        public void setCompany_id(int company_id) {
            this.company_id = company_id;
        }

        public void setCompany_brand(String company_brand) {
            this.company_brand = company_brand;
        }

        public void setLine_type(String line_type) {
            this.line_type = line_type;
        }

        public Recently_company() {
        }

        public Recently_company(int company_id, String company_brand, String line_type) {
            this.company_id = company_id;
            this.company_brand = company_brand;
            this.line_type = line_type;
        }
    }


}
