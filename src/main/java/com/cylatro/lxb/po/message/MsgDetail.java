/*
 * Holds one detail item of a message bar: its own key detail_id, the message_id of the Message it
 * belongs to, a subtype, a JSON content string, a time string and a read state. It is a plain
 * holder that does no parsing of sub_content or sub_time. A Message carries a list of these items.
 */
package com.cylatro.lxb.po.message;

import java.io.Serializable;

public class MsgDetail implements Serializable {

	private static final long serialVersionUID = -8481314292929683954L;

	/**
	 * 具体消息属于哪一栏的主健
	 */
	private int message_id;
	
	/**
	 * 消息的具体类型
	 */
	private String sub_type;
	
	/**
	 * 具体消息存放的json串
	 */
	private String sub_content;
	
	/**
	 * 存放该具体消息的时间
	 */
	private String sub_time;
	
	/**
	 * 该具体消息是否已读
	 */
	private int read_state;
	
	public int getDetail_id() {
		return detail_id;
	}

	public void setDetail_id(int detail_id) {
		this.detail_id = detail_id;
	}

	/**
	 * 具体消息的主健
	 */
	private int detail_id;
	

	public int getRead_state() {
		return read_state;
	}

	public void setRead_state(int read_state) {
		this.read_state = read_state;
	}

	public int getMessage_id() {
		return message_id;
	}

	public void setMessage_id(int message_id) {
		this.message_id = message_id;
	}

	public String getSub_type() {
		return sub_type;
	}

	public void setSub_type(String sub_type) {
		this.sub_type = sub_type;
	}

	public String getSub_content() {
		return sub_content;
	}

	public void setSub_content(String sub_content) {
		this.sub_content = sub_content;
	}

	public String getSub_time() {
		return sub_time;
	}

	public void setSub_time(String sub_time) {
		this.sub_time = sub_time;
	}

	public MsgDetail(){
		
	}
	

	/**
	 * Copies all six values as given, with no null or range checks.
	 */
	public MsgDetail(int detail_id, int message_id, String sub_type,
			String sub_content, String sub_time, int read_state) {
		super();
		this.detail_id = detail_id;
		this.message_id = message_id;
		this.sub_type = sub_type;
		this.sub_content = sub_content;
		this.sub_time = sub_time;
		this.read_state = read_state;
	}

	/**
	 * Omits detail_id, which therefore stays 0 until setDetail_id is called. Every other field is
	 * copied as given.
	 */
	public MsgDetail(int message_id, String sub_type, String sub_content,
			String sub_time,int read_state) {
		super();
		this.message_id = message_id;
		this.sub_type = sub_type;
		this.sub_content = sub_content;
		this.sub_time = sub_time;
		this.read_state = read_state;
	}

	@Override
	public String toString() {
		return "MsgDetail [detail_id=" + detail_id + ", message_id="
				+ message_id + ", sub_type=" + sub_type + ", sub_content="
				+ sub_content + ", sub_time=" + sub_time + ", read_state="
				+ read_state + "]";
	}
	
}
