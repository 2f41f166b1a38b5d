/*
 * Immutable pair of a searched word and its time, both strings, plus the statement that creates a
 * table for such pairs.
 */
package com.dormevio.zhiyue.android.database.table;

/**
 * A searched word with the time it was last searched; rows of search_second_history and of
 * search_service_history.
 */
public class SearchHistoryItem {

    public static final String TABLE_NAME = "search_second_history";

    private String word;
    private String time;

    public SearchHistoryItem(String word, String time) {
        this.word = word;
        this.time = time;
    }

    /**
     * Word is the primary key, so each table built from this statement keeps one row per word.
     */
    public static String createTableSql(String tableName) {
        return "CREATE TABLE IF NOT EXISTS " + tableName + " (word TEXT PRIMARY KEY, time TEXT)";
    }

    public String getWord() {
        return word;
    }

    public String getTime() {
        return time;
    }
}
