/*
 * Thin helpers that build SQL text by string concatenation and run it on the given database,
 * passing caller fragments into the statement unchanged. A null conditions string drops the where
 * clause, so delete(db,"t",null) runs "delete from t" and removes every row.
 */
package com.brivovo.wanshida.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 数据库操作
 */
public final class DbUtil {

	public static Cursor query(SQLiteDatabase db,String tableName,String target,String conditions){
		return db.rawQuery((conditions==null?"select "+target+" from "+tableName:"select "+target+" from "+tableName+" where "+conditions),null);
	}

	public static void insert(SQLiteDatabase db,String tableName,String values){
		db.execSQL("insert into "+tableName+" values("+values+")");
	}

	/**
	 * Unlike the other helpers, update takes the table name before the database.
	 */
	public static void update(String tableName,SQLiteDatabase db,String values,String conditions){
		db.execSQL((conditions==null?"update "+tableName+" set "+values:"update "+tableName+" set "+values+" where "+conditions));
	}

	public static void delete(SQLiteDatabase db,String tableName,String conditions){
		db.execSQL((conditions==null?"delete from "+tableName:"delete from "+tableName+" where "+conditions));
	}

}
