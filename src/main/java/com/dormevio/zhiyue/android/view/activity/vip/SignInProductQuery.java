/*
 * Background query that requests score-mall recommendations for the sign-in screen and hands the
 * response to SignInProductCallback.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ScoreMallRecommend;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class SignInProductQuery extends AsyncQueryTask<ScoreMallRecommend> {
    final VipSignInActivity activity;

    SignInProductQuery(VipSignInActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void query(AsyncQueryTask<ScoreMallRecommend>.QueryResult task) throws Exception {
        // Requests 15 items, against 3 in MallRecommendQuery, and takes the user id from the model
        // instead of an activity user object.
        task.result = activity.zhiyueModel.getScoreMallRecommend(activity.zhiyueModel.getUserId(), 15, ((ZhiyueApplication) activity.getApplication()).getAppId());
    }
}
