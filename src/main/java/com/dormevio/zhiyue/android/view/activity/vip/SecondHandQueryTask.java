/*
 * A background query for the user's second-hand posts of the fragment's trade type. It runs
 * through the my-second-hand manager, loading either a fresh first page or a further page, and
 * fills the query result and its item count.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.model.meta.article.ArticleMetas;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class SecondHandQueryTask extends AsyncQueryTask<ArticleMetas> {
    final MySecondHandFragment fragment;
    final boolean clear;
    final boolean refresh;

    SecondHandQueryTask(MySecondHandFragment mySecondHandFragment, boolean refresh, boolean clear) {
        this.fragment = mySecondHandFragment;
        this.refresh = refresh;
        this.clear = clear;
    }

    @Override
    protected void query(AsyncQueryTask<ArticleMetas>.QueryResult queryState) throws Exception {
        // On the refresh path, the cached list for this trade type is cleared first if requested.
        // The first page is then loaded and its items counted, with zero for a null result or a
        // null item list.
        if (this.refresh) {
            if (this.clear) {
                this.fragment.zhiyueModel.getMySecondHandManager().clear(this.fragment.tradeType);
            }
            queryState.result = this.fragment.zhiyueModel.getMySecondHandManager().loadNew(this.fragment.zhiyueModel.getUserId(), this.fragment.tradeType);
            queryState.count = (queryState.result == null || queryState.result.getItems() == null) ? 0 : queryState.result.getItems().size();
            return;
        }
        // On the next-page path, the count is the value loadMore returns. The result is the
        // manager's metas for the trade type, read after loadMore has run.
        queryState.count = this.fragment.zhiyueModel.getMySecondHandManager().loadMore(this.fragment.zhiyueModel.getUserId(), this.fragment.tradeType);
        queryState.result = this.fragment.zhiyueModel.getMySecondHandManager().getMetas(this.fragment.tradeType);
    }
}
