/*
 * Adds, lists and clears search words in one table, by default the SearchHistoryItem table. The
 * protected constructor lets a subclass point the same code at another table.
 */
package com.dormevio.zhiyue.android.database.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dormevio.zhiyue.android.database.ZhiyueDatabaseHelper;
import com.dormevio.zhiyue.android.database.table.SearchHistoryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The words searched among second-hand goods, newest first; a word searched again moves up.
 */
public class SearchHistoryManager {

    private final ZhiyueDatabaseHelper dbHelper;
    private final String tableName;

    public SearchHistoryManager(Context context) {
        this(context, SearchHistoryItem.TABLE_NAME);
    }

    protected SearchHistoryManager(Context context, String tableName) {
        this.dbHelper = new ZhiyueDatabaseHelper(context);
        this.tableName = tableName;
    }

    public synchronized void add(SearchHistoryItem item) {
        ContentValues values = new ContentValues();
        values.put("word", item.getWord() == null ? "" : item.getWord());
        values.put("time", item.getTime());
        // CONFLICT_REPLACE makes a word that clashes on a unique key replace its old row, taking
        // the new time, instead of failing.
        dbHelper.getWritableDatabase().insertWithOnConflict(tableName, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized List<SearchHistoryItem> getAll() {
        List<SearchHistoryItem> items = new ArrayList<SearchHistoryItem>();
        Cursor cursor = dbHelper.getReadableDatabase().query(tableName, new String[]{"word", "time"},
                null, null, null, null, "CAST(time AS INTEGER) DESC");
        try {
            while (cursor.moveToNext()) {
                items.add(new SearchHistoryItem(cursor.getString(0), cursor.getString(1)));
            }
        } finally {
            cursor.close();
        }
        return items;
    }

    public synchronized void clear() {
        // A null where clause deletes every row of the table.
        dbHelper.getWritableDatabase().delete(tableName, null, null);
    }
}
