/*
 * Reads and writes the messages table that Messagehelper creates. Each row is keyed by staff_id,
 * message_type and send_id and carries a count (message_nums), a read flag (message_hasread, 0 or
 * 1) and a time. Inserts, count updates, deletes and counting queries all share one SQLiteDatabase
 * opened in the constructor. Nearly every method closes that database before it returns, so an
 * instance serves one call. Calling reOpen gets the database again from the helper for the next
 * call.
 */
package com.cylatro.lxb.db.Message;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cylatro.lxb.po.message.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @category 消息列表按成员id和消息类型获取消息列表，消息提示在首页和消息列表的读取和更新
 * 
 */
public class MessageDAO {
	/**
	 * Opened once in the constructor. Every method except getMsgByType and reOpen closes it, so a
	 * second call on the same instance needs reOpen first.
	 */
	private SQLiteDatabase db;
	private Messagehelper basicDAO;
	/**
	 * Each query reuses this field, overwriting the previous cursor.
	 */
	private Cursor cursor;

	/**
	 * Leaves db and basicDAO null, so every method needs an instance built with the Context
	 * constructor.
	 */
	public MessageDAO() {
	};

	public MessageDAO(Context context) {
		basicDAO = new Messagehelper(context);
		db = basicDAO.getReadableDatabase();
	}

	/**
	 * 保存一个消息
	 * 
	 * @param message
	 *            消息对象
	 * @return 执行结果
	 */
	public boolean saveMessage(Message message) {
		// message_hasread is the literal 0, so the six placeholders map to the six getters in
		// order and the new row starts unread.
		String sql = "INSERT INTO messages (message_type,message_nums,message_sum,message_hasread,message_time,staff_id,send_id) VALUES (?,?,?,0,?,?,?)";
		db.execSQL(
				sql,
				new Object[] {
						message.getMessage_type(),
						message.getMessage_nums(),
						message.getMessage_sum(),
						message.getMessage_time(), message.getStaff_id(),
						message.getSend_id() });
		db.close();
		return true;
	}

	//保存消息时将已读标记设为true
	public boolean openMessage(Message message) {
		// Same insert as saveMessage except the literal is 1, so the row is stored as already
		// read.
		String sql = "INSERT INTO messages (message_type,message_nums,message_sum,message_hasread,message_time,staff_id,send_id) VALUES (?,?,?,1,?,?,?)";
		db.execSQL(
				sql,
				new Object[] {
						message.getMessage_type(),
						message.getMessage_nums(),
						message.getMessage_sum(),
						message.getMessage_time(), message.getStaff_id(),
						message.getSend_id() });
		db.close();
		return true;
	}
	
	/**
	 * 保存一组消息（已读状态）
	 * 
	 * @param list
	 *            消息集合
	 * @return 执行结果
	 */
	public boolean saveMessages(List<Message> list) {
		String sql = "INSERT INTO messages (message_type,message_nums,message_sum,message_hasread,message_time,staff_id,send_id) VALUES (?,?,?,1,?,?,?)";
		// All inserts go out in one transaction and are committed together; an empty list commits
		// nothing.
		db.beginTransaction();
		for (Message message : list) {
			db.execSQL(
					sql,
					new Object[] {
							message.getMessage_type(),
							message.getMessage_nums(),
							message.getMessage_sum(),
							message.getMessage_time(), message.getStaff_id(),
							message.getSend_id() });
		}
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
		return true;
	}

	/**
	 * 更新消息为已读状态
	 * 
	 * @param message_id
	 *            消息id
	 * @return
	 */
	public boolean updateMessage(int message_id) {
		String sql = "UPDATE messages SET message_hasread=1 WHERE message_id=?";
		db.execSQL(sql, new Object[] { message_id });
		db.close();
		return true;
	}

	/**
	 * 更新消息显示状态为未读状态
	 * 
	 * @param
	 * @return
	 */
	public boolean updateMessageCount(int staff_id, int message_nums,
			String message_type, String send_id) {
		// Matches every row with this staff, type and sender, which may be none or several. Each
		// match gets the given count, becomes unread and is stamped with the current time in
		// milliseconds. For example, (3, 2, t, s) sets message_nums to 2 on every staff-3 row of
		// type t from s.
		String sql = "UPDATE messages SET message_nums=?,message_hasread=0,message_time=? WHERE staff_id=? AND message_type=? AND send_id=?";
		db.execSQL(sql, new Object[] { message_nums,
				System.currentTimeMillis(), staff_id, message_type, send_id });
		db.close();
		return true;
	}

	/**
	 * 将消息标识数量归零，且置为已读状态,更新时间
	 */
	public boolean updateCountToZero(int staff_id, int message_nums,
			String message_type, String send_id) {
		// Differs from updateMessageCount only in setting message_hasread to 1; the count written
		// is whatever message_nums is passed, so the caller passes 0 to zero it.
		String sql = "UPDATE messages SET message_nums=?,message_hasread=1,message_time=? WHERE staff_id=? AND message_type=? AND send_id=?";
		db.execSQL(sql, new Object[] { message_nums,
				System.currentTimeMillis(), staff_id, message_type, send_id });
		db.close();
		return true;
	}

	/**
	 * 将消息数量变为零，打开消息对应的消息列表时调用
	 * 
	 * @param type
	 *            不定参时输入的消息类型
	 */
	public boolean updateMsgToZero(String... type) {
		// The filter has no staff_id, so matching rows of every staff member are zeroed, and
		// message_time is left unchanged. Passing no types commits an empty transaction.
		db.beginTransaction();
		for (int i = 0; i < type.length; i++) {
			String sql = "UPDATE messages" + " SET message_nums=0"
					+ ", message_hasread=1" + " WHERE message_type=?";
			db.execSQL(sql, new Object[] { type[i] });
		}
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
		return true;
	}

	/**
	 * 将消息标识数量归零，且置为已读状态，不更新时间
	 */
	public boolean updateCountToZeroNotChangeTime(int staff_id,
			int message_nums, String message_type, String send_id) {
		// Keeps message_time unchanged, so the row keeps its place in getMessage's time-descending
		// order.
		String sql = "UPDATE messages SET message_nums=?,message_hasread=1 WHERE staff_id=? AND message_type=? AND send_id=?";
		db.execSQL(sql, new Object[] { message_nums, staff_id, message_type,
				send_id });
		db.close();
		return true;
	}

	/**
	 * 删除一条消息
	 * 
	 * @param message_id
	 *            消息id
	 * @return
	 */
	public boolean deleteMessage(int message_id) {
		String sql = "DELETE FROM messages WHERE message_id=?";
		db.execSQL(sql, new Object[] { message_id });
		db.close();
		return true;
	}

	/**
	 * 删除一个成员的全部消息
	 * 
	 * @param staff_id
	 * @return
	 */
	public boolean deleteMessageByStaffId(int staff_id) {
		String sql = "DELETE FROM messages WHERE staff_id=?";
		db.execSQL(sql, new Object[] { staff_id });
		db.close();
		return true;
	}

	/**
	 * 根据消息类型获取消息id
	 */
	public int getMessageId(String message_type, int staff_id) {
		// The caller must make sure a row exists: with none, moveToFirst fails and getInt on the
		// unpositioned cursor throws. With several rows, the first one's id is returned.
		String sql = "SELECT message_id FROM messages WHERE staff_id=? AND message_type=?";
		cursor = db.rawQuery(sql, new String[] { String.valueOf(staff_id),
				message_type });
		cursor.moveToFirst();
		int id = cursor.getInt(0);
		db.close();
		return id;
	}

	/**
	 * 根据成员id获取一个消息List
	 * 
	 * @param staff_id
	 *            成员id
	 * @return 消息
	 */
	public List<Message> getMessage(int staff_id) {
		List<Message> mlist = new ArrayList<Message>();
		// Newest first, by message_time. When no rows match, the list is empty.
		String sql = "SELECT * FROM messages WHERE staff_id=? ORDER BY message_time DESC";
		cursor = db.rawQuery(sql, new String[] { String.valueOf(staff_id) });
		while (cursor.moveToNext()) {
			Message message = new Message(cursor);
			mlist.add(message);
		}
		cursor.close();
		db.close();
		return mlist;
	}

	/**
	 * 通过成员id获取消息数量
	 * 
	 * @param staff_id
	 *            用户id
	 * @return 该成员消息的数量
	 */
	public int getCount(int staff_id) {
		int count;
		// COUNT(*) always yields one row, even when nothing matches, so moveToFirst succeeds. Read
		// and unread rows are both counted.
		String sql = "SELECT COUNT(*) FROM messages WHERE staff_id=?";
		cursor = db.rawQuery(sql, new String[] { String.valueOf(staff_id) });
		cursor.moveToFirst();
		count = cursor.getInt(0);
		cursor.close();
		db.close();
		return count;
	}

	/**
	 * 根据消息类型获取对应消息
	 * 
	 * @param message_type
	 *            消息类型
	 * @param staff_id
	 *            成员id
	 * @param send_id
	 *            发送者id： 学生端为会员id，员工端是成员id
	 * @return 对应类型消息
	 */
	public Message getMsgByType(String message_type, int staff_id,
			String send_id) {
		Message message = null;
		String sql = "SELECT * FROM messages WHERE staff_id=? AND message_type=? AND send_id=?";
		cursor = db.rawQuery(sql, new String[] { String.valueOf(staff_id),
				message_type, send_id });

		// Returns null when no row matches. With several matches, only the first row is turned
		// into a Message.
		if (cursor.getCount() == 0) {
			message = null;
		} else {
			cursor.moveToFirst();
			message = new Message(cursor);
		}
		return message;
	}

	/**
	 * 通过消息类型得到没看过的消息数量
	 * 
	 * @param message_type
	 *            消息类型
	 * @param send_id
	 *            发送者id：学生端为会员id，员工端是成员id
	 * @return 对应类型消息的数量
	 */
	public int getTypeCount(String message_type, String send_id) {
		int count;
		// Counts unread rows, not their message_nums, and has no staff_id filter. Example: two
		// unread rows of this type and sender with counts 3 and 4 give 2 here, while getAllCount
		// for their staff gives 7.
		String sql = "SELECT COUNT(*) FROM messages WHERE message_type=? AND send_id=? AND message_hasread=0";
		cursor = db.rawQuery(sql, new String[] { message_type, send_id });
		cursor.moveToFirst();
		count = cursor.getInt(0);
		cursor.close();
		db.close();
		return count;
	}

	/**
	 * 通过staff_id得到没看过的消息数量(所有类型)
	 * 
	 * @param staff_id
	 *            成员id
	 * @return 所有类型未读消息的数量
	 */
	public int getAllCount(int staff_id) {
		int count;
		// SQLite converts the TEXT message_nums values to numbers for SUM. With no matching rows
		// SUM is NULL, which getInt reads as 0.
		String sql = "SELECT SUM(message_nums) FROM messages  WHERE staff_id=? AND message_hasread=0";
		cursor = db.rawQuery(sql, new String[] { String.valueOf(staff_id) });
		cursor.moveToFirst();
		count = cursor.getInt(0);
		cursor.close();
		db.close();
		return count;
	}

	/**
	 * Gets the database from the same helper again after a previous call has closed it.
	 */
	public void reOpen() {
		db = basicDAO.getReadableDatabase();
	}
}
