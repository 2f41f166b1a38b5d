/*
 * Holds the six values of one comment draft row, read by DraftManager through the getters, and
 * builds the create statement for its table.
 */
package com.dormevio.zhiyue.android.database.table;

/**
 * A comment draft: one row of comment_content per user, type, article and comment replied to.
 */
public class CommentContentTableSql {

    public static final String TABLE_NAME = "comment_content";

    private String userId;
    private String type;
    private String articleId;
    private String commentId;
    private String content;
    private String time;

    public CommentContentTableSql(String userId, String type, String articleId, String commentId,
                                  String content, String time) {
        this.userId = userId;
        this.type = type;
        this.articleId = articleId;
        this.commentId = commentId;
        this.content = content;
        this.time = time;
    }

    public static String createTableSql(String tableName) {
        // _id grows with each insert and is what the newest-first lookup orders by. No unique
        // constraint covers the key columns, so the same user, type, article and comment can have
        // several rows.
        return "CREATE TABLE IF NOT EXISTS " + tableName
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, type TEXT, article_id TEXT,"
                + " comment_id TEXT, content TEXT, time TEXT)";
    }

    public String getUserId() {
        return userId;
    }

    public String getType() {
        return type;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
