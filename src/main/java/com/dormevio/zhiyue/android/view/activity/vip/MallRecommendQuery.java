/*
 * Background query that fetches gift recommendations for the score mall screen and stores the
 * response in the task result for MallRecommendCallback.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ScoreMallRecommend;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class MallRecommendQuery extends AsyncQueryTask<ScoreMallRecommend> {
    final VipScoreMallActivity activity;
    final ZhiyueApplication application;

    MallRecommendQuery(VipScoreMallActivity activity, ZhiyueApplication application) {
        this.activity = activity;
        this.application = application;
    }

    @Override
    protected void query(AsyncQueryTask<ScoreMallRecommend>.QueryResult task) throws Exception {
        // Requests 3 recommendations for the activity's user and the application's app id;
        // activity.user must already be set, or getId throws a NullPointerException.
        task.result = application.getModel().getScoreMallRecommend(activity.user.getId(), 3, application.getAppId());
    }
}
