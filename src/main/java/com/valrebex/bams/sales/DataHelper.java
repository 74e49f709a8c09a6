/*
 * Opens trip.db at version 1 and, when the file is first created, makes the single table tpesanan
 * with five nullable text columns, logging the SQL under the tag Data.
 */
package com.valrebex.bams.sales;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DataHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "trip.db";
    private static final int DATABASE_VERSION = 1;

    public DataHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "create table tpesanan(kodetoko text null, kodemenu text null, namamenu text null, harga text null, qty text null);";
        Log.d("Data", "onCreate: " + sql);
        db.execSQL(sql);
    }

    /**
     * The body is empty, so raising DATABASE_VERSION leaves the existing tpesanan schema and rows
     * as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
