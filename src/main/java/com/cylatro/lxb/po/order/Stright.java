/*
 * Carries one line order as a plain serializable bean: identifying codes, route name and image,
 * dates, contact, amount, status and departure city, plus the booked price group and tourist list.
 * The string fields reserve_price_group and tourist_group hold counts, while r_object and t_list
 * hold the matching data; the setters for each pair are separate and nothing here keeps them in
 * step. Since Reserve_price_group and Tourist_group are Serializable too, an order can be
 * serialized with its nested data as long as the list implementation held in t_list is
 * serializable.
 */
package com.cylatro.lxb.po.order;

import java.io.Serializable;
import java.util.List;

public class Stright implements Serializable {

	/**
	 * Defaults to 0 until setLine_order_id is called, because it is a primitive int unlike the
	 * other identifiers.
	 */
	private int line_order_id;// <!-- 订单ID -->
	private String travel_goods_code;// <!-- 线路编码 -->
	private String line_order_code;	//<!-- 订单编码 --> 
	private String line_order_no;	//<!-- 订单号 --> 
	private String travel_goods_name;// <!-- 线路名称 -->
	private String start_date;// <!-- 出发日期 -->
	private String return_date;// <!-- 返回日期 -->
	/**
	 * Held as text like the dates; nothing here checks it against start_date and return_date.
	 */
	private String journey_day;// <!-- 行程天数 -->
	private String contacts_name;// <!-- 联系人姓名 -->
	private String contacts_phone;// <!-- 联系人电话 -->
	private String make_price;// <!-- 订单金额 -->
	private String order_status;// <!-- 订单状态 -->
	private String reserve_price_group;// <!-- 价格组数量 -->
	private String tourist_group;// <!-- 团员个数 -->
	private String travel_goods_img;// <!-- 线路图片 -->
	private String start_city;//<!-- 出发城市 --> 
	/**
	 * Null until setR_object is called; once one is set, its own fields default to "0".
	 */
	private Reserve_price_group r_object;//预定价格组对象
	/**
	 * Null until setT_list is called; the getter returns the stored list itself, so changes made
	 * through it show up in this order.
	 */
	private List<Tourist_group> t_list;//游客信息集合
	
	public String getTravel_goods_img() {
		return travel_goods_img;
	}
	
	public void setTravel_goods_img(String travel_goods_img) {
		this.travel_goods_img = travel_goods_img;
	}
	
	public Reserve_price_group getR_object() {
		return r_object;
	}
	public List<Tourist_group> getT_list() {
		return t_list;
	}
	public void setR_object(Reserve_price_group r_object) {
		this.r_object = r_object;
	}
	public void setT_list(List<Tourist_group> t_list) {
		this.t_list = t_list;
	}
	
	public  int getLine_order_id() {
		return line_order_id;
	}
	public String getTravel_goods_code() {
		return travel_goods_code;
	}
	public String getTravel_goods_name() {
		return travel_goods_name;
	}
	public String getStart_date() {
		return start_date;
	}
	public String getReturn_date() {
		return return_date;
	}
	public String getJourney_day() {
		return journey_day;
	}
	public String getContacts_name() {
		return contacts_name;
	}
	public String getContacts_phone() {
		return contacts_phone;
	}
	public String getMake_price() {
		return make_price;
	}
	public String getOrder_status() {
		return order_status;
	}
	public String getReserve_price_group() {
		return reserve_price_group;
	}
	public String getTourist_group() {
		return tourist_group;
	}
	
	public void setReserve_price_group(String reserve_price_group) {
		this.reserve_price_group = reserve_price_group;
	}
	public void setTourist_group(String tourist_group) {
		this.tourist_group = tourist_group;
	}

	public void setLine_order_id( int line_order_id) {
		this.line_order_id = line_order_id;
	}
	public void setTravel_goods_code(String travel_goods_code) {
		this.travel_goods_code = travel_goods_code;
	}
	public void setTravel_goods_name(String travel_goods_name) {
		this.travel_goods_name = travel_goods_name;
	}
	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}
	public void setReturn_date(String return_date) {
		this.return_date = return_date;
	}
	public void setJourney_day(String journey_day) {
		this.journey_day = journey_day;
	}
	public void setContacts_name(String contacts_name) {
		this.contacts_name = contacts_name;
	}
	public void setContacts_phone(String contacts_phone) {
		this.contacts_phone = contacts_phone;
	}
	public void setMake_price(String make_price) {
		this.make_price = make_price;
	}
	public void setOrder_status(String order_status) {
		this.order_status = order_status;
	}
	public String getStart_city() {
		return start_city;
	}
	
	public void setStart_city(String start_city) {
		this.start_city = start_city;
	}

	public String getLine_order_code() {
		return line_order_code;
	}

	public void setLine_order_code(String line_order_code) {
		this.line_order_code = line_order_code;
	}

	public String getLine_order_no() {
		return line_order_no;
	}

	public void setLine_order_no(String line_order_no) {
		this.line_order_no = line_order_no;
	}

	/**
	 * The only constructor; every field is filled through setters, so any field not set stays null
	 * or 0.
	 */
	public Stright() {
	}

	/**
	 * r_object and t_list are printed through their own toString; neither Reserve_price_group nor
	 * Tourist_group overrides it, so they appear as class name and hash code rather than field
	 * values.
	 */
	@Override
	public String toString() {
		return "Stright{" +
				"line_order_id=" + line_order_id +
				", travel_goods_code='" + travel_goods_code + '\'' +
				", line_order_code='" + line_order_code + '\'' +
				", line_order_no='" + line_order_no + '\'' +
				", travel_goods_name='" + travel_goods_name + '\'' +
				", start_date='" + start_date + '\'' +
				", return_date='" + return_date + '\'' +
				", journey_day='" + journey_day + '\'' +
				", contacts_name='" + contacts_name + '\'' +
				", contacts_phone='" + contacts_phone + '\'' +
				", make_price='" + make_price + '\'' +
				", order_status='" + order_status + '\'' +
				", reserve_price_group='" + reserve_price_group + '\'' +
				", tourist_group='" + tourist_group + '\'' +
				", travel_goods_img='" + travel_goods_img + '\'' +
				", r_object=" + r_object +
				", t_list=" + t_list +
				'}';
	}
}
