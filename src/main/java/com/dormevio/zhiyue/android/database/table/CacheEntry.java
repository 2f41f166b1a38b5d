/*
 * Holds one push hash and its receive time, and builds the create statement for its table.
 */
package com.dormevio.zhiyue.android.database.table;

/**
 * A push hash and the time it was received, kept in push_info.
 */
public class CacheEntry {

    public static final String TABLE_NAME = "push_info";

    private String hash;
    private long timeStamp;

    public CacheEntry(String hash, long timeStamp) {
        this.hash = hash;
        this.timeStamp = timeStamp;
    }

    public static String createTableSql(String tableName) {
        // hash is the primary key, so there is one row per hash. IF NOT EXISTS lets the statement
        // run on every open without failing.
        return "CREATE TABLE IF NOT EXISTS " + tableName + " (hash TEXT PRIMARY KEY, time_stamp INTEGER)";
    }

    public String getHash() {
        return hash;
    }

    public long getTimeStamp() {
        return timeStamp;
    }
}
