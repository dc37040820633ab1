/*
 * Opens the local database file "message.db.log" at version 1. The first time it is opened, this
 * creates the messages table and the msg_detail table inside one transaction. If either CREATE
 * fails, the error is logged and the transaction ends without being marked successful, so neither
 * table is kept. msg_detail.message_id holds a messages.message_id value, but no foreign key
 * enforces that link.
 */
package com.cylatro.lxb.db.Message;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class Messagehelper extends SQLiteOpenHelper {
	private static String dbname;
	private static int version;
	static {
		dbname = "message.db.log";
		version = 1;	
	}
	public Messagehelper(Context context) {
		super(context, dbname, null, version);
	}	
	@Override
	public void onCreate(SQLiteDatabase db) {		
		String sql1 = "CREATE TABLE messages( " +
				"message_id INTEGER PRIMARY KEY AUTOINCREMENT, "+
				"message_type TEXT, "+
				"message_nums TEXT, " +
				"message_sum TEXT, " +
				"message_hasread INTEGER, " +
				"message_time INTEGER, "+
				//关联登录用户
				"staff_id INTEGER, "+
				//发送者id，学生端为会员id，导游端为成员id
				"send_id TEXT)";
		String sql2 = "CREATE TABLE msg_detail( "+
				"detail_id INTEGER PRIMARY KEY, "+
				//关联消息总类id
				"message_id INTEGER, " +
				"sub_type TEXT, "+
				"sub_content TEXT, " +
				"sub_time TEXT, " +
				"read_state INTEGER)";
		db.beginTransaction();
		try {
			db.execSQL(sql1);
			db.execSQL(sql2);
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
		// Runs only when the version passed to the constructor is raised above the stored one.
		// Both tables are dropped with all their rows and then rebuilt empty.
		db.execSQL("DROP TABLE messages");
		db.execSQL("DROP TABLE msg_detail");
		onCreate(db);
	}

}
