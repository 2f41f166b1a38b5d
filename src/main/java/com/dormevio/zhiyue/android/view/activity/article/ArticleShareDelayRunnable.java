/*
 * Reloads the activity's winners list when run; it is posted with a delay after a successful
 * share.
 */
package com.dormevio.zhiyue.android.view.activity.article;

class ArticleShareDelayRunnable implements Runnable {
    final ArticleShareCallback outer;

    ArticleShareDelayRunnable(ArticleShareCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.activity.loadWinnerList();
    }
}
