/*
 * Fetches the barrage for the current article through BarrageFetcher and hands the answer to
 * ArticleBarrageCallback, but only while the activity's barrageEnabled flag is set.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.view.order.BarrageFetcher;

class ArticleBarrageRunnable implements Runnable {
    final ArticleForumNewActivity activity;
    ArticleBarrageRunnable(ArticleForumNewActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        // The flag is checked at run time, so a run still queued after the flag is cleared does
        // nothing.
        if (activity.barrageEnabled) {
            BarrageFetcher fetcher = new BarrageFetcher(activity.zhiyueModel);
            fetcher.fetch(activity.article.getId(),
                    new ArticleBarrageCallback(this));
        }
    }
}
