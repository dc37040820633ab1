/*
 * Loads and stores province rows in the local database through one handle opened in the
 * constructor. Both autoProvince and saveProvince close that handle before returning, so reOpen is
 * needed for any later call on the same object. Saving inserts every given province inside a
 * single transaction.
 */
package com.cylatro.lxb.db.my;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.cylatro.lxb.db.login.DBhelper;
import com.cylatro.lxb.po.my.ProvinceName;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.ArrayList;
import java.util.List;

public class ProvinceNameDAO {
	
	private DBhelper basicDAO;
	private SQLiteDatabase db;
	private Cursor cursor;

	public ProvinceNameDAO(Context context){
		basicDAO=new DBhelper(context);
		db=basicDAO.getReadableDatabase();
	}

	public List<ProvinceName> autoProvince(){
		List<ProvinceName> lspn=new ArrayList<ProvinceName>();
		String sql = "SELECT * FROM province ";
		// An empty argument array is passed because the query has no placeholders.
		cursor =NBSSQLiteInstrumentation.rawQuery(db,sql,new String[]{});
		while(cursor.moveToNext()){
			ProvinceName province = new ProvinceName(cursor);
			lspn.add(province);
		}
		cursor.close();	
		db.close();
		return lspn;
	}

	public boolean saveProvince(List<ProvinceName> province){
		// This log line is written before any insert runs, so it appears even when saving fails.
		Log.d("provincename","省份数据保存成功！");
		String sql = "INSERT INTO province (province_id, country_id, province_name, initial, pinyin, acronym_word, province_area_flag) VALUES(?,?,?,?,?,?,?)";
		db.beginTransaction();// 开始事务
		try{
			for(ProvinceName p : province){
				db.execSQL(sql,new Object[]{p.getProvince_id(), p.getCountry_id(), p.getProvince_name(),p.getInitial(), p.getPinyin(), p.getAcronym_word(), p.getProvince_area_flag()});
			}
			db.setTransactionSuccessful();// 设置事务处理成功，不设置会自动回滚不提交
		}finally{
			// 插入失败（如重复的 province_id）时也结束事务并关库，异常照旧抛给调用方
			db.endTransaction();// 处理完成
			db.close();
		}
		return true;
	}
	public void reOpen(){
		db=basicDAO.getReadableDatabase();
	}
	
}
