/*
 * Holds a fuller profile of one company, with contact phone, address, service notice and an
 * operation count. It can be filled from an Android database row, from a JSON object or from
 * explicit values. Each of the three paths sets the same eight fields, so a record has the same
 * shape however it was built. Unlike League it carries no distance and defines no ordering.
 * Instances are Serializable, so field changes affect any objects already written out with this
 * class.
 */
package com.cylatro.lxb.po.league;

import android.database.Cursor;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class LeagueDetail implements Serializable {

    /**
     * Stream identifier for this class; changing it makes previously serialized LeagueDetail
     * objects unreadable. It shares its value with League and User, which does not matter because
     * the check is per class.
     */
    private static final long serialVersionUID = -3635287589948295151L;
    private int company_id;
    private String company_name;
    private String company_brand;
    private String company_logo;
    private String company_contactcallphone;
    private String company_address;
    private String service_notice;
    /**
     * Held as text rather than a number in every construction path, so callers must parse it
     * themselves if they need arithmetic.
     */
    private String operation_count;

    /**
     * Precondition: the cursor sits on a row whose query selected all eight columns named here.
     * Values are looked up by column name, so the column order in the query does not matter.
     */
    public LeagueDetail(Cursor cursor) {
        company_id = cursor.getInt(cursor.getColumnIndex("company_id"));
        company_name = cursor.getString(cursor.getColumnIndex("company_name"));
        company_brand = cursor.getString(cursor.getColumnIndex("company_brand"));
        company_logo = cursor.getString(cursor.getColumnIndex("company_logo"));
        company_contactcallphone = cursor.getString(cursor
                .getColumnIndex("company_contactcallphone"));
        company_address = cursor.getString(cursor.getColumnIndex("company_address"));
        service_notice = cursor.getString(cursor.getColumnIndex("service_notice"));
        operation_count = cursor.getString(cursor.getColumnIndex("operation_count"));
    }

    /**
     * company_id must be present. If reading it throws, the JSONException is caught and printed,
     * and every field keeps its default of id 0 and null strings. The other seven keys are
     * optional: each is read only when has() finds it, so an absent key leaves that field null
     * without stopping the rest. For example, an object with only company_id 7 and company_name A
     * yields id 7, name A and six null strings.
     */
    public LeagueDetail(JSONObject jsonObject) {
        super();
        try {
            company_id = jsonObject.getInt("company_id");
            if (jsonObject.has("company_name")) {
                company_name = jsonObject.getString("company_name");
            }
            if (jsonObject.has("company_brand")) {
                company_brand = jsonObject.getString("company_brand");
            }
            if (jsonObject.has("company_logo")) {
                company_logo = jsonObject.getString("company_logo");
            }
            if (jsonObject.has("company_contactcallphone")) {
                company_contactcallphone = jsonObject
                        .getString("company_contactcallphone");
            }
            if (jsonObject.has("company_address")) {
                company_address = jsonObject.getString("company_address");
            }
            if (jsonObject.has("service_notice")) {
                service_notice = jsonObject.getString("service_notice");
            }
            if (jsonObject.has("operation_count")) {
                operation_count = jsonObject.getString("operation_count");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * For callers that fill the record through setters; every field starts at its default.
     */
    public LeagueDetail() {
        super();
    }

    /**
     * Takes company_brand before company_logo, the reverse of League's full constructor. Both are
     * Strings, so swapped arguments still compile; check the order when copying calls between the
     * two classes.
     */
    public LeagueDetail(int company_id, String company_name,
                        String company_brand, String company_logo,
                        String company_contactcallphone, String company_address,
                        String service_notice, String operation_count) {
        // Each argument is stored as given, with no null or format checks.
        super();
        this.company_id = company_id;
        this.company_name = company_name;
        this.company_brand = company_brand;
        this.company_logo = company_logo;
        this.company_contactcallphone = company_contactcallphone;
        this.company_address = company_address;
        this.service_notice = service_notice;
        this.operation_count = operation_count;
    }

    /**
     * Gets the value of serialVersionUID.
     *
     * @return the value of serialVersionUID
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public int getCompany_id() {
        return company_id;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getCompany_brand() {
        return company_brand;
    }

    public void setCompany_brand(String company_brand) {
        this.company_brand = company_brand;
    }

    public String getCompany_logo() {
        return company_logo;
    }

    public void setCompany_logo(String company_logo) {
        this.company_logo = company_logo;
    }

    public String getCompany_contactcallphone() {
        return company_contactcallphone;
    }

    public void setCompany_contactcallphone(String company_contactcallphone) {
        this.company_contactcallphone = company_contactcallphone;
    }

    public String getCompany_address() {
        return company_address;
    }

    public void setCompany_address(String company_address) {
        this.company_address = company_address;
    }

    public String getService_notice() {
        return service_notice;
    }

    public void setService_notice(String service_notice) {
        this.service_notice = service_notice;
    }

    /**
     * Prints all eight fields, including operation_count. String values are wrapped in single
     * quotes, so a null field shows as 'null' and an empty one as ''.
     */
    @Override
    public String toString() {
        return "LeagueDetail{" + "company_id=" + company_id
                + ", company_name='" + company_name + '\''
                + ", company_brand='" + company_brand + '\''
                + ", company_logo='" + company_logo + '\''
                + ", company_contactcallphone='" + company_contactcallphone
                + '\'' + ", company_address='" + company_address + '\''
                + ", service_notice='" + service_notice + '\''
                + ", operation_count='" + operation_count + '\'' + '}';
    }
}
