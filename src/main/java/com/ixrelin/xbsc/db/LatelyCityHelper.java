/*
 * Opens lately_city.db at schema version 3 and creates two tables: lately_city, with unique city
 * names and ids, and account, with a unique phone, a password and a time.
 */
package com.ixrelin.xbsc.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LatelyCityHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "lately_city.db";
    public static final int DB_VERSION = 3;

    public LatelyCityHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table lately_city(_id integer primary key autoincrement," +
                "cityname varchar(200) unique,"+
                "cityid varchar(200) unique)");

        // On a fresh database this drop finds nothing; the create that follows uses the same
        // columns as onUpgrade, so both paths leave the same account schema.
        db.execSQL("DROP TABLE IF EXISTS " + "account");

        db.execSQL("CREATE TABLE " + "account" + "(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "phone VARCHAR(200) unique," +
                "pwd VARCHAR(200)," +
                "time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // SQLiteOpenHelper calls onUpgrade when the stored version is below DB_VERSION; the
        // account table is then rebuilt, which discards saved logins, while lately_city is left
        // untouched.
        if (newVersion > oldVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + "account");
            db.execSQL("CREATE TABLE " + "account" + "(" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "phone VARCHAR(200) unique," +
                    "pwd VARCHAR(200)," +
                    "time INTEGER)");
        }
    }
}
