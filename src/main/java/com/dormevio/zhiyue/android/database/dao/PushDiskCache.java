/*
 * Looks up, stores and expires push hashes in push_info, whose hash column is the primary key.
 * findEntry finds a hash seen before, and deleteBefore trims old rows by receive time.
 */
package com.dormevio.zhiyue.android.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dormevio.zhiyue.android.database.ZhiyueDatabaseHelper;
import com.dormevio.zhiyue.android.database.table.CacheEntry;

/**
 * The hashes of received pushes in push_info, so that a repeat is seen after a restart too.
 */
public class PushDiskCache {

    private final ZhiyueDatabaseHelper dbHelper;

    public PushDiskCache(Context context) {
        this.dbHelper = new ZhiyueDatabaseHelper(context);
    }

    public synchronized CacheEntry findEntry(String hash) {
        Cursor cursor = dbHelper.getReadableDatabase().query(CacheEntry.TABLE_NAME,
                new String[]{"hash", "time_stamp"}, "hash = ?", new String[]{hash == null ? "" : hash},
                null, null, null);
        try {
            return cursor.moveToFirst() ? new CacheEntry(cursor.getString(0), cursor.getLong(1)) : null;
        } finally {
            cursor.close();
        }
    }

    public synchronized void deleteBefore(long timeLimit) {
        // The limit is inclusive: a limit of 1000 removes a row stamped 1000. Because time_stamp
        // has INTEGER affinity, SQLite compares the bound string as a number.
        dbHelper.getWritableDatabase().delete(CacheEntry.TABLE_NAME, "time_stamp <= ?",
                new String[]{String.valueOf(timeLimit)});
    }

    public synchronized void save(CacheEntry entry) {
        ContentValues values = new ContentValues();
        values.put("hash", entry.getHash() == null ? "" : entry.getHash());
        values.put("time_stamp", entry.getTimeStamp());
        // Saving a hash already present replaces its row, so the stored time becomes the newest
        // receive time.
        dbHelper.getWritableDatabase().insertWithOnConflict(CacheEntry.TABLE_NAME, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }
}
