/*
 * Shows score-mall products on the sign-in screen once SignInProductQuery returns. It passes the
 * list to the activity, or null when the response is missing or unsuccessful. Unlike
 * MallRecommendCallback, it counts nothing and leaves the progress view alone.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ScoreMallRecommend;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class SignInProductCallback implements AsyncQueryTask.QueryCallback {
    final VipSignInActivity activity;

    SignInProductCallback(VipSignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Exception e, Object result, int count) {
        onProductsLoaded(e, (ScoreMallRecommend) result, count);
    }

    @Override
    public void onBegin() {
    }

    public void onProductsLoaded(Exception e, ScoreMallRecommend recommend, int count) {
        // An exception is toasted without returning; when no usable response came back, the
        // generic error toast below follows.
        if (e != null) {
            activity.showToast(e.getMessage());
        }
        if ((recommend == null) || (!recommend.isSuccess())) {
            activity.showToast(activity.getString(R.string.error_query_score_product_failed) + (recommend != null ? recommend.getError() : ""));
            activity.showRecommendGifts(null);
        } else {
            activity.showRecommendGifts(recommend.getData());
        }
    }
}
