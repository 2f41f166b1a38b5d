/*
 * Pair of a searched word and its time, plus the statement that creates the table it is kept in.
 */
package com.dormevio.zhiyue.android.database.table;

/**
 * A word searched on the square, kept in search_history with the time it was last searched.
 */
public class SearchHistoryTableSql {

    public static final String TABLE_NAME = "search_history";

    private String word;
    private String time;

    /**
     * Leaves time null; only the word is set.
     */
    public SearchHistoryTableSql(String word) {
        this.word = word;
    }

    public SearchHistoryTableSql(String word, String time) {
        this.word = word;
        this.time = time;
    }

    /**
     * The table name is a parameter, so the same word-keyed schema can be created under any name,
     * with one row per word because word is the primary key.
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
