/*
 * Writes and reads the comment screen's launch extras. startCommentActivity puts the article ids
 * and the comment count into the intent, and the static getters read them back under the same
 * private keys.
 */
package com.dormevio.zhiyue.android.view.activity.intent;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.article.ArticleStat;
import com.dormevio.zhiyue.android.model.meta.article.UserStat;
import com.dormevio.zhiyue.android.view.activity.CommentActivity;

import java.util.List;

/**
 * Opens an article's comment screen for a result; CommentActivity hands back the changed list and
 * count under the request code given here.
 */
public class ArticleIntentUtils {

    private static final String EXTRA_ARTICLE_ID = "article_id";
    private static final String EXTRA_ARTICLE_ITEM_ID = "article_item_id";
    private static final String EXTRA_COMMENT_COUNT = "comment_count";

    public static void startCommentActivity(Activity activity, List<ArticleComment> comments, UserStat userStat,
                                            String articleId, String articleItemId, ArticleStat articleStat,
                                            boolean blocked, int requestCode) {
        Intent intent = new Intent(activity, CommentActivity.class);
        intent.putExtra(EXTRA_ARTICLE_ID, articleId);
        intent.putExtra(EXTRA_ARTICLE_ITEM_ID, articleItemId);
        // A missing stat sends a count of 0 rather than failing.
        intent.putExtra(EXTRA_COMMENT_COUNT, articleStat == null ? 0 : articleStat.getCommentCount());
        // The result comes back to the calling activity's onActivityResult under this requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The getters and startCommentActivity share these key constants, so a renamed key has to
     * change in one place only.
     */
    public static String getArticleId(Intent intent) {
        return intent.getStringExtra(EXTRA_ARTICLE_ID);
    }

    public static String getArticleItemId(Intent intent) {
        return intent.getStringExtra(EXTRA_ARTICLE_ITEM_ID);
    }

    public static int getCommentCount(Intent intent) {
        // An intent without the count reads as 0, the same value sent for a null stat.
        return intent.getIntExtra(EXTRA_COMMENT_COUNT, 0);
    }
}
