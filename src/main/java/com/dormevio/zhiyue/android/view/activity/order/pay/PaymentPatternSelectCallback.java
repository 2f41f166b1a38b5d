/*
 * Receives the article loaded for the chosen payment pattern and opens the payment detail screen
 * with it, passing the activity's accountAmount. The activity's optional progressCallback is shown
 * when loading starts and hidden before any outcome is handled.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class PaymentPatternSelectCallback implements AsyncQueryTask.QueryCallback<Article> {
    PaymentPatternSelectCallback(PaymentPatternSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    final PaymentPatternSelectListener selectListener;

    @Override
    public void handle(Exception e, Article article, int totalPage) {
        handleResult(e, article, totalPage);
    }

    @Override
    public void onBegin() {
        // progressCallback may be null, so both showProgress and hideProgress are guarded.
        if (selectListener.activity.progressCallback != null) {
            selectListener.activity.progressCallback.showProgress();
        }
    }

    public void handleResult(Exception e, Article article, int totalPage) {
        if (selectListener.activity.progressCallback != null) {
            selectListener.activity.progressCallback.hideProgress();
        }
        if (e != null) {
            selectListener.activity.showNoticeText(e.getMessage());
        } else if (article != null) {
            PaymentDetailActivity.launch(selectListener.activity.getActivity(), article, selectListener.activity.accountAmount, 10);
        } else {
            // Reached when loading ended without an exception but returned no article.
            selectListener.activity.showNotice(R.string.error_unknown);
        }
    }
}
