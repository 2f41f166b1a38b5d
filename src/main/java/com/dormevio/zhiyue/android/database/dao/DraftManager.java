/*
 * Reads, adds, changes and deletes comment drafts keyed by user, type, article and replied-to
 * comment; arg stores and matches null keys as empty strings. insert always adds a row, so query
 * takes the newest by _id, and update rewrites content and time on every row with the same key.
 */
package com.dormevio.zhiyue.android.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.dormevio.zhiyue.android.database.ZhiyueDatabaseHelper;
import com.dormevio.zhiyue.android.database.table.CommentContentTableSql;

/**
 * Keeps comment drafts in comment_content, one per user, type, article and comment replied to.
 */
public class DraftManager {

    private final ZhiyueDatabaseHelper dbHelper;

    public DraftManager(Context context) {
        this.dbHelper = new ZhiyueDatabaseHelper(context);
    }

    public synchronized CommentContentTableSql query(String userId, String type, String articleId,
                                                     String commentId) {
        // Ordering by _id descending with a limit of 1 returns only the newest of several rows
        // inserted under one key.
        Cursor cursor = dbHelper.getReadableDatabase().query(CommentContentTableSql.TABLE_NAME,
                new String[]{"user_id", "type", "article_id", "comment_id", "content", "time"},
                "user_id = ? AND type = ? AND article_id = ? AND comment_id = ?",
                new String[]{arg(userId), arg(type), arg(articleId), arg(commentId)},
                null, null, "_id DESC", "1");
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            return new CommentContentTableSql(cursor.getString(0), cursor.getString(1),
                    cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5));
        } finally {
            cursor.close();
        }
    }

    public synchronized void insert(CommentContentTableSql comment) {
        ContentValues values = new ContentValues();
        values.put("user_id", arg(comment.getUserId()));
        values.put("type", arg(comment.getType()));
        values.put("article_id", arg(comment.getArticleId()));
        values.put("comment_id", arg(comment.getCommentId()));
        values.put("content", comment.getContent());
        values.put("time", comment.getTime());
        // Plain insert with no conflict handling, so saving a draft again adds a second row
        // instead of replacing the first. Use update for an existing draft.
        dbHelper.getWritableDatabase().insert(CommentContentTableSql.TABLE_NAME, null, values);
    }

    public synchronized void update(CommentContentTableSql comment) {
        ContentValues values = new ContentValues();
        values.put("content", comment.getContent());
        values.put("time", comment.getTime());
        dbHelper.getWritableDatabase().update(CommentContentTableSql.TABLE_NAME, values,
                "user_id = ? AND type = ? AND article_id = ? AND comment_id = ?",
                new String[]{arg(comment.getUserId()), arg(comment.getType()),
                        arg(comment.getArticleId()), arg(comment.getCommentId())});
    }

    public synchronized void delete(String userId, String articleId, String commentId) {
        // The match leaves out type, so drafts of every type for that user, article and comment
        // are removed together.
        dbHelper.getWritableDatabase().delete(CommentContentTableSql.TABLE_NAME,
                "user_id = ? AND article_id = ? AND comment_id = ?",
                new String[]{arg(userId), arg(articleId), arg(commentId)});
    }

    private static String arg(String value) {
        // Maps null to "" so binding never gets a null argument, and insert, query, update and
        // delete agree on the stored form.
        return value == null ? "" : value;
    }
}
