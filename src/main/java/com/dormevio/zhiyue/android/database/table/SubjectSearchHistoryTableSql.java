/*
 * Builds the statement that creates a word-keyed history table, with a time column, under whatever
 * name is passed.
 */
package com.dormevio.zhiyue.android.database.table;

/**
 * Schema of subject_search_history, the words searched among subjects.
 */
public class SubjectSearchHistoryTableSql {

    public static String createTableSql(String tableName) {
        return "CREATE TABLE IF NOT EXISTS " + tableName + " (word TEXT PRIMARY KEY, time TEXT)";
    }
}
