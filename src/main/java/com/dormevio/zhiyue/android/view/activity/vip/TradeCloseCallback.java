/*
 * Handles the async request that changes a second-hand post's trade state. The header progress bar
 * is shown when the request begins and hidden when it ends. Errors and unchanged results produce
 * toasts, while a changed result is copied into the local post and the list reloads.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class TradeCloseCallback implements AsyncQueryTask.QueryCallback {
    final MySecondHandFragment fragment;
    final ArticleBvo articleBvo;

    TradeCloseCallback(MySecondHandFragment mySecondHandFragment, ArticleBvo articleBvo) {
        this.fragment = mySecondHandFragment;
        this.articleBvo = articleBvo;
    }

    @Override
    public void onBegin() {
        // The fragment must still be attached here, because getActivity would otherwise return
        // null.
        this.fragment.getActivity().findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void handle(Exception exception, Object result, int num) {
        onTradeUpdated(exception, (ArticleBvo) result, num);
    }

    public void onTradeUpdated(Exception exception, ArticleBvo articleBvo, int num) {
        this.fragment.getActivity().findViewById(R.id.header_progress).setVisibility(View.GONE);
        if (exception != null) {
            ToastUtils.showError(this.fragment.getActivity(), exception);
        } else if (articleBvo == null || this.articleBvo.isTradeClosed() == articleBvo.isTradeClosed()) {
            ToastUtils.show(this.fragment.getActivity(), R.string.error_unknown);
        } else {
            // This reads the server state, so the closed toast appears when the returned post is closed
            // and the old state differs.
            if (articleBvo.isTradeClosed()) {
                ToastUtils.show(this.fragment.getActivity(), R.string.forum_trade_closed);
            }
            // Only the closed value is copied from the returned post; after that, the list reloads
            // with both flags true.
            this.articleBvo.setClosed(articleBvo.getClosed());
            this.fragment.loadData(true, true);
        }
    }
}
