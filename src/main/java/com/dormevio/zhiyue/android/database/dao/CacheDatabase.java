package com.dormevio.zhiyue.android.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dormevio.zhiyue.android.database.ZhiyueDatabaseHelper;
import com.dormevio.zhiyue.android.database.table.CacheEntry2;

/**
 * Named values with their store time in user_info.
 */
public class CacheDatabase {

    private final ZhiyueDatabaseHelper dbHelper;

    public CacheDatabase(Context context) {
        this.dbHelper = new ZhiyueDatabaseHelper(context);
    }

    public synchronized CacheEntry2 getEntry(String name) {
        Cursor cursor = dbHelper.getReadableDatabase().query(CacheEntry2.TABLE_NAME,
                new String[]{"value", "name", "timestamp"}, "name = ?", new String[]{name == null ? "" : name},
                null, null, null);
        try {
            return cursor.moveToFirst()
                    ? new CacheEntry2(cursor.getString(0), cursor.getString(1), cursor.getString(2)) : null;
        } finally {
            cursor.close();
        }
    }

    public synchronized void saveEntry(CacheEntry2 entry) {
        ContentValues values = new ContentValues();
        values.put("name", entry.getName() == null ? "" : entry.getName());
        values.put("value", entry.getValue());
        values.put("timestamp", entry.getTimestamp());
        dbHelper.getWritableDatabase().insertWithOnConflict(CacheEntry2.TABLE_NAME, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }
}
