/*
 * Receives a further page of the clip's card links and appends its articles to the manager's
 * adapter, as the load-more counterpart of FirstPageLinkListener. It ends the load-more indicator
 * whatever the outcome and updates hasMore from the page's noMore flag. Unlike the first-page
 * path, it leaves the headlines alone.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.ClipDataSource;

class NextPageLinkListener implements ClipDataSource.ClipDataCallback {
    final MutualManager fragment;

    NextPageLinkListener(MutualManager fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLinkLoaded(CardLink link, int page, ApiCachePolicy.ApiSource source, Exception error) {
        fragment.refreshLayout.endLoadMore();
        if (error == null) {
            if (link != null) {
                fragment.hasMore = !link.noMore();
                fragment.adapter.appendData(link.getCacheArticle());
            }
        } else {
            // Only errors with a non-blank message are shown as a toast; other errors end the load
            // quietly.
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
