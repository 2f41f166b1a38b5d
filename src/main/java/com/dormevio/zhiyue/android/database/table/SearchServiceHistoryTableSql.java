/*
 * Builds the statement that creates a word-keyed history table under the given name; TABLE_NAME is
 * the name used for services.
 */
package com.dormevio.zhiyue.android.database.table;

/**
 * Schema of search_service_history, the words searched among services.
 */
public class SearchServiceHistoryTableSql {

    public static final String TABLE_NAME = "search_service_history";

    public static String createTableSql(String tableName) {
        return "CREATE TABLE IF NOT EXISTS " + tableName + " (word TEXT PRIMARY KEY, time TEXT)";
    }
}
