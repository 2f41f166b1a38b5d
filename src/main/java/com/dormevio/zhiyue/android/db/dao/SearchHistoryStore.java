/*
 * Reads and writes search_history rows through the database helper it creates for the given
 * context. save upserts by word, getAll returns every row ordered by time, and delete and clear
 * remove one word or all rows. Every public method is synchronized on the store, so calls on one
 * instance never overlap.
 */
package com.dormevio.zhiyue.android.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dormevio.zhiyue.android.database.ZhiyueDatabaseHelper;
import com.dormevio.zhiyue.android.database.table.SearchHistoryTableSql;

import java.util.ArrayList;
import java.util.List;

/**
 * The words searched on the square, newest first; a word searched again moves up.
 */
public class SearchHistoryStore {

    private final ZhiyueDatabaseHelper dbHelper;

    public SearchHistoryStore(Context context) {
        this.dbHelper = new ZhiyueDatabaseHelper(context);
    }

    public synchronized void save(SearchHistoryTableSql item) {
        ContentValues values = new ContentValues();
        // A null word is stored as an empty string, the same key delete uses for a null word, so
        // such an entry can still be removed.
        values.put("word", item.getWord() == null ? "" : item.getWord());
        values.put("time", item.getTime());
        // CONFLICT_REPLACE replaces the row that has the same word, so searching a word again
        // updates its time instead of failing on the primary key.
        dbHelper.getWritableDatabase().insertWithOnConflict(SearchHistoryTableSql.TABLE_NAME, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized List<SearchHistoryTableSql> getAll() {
        List<SearchHistoryTableSql> items = new ArrayList<SearchHistoryTableSql>();
        // Time is cast to integer for sorting, so in this descending order "10" comes before "9",
        // where a text sort would put "9" first.
        Cursor cursor = dbHelper.getReadableDatabase().query(SearchHistoryTableSql.TABLE_NAME,
                new String[]{"word", "time"}, null, null, null, null, "CAST(time AS INTEGER) DESC");
        try {
            while (cursor.moveToNext()) {
                items.add(new SearchHistoryTableSql(cursor.getString(0), cursor.getString(1)));
            }
        } finally {
            // Closed in finally so the cursor is released even if reading a row throws.
            cursor.close();
        }
        return items;
    }

    public synchronized void delete(SearchHistoryTableSql item) {
        dbHelper.getWritableDatabase().delete(SearchHistoryTableSql.TABLE_NAME, "word = ?",
                new String[]{item.getWord() == null ? "" : item.getWord()});
    }

    public synchronized void clear() {
        dbHelper.getWritableDatabase().delete(SearchHistoryTableSql.TABLE_NAME, null, null);
    }
}
