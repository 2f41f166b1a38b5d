/*
 * Named string value with a timestamp, all set once in the constructor, plus the statement that
 * creates its table.
 */
package com.dormevio.zhiyue.android.database.table;

/**
 * A named value with the time it was stored, kept in user_info.
 */
public class UserInfoEntry {

    public static final String TABLE_NAME = "user_info";

    private String value;
    private String name;
    private String timestamp;

    /**
     * Arguments come in the order value, name, timestamp, which differs from the column order
     * name, value, timestamp.
     */
    public UserInfoEntry(String value, String name, String timestamp) {
        this.value = value;
        this.name = name;
        this.timestamp = timestamp;
    }

    /**
     * Name is the primary key, so a table built from this keeps one value per name.
     */
    public static String createTableSql(String tableName) {
        return "CREATE TABLE IF NOT EXISTS " + tableName + " (name TEXT PRIMARY KEY, value TEXT, timestamp TEXT)";
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
