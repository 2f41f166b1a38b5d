/*
 * Finishes the flow after a share action reply. Any reward in the reply is handed to the
 * ActivityStack instance. Then, whether or not the reply or its reward is null, the activity gets
 * RESULT_OK and onRewardDone is called.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.app.Activity;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.share.ShareHelper;
import com.dormevio.zhiyue.android.view.ActivityStack;

class RewardCallback implements ShareHelper.ActionCallback {

    final SubjectPostActivity activity;

    RewardCallback(SubjectPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(ActionMessage result) {
        if (result != null && result.getReward() != null) {
            ActivityStack.getInstance().onRewardReceived(result.getReward());
        }
        activity.setResult(Activity.RESULT_OK);
        activity.onRewardDone(activity);
    }
}
