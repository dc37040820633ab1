/*
 * Reads and writes rows of the login_user table and mirrors the logged-in user's fields into
 * static fields of BaseApplication. The constructor opens one database handle through DBhelper and
 * keeps it in a field. Every query and update method closes that handle when it finishes, so a
 * second call on the same instance needs reOpen first. Reads build User objects straight from the
 * cursor, and the update methods change the named column on every row.
 */
package com.cylatro.lxb.db.login;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.cylatro.lxb.application.BaseApplication;
import com.cylatro.lxb.po.login.User;

import java.util.ArrayList;
import java.util.List;

public class UserDAO {

	/**
	 * Shared by the query methods; each assigns a new cursor and closes it before returning.
	 */
	private Cursor cursor;
	private DBhelper basicDAO;
	private SQLiteDatabase db;

	public UserDAO(Context context) {
		basicDAO = new DBhelper(context);
		db = basicDAO.getReadableDatabase();// 该方法若数据库不存在则建立数据库并以读写方式打开
	}
	
	/**
	 * 自动登录
	 */
	public List<User> autoLogin() {
		// Every row is turned into a User and copied into BaseApplication, so with several rows
		// the statics end up holding the last one; an empty table yields an empty list and leaves
		// the statics unchanged.
		List<User> lsue = new ArrayList<User>();
		String sql = "SELECT * FROM login_user";
		cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			User user = new User(cursor);
			BaseApplication.dat_company_id = user.getDat_company_id();
			BaseApplication.staff_name = user.getStaff_name();
			BaseApplication.staff_id = user.getStaff_id();
			BaseApplication.staff_real_name = user.getStaff_real_name();
			BaseApplication.is_admin = user.getIs_admin();
			BaseApplication.last_login_time = user.getLast_login_time();
			BaseApplication.is_external = user.getIs_external();
			BaseApplication.head_url = user.getHead_url();
			BaseApplication.staff_partner_phonenum = user
					.getStaff_partner_phonenum();
			BaseApplication.staff_account_type = user.getStaff_account_type();
			BaseApplication.staff_departments_name = user
					.getStaff_departments_name();
			BaseApplication.staff_country_name = user
					.getStaff_country_name();
			BaseApplication.staff_address = user
					.getStaff_address();
			lsue.add(user);
		}
		cursor.close();
		db.close();
		return lsue;
	}
	
	/**
	 * 保存登录用户信息
	 */
	public boolean saveLogin(User user) {
		Log.d("useradd", "用户信息保存数据库成功");
		// Lists 22 columns, leaving out login_user_id so SQLite assigns it; the value array below
		// must keep the same order, one entry per question mark.
		String sql = "INSERT INTO login_user "
				+ "(staff_id, dat_company_id, staff_name, staff_pwd, "
				+ "staff_real_name, create_date, is_admin, official_seal, "
				+ "last_login_time, head_url, staff_partner_phonenum, is_external, "
				+ "staff_account_type, "
				+ "staff_departments_name, "
				+ "staff_country_name, " + "staff_provinc_name, "
				+ "staff_city_name, " + "staff_area_name, "
				+ "staff_address, " + "staff_qq_num, " + "staff_fax_num," +
				" invite_code)"
				+ "  "
				+ "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		db.execSQL(
				sql,
				new Object[] { user.getStaff_id(),
						user.getDat_company_id(), user.getStaff_name(),
						user.getStaff_pwd(), user.getStaff_real_name(),
						user.getCreate_date(), user.getIs_admin(),
						user.getOfficial_seal(), user.getLast_login_time(),
						user.getHead_url(), user.getStaff_partner_phonenum(),
						user.getIs_external(), user.getStaff_account_type(),
						user.getStaff_departments_name(),
						user.getStaff_country_name(),
						user.getStaff_provinc_name(),
						user.getStaff_city_name(), user.getStaff_area_name(),
						user.getStaff_address(), user.getStaff_qq_num(),
						user.getStaff_fax_num(),user.getInvite_code() });
		db.close();
		// True is returned whenever execSQL returns; a failing insert throws instead of returning
		// false.
		return true;
	}
	/**
	 * Same statement and bound values as saveLogin.
	 */
	public boolean saveLogin_code(User user) {
		Log.d("useradd", "用户信息保存数据库成功");
		String sql = "INSERT INTO login_user "
				+ "(staff_id, dat_company_id, staff_name, staff_pwd, "
				+ "staff_real_name, create_date, is_admin, official_seal, "
				+ "last_login_time, head_url, staff_partner_phonenum, is_external, "
				+ "staff_account_type, "
				+ "staff_departments_name, "
				+ "staff_country_name, " + "staff_provinc_name, "
				+ "staff_city_name, " + "staff_area_name, "
				+ "staff_address, " + "staff_qq_num, " + "staff_fax_num," +
				" invite_code)"
				+ "  "
				+ "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		db.execSQL(
				sql,
				new Object[] { user.getStaff_id(),
						user.getDat_company_id(), user.getStaff_name(),
						user.getStaff_pwd(), user.getStaff_real_name(),
						user.getCreate_date(), user.getIs_admin(),
						user.getOfficial_seal(), user.getLast_login_time(),
						user.getHead_url(), user.getStaff_partner_phonenum(),
						user.getIs_external(), user.getStaff_account_type(),
						user.getStaff_departments_name(),
						user.getStaff_country_name(),
						user.getStaff_provinc_name(),
						user.getStaff_city_name(), user.getStaff_area_name(),
						user.getStaff_address(), user.getStaff_qq_num(),
						user.getStaff_fax_num(),user.getInvite_code() });
		db.close();
		return true;
	}
	
	/**
	 * 清空登录用户表
	 */
	public boolean exitLogin() {
		// Removes every row; of the BaseApplication statics set by autoLogin, only staff_id is
		// reset, to 0.
		String sql = "DELETE FROM login_user";
		db.execSQL(sql);
		db.close();
		BaseApplication.staff_id = 0;
		return true;
	}
	
	public User getUserInfo() {
		List<User> lsue = new ArrayList<User>();
		String sql = "SELECT * FROM login_user";
		cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			User user = new User(cursor);
			lsue.add(user);
		}
		cursor.close();
		db.close();
		// Returns the first row read, or null when the table is empty.
		return lsue.isEmpty() ? null : lsue.get(0);
	}

	public User getUser (){
		String sql = "SELECT * FROM login_user";
		User user = null;
		cursor = db.rawQuery(sql, null);
		// Each pass overwrites user, so the last row is returned, or null for an empty table; with
		// one row it matches getUserInfo.
		while (cursor.moveToNext()) {
			user = new User(cursor);
		}
		cursor.close();
		db.close();
		return user;
	}

	public boolean savedName(String name) {
		// With no WHERE clause the name goes into every row; on an empty table nothing changes and
		// true is still returned.
		String sql = "UPDATE login_user SET staff_departments_name=?";
		db.execSQL(sql, new Object[]{name});
		db.close();
		return true;
	}
	public boolean saverName(String name) {
		String sql = "UPDATE login_user SET staff_real_name=?";
		db.execSQL(sql, new Object[]{name});
		db.close();
		return true;
	}
	public boolean saverAdress(String adress) {
		String sql = "UPDATE login_user SET staff_address=?";
		db.execSQL(sql, new Object[]{adress});
		db.close();
		return true;
	}
	/**
	 * Same pattern for invite_code, the column added by the version migration.
	 */
	public boolean savecode(String invite_code) {
		String sql = "UPDATE login_user SET invite_code=?";
		db.execSQL(sql, new Object[]{invite_code});
		db.close();
		return true;
	}
	/**
	 * Replaces the closed handle with a new one from the same helper, so this instance can be used
	 * again after any method that closed it.
	 */
	public void reOpen(){
		db = basicDAO.getReadableDatabase();// 该方法若数据库不存在则建立数据库并以读写方式打开
	}
}
