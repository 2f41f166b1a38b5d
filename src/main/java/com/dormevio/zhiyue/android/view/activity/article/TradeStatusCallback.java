/*
 * Applies the server's reply to a trade open or close request. handle casts the result and passes
 * it to updateTradeStatus, which hides the progress bar and reports errors. When the server's
 * closed state differs from the local one, it restyles the status button and stores the new state.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class TradeStatusCallback implements AsyncQueryTask.QueryCallback {
    final ArticleSecondHandActivity activity;

    TradeStatusCallback(ArticleSecondHandActivity secondHandActivity) {
        this.activity = secondHandActivity;
    }

    @Override
    public void onBegin() {
        this.activity.findViewById(R.id.progress_bar).setVisibility(View.GONE);
    }

    @Override
    public void handle(Exception exception, Object result, int code) {
        // The result must be an ArticleBvo or null, or the cast throws.
        updateTradeStatus(exception, (ArticleBvo) result, code);
    }

    public void updateTradeStatus(Exception exception, ArticleBvo articleBvo, int code) {
        int tradeType;
        this.activity.findViewById(R.id.progress_bar).setVisibility(View.GONE);
        if (exception != null) {
            ToastUtils.showError(this.activity.getActivity(), exception);
        } else if (articleBvo == null || this.activity.getArticle().isTradeClosed() == articleBvo.isTradeClosed()) {
            this.activity.showToastRes(R.string.error_unknown);
        } else {
            // The local article still holds the old state here, so a closed local article means
            // the trade was just reopened.
            if (this.activity.getArticle().isTradeClosed()) {
                this.activity.showToastRes(R.string.forum_trade_opened);
                this.activity.statusButton.setClickable(true);
                this.activity.statusButton.setBackgroundResource(R.drawable.shape_ff6f53_0);
                this.activity.statusButton.setText(this.activity.getString(R.string.second_hand_btn_text));
            } else {
                this.activity.showToastRes(R.string.forum_trade_closed);
                this.activity.statusButton.setBackgroundResource(R.drawable.shape_c_0);
                // Without second-hand details the trade type defaults to sell. A type that is
                // neither sell nor buy keeps the current button text.
                tradeType = ArticleBvo.SecondHand.TRADE_TYPE_SELL;
                if (this.activity.getArticle().getSecondHand() != null) {
                    tradeType = this.activity.getArticle().getSecondHand().getTradeType();
                }
                if (tradeType == ArticleBvo.SecondHand.TRADE_TYPE_SELL) {
                    this.activity.statusButton.setText(this.activity.getString(R.string.second_hand_btn_text_sell_out));
                } else if (tradeType == ArticleBvo.SecondHand.TRADE_TYPE_BUY) {
                    this.activity.statusButton.setText(this.activity.getString(R.string.second_hand_btn_text_buy));
                }
                this.activity.statusButton.setClickable(false);
                this.activity.statusButton.setEnabled(false);
            }
            // This state is copied last so that the checks above compare against the state before
            // the change.
            this.activity.getArticle().setClosed(articleBvo.getClosed());
        }
    }
}
