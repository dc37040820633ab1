/*
 * Holds one staff record with contact, phone, province, city and address fields, filled either
 * from ten constructor arguments or from the current row of a database cursor. Province and city
 * are carried both as ids and as names, and both ids are kept as strings here while staffid is an
 * int. The fixed serialVersionUID lets a serialized copy still be read back after compatible
 * changes to the class, and toString prints all ten fields.
 */
package com.cylatro.lxb.po.my;

import android.database.Cursor;

import java.io.Serializable;

public class Staffinfo implements Serializable{

    /**
     * Changing this value makes previously serialized Staffinfo objects fail to deserialize with
     * an InvalidClassException.
     */
    private static final long serialVersionUID = 3947450121140692480L;

    private int staffid;

    private String head;

    private String contacts;

    private String wdname;

    private String phone;

    /**
     * Kept as text, unlike staffid; it pairs with provincename, and nothing here checks that the
     * two agree.
     */
    private String provinceid;

    private String provincename;

    private String cityid;

    private String cityname;

    private String address;

    public Staffinfo(int staffid, String head, String contacts, String wdname, String phone, String provinceid, String provincename, String cityid, String cityname, String address) {
        this.staffid = staffid;
        this.head = head;
        this.contacts = contacts;
        this.wdname = wdname;
        this.phone = phone;
        this.provinceid = provinceid;
        this.provincename = provincename;
        this.cityid = cityid;
        this.cityname = cityname;
        this.address = address;
    }

    /**
     * Leaves staffid 0 and every string field null, for callers that fill it through setters.
     */
    public Staffinfo() {
    }

    /**
     * Static accessor for the constant above; it does not depend on any instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public int getStaffid() {
        return staffid;
    }

    public void setStaffid(int staffid) {
        this.staffid = staffid;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getWdname() {
        return wdname;
    }

    public void setWdname(String wdname) {
        this.wdname = wdname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvinceid() {
        return provinceid;
    }

    public void setProvinceid(String provinceid) {
        this.provinceid = provinceid;
    }

    public String getProvincename() {
        return provincename;
    }

    public void setProvincename(String provincename) {
        this.provincename = provincename;
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }


    /**
     * Reads the same ten columns by name from the row the cursor is on, so the cursor must be
     * positioned on a row and its query must return each column, since getColumnIndex gives -1 for
     * a missing one. The ids are read with getString, so they stay text even if the table stores
     * numbers.
     */
    public Staffinfo(Cursor cursor) {
        this.staffid = cursor.getInt(cursor.getColumnIndex("staffid"));
        this.head =cursor.getString(cursor.getColumnIndex("head"));
        this.contacts = cursor.getString(cursor.getColumnIndex("contacts"));
        this.wdname = cursor.getString(cursor.getColumnIndex("wdname"));
        this.phone = cursor.getString(cursor.getColumnIndex("phone"));
        this.provinceid = cursor.getString(cursor.getColumnIndex("provinceid"));
        this.provincename = cursor.getString(cursor.getColumnIndex("provincename"));
        this.cityid =cursor.getString(cursor.getColumnIndex("cityid"));
        this.cityname =cursor.getString(cursor.getColumnIndex("cityname"));
        this.address = cursor.getString(cursor.getColumnIndex("address"));
    }

    @Override
    public String toString() {
        return "Staffinfo{" +
                "staffid=" + staffid +
                ", head='" + head + '\'' +
                ", contacts='" + contacts + '\'' +
                ", wdname='" + wdname + '\'' +
                ", phone='" + phone + '\'' +
                ", provinceid='" + provinceid + '\'' +
                ", provincename='" + provincename + '\'' +
                ", cityid='" + cityid + '\'' +
                ", cityname='" + cityname + '\'' +
                ", address='" + address + '\'' +
                '}';
    }
}
