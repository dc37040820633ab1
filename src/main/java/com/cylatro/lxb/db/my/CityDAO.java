/*
 * Reads and writes the city table of the local SQLite database opened through DBhelper. The
 * constructor opens one readable handle that every method shares. Each query, save and delete
 * closes that handle when it finishes, so reOpen must be called before the same instance is used
 * again. Rows are turned into CityName objects one cursor position at a time.
 */
package com.cylatro.lxb.db.my;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.cylatro.lxb.db.login.DBhelper;
import com.cylatro.lxb.po.my.CityName;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.ArrayList;
import java.util.List;

public class CityDAO {

	private DBhelper basicDAO;
	private SQLiteDatabase db;
	/**
	 * Holds the cursor of the latest query; each query method replaces it and closes it after
	 * reading.
	 */
	private Cursor cursor;

	public CityDAO(Context context){
		basicDAO=new DBhelper(context);
		db=basicDAO.getReadableDatabase();
	}

	public List<CityName> autoCity(){
		List<CityName> lscn=new ArrayList<>();
		
		String sql = "SELECT * FROM city";
		cursor =NBSSQLiteInstrumentation.rawQuery(db,sql,null);
		
		// The cursor starts before the first row, so an empty table yields an empty list.
		while(cursor.moveToNext()){
			CityName city = new CityName(cursor);
			lscn.add(city);
		}
		cursor.close();	
		db.close();
		return lscn;
	}

	public List<CityName> selectProvinceCity(int province_id){
		List<CityName> lscn=new ArrayList<CityName>();

		String sql = "SELECT * FROM city where province_id=?";
		// The id is bound as text, so 12 becomes "12", and it is matched against province_id; no
		// match gives an empty list.
		String[] selects = {String.valueOf(province_id)};
		cursor =NBSSQLiteInstrumentation.rawQuery(db,sql,selects);
		Log.d("cursor", String.valueOf(cursor.getCount()));
		while(cursor.moveToNext()){
			CityName city = new CityName(cursor);
			lscn.add(city);
		}
		cursor.close();
		db.close();
		Log.d("lscn.db", String.valueOf(province_id));
		return lscn;
	}

	public boolean saveCity(List<CityName> city){

		String sql = "INSERT INTO city (city_id, country_id, province_id, city_name, initial, pinyin, acronym_word) VALUES(?,?,?,?,?,?,?)";
		db.beginTransaction();// 开始事务
		try{
			// An empty list commits an empty transaction and still closes the database.
			for(CityName c : city){
				Log.d("city",c.toString());
				db.execSQL(sql,new Object[]{c.getCity_id(), c.getCountry_id(), c.getProvince_id(), c.getCity_name(),
						c.getInitial(), c.getPinyin(), c.getAcronym_word()});
			}
			db.setTransactionSuccessful();// 设置事务处理成功，不设置会自动回滚不提交
		}finally{
			// 插入失败（如重复的 city_id）时也结束事务并关库，异常照旧抛给调用方
			db.endTransaction();// 处理完成
			db.close();
		}
		return true;
	}
	
	public boolean exitCity(){
		String sql = "DELETE FROM city";
		NBSSQLiteInstrumentation.execSQL(db,sql);
		db.close();
		return true;
	}
	public void reOpen(){
		db=basicDAO.getReadableDatabase();
	}
}
