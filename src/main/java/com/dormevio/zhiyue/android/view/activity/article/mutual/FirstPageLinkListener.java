/*
 * Receives the first page of the clip's card links and replaces the manager's article list with
 * it. It ends the refresh indicator and records in hasMore whether more pages exist;
 * NextPageLinkListener later updates hasMore for appended pages. It also passes the page's
 * headlines to the manager through showHeadlines.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.ClipDataSource;

class FirstPageLinkListener implements ClipDataSource.ClipDataCallback {
    final MutualManager fragment;

    FirstPageLinkListener(MutualManager fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLinkLoaded(CardLink link, int page, ApiCachePolicy.ApiSource source, Exception error) {
        // The refresh indicator is ended first, so it stops on success, on error and on a null
        // link alike.
        fragment.refreshLayout.endRefresh();
        if (error == null) {
            if (link != null) {
                fragment.hasMore = !link.noMore();
                fragment.adapter.setData(link.getCacheArticle());
                fragment.showHeadlines(link.getHeadLines());
            }
        } else {
            // Errors with a blank message are dropped silently; only a non-blank message reaches
            // the toast.
            if (StringUtils.isNotBlank(error.getMessage()))
                ToastUtils.showError(fragment.activity, error);
        }
    }

    @Override
    public void onProgress(ClipDataSource.ClipLoadingCallback loading) {

    }

    @Override
    public void onCancelled() {

    }
}
