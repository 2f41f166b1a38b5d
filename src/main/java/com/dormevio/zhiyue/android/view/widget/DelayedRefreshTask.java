/*
 * Runnable that calls hideRecommend on its host's scrollHelper; that field is read when the task
 * runs, not when it is built.
 */
package com.dormevio.zhiyue.android.view.widget;

class DelayedRefreshTask implements Runnable {
  final ArticleRecommendCallback host;

  DelayedRefreshTask(ArticleRecommendCallback articleRecommendCallback) {
    this.host = articleRecommendCallback;
  }

  @Override
  public void run() {
    host.scrollHelper.hideRecommend();
  }
}
