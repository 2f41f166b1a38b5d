/*
 * Builds the create statement for a table holding one location and time per article, with
 * article_id as the primary key.
 */
package com.dormevio.zhiyue.android.database.table;

/**
 * Schema of article_location_manager, the location attached to an article.
 */
public class ArticleLocationManagerTableSql {

    public static String createTableSql(String tableName) {
        return "CREATE TABLE IF NOT EXISTS " + tableName
                + " (article_id TEXT PRIMARY KEY, location TEXT, time TEXT)";
    }
}
