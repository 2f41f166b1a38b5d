/*
 * Toggles an article's star state through the model without blocking the caller. toggleStar reads
 * the current starred flag once and gives that same value to a StarTask, which sends the request,
 * and to a StarResultHandler, which reports the outcome to the supplied callback.
 */
package com.dormevio.zhiyue.android.view.activity.article.likeview;

import android.content.Context;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.Article;

public class LikeListDialog {
    Context context;
    ZhiyueModel zhiyueModel;

    public LikeListDialog(Context context, ZhiyueModel zhiyueModel) {
        super();
        this.context = context;
        this.zhiyueModel = zhiyueModel;
    }

    /**
     * byKeyboard is passed to the task as its withNotice flag.
     */
    public void toggleStar(Article article, boolean byKeyboard, LikeListCallback callback) {
        boolean starred = article.getUserStat().isStarred();
        StarResultHandler callbackWrapper = new StarResultHandler(this, starred, callback);
        new StarTask(this, article, starred, byKeyboard).setCallback(callbackWrapper).execute();
    }

    public static interface LikeListCallback {
        public void fail();

        public void success();
    }

    public static interface ToggleCallback extends LikeListCallback {
    }
}
