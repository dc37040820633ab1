/*
 * Describes one distributor account, all of it kept as Strings: real name, department, avatar
 * address, contact phone, creation date, a mobile access address, an admin flag, login name,
 * password and id. It also holds a list of further MyDistributor objects. Objects come from the
 * current row of an Android Cursor, from a JSON object whose keys are each optional, or from
 * eleven explicit values. Only the eleven-argument constructor and the setter fill the nested
 * list, so objects from the other constructors carry an empty one; toString prints every field and
 * the nested list.
 */
package com.cylatro.lxb.po.my;

import android.database.Cursor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分销商
 */
public class MyDistributor implements Serializable {

	private String staff_real_name; // 真实姓名
	private String staff_departments_name; // 部门
	private String head_url; // 头像
	private String staff_partner_phonenum; // 联系电话
	private String create_date; // 创建日期
	private String send_mstort_url; // 投放手机访问地址
	/**
	 * is_admin is kept as text and this class never interprets it, so any check against it
	 * compares strings.
	 */
	private String is_admin; // 是否admin
	private String staff_name; // 名称
	private String staff_pwd; // 密码
	/**
	 * The id is a String here, unlike the int staff_id in CompanyInfo, so comparing the two needs
	 * a conversion.
	 */
	private String staff_id; // ID
	
	/**
	 * Starts as an empty ArrayList, so objects built from a Cursor, from JSON or with no arguments
	 * return a list rather than null; the eleven-argument constructor and the setter replace it
	 * with the caller's reference, which may be null.
	 */
	private List<MyDistributor> myDistributor_line_list = new ArrayList<MyDistributor>();
	
	/**
	 * Reads the row the cursor currently points at, each column by name; all ten values are read
	 * with getString, so staff_id arrives as a String like every other field.
	 */
	public MyDistributor(Cursor myDistributor_cursor) {
		this.staff_real_name = myDistributor_cursor.getString(myDistributor_cursor
				.getColumnIndex("staff_real_name"));
		this.staff_departments_name = myDistributor_cursor.getString(myDistributor_cursor
				.getColumnIndex("staff_departments_name"));
		this.head_url = myDistributor_cursor.getString(myDistributor_cursor
				.getColumnIndex("head_url"));
		this.staff_partner_phonenum = myDistributor_cursor.getString(myDistributor_cursor
				.getColumnIndex("staff_partner_phonenum"));
		this.create_date = myDistributor_cursor.getString(myDistributor_cursor
				.getColumnIndex("create_date"));
		this.send_mstort_url = myDistributor_cursor.getString(myDistributor_cursor
				.getColumnIndex("send_mstort_url"));
		this.is_admin = myDistributor_cursor.getString(myDistributor_cursor
				.getColumnIndex("is_admin"));
		this.staff_name = myDistributor_cursor.getString(myDistributor_cursor
				.getColumnIndex("staff_name"));
		this.staff_pwd = myDistributor_cursor.getString(myDistributor_cursor
				.getColumnIndex("staff_pwd"));
		this.staff_id = myDistributor_cursor.getString(myDistributor_cursor
				.getColumnIndex("staff_id"));
	}

	/**
	 * All ten text parameters share the String type, so callers must match the declared order
	 * exactly; the list is stored by reference, so later changes the caller makes to it show
	 * through here.
	 */
	public MyDistributor(String staff_real_name, String staff_departments_name,
			String head_url, String staff_partner_phonenum,
			String create_date, String send_mstort_url, String is_admin,
			String staff_name, String staff_pwd, String staff_id,
			List<MyDistributor> myDistributor_line_list) {
		this.staff_real_name = staff_real_name;
		this.staff_departments_name = staff_departments_name;
		this.head_url = head_url;
		this.staff_partner_phonenum = staff_partner_phonenum;
		this.create_date = create_date;
		this.send_mstort_url = send_mstort_url;
		this.is_admin = is_admin;
		this.staff_name = staff_name;
		this.staff_pwd = staff_pwd;
		this.staff_id = staff_id;
		this.myDistributor_line_list = myDistributor_line_list;
	}
	
	/**
	 * Every key is checked with has() before it is read, so an absent key leaves its field null
	 * without stopping the other reads; for {"staff_name": "a"} only staff_name is set.
	 */
	public MyDistributor(JSONObject myDistributor_json) {
		try {
			if(myDistributor_json.has("staff_real_name")){
				this.staff_real_name = myDistributor_json.getString("staff_real_name");
			}
			if(myDistributor_json.has("staff_departments_name")){
				this.staff_departments_name = myDistributor_json.getString("staff_departments_name");
			}
			if(myDistributor_json.has("head_url")){
				this.head_url = myDistributor_json.getString("head_url");
			}
			if(myDistributor_json.has("staff_partner_phonenum")){
				this.staff_partner_phonenum = myDistributor_json.getString("staff_partner_phonenum");
			}
			if(myDistributor_json.has("create_date")){
				this.create_date = myDistributor_json.getString("create_date");
			}
			if(myDistributor_json.has("send_mstort_url")){
				this.send_mstort_url = myDistributor_json.getString("send_mstort_url");
			}
			if(myDistributor_json.has("is_admin")){
				this.is_admin = myDistributor_json.getString("is_admin");
			}
			if(myDistributor_json.has("staff_name")){
				this.staff_name = myDistributor_json.getString("staff_name");
			}
			if(myDistributor_json.has("staff_pwd")){
				this.staff_pwd = myDistributor_json.getString("staff_pwd");
			}
			if(myDistributor_json.has("staff_id")){
				this.staff_id = myDistributor_json.getString("staff_id");
			}
		} catch (JSONException e) {
			// A JSONException raised by getString is only printed; fields read before it keep
			// their values and the rest stay null.
			e.printStackTrace();
		}
	}

	public MyDistributor() {
	}

	/**
	 * Returns the stored list itself, not a copy, so adding to it changes this object.
	 */
	public List<MyDistributor> getMyDistributor_line_list() {
		return myDistributor_line_list;
	}

	public void setMyDistributor_line_list(List<MyDistributor> myDistributor_line_list) {
		this.myDistributor_line_list = myDistributor_line_list;
	}

	public String getStaff_real_name() {
		return staff_real_name;
	}

	public void setStaff_real_name(String staff_real_name) {
		this.staff_real_name = staff_real_name;
	}

	public String getStaff_departments_name() {
		return staff_departments_name;
	}

	public void setStaff_departments_name(String staff_departments_name) {
		this.staff_departments_name = staff_departments_name;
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

	public String getCreate_date() {
		return create_date;
	}

	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}

	public String getSend_mstort_url() {
		return send_mstort_url;
	}

	public void setSend_mstort_url(String send_mstort_url) {
		this.send_mstort_url = send_mstort_url;
	}

	public String getIs_admin() {
		return is_admin;
	}

	public void setIs_admin(String is_admin) {
		this.is_admin = is_admin;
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

	public String getStaff_id() {
		return staff_id;
	}

	public void setStaff_id(String staff_id) {
		this.staff_id = staff_id;
	}

	@Override
	public String toString() {
		// Nested distributors are printed through their own toString, so each one in the list adds
		// its full field dump to the output.
		return "MyDistributor{" +
				"staff_real_name='" + staff_real_name + '\'' +
				", staff_departments_name='" + staff_departments_name + '\'' +
				", head_url='" + head_url + '\'' +
				", staff_partner_phonenum='" + staff_partner_phonenum + '\'' +
				", create_date='" + create_date + '\'' +
				", send_mstort_url='" + send_mstort_url + '\'' +
				", is_admin='" + is_admin + '\'' +
				", staff_name='" + staff_name + '\'' +
				", staff_pwd='" + staff_pwd + '\'' +
				", staff_id='" + staff_id + '\'' +
				", myDistributor_line_list=" + myDistributor_line_list +
				'}';
	}
}
