/*
 * Creates the tables m_status and m_order the first time the database opens; the caller supplies
 * the database name and version. When a higher version is passed, onUpgrade drops both tables and
 * rebuilds them, so every stored row is lost.
 */
package com.valrebex.bams.sales;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

	private static final String BUAT_TABEL = "create table m_status (id integer primary key autoincrement, "
			+ "stawork text" + ");";

	private static final String BUAT_TABEL2 = "create table m_order (idorder integer primary key autoincrement, "
			+ "kodetoko text," + " kodemenu text," + " namamenu text," + " hargamenu text," + " qtymenu text" + ");";



	public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}
	
	public void onCreate(SQLiteDatabase db) {
		try {
			// Both statements share one try block, so if creating m_status fails, m_order is never
			// attempted.
			db.execSQL(BUAT_TABEL);
			db.execSQL(BUAT_TABEL2);

		}
		catch (SQLiteException e) {}
	}

	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("drop table if exists m_status");
		db.execSQL("drop table if exists m_order");

		onCreate(db);
	}
}
