/*
 * Carries one travel product: ids and codes, a name, five image fields, supplier and contact text,
 * start and end cities, several URLs, price strings, a day count, an update time, a sync marker
 * and a map of template values. It is a plain holder that does not validate, parse or derive
 * anything, so prices, days and timestamps stay as the Strings they were given. Objects come
 * either from the no-arg constructor plus setters or from the all-field constructor. Because the
 * class is Serializable, whatever Map is stored in map must be serializable too.
 */
package com.cylatro.lxb.po.mshop;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MshopGoods implements Serializable {
    private int travel_goods_id;//商品id
    private String category_code;//产品模版id
    private int is_tour_services;//出行周和游玩品
    private String market_price; //市场价
    private String travel_goods_code;//旅游产品编号
    private String travel_goods_name;//旅游产品名称
    /**
     * The five image fields are independent, and no field records how many of them are filled, so
     * callers must check each one for null or empty.
     */
    private String travel_goods_img1;//旅游产品图片1
    private String travel_goods_img2;//旅游产品图片2
    private String travel_goods_img3;//旅游产品图片3
    private String travel_goods_img4;//旅游产品图片4
    private String travel_goods_img5;//旅游产品图片5
    private String company_name;//地接社简称
    private String company_brand; //品牌 标签
    private String goods_introduce;//产品简介
    private String peer_notice;//同行特有说明
    private String company_contactcallphone;//旅游产品负责人电话
    private String travel_end_city;//旅游产品---------目的地,添加商品时有城市列表可选
    private String preview_url;//产品预览地址
    private String travel_apply_time;//报名时间
    private String walk_type;//温馨提示 
    private String details_url;//产品详情地址
    private String introduce_url;//产品介绍H5地址
    private String share_url;//产品分享地址
    /**
     * Holds the timestamp as text, so ordering by it compares Strings unless the caller parses it
     * first.
     */
    private String travel_goods_updatetime;//旅游产品更新---------加入时间,时间戳
    private String travel_journey_days;//旅游产品天数
    /**
     * travel_price, market_price and the two ticket-group fields are all Strings. Comparing or
     * adding them needs parsing by the caller, and that parsing would fail on null or "".
     */
    private String travel_price;//旅游产品---------成本价
    private String market_ticket_group; //门市价，成团件价
    private String travel_ticket_group; //结算价格，成团价
    /**
     * Starts as the empty string rather than null, so after the no-arg constructor getIs_sync
     * returns "". The all-field constructor overwrites it with whatever is passed, including null.
     */
    private String is_sync=""; //是否是一键同步的,不设置(不是)，设置（是）
    private String travel_goods_code_pri;//商品代码--lxb
    private String travel_start_city; //出发城市
    private String forward_url;//转发分享
    private int travel_goods_companyid;//旅游产品所属公司编号
    /**
     * Starts as an empty HashMap whose keys map to String arrays. Both the constructor and setMap
     * store the caller's map itself, and getMap returns it directly. Any change made through
     * either reference is therefore seen by this object and by the caller.
     */
    private Map<String, String[]> map = new HashMap<String, String[]>();//商品表所用到的模板值,不获取
	
	/**
	 * Leaves the ints at 0, the Strings null except is_sync (""), and map as an empty HashMap,
	 * ready for setters.
	 */
	public MshopGoods() {
    }

    /**
     * Takes all thirty-four fields in declaration order. Most neighbouring parameters are Strings,
     * so swapping two of them compiles and only shows up as wrong data. Examples are
     * travel_goods_img2 and travel_goods_img3, or market_ticket_group and travel_ticket_group.
     * Check positions against the field list when adding or moving a parameter. Passing null for
     * map replaces the default empty HashMap with null.
     */
    public MshopGoods(int travel_goods_id, String category_code,
                      int is_tour_services, String market_price, String travel_goods_code,
                      String travel_goods_name, String travel_goods_img1,
                      String travel_goods_img2, String travel_goods_img3,
                      String travel_goods_img4, String travel_goods_img5,
                      String company_name, String company_brand, String goods_introduce,
                      String peer_notice, String company_contactcallphone,
                      String travel_end_city, String preview_url,
                      String travel_apply_time, String walk_type,
                      String details_url, String introduce_url, String share_url,
                      String travel_goods_updatetime, String travel_journey_days,
                      String travel_price, String market_ticket_group,String travel_ticket_group,
                      String is_sync, String travel_goods_code_pri,
                      String travel_start_city,String forward_url,
                      int travel_goods_companyid, Map<String, String[]> map) {
		super();
		this.travel_goods_id = travel_goods_id;
		this.category_code = category_code;
		this.is_tour_services = is_tour_services;
		this.market_price = market_price;
		this.travel_goods_code = travel_goods_code;
		this.travel_goods_name = travel_goods_name;
		this.travel_goods_img1 = travel_goods_img1;
		this.travel_goods_img2 = travel_goods_img2;
		this.travel_goods_img3 = travel_goods_img3;
		this.travel_goods_img4 = travel_goods_img4;
		this.travel_goods_img5 = travel_goods_img5;
		this.company_name = company_name;
		this.company_brand = company_brand;
		this.goods_introduce = goods_introduce;
		this.peer_notice = peer_notice;
		this.company_contactcallphone = company_contactcallphone;
		this.travel_end_city = travel_end_city;
		this.preview_url = preview_url;
		this.travel_apply_time = travel_apply_time;
		this.walk_type = walk_type;
		this.details_url = details_url;
		this.introduce_url = introduce_url;
		this.share_url = share_url;
		this.travel_goods_updatetime = travel_goods_updatetime;
		this.travel_journey_days = travel_journey_days;
		this.travel_price = travel_price;
		this.market_ticket_group = market_ticket_group;
		this.travel_ticket_group = travel_ticket_group;
		this.is_sync = is_sync;
		this.travel_goods_code_pri = travel_goods_code_pri;
		this.travel_start_city = travel_start_city;
		this.forward_url = forward_url;
		this.travel_goods_companyid = travel_goods_companyid;
		this.map = map;
	}

	/**
	 * These accessors sit ahead of the others but work the same way: each returns or replaces the
	 * stored reference with no checks.
	 */
	public String getForward_url() {
		return forward_url;
	}

	public void setForward_url(String forward_url) {
		this.forward_url = forward_url;
	}

	public String getTravel_start_city() {
		return travel_start_city;
	}

	public void setTravel_start_city(String travel_start_city) {
		this.travel_start_city = travel_start_city;
	}

	public String getIs_sync() {
        return is_sync;
    }

    public void setIs_sync(String is_sync) {
        this.is_sync = is_sync;
    }

    public int getTravel_goods_id() {
		return travel_goods_id;
	}

	public String getCategory_code() {
		return category_code;
	}

	public int getIs_tour_services() {
		return is_tour_services;
	}

	public String getMarket_price() {
		return market_price;
	}

	public String getTravel_goods_code() {
		return travel_goods_code;
	}

	public String getTravel_goods_name() {
		return travel_goods_name;
	}

	public String getTravel_goods_img1() {
		return travel_goods_img1;
	}

	public String getTravel_goods_img2() {
		return travel_goods_img2;
	}

	public String getTravel_goods_img3() {
		return travel_goods_img3;
	}

	public String getTravel_goods_img4() {
		return travel_goods_img4;
	}

	public String getTravel_goods_img5() {
		return travel_goods_img5;
	}

	public String getCompany_name() {
		return company_name;
	}

	public String getGoods_introduce() {
		return goods_introduce;
	}

	public String getPeer_notice() {
		return peer_notice;
	}

	public String getCompany_contactcallphone() {
		return company_contactcallphone;
	}

	public String getTravel_end_city() {
		return travel_end_city;
	}

	public String getPreview_url() {
		return preview_url;
	}

	public String getTravel_apply_time() {
		return travel_apply_time;
	}

	public String getWalk_type() {
		return walk_type;
	}

	public String getDetails_url() {
		return details_url;
	}

	public String getIntroduce_url() {
		return introduce_url;
	}

	public String getShare_url() {
		return share_url;
	}

	public String getTravel_goods_updatetime() {
		return travel_goods_updatetime;
	}

	public String getTravel_journey_days() {
		return travel_journey_days;
	}

	public String getTravel_price() {
		return travel_price;
	}

	public Map<String, String[]> getMap() {
		return map;
	}

	public void setTravel_goods_id(int travel_goods_id) {
		this.travel_goods_id = travel_goods_id;
	}

	public void setCategory_code(String category_code) {
		this.category_code = category_code;
	}

	public void setIs_tour_services(int is_tour_services) {
		this.is_tour_services = is_tour_services;
	}

	public void setMarket_price(String market_price) {
		this.market_price = market_price;
	}

	public void setTravel_goods_code(String travel_goods_code) {
		this.travel_goods_code = travel_goods_code;
	}

	public void setTravel_goods_name(String travel_goods_name) {
		this.travel_goods_name = travel_goods_name;
	}

	public void setTravel_goods_img1(String travel_goods_img1) {
		this.travel_goods_img1 = travel_goods_img1;
	}

	public void setTravel_goods_img2(String travel_goods_img2) {
		this.travel_goods_img2 = travel_goods_img2;
	}

	public void setTravel_goods_img3(String travel_goods_img3) {
		this.travel_goods_img3 = travel_goods_img3;
	}

	public void setTravel_goods_img4(String travel_goods_img4) {
		this.travel_goods_img4 = travel_goods_img4;
	}

	public void setTravel_goods_img5(String travel_goods_img5) {
		this.travel_goods_img5 = travel_goods_img5;
	}

	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}

	public void setGoods_introduce(String goods_introduce) {
		this.goods_introduce = goods_introduce;
	}

	public void setPeer_notice(String peer_notice) {
		this.peer_notice = peer_notice;
	}

	public void setCompany_contactcallphone(String company_contactcallphone) {
		this.company_contactcallphone = company_contactcallphone;
	}

	public void setTravel_end_city(String travel_end_city) {
		this.travel_end_city = travel_end_city;
	}

	public void setPreview_url(String preview_url) {
		this.preview_url = preview_url;
	}

	public void setTravel_apply_time(String travel_apply_time) {
		this.travel_apply_time = travel_apply_time;
	}

	public void setWalk_type(String walk_type) {
		this.walk_type = walk_type;
	}

	public void setDetails_url(String details_url) {
		this.details_url = details_url;
	}

	public void setIntroduce_url(String introduce_url) {
		this.introduce_url = introduce_url;
	}

	public void setShare_url(String share_url) {
		this.share_url = share_url;
	}

	public void setTravel_goods_updatetime(String travel_goods_updatetime) {
		this.travel_goods_updatetime = travel_goods_updatetime;
	}

	public void setTravel_journey_days(String travel_journey_days) {
		this.travel_journey_days = travel_journey_days;
	}

	public String getTravel_goods_code_pri() {
		return travel_goods_code_pri;
	}

	public void setTravel_goods_code_pri(String travel_goods_code_pri) {
		this.travel_goods_code_pri = travel_goods_code_pri;
	}

	public int getTravel_goods_companyid() {
		return travel_goods_companyid;
	}

	public void setTravel_goods_companyid(int travel_goods_companyid) {
		this.travel_goods_companyid = travel_goods_companyid;
	}

	public void setTravel_price(String travel_price) {
		this.travel_price = travel_price;
	}

	public void setMap(Map<String, String[]> map) {
		this.map = map;
	}

	/**
	 * These accessors use a lower-case c, getcompany_brand and setcompany_brand, so every call
	 * must match that exact spelling.
	 */
	public String getcompany_brand() {
		return company_brand;
	}

	public void setcompany_brand(String company_brand) {
		this.company_brand = company_brand;
	}

	/**
	 * The two ticket-group fields are set only by the all-field constructor or their setters.
	 * Neither is linked to market_price or travel_price in this class.
	 */
	public String getMarket_ticket_group() {
		return market_ticket_group;
	}

	public String getTravel_ticket_group() {
		return travel_ticket_group;
	}

	public void setMarket_ticket_group(String market_ticket_group) {
		this.market_ticket_group = market_ticket_group;
	}

	public void setTravel_ticket_group(String travel_ticket_group) {
		this.travel_ticket_group = travel_ticket_group;
	}
}
