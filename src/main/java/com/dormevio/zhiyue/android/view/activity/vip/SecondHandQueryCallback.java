/*
 * Receives the result of the second-hand list query and stops the adapter's refresh indicator. It
 * then either shows a failure toast, or replaces the adapter data, sets whether more pages exist
 * and toggles the empty view.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.article.ArticleMetas;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class SecondHandQueryCallback implements AsyncQueryTask.QueryCallback {
    final MySecondHandFragment fragment;

    SecondHandQueryCallback(MySecondHandFragment mySecondHandFragment) {
        this.fragment = mySecondHandFragment;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception exception, Object result, int num) {
        onArticlesLoaded(exception, (ArticleMetas) result, num);
    }

    public void onArticlesLoaded(Exception exception, ArticleMetas articleMetas, int num) {
        this.fragment.secondHandAdapter.stopRefresh();
        if (exception != null || articleMetas == null) {
            // The toast is skipped once the fragment is no longer added, because
            // Fragment.getString needs an attached fragment.
            if (this.fragment.isAdded()) {
                ToastUtils.show(this.fragment.getActivity(), this.fragment.getString(R.string.get_fail) + (exception != null ? exception.getMessage() : ""));
                return;
            }
            return;
        }
        this.fragment.secondHandAdapter.setData(articleMetas.getItems());
        // Paging continues unless the next marker equals the string "-1".
        this.fragment.secondHandAdapter.setHasMore(!StringUtils.equals(articleMetas.getNext(), String.valueOf(-1)));
        // A null or empty item list shows the empty view; setHasMore has already run in both
        // cases.
        if (articleMetas.getItems() == null || articleMetas.getItems().size() <= 0) {
            this.fragment.emptyView.setVisibility(View.VISIBLE);
        } else {
            this.fragment.emptyView.setVisibility(View.GONE);
        }
    }
}
