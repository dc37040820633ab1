/*
 * Holds one staff account loaded from an Android database row, a JSON object or a full argument
 * list. It carries an id, dat_company_id, names, several int flags, contact and location text and
 * an invite code. The three paths do not fill the same fields. The cursor and argument paths set
 * all twenty-two fields, but the JSON path never reads create_date, official_seal or
 * last_login_time, so those stay null or 0 unless set later. The class only stores values; it
 * gives the int flags no meaning of its own. Instances are Serializable, so field changes affect
 * any objects already written out with this class.
 */
package com.cylatro.lxb.po.login;

import android.database.Cursor;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class User implements Serializable {

    /**
     * Stream identifier for this class; changing it makes previously serialized User objects
     * unreadable. It shares its value with League and LeagueDetail, which does not matter because
     * the check is per class.
     */
    private static final long serialVersionUID = -3635287589948295151L;
    private int staff_id;
    /**
     * A required int in the JSON path, where it is the last of the five mandatory numbers to be
     * read.
     */
    private int dat_company_id;
    private String staff_name;
    private String staff_pwd;
    private String staff_real_name;
    private String create_date;
    /**
     * Stored as a plain int with no range check in any constructor or setter. The same holds for
     * official_seal, is_external and staff_account_type.
     */
    private int is_admin;
    private int official_seal;
    private String last_login_time;
    private String head_url;
    private String staff_partner_phonenum;
    private int is_external;
    private int staff_account_type;
    private String staff_departments_name;
    private String staff_country_name;
    private String staff_provinc_name;
    private String staff_city_name;
    private String staff_area_name;
    private String staff_address;
    private String staff_qq_num;
    private String staff_fax_num;
    private String invite_code;// 邀请码

    /**
     * Needs a cursor on a row whose query selected all twenty-two columns below. Each value is
     * looked up by name, so the column order in the query is free, but every named column must be
     * there.
     */
    public User(Cursor cursor) {
        staff_id = cursor.getInt(cursor.getColumnIndex("staff_id"));
        staff_name = cursor.getString(cursor.getColumnIndex("staff_name"));
        dat_company_id = cursor.getInt(cursor.getColumnIndex("dat_company_id"));
        staff_pwd = cursor.getString(cursor.getColumnIndex("staff_pwd"));
        staff_real_name = cursor.getString(cursor.getColumnIndex("staff_real_name"));
        create_date = cursor.getString(cursor.getColumnIndex("create_date"));
        is_admin = cursor.getInt(cursor.getColumnIndex("is_admin"));
        official_seal = cursor.getInt(cursor.getColumnIndex("official_seal"));
        last_login_time = cursor.getString(cursor.getColumnIndex("last_login_time"));
        head_url = cursor.getString(cursor.getColumnIndex("head_url"));
        staff_partner_phonenum = cursor.getString(cursor.getColumnIndex("staff_partner_phonenum"));
        is_external = cursor.getInt(cursor.getColumnIndex("is_external"));
        staff_account_type = cursor.getInt(cursor.getColumnIndex("staff_account_type"));
        staff_departments_name = cursor.getString(cursor.getColumnIndex("staff_departments_name"));
        staff_country_name = cursor.getString(cursor.getColumnIndex("staff_country_name"));
        staff_provinc_name = cursor.getString(cursor.getColumnIndex("staff_provinc_name"));
        staff_city_name = cursor.getString(cursor.getColumnIndex("staff_city_name"));
        staff_area_name = cursor.getString(cursor.getColumnIndex("staff_area_name"));
        staff_address = cursor.getString(cursor.getColumnIndex("staff_address"));
        staff_qq_num = cursor.getString(cursor.getColumnIndex("staff_qq_num"));
        staff_fax_num = cursor.getString(cursor.getColumnIndex("staff_fax_num"));
        invite_code = cursor.getString(cursor.getColumnIndex("invite_code"));
    }

    /**
     * Reads five required ints first, in this order: staff_id, is_admin, staff_account_type,
     * is_external, dat_company_id. The first one that is missing or not numeric throws. The
     * JSONException is caught and printed, and nothing after that point is read, including every
     * string. For example, input lacking is_external keeps staff_id, is_admin and
     * staff_account_type, but leaves dat_company_id at 0 and all strings null. Moving a read
     * changes which fields survive a bad input.
     */
    public User(JSONObject object) {
        super();
        try {
            staff_id = object.getInt("staff_id");
            is_admin = object.getInt("is_admin");
            staff_account_type=object.getInt("staff_account_type");
            is_external=object.getInt("is_external");
            dat_company_id = object.getInt("dat_company_id");
            // From here every key is optional. has() guards each read, so an absent key leaves
            // that field null while the remaining fields are still read.
            if (object.has("staff_name")) {
                staff_name = object.getString("staff_name");
            }

            if (object.has("staff_pwd")) {
                staff_pwd = object.getString("staff_pwd");
            }

            if (object.has("staff_real_name")) {
                staff_real_name = object.getString("staff_real_name");
            }

            if (object.has("head_url")) {
                head_url = object.getString("head_url");
            }

            if (object.has("staff_partner_phonenum")) {
                staff_partner_phonenum = object
                        .getString("staff_partner_phonenum");
            }

            if (object.has("staff_departments_name")) {
                staff_departments_name = object
                        .getString("staff_departments_name");
            }

            if (object.has("staff_country_name")) {
                staff_country_name = object.getString("staff_country_name");
            }

            if (object.has("staff_provinc_name")) {
                staff_provinc_name = object.getString("staff_provinc_name");
            }

            if (object.has("staff_city_name")) {
                staff_city_name = object.getString("staff_city_name");
            }

            if (object.has("staff_area_name")) {
                staff_area_name = object.getString("staff_area_name");
            }

            if (object.has("staff_address")) {
                staff_address = object.getString("staff_address");
            }

            if (object.has("staff_qq_num")) {
                staff_qq_num = object.getString("staff_qq_num");
            }

            if (object.has("staff_fax_num")) {
                staff_fax_num = object.getString("staff_fax_num");
            }

            // Optional like the strings above; without the key, the invite code stays null.
            if (object.has("invite_code")) {
                invite_code = object.getString("invite_code");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes all twenty-two fields by position, in the same order as the field declarations. Many
     * neighbouring parameters share a type, so swapped Strings or ints compile without error. Keep
     * this order in step with the fields when adding one.
     */
    public User(int staff_id, int dat_company_id, String staff_name,
                String staff_pwd, String staff_real_name, String create_date, int is_admin,
                int official_seal, String last_login_time, String head_url,
                String staff_partner_phonenum, int is_external, int staff_account_type, String staff_departments_name, String staff_country_name,
                String staff_provinc_name, String staff_city_name,
                String staff_area_name, String staff_address, String staff_qq_num,
                String staff_fax_num, String invite_code) {
        super();
        this.staff_id = staff_id;
        this.dat_company_id = dat_company_id;
        this.staff_name = staff_name;
        this.staff_pwd = staff_pwd;
        this.staff_real_name = staff_real_name;
        this.create_date = create_date;
        this.is_admin = is_admin;
        this.official_seal = official_seal;
        this.last_login_time = last_login_time;
        this.head_url = head_url;
        this.staff_partner_phonenum = staff_partner_phonenum;
        this.is_external=is_external;
        this.staff_account_type = staff_account_type;
        this.staff_departments_name = staff_departments_name;
        this.staff_country_name = staff_country_name;
        this.staff_provinc_name = staff_provinc_name;
        this.staff_city_name = staff_city_name;
        this.staff_area_name = staff_area_name;
        this.staff_address = staff_address;
        this.staff_qq_num = staff_qq_num;
        this.staff_fax_num = staff_fax_num;
        this.invite_code = invite_code;
    }

    /**
     * For callers that fill fields through setters; ints start at 0 and strings at null.
     */
    public User() {
        super();
    }

    /**
     * The accessors below read and write fields directly. Nothing enforces the values the JSON
     * constructor treats as required, so a setter can leave an id at 0 or a string at null.
     */
    public int getStaff_id() {
        return staff_id;
    }

    public void setStaff_id(int staff_id) {
        this.staff_id = staff_id;
    }

    public int getDat_company_id() {
        return dat_company_id;
    }

    public void setDat_company_id(int dat_company_id) {
        this.dat_company_id = dat_company_id;
    }

    public String getStaff_name() {
        return staff_name;
    }

    public void setStaff_name(String staff_name) {
        this.staff_name = staff_name;
    }

    public String getStaff_pwd() {
        return staff_pwd;
    }

    public void setStaff_pwd(String staff_pwd) {
        this.staff_pwd = staff_pwd;
    }

    public String getStaff_real_name() {
        return staff_real_name;
    }

    public void setStaff_real_name(String staff_real_name) {
        this.staff_real_name = staff_real_name;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public int getIs_admin() {
        return is_admin;
    }

    public void setIs_admin(int is_admin) {
        this.is_admin = is_admin;
    }

    public int getOfficial_seal() {
        return official_seal;
    }

    public void setOfficial_seal(int official_seal) {
        this.official_seal = official_seal;
    }

    public String getLast_login_time() {
        return last_login_time;
    }

    public void setLast_login_time(String last_login_time) {
        this.last_login_time = last_login_time;
    }

    public String getHead_url() {
        return head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public String getStaff_partner_phonenum() {
        return staff_partner_phonenum;
    }

    public void setStaff_partner_phonenum(String staff_partner_phonenum) {
        this.staff_partner_phonenum = staff_partner_phonenum;
    }

    /**
     * Returned as the raw int stored by whichever constructor or setter ran last.
     */
    public int getIs_external() {
        return is_external;
    }

    public void setIs_external(int is_external) {
        this.is_external = is_external;
    }

    /**
     * Returned as the raw int; with the JSON path it is 0 only if reading stopped before this key.
     */
    public int getStaff_account_type() {
        return staff_account_type;
    }

    public void setStaff_account_type(int staff_account_type) {
        this.staff_account_type = staff_account_type;
    }

    public String getStaff_departments_name() {
        return staff_departments_name;
    }

    public void setStaff_departments_name(String staff_departments_name) {
        this.staff_departments_name = staff_departments_name;
    }

    public String getStaff_country_name() {
        return staff_country_name;
    }

    public void setStaff_country_name(String staff_country_name) {
        this.staff_country_name = staff_country_name;
    }

    public String getStaff_provinc_name() {
        return staff_provinc_name;
    }

    public void setStaff_provinc_name(String staff_provinc_name) {
        this.staff_provinc_name = staff_provinc_name;
    }

    public String getStaff_city_name() {
        return staff_city_name;
    }

    public void setStaff_city_name(String staff_city_name) {
        this.staff_city_name = staff_city_name;
    }

    public String getStaff_area_name() {
        return staff_area_name;
    }

    public void setStaff_area_name(String staff_area_name) {
        this.staff_area_name = staff_area_name;
    }

    public String getStaff_address() {
        return staff_address;
    }

    public void setStaff_address(String staff_address) {
        this.staff_address = staff_address;
    }

    public String getStaff_qq_num() {
        return staff_qq_num;
    }

    public void setStaff_qq_num(String staff_qq_num) {
        this.staff_qq_num = staff_qq_num;
    }

    public String getStaff_fax_num() {
        return staff_fax_num;
    }

    public void setStaff_fax_num(String staff_fax_num) {
        this.staff_fax_num = staff_fax_num;
    }

    /**
     * May be null when the JSON source had no invite_code key, or when the object came from the
     * no-argument constructor.
     */
    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    /**
     * Lists all twenty-two fields in declaration order, ints bare and strings in single quotes, so
     * a null string shows as 'null'. A new field must be added here as well as to all three
     * constructors.
     */
    @Override
    public String toString() {
        return "User{" +
                "staff_id=" + staff_id +
                ", dat_company_id=" + dat_company_id +
                ", staff_name='" + staff_name + '\'' +
                ", staff_pwd='" + staff_pwd + '\'' +
                ", staff_real_name='" + staff_real_name + '\'' +
                ", create_date='" + create_date + '\'' +
                ", is_admin=" + is_admin +
                ", official_seal=" + official_seal +
                ", last_login_time='" + last_login_time + '\'' +
                ", head_url='" + head_url + '\'' +
                ", staff_partner_phonenum='" + staff_partner_phonenum + '\'' +
                ", is_external=" + is_external +
                ", staff_account_type=" + staff_account_type +
                ", staff_departments_name='" + staff_departments_name + '\'' +
                ", staff_country_name='" + staff_country_name + '\'' +
                ", staff_provinc_name='" + staff_provinc_name + '\'' +
                ", staff_city_name='" + staff_city_name + '\'' +
                ", staff_area_name='" + staff_area_name + '\'' +
                ", staff_address='" + staff_address + '\'' +
                ", staff_qq_num='" + staff_qq_num + '\'' +
                ", staff_fax_num='" + staff_fax_num + '\'' +
                ", invite_code='" + invite_code + '\'' +
                '}';
    }
}
