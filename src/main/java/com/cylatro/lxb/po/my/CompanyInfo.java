/*
 * Holds the logged-in staff member's profile together with the company's details: staff and
 * company ids, name, department, avatar address, phone, company brand, business licence number,
 * business scope and an address running from country down to street. An instance is built from the
 * current row of an Android Cursor, from a JSON object or from fifteen explicit values, and is
 * then read or changed through getters and setters. The Cursor path reads every column by name.
 * The JSON path needs only the two ids and fills each other field only when its key is present.
 */
package com.cylatro.lxb.po.my;

import android.database.Cursor;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyInfo implements Serializable   {

	/**
	 * A fixed serialVersionUID ties the serialized form to this number rather than to a computed
	 * one, so objects written earlier still deserialize after compatible field changes; changing
	 * the number makes such stored objects fail to load.
	 */
	private static final long serialVersionUID = -3635287589948295151L;

	/**
	 * 当前登陆人的ID
	 */
	private int staff_id;

	/**
	 * 当前登陆人的所在公司的ID
	 */
	private int dat_company_id;

	/**
	 * 公司名称
	 */
	private String company_name;
	
	/**
	 * 当前登陆人的名称
	 */
	private String staff_real_name;
	
	/**
	 * 当前登陆人的部门
	 */
	private String staff_departments_name;
	
	/**
	 * 当前登陆的人的头像
	 */
	private String head_url;
	
	/**
	 * 当前登陆人的手机号
	 */
	private String wd_phone;
	
	private String company_brand; // 公司品牌
	private String company_business_license; // 公司营业执照号码
	private String business_ange; // 经营范围
	private String staff_country_name; // 国家
	private String staff_provinc_name; // 省
	private String staff_city_name; // 市
	private String staff_area_name; // 区县
	private String staff_address; // 详细地址

	/**
	 * Reads the row the cursor currently points at, so the caller must move the cursor onto a row
	 * first; each column is found by name, so the order of the reads below can change freely.
	 */
	public CompanyInfo (Cursor company_info_cursor) {

		this.staff_id = company_info_cursor.getInt(company_info_cursor.getColumnIndex("staff_id"));
		/**
		 * 当前登陆人的所在公司的ID
		 */
		this.dat_company_id = company_info_cursor.getInt(company_info_cursor.getColumnIndex("dat_company_id"));

		/**
		 * 公司名称
		 */
		this.company_name = company_info_cursor.getString(company_info_cursor.getColumnIndex("company_name"));

		/**
		 * 当前登陆人的部门
		 */
		this.staff_departments_name = company_info_cursor.getString(company_info_cursor.getColumnIndex("staff_departments_name"));

		/**
		 * 当前登陆人的名称
		 */
		this.staff_real_name = company_info_cursor.getString(company_info_cursor.getColumnIndex("staff_real_name"));

		/**
		 * 当前登陆人的头像
		 */
		this.head_url = company_info_cursor.getString(company_info_cursor.getColumnIndex("head_url"));

		/**
		 * 当前登陆人的电话
		 */
		this.wd_phone = company_info_cursor.getString(company_info_cursor.getColumnIndex("wd_phone"));

		// The address columns are read together here and the company columns after them; like the
		// fields above, each value is stored as returned, with no trimming or default.
		this.staff_country_name = company_info_cursor.getString(company_info_cursor.getColumnIndex("staff_country_name"));
		this.staff_provinc_name = company_info_cursor.getString(company_info_cursor.getColumnIndex("staff_provinc_name"));
		this.staff_city_name = company_info_cursor.getString(company_info_cursor.getColumnIndex("staff_city_name"));
		this.staff_area_name = company_info_cursor.getString(company_info_cursor.getColumnIndex("staff_area_name"));
		this.staff_address = company_info_cursor.getString(company_info_cursor.getColumnIndex("staff_address"));

		this.company_brand = company_info_cursor.getString(company_info_cursor.getColumnIndex("company_brand"));
		this.company_business_license = company_info_cursor.getString(company_info_cursor.getColumnIndex("company_business_license"));
		this.business_ange = company_info_cursor.getString(company_info_cursor.getColumnIndex("business_ange"));

	}


	/**
	 * Only staff_id and dat_company_id are read unconditionally; every other key is first checked
	 * with has(), so an absent key leaves its field null instead of throwing.
	 */
	public CompanyInfo(JSONObject company_info_json) {
		try {
			// 当前登陆人的用户id
			this.staff_id = company_info_json.getInt("staff_id");

			// getInt throws JSONException when the key is missing or its value cannot be read as a
			// number, and the catch below then skips every read that follows; for example,
			// {"staff_id": 5} with no dat_company_id gives staff_id 5, dat_company_id 0 and every
			// text field null.
			this.dat_company_id = company_info_json.getInt("dat_company_id");


			// From here on each key is optional, so a reply holding only the two ids still yields
			// an object whose ids are set.
			if(company_info_json.has("company_name")){
				// 公司名称
				this.company_name = company_info_json.getString("company_name");
			}

			if(company_info_json.has("wd_phone")){
				// 当前登陆人的电话
				this.wd_phone = company_info_json.getString("wd_phone");
			}
			
			if(company_info_json.has("staff_real_name")){
				// 当前登陆人的名称
				this.staff_real_name = company_info_json
						.getString("staff_real_name");
			}
			
			if(company_info_json.has("head_url")){
				// 当前登陆人的头像
				this.head_url = company_info_json.getString("head_url");
			}
			
			if(company_info_json.has("staff_departments_name")){
				// 当前登陆人的部门
				this.staff_departments_name = company_info_json
						.getString("staff_departments_name");
			}
			
			if(company_info_json.has("staff_country_name")){
				
				// 国家
				this.staff_country_name = company_info_json
						.getString("staff_country_name");
			}

			if(company_info_json.has("staff_provinc_name")){
				
				// 省
				this.staff_provinc_name = company_info_json
						.getString("staff_provinc_name");
			}

			if(company_info_json.has("staff_city_name")){
				
				// 市
				this.staff_city_name = company_info_json
						.getString("staff_city_name");
			}

			if(company_info_json.has("staff_area_name")){
				// 区县
				this.staff_area_name = company_info_json
						.getString("staff_area_name");
			}

			if(company_info_json.has("staff_address")){
				// 详细地址
				this.staff_address = company_info_json
						.getString("staff_address");
			}
			
			if(company_info_json.has("business_ange")){
				// 经营范围
				this.business_ange = company_info_json
						.getString("business_ange");
			}

			if(company_info_json.has("company_brand")){
				// 公司品牌
				this.company_brand = company_info_json
						.getString("company_brand");
			}

			if(company_info_json.has("company_business_license")){
				// 营业执照
				this.company_business_license = company_info_json
						.getString("company_business_license");
			}
			
		} catch (JSONException e) {
			// The exception is only printed, so the constructor still returns normally with
			// whatever fields were set before the failing read; a partial object can be told from
			// a complete one only by checking its fields.
			e.printStackTrace();
		}
	}

	/**
	 * Arguments follow the field declaration order, two ids and then thirteen Strings; because the
	 * Strings share one type, swapping two of them, such as city and area, still compiles and
	 * stores each value in the other's field.
	 */
	public CompanyInfo(int staff_id, int dat_company_id, String company_name,
			String staff_real_name, String staff_departments_name,
			String head_url, String wd_phone, String company_brand,
			String company_business_license, String business_ange,
			String staff_country_name, String staff_provinc_name,
			String staff_city_name, String staff_area_name, String staff_address) {
		this.staff_id = staff_id;
		this.dat_company_id = dat_company_id;
		this.company_name = company_name;
		this.staff_real_name = staff_real_name;
		this.staff_departments_name = staff_departments_name;
		this.head_url = head_url;
		this.wd_phone = wd_phone;
		this.company_brand = company_brand;
		this.company_business_license = company_business_license;
		this.business_ange = business_ange;
		this.staff_country_name = staff_country_name;
		this.staff_provinc_name = staff_provinc_name;
		this.staff_city_name = staff_city_name;
		this.staff_area_name = staff_area_name;
		this.staff_address = staff_address;
	}

	/**
	 * The getters and setters below read and replace single fields with no checks, so a setter may
	 * store null or an empty string.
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

	public String getCompany_name() {
		return company_name;
	}

	public void setCompany_name(String company_name) {
		this.company_name = company_name;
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

	public String getWd_phone() {
		return wd_phone;
	}

	public void setWd_phone(String wd_phone) {
		this.wd_phone = wd_phone;
	}

	public String getCompany_brand() {
		return company_brand;
	}

	public void setCompany_brand(String company_brand) {
		this.company_brand = company_brand;
	}

	public String getCompany_business_license() {
		return company_business_license;
	}

	public void setCompany_business_license(String company_business_license) {
		this.company_business_license = company_business_license;
	}

	public String getBusiness_ange() {
		return business_ange;
	}

	public void setBusiness_ange(String business_ange) {
		this.business_ange = business_ange;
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

	@Override
	public String toString() {
		// Ids print bare while each String is quoted, and an unset String shows as 'null'.
		return "CompanyInfo{" +
				"staff_id=" + staff_id +
				", dat_company_id=" + dat_company_id +
				", company_name='" + company_name + '\'' +
				", staff_real_name='" + staff_real_name + '\'' +
				", staff_departments_name='" + staff_departments_name + '\'' +
				", head_url='" + head_url + '\'' +
				", wd_phone='" + wd_phone + '\'' +
				", company_brand='" + company_brand + '\'' +
				", company_business_license='" + company_business_license + '\'' +
				", business_ange='" + business_ange + '\'' +
				", staff_country_name='" + staff_country_name + '\'' +
				", staff_provinc_name='" + staff_provinc_name + '\'' +
				", staff_city_name='" + staff_city_name + '\'' +
				", staff_area_name='" + staff_area_name + '\'' +
				", staff_address='" + staff_address + '\'' +
				'}';
	}
}
