/*
 * Reads and writes single named rows of user_info, each a value with a name and a timestamp, under
 * one lock per instance.
 */
package com.dormevio.zhiyue.android.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dormevio.zhiyue.android.database.ZhiyueDatabaseHelper;
import com.dormevio.zhiyue.android.database.table.UserInfoEntry;

/**
 * Named values with their store time in user_info.
 */
public class CacheDatabase {

    private final ZhiyueDatabaseHelper dbHelper;

    public CacheDatabase(Context context) {
        this.dbHelper = new ZhiyueDatabaseHelper(context);
    }

    public synchronized UserInfoEntry getEntry(String name) {
        // A null name is queried as an empty string, matching saveEntry, so a null-named entry can
        // be read back. Columns come back in the projection order value, name, timestamp.
        Cursor cursor = dbHelper.getReadableDatabase().query(UserInfoEntry.TABLE_NAME,
                new String[]{"value", "name", "timestamp"}, "name = ?", new String[]{name == null ? "" : name},
                null, null, null);
        try {
            return cursor.moveToFirst()
                    ? new UserInfoEntry(cursor.getString(0), cursor.getString(1), cursor.getString(2)) : null;
        } finally {
            cursor.close();
        }
    }

    public synchronized void saveEntry(UserInfoEntry entry) {
        ContentValues values = new ContentValues();
        values.put("name", entry.getName() == null ? "" : entry.getName());
        values.put("value", entry.getValue());
        values.put("timestamp", entry.getTimestamp());
        // CONFLICT_REPLACE makes a row that clashes on a unique key replace the old one instead of
        // failing.
        dbHelper.getWritableDatabase().insertWithOnConflict(UserInfoEntry.TABLE_NAME, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }
}
