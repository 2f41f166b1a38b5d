/*
 * Receives article details from a feed item view helper and keeps them as the page's current
 * article.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.view.commen.FeedItemViewHelper;

/**
 * 用于更新当前文章的详细信息
 */
class ArticleDetailSyncer implements FeedItemViewHelper.ArticleDetailHandler {
  final FeedPageFactory fragment;

  ArticleDetailSyncer(FeedPageFactory feedPageFactory) {
    fragment = feedPageFactory;
  }

  @Override
  public void handleArticleDetail(VoArticleDetail vad) {
      // Each call overwrites the earlier value, and a null detail is stored as given.
      fragment.currentArticle = vad;
  }
}
