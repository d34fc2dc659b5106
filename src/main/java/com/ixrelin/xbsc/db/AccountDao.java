/*
 * Keeps remembered logins in the account table of the database that LatelyCityHelper opens. insert
 * updates the row for a phone already stored or adds a new one, and each write stamps the current
 * time. queryAll reads them back newest first, and delete removes one by phone. Each method opens
 * the writable database and closes it before it returns.
 */
package com.ixrelin.xbsc.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.ixrelin.xbsc.bean.AccountHistoryInfo;
import com.ixrelin.xbsc.utils.KLog;

import java.util.ArrayList;
import java.util.List;

public class AccountDao {
    public static final String TABLE_NAME = "account";
    private final LatelyCityHelper helper;
    /**
     * Scratch field that only insert uses, to hold the phone its lookup finds.
     */
    private String phone;

    public AccountDao(Context context) {
        helper = new LatelyCityHelper(context);
    }

    public void insert(AccountHistoryInfo info){
        SQLiteDatabase database = helper.getWritableDatabase();
        String[] colum = {"phone"};
        String where = "phone= ?";
        String[] whereValue = {info.getPhone()};

        // Forget the result of a previous call so a new phone is inserted, not updated
        phone = null;
        Cursor cursor = database.query(TABLE_NAME, colum, where ,whereValue,null, null, null);
        // The lookup matches on phone, which the table declares unique, so at most one row sets
        // phone; no match leaves it null, and TextUtils.isEmpty then sends the call to insert.
        while (cursor.moveToNext()) {
            phone = cursor.getString(cursor.getColumnIndex("phone"));
        }
        cursor.close();

        ContentValues values = new ContentValues();
        values.put("phone", info.getPhone());
        values.put("pwd", info.getPwd());
        // time drives the "time desc" order in queryAll, so updating an existing account also
        // moves it to the top of the list.
        values.put("time", System.currentTimeMillis());
        if (!TextUtils.isEmpty(phone)){
            database.update(TABLE_NAME,values,"phone=?",new String[]{phone});
        }else {
            database.insert(TABLE_NAME, null, values);
            KLog.e("插入成功");
        }
        database.close();
    }

    public int delete(String phone){
        SQLiteDatabase database = helper.getWritableDatabase();
        // Returns the number of rows removed: 0 when the phone is not stored, and at most 1
        // because phone is unique.
        int delete = database.delete(TABLE_NAME, "phone=?", new String[]{phone});
        KLog.e("删除成功");
        database.close();
        return delete;
    }

    public List<AccountHistoryInfo> queryAll(){
        SQLiteDatabase database = helper.getWritableDatabase();
        Cursor cursor = database.query(TABLE_NAME, null, null, null, null, null, "time desc");
        List<AccountHistoryInfo> list = new ArrayList<>();
        while (cursor.moveToNext()){
            AccountHistoryInfo info = new AccountHistoryInfo();
            info.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
            info.setPwd(cursor.getString(cursor.getColumnIndex("pwd")));
            list.add(info);
        }
        database.close();
        cursor.close();
        KLog.e("查询成功,结果"+list.size());
        return list;
    }
}
