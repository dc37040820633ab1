/*
 * Holds one tourist's name and code for an order's tourist list; both stay null until set, and
 * Serializable lets it travel with its order.
 */
package com.cylatro.lxb.po.order;

import java.io.Serializable;

public class Tourist_group implements Serializable{

	private String tourist_name;// <!-- 游客姓名 -->
	private String tourist_code;// <!-- 游客编码 -->
	public String getTourist_name() {
		return tourist_name;
	}
	public String getTourist_code() {
		return tourist_code;
	}
	public void setTourist_name(String tourist_name) {
		this.tourist_name = tourist_name;
	}
	public void setTourist_code(String tourist_code) {
		this.tourist_code = tourist_code;
	}


	
	
}
