/*
 * Holds one company record filled from an Android database row, a JSON object or explicit values.
 * It also holds a distance that no constructor sets; callers must set it through setDistance.
 * compareTo orders records by that distance alone, so sorting a list of them by natural order puts
 * the smallest distance first. A record whose distance was never set compares as 0.0. Instances
 * are Serializable, so the field layout and serialVersionUID must stay compatible with any data
 * already written out.
 */
package com.cylatro.lxb.po.league;

import android.database.Cursor;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class League implements Serializable, Comparable<League> {

	/**
	 * Fixed stream identifier: changing it makes instances serialized under the old value fail to
	 * deserialize. LeagueDetail and User use the same number, which is harmless because the check
	 * is per class.
	 */
	private static final long serialVersionUID = -3635287589948295151L;
	private int company_id;
	private String company_name;
	private String company_logo;
	private String service_cost;
	private String company_coordinate;
	private String company_createdate;
	private String company_brand;
	private String sync_status;
	/**
	 * Not taken from any source record, and it is the only key compareTo reads.
	 */
	private double distance;

	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	/**
	 * The cursor must already sit on a row whose query selected every column named here, because
	 * each value is looked up by name. distance stays 0.0.
	 */
	public League(Cursor cursor) {
		super();
		company_id = cursor.getInt(cursor.getColumnIndex("company_id"));
		company_name = cursor.getString(cursor.getColumnIndex("company_name"));
		company_logo = cursor.getString(cursor.getColumnIndex("company_logo"));
		service_cost = cursor.getString(cursor.getColumnIndex("service_cost"));
		company_coordinate = cursor.getString(cursor
				.getColumnIndex("company_coordinate"));
		company_createdate = cursor.getString(cursor
				.getColumnIndex("company_createdate"));
		company_brand = cursor.getString(cursor.getColumnIndex("company_brand"));
		sync_status = cursor.getString(cursor.getColumnIndex("sync_status"));
	}

	/**
	 * company_id is read first and is required. If reading it throws, the JSONException is caught
	 * and printed, and the object keeps its defaults: id 0 and null strings. Every other key is
	 * optional and read only when present, so an absent key leaves its field null.
	 */
	public League(JSONObject object) {
		super();
		try {

			company_id = object.getInt("company_id");
			if (object.has("company_name")) {
				company_name = object.getString("company_name");
			}
			if (object.has("company_logo")) {
				company_logo = object.getString("company_logo");
			}
			if (object.has("service_cost")) {
				service_cost = object.getString("service_cost");
			}
			if (object.has("company_coordinate")) {
				company_coordinate = object.getString("company_coordinate");
			}
			if (object.has("company_createdate")) {
				company_createdate = object.getString("company_createdate");
			}
			if (object.has("company_brand")) {
				company_brand = object.getString("company_brand");
			}
			if(object.has("sync_status")){
				sync_status=object.getString("sync_status");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stores each value as given, with no checks; distance stays 0.0.
	 */
	public League(int company_id, String company_name, String company_logo,
			String service_cost, String company_coordinate,
			String company_createdate, int join_num, String company_brand,String sync_status) {
		super();
		this.company_id = company_id;
		this.company_name = company_name;
		this.company_logo = company_logo;
		this.service_cost = service_cost;
		this.company_coordinate = company_coordinate;
		this.company_createdate = company_createdate;
		this.company_brand = company_brand;
		this.sync_status=sync_status;
	}

	public String getSync_status() {
		return sync_status;
	}

	public void setSync_status(String sync_status) {
		this.sync_status = sync_status;
	}

	public String getCompany_brand() {
		return company_brand;
	}

	public void setCompany_brand(String company_brand) {
		this.company_brand = company_brand;
	}

	/**
	 * Starts with id 0, null strings and distance 0.0, for callers that fill the fields through
	 * setters.
	 */
	public League() {
		super();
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

	public String getCompany_logo() {
		return company_logo;
	}

	public void setCompany_logo(String company_logo) {
		this.company_logo = company_logo;
	}

	public String getService_cost() {
		return service_cost;
	}

	public void setService_cost(String service_cost) {
		this.service_cost = service_cost;
	}

	public String getCompany_coordinate() {
		return company_coordinate;
	}

	public void setCompany_coordinate(String company_coordinate) {
		this.company_coordinate = company_coordinate;
	}

	public String getCompany_createdate() {
		return company_createdate;
	}

	public void setCompany_createdate(String company_createdate) {
		this.company_createdate = company_createdate;
	}

	/**
	 * Includes distance, so the logged text shows the value compareTo sorts by.
	 */
	@Override
	public String toString() {
		return "League{" + "company_id=" + company_id + ", company_name='"
				+ company_name + '\'' + ", company_logo='" + company_logo
				+ '\'' + ", service_cost='" + service_cost + '\''
				+ ", company_coordinate='" + company_coordinate + '\''
				+ ", company_createdate='" + company_createdate + '\''
				+ ", company_brand='" + company_brand + '\''
				+ ", sync_status='" + sync_status+'\''
				+ ", distance=" + distance + '}';
	}

	/**
	 * Sorts ascending through Double.compare. For distances 1.5 and 3.2, the 1.5 record returns a
	 * negative result and sorts first. Equal distances compare as 0 whatever the other fields
	 * hold, so a sorted set keyed on this order would keep only one of them.
	 */
	@Override
	public int compareTo(League another) {
		return Double.compare(this.distance, another.distance);
	}
}
