package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ScoreMallRecommend;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

/**
 * Handles the products shown on the sign-in screen. Unlike the mall callback, it has no load
 * counter.
 */
class SignInProductCallback implements AsyncQueryTask.QueryCallback {
    final VipSignInActivity activity;

    SignInProductCallback(VipSignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Exception paramException, Object paramT, int paramInt) {
        onProductsLoaded(paramException, (ScoreMallRecommend) paramT, paramInt);
    }

    @Override
    public void onBegin() {
    }

    public void onProductsLoaded(Exception paramException, ScoreMallRecommend paramScoreMallRecommend, int paramInt) {
        // The exception message is toasted here, and the null or unsuccessful check below may
        // toast a second time.
        if (paramException != null) {
            activity.showToast(paramException.getMessage());
        }
        // On failure the gift list is still given null.
        if ((paramScoreMallRecommend == null) || (!paramScoreMallRecommend.isSuccess())) {
            activity.showToast(activity.getString(R.string.error_query_score_product_failed) + (paramScoreMallRecommend != null ? paramScoreMallRecommend.getError() : ""));
            activity.showRecommendGifts(null);
        } else {
            activity.showRecommendGifts(paramScoreMallRecommend.getData());
        }
    }
}
