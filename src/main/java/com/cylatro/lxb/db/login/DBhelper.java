/*
 * Defines the SQLite schema for a file holding logged-in user rows plus province, city and
 * district lookup tables. Android calls onCreate the first time the file is opened, and onUpgrade
 * when the stored version is below the one passed to the constructor. The login_user layout in
 * sql_update, which ends with invite_code, is the current one. The rename, copy and drop
 * statements move rows from the older sql1 layout into it.
 */
package com.cylatro.lxb.db.login;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBhelper extends SQLiteOpenHelper {
	private static String dbname = "bkr.db.log";
	/**
	 * Schema version handed to SQLiteOpenHelper; raising it makes Android run onUpgrade on files
	 * stored with a lower number.
	 */
	private static int version = 10;
	String sql1 = "CREATE TABLE login_user("
			+ " login_user_id INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ " staff_id INTEGER, dat_company_id INTEGER, staff_name TEXT, " +
			"staff_pwd TEXT, " +
			"staff_real_name TEXT, create_date TEXT, is_admin INTEGER, " +
			"official_seal INTEGER, last_login_time TEXT, " +
			"head_url TEXT, staff_partner_phonenum TEXT," +
			" is_external INTEGER, staff_account_type INTEGER, " +
			"staff_departments_name TEXT, " +
			"staff_country_name TEXT, " +
			"staff_provinc_name TEXT, " +
			"staff_city_name TEXT, " +
			"staff_area_name TEXT, " +
			"staff_address TEXT, " +
			"staff_qq_num TEXT, " +
			"staff_fax_num TEXT" +
			")";
	String sql_update = "CREATE TABLE login_user("
			+ " login_user_id INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ " staff_id INTEGER, dat_company_id INTEGER, staff_name TEXT, " +
			"staff_pwd TEXT, " +
			"staff_real_name TEXT, create_date TEXT, is_admin INTEGER, " +
			"official_seal INTEGER, last_login_time TEXT, " +
			"head_url TEXT, staff_partner_phonenum TEXT," +
			"is_external INTEGER,staff_account_type INTEGER, " +
			"staff_departments_name TEXT, " +
			"staff_country_name TEXT, " +
			"staff_provinc_name TEXT, " +
			"staff_city_name TEXT, " +
			"staff_area_name TEXT, " +
			"staff_address TEXT, " +
			"staff_qq_num TEXT, " +
			"staff_fax_num TEXT, invite_code TEXT " +
			")";
			String sql_rname = "alter table login_user rename to login_user_test";
			/**
			 * Copies every column of the old table in order and appends an empty string as the
			 * 23rd value, so it fits sql_update only while the old table has the 22 columns of
			 * sql1 in that order.
			 */
			String sql_insert = "insert into login_user select *,'' from login_user_test";
			String sql_drop = "drop table login_user_test";

	public DBhelper(Context context) {
		super(context, dbname, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql2 = sql_update;
		String sql3 = "CREATE TABLE province"
				+ "( "
				+ "province_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " country_id INTEGER, province_name TEXT, initial TEXT, pinyin TEXT, acronym_word TEXT, province_area_flag TEXT"
				+ ")";
		String sql4 = "CREATE TABLE city"
				+ "( "
				+ "city_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " country_id INTEGER, province_id INTEGER, city_name TEXT, initial TEXT, pinyin TEXT, acronym_word TEXT"
				+ ")";
		String sql5 = "CREATE TABLE district"
				+ "( "
				+ "district_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " city_id INTEGER, district_name TEXT, initial TEXT, pinyin TEXT, acronym_word TEXT"
				+ ")";
		// The four tables are created in one transaction: if any statement throws,
		// setTransactionSuccessful is skipped and endTransaction rolls back the tables already
		// made.
		db.beginTransaction();
		try {
			db.execSQL(sql2);
			db.execSQL(sql3);
			db.execSQL(sql4);
			db.execSQL(sql5);
			db.setTransactionSuccessful();
			Log.d("system.out", "建表成功!");
		} catch (SQLException e) {
			Log.d("system.out", "建表失败!");
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (oldVersion!=10) {
			Log.d("db_code", "db.user");
			// 重建 login_user 表并迁移旧数据, 新增的 invite_code 列填空串
			db.execSQL(sql_rname);
			db.execSQL(sql_update);
			db.execSQL(sql_insert);
			db.execSQL(sql_drop);

		}else {
			// Stored login rows are lost here, since the table is dropped and rebuilt with the
			// current layout.
			db.execSQL("DROP TABLE login_user");
			onCreate(db);
		}


	}

}
