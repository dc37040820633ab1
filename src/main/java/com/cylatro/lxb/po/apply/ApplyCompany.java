/*
 * Holds one line type, given as a name and a letter, together with a list of Supplier_info
 * entries. Values arrive through either constructor or the setters, and leave through the getters
 * or toString.
 */
package com.cylatro.lxb.po.apply;

import java.io.Serializable;
import java.util.List;

public class ApplyCompany implements Serializable{

    // line_type
    private String line_type;
    private String line_type_letter;
    private List<Supplier_info> supplier_info;

    public String getLine_type() {
        return line_type;
    }

    public String getLine_type_letter() {
        return line_type_letter;
    }

    /**
     * The supplier_info field is read and written under the name clist. The getter hands back the
     * stored reference itself, so changes made to that list show up in this object.
     */
    public List<Supplier_info> getClist() {
        return supplier_info;
    }

    public ApplyCompany() {
    }

    public void setLine_type(String line_type) {
        this.line_type = line_type;
    }

    public void setLine_type_letter(String line_type_letter) {
        this.line_type_letter = line_type_letter;
    }

    public void setClist(List<Supplier_info> clist) {
        this.supplier_info = clist;
    }

    public ApplyCompany(String line_type, String line_type_letter, List<Supplier_info> supplier_info) {
        this.line_type = line_type;
        this.line_type_letter = line_type_letter;
        this.supplier_info = supplier_info;
    }

    @Override
    public String toString() {
        return "ApplyCompany{" +
                "line_type='" + line_type + '\'' +
                ", line_type_letter='" + line_type_letter + '\'' +
                ", clist=" + supplier_info +
                '}';
    }
}
