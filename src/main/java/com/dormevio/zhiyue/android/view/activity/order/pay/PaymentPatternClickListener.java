/*
 * Click handler that opens the payment pattern screen for one article and then closes the payment
 * detail screen that created it.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.ArticleMeta;

class PaymentPatternClickListener implements View.OnClickListener {

    final PaymentDetailActivity detailActivity;
    final ArticleMeta articleMeta;

    PaymentPatternClickListener(PaymentDetailActivity detailActivity, ArticleMeta article) {
        this.detailActivity = detailActivity;
        this.articleMeta = article;
    }

    @Override
    public void onClick(View v) {
        // The new screen is started from the detail screen's host activity, and only then is the
        // detail screen finished, so going back does not return to it.
        PaymentPatternActivity.launch(this.detailActivity.getActivity(), articleMeta, false);
        detailActivity.finish();
    }

}
