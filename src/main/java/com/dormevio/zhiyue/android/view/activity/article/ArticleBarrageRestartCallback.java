/*
 * Registered as a BarrageRenderer refresh callback, it loops the barrage by calling the activity's
 * startBarrage each time the renderer reports its items used up.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.view.BarrageRenderer;

/**
 * When the barrage has shown all its items it is started again.
 */
class ArticleBarrageRestartCallback implements BarrageRenderer.RefreshCallback {
    final ArticleForumNewActivity activity;
    ArticleBarrageRestartCallback(ArticleForumNewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onBarrageExhausted() {
        activity.startBarrage();
    }
}
