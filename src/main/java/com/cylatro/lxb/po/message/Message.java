/*
 * Models one message-bar entry for a staff member. It holds the type, count, summary, read flag,
 * time and sender-script id, plus a list of MsgDetail items. A Message is filled from a database
 * Cursor row, from a JSON object, or field by field through the constructor and setters. The class
 * does no querying or parsing beyond reading those sources. Both this class and MsgDetail are
 * Serializable and msglist is an ArrayList, so a Message and its details serialize together as one
 * object graph.
 */
package com.cylatro.lxb.po.message;

import android.database.Cursor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Message implements Serializable {

	private static final long serialVersionUID = 449731557117048704L;

	/*
	 * 消息类型
	 * */
	private String message_type;
	
	/**
	 * 消息条数
	 * */
	private int message_nums;
	
	/**
	 * 消息栏id
	 */
	private int message_id;
	
	/**
	 * 消息栏的综述
	 */
	private String message_sum;
	
	/**
	 * 消息栏是否读过
	 */
	private int message_hasread;
	
	/**
	 * 消息栏的时间
	 */
	private Long message_time;
	
	/**
	 * 接收该消息的用户id
	 */
	
	private int staff_id;
	
	/**
	 * 消息发送脚本的id
	 */
	private String send_id;
	
	/**
	 * Starts as an empty list, so getMsglist returns null only if setMsglist was given null. No
	 * constructor fills it, and toString leaves it out.
	 */
	private List<MsgDetail> msglist = new ArrayList<MsgDetail>();

	public Message() {
	}
	
	
	/**
	 * The cursor must already be positioned on a row that has all eight named columns, because
	 * getColumnIndex returns -1 for a column that is missing.
	 */
	public Message(Cursor cursor){
		this.message_id = cursor.getInt(cursor.getColumnIndex("message_id"));
		this.message_type = cursor.getString(cursor.getColumnIndex("message_type"));
		this.message_nums = cursor.getInt(cursor.getColumnIndex("message_nums"));
		this.message_sum = cursor.getString(cursor.getColumnIndex("message_sum"));
		this.message_hasread = cursor.getInt(cursor.getColumnIndex("message_hasread"));
		this.message_time = cursor.getLong(cursor.getColumnIndex("message_time"));
		this.staff_id = cursor.getInt(cursor.getColumnIndex("staff_id"));
		this.send_id = cursor.getString(cursor.getColumnIndex("send_id"));
	}


	public Message(String message_type, int message_nums, int message_id,
			String message_sum, int message_hasread, Long message_time,
			int staff_id,String send_id) {
		super();
		this.message_type = message_type;
		this.message_nums = message_nums;
		this.message_id = message_id;
		this.message_sum = message_sum;
		this.message_hasread = message_hasread;
		this.message_time = message_time;
		this.staff_id = staff_id;
		this.send_id = send_id;
	}


	/**
	 * A key is copied only when it is present, so an absent key leaves its field at the default of
	 * 0 or null. staff_id is never read from the JSON. message_time is set to the current clock
	 * instead of being read. If a present value cannot be converted, the JSONException skips the
	 * remaining assignments and is printed, and the half-filled object is still returned.
	 */
	public Message(JSONObject object) {
		super();
		try {
			if(object.has("message_id"))
			this.message_id = object.getInt("message_id");
			if(object.has("message_type"))
			this.message_type = object.getString("message_type");
			if(object.has("message_nums"))
			this.message_nums = object.getInt("message_nums");
			if(object.has("message_sum"))
			this.message_sum = object.getString("message_sum");
			if(object.has("message_hasread"))
			this.message_hasread = object.getInt("message_hasread");
			if(object.has("send_id"))
			this.send_id = object.getString("send_id");
			this.message_time = System.currentTimeMillis();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	

	public Message(String[] strings) {
		
	}


	public List<MsgDetail> getMsglist() {
		return msglist;
	}

	public void setMsglist(List<MsgDetail> msglist) {
		this.msglist = msglist;
	}

	
	public String getSend_id() {
		return send_id;
	}


	public void setSend_id(String send_id) {
		this.send_id = send_id;
	}


	public int getStaff_id() {
		return staff_id;
	}


	public void setStaff_id(int staff_id) {
		this.staff_id = staff_id;
	}


	public void setMessage_time(Long message_time) {
		this.message_time = message_time;
	}
	
	public Long getMessage_time() {
			return message_time;
		}
		
	/**
	 * Sets message_time exactly as setMessage_time does.
	 */
	public void Long(Long message_time) {
			this.message_time = message_time;
	}


	public int getMessage_hasread() {
		return message_hasread;
	}

	public void setMessage_hasread(int message_hasread) {
		this.message_hasread = message_hasread;
	}

	
	public int getMessage_id() {
		return message_id;
	}



	public void setMessage_id(int message_id) {
		this.message_id = message_id;
	}



	public String getMessage_sum() {
		return message_sum;
	}



	public void setMessage_sum(String message_sum) {
		this.message_sum = message_sum;
	}



	public String getMessage_type() {
		return message_type;
	}

	public void setMessage_type(String message_type) {
		this.message_type = message_type;
	}

	public int getMessage_nums() {
		return message_nums;
	}

	public void setMessage_nums(int message_nums) {
		this.message_nums = message_nums;
	}

	@Override
	public String toString() {
		return "Message [message_type=" + message_type + ", message_nums="
				+ message_nums + ", message_id=" + message_id
				+ ", message_sum=" + message_sum + ", message_hasread="
				+ message_hasread + ", message_time=" + message_time
				+ ", staff_id=" + staff_id + ", send_id=" + send_id + "]";
	}
	
}
