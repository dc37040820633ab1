/*
 * Stores and reads detail rows in msg_detail, each tied to a parent messages row by message_id and
 * split by sub_type. It inserts a detail, marks details read by sub_type and lists a parent's
 * details newest first. Each method closes the shared database when it is done.
 */
package com.cylatro.lxb.db.Message;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cylatro.lxb.po.message.MsgDetail;

import java.util.ArrayList;
import java.util.List;

public class MsgDetailDAO {
	private SQLiteDatabase db;
	private Messagehelper basicDAO;
	private Cursor cursor;
	public MsgDetailDAO(){};
	public MsgDetailDAO(Context context){
		// The database comes from Messagehelper, which holds the msg_detail table. Every method
		// closes db, so an instance handles one call.
		basicDAO = new Messagehelper(context);
		db = basicDAO.getReadableDatabase();
	}
	
	/**
	 * 保存消息详情，先要得到总类消息id才能保存
	 * 
	 * @param detail
	 *            消息详情
	 * @return
	 */
	public boolean saveDetail(MsgDetail detail) {
		// read_state is stored exactly as the caller sets it, unlike MessageDAO's inserts, which
		// fix the read flag. The parent message_id has to be known beforehand, for example from
		// MessageDAO.getMessageId.
		String sql = "INSERT INTO msg_detail (message_id,sub_type,sub_content,sub_time,read_state) VALUES (?,?,?,?,?)";
		db.execSQL(sql, new Object[] { detail.getMessage_id(),
				detail.getSub_type(), detail.getSub_content(),
				detail.getSub_time(), detail.getRead_state() });
		db.close();
		return true;
	}
	
	/**
	 * 更新已读标识
	 * 
	 * @param code
	 *            不定参，为code。如code，"1,2,3,4..."
	 * @param message_id
	 *            消息id
	 * @return
	 */
	public boolean updateDetail(int message_id, String... code) {
		// Each code is matched against sub_type within one parent. For example, updateDetail(5,
		// "1", "2") runs two updates inside one transaction, setting read_state=1 on parent 5's
		// rows whose sub_type is "1" or "2". Passing no codes commits nothing.
		db.beginTransaction();
		for (int i = 0; i < code.length; i++) {
			String sql = "UPDATE msg_detail SET read_state=1 WHERE message_id=? AND sub_type=?";
			db.execSQL(sql, new Object[] { message_id, code[i] });
		}
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
		return true;
	}
	
	/**
	 * 返回一个明细列表
	 * 
	 * @param message_id
	 *            该类消息id
	 * @return
	 */
	public List<MsgDetail> getDetail(int message_id) {
		List<MsgDetail> msglist = new ArrayList<MsgDetail>();
		// detail_id is an INTEGER PRIMARY KEY, so it takes the SQLite rowid and descending order
		// lists the most recently inserted rows first. When there are no rows, the list is empty.
		String sql = "SELECT * FROM msg_detail WHERE message_id=? ORDER BY detail_id DESC";
		cursor = db.rawQuery(sql, new String[] { String.valueOf(message_id) });
		while (cursor.moveToNext()) {
			MsgDetail detail = new MsgDetail();
			detail.setDetail_id(cursor.getInt(cursor
					.getColumnIndex("detail_id")));
			detail.setMessage_id(cursor.getInt(cursor
					.getColumnIndex("message_id")));
			detail.setSub_type(cursor.getString(cursor
					.getColumnIndex("sub_type")));
			detail.setSub_content(cursor.getString(cursor
					.getColumnIndex("sub_content")));
			detail.setSub_time(cursor.getString(cursor
					.getColumnIndex("sub_time")));
			detail.setRead_state(cursor.getInt(cursor
					.getColumnIndex("read_state")));
			msglist.add(detail);
		}
		db.close();
		return msglist;
	}
}
