/*
 * Mirrors the city access code for the district table. A readable handle opened in the constructor
 * is shared by every method and closed at the end of each one, so reOpen has to run before the
 * next call on the same instance. Districts can be read all at once or by city_id, inserted in
 * bulk inside one transaction, or all deleted.
 */
package com.cylatro.lxb.db.my;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cylatro.lxb.db.login.DBhelper;
import com.cylatro.lxb.po.my.DistrictName;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.ArrayList;
import java.util.List;

public class DistrictDAO {
	private DBhelper basicDAO;
	private SQLiteDatabase db;
	private Cursor cursor;	

	public DistrictDAO(Context context){
		basicDAO=new DBhelper(context);
		db=basicDAO.getReadableDatabase();
	}

	public List<DistrictName> autoDistrict(){
		List<DistrictName> lsdn=new ArrayList<>();

		String sql = "SELECT * FROM district";
		cursor =NBSSQLiteInstrumentation.rawQuery(db,sql,null);

		while(cursor.moveToNext()){
			DistrictName district = new DistrictName(cursor);
			lsdn.add(district);
		}
		cursor.close();
		db.close();
		return lsdn;
	}
	public List<DistrictName> selectCityDistrict(int city_id){
		List<DistrictName> lsdn=new ArrayList<DistrictName>();

		String sql = "SELECT * FROM district where city_id=?";
		// city_id is passed as a string argument, so 7 is bound as "7"; no match gives an empty
		// list.
		String[] selects = {String.valueOf(city_id)};
		cursor =NBSSQLiteInstrumentation.rawQuery(db,sql,selects);

		while(cursor.moveToNext()){
			DistrictName district = new DistrictName(cursor);
			lsdn.add(district);
		}
		cursor.close();
		db.close();
		return lsdn;
	}

	public boolean saveDistrict(List<DistrictName> district){

		String sql = "INSERT INTO district (district_id, city_id, district_name, initial, pinyin, acronym_word ) VALUES(?,?,?,?,?,?)";
		db.beginTransaction();// 开始事务
		try{
			for(DistrictName d : district){
				db.execSQL(sql,new Object[]{d.getDistrict_id(), d.getCity_id(), d.getDistrict_name(),
						d.getInitial(), d.getPinyin(), d.getAcronym_word()});
			}
			db.setTransactionSuccessful();// 设置事务处理成功，不设置会自动回滚不提交
		}finally{
			// 插入失败（如重复的 district_id）时也结束事务并关库，异常照旧抛给调用方
			db.endTransaction();// 处理完成
			db.close();
		}
		return true;
	}

	/**
	 * Deletes every district row, then closes the handle and reports true.
	 */
	public boolean exitDistrict(){
		String sql = "DELETE FROM district" ;
		NBSSQLiteInstrumentation.execSQL(db,sql);
		db.close() ;
		return true;
	}
	/**
	 * Fetches a fresh handle from the same helper after a previous call has closed it.
	 */
	public void reOpen(){
		db=basicDAO.getReadableDatabase();
	}
}
