/*
 * Receives the result of a cancel-like request. A result of 0 is logged as success; any other code
 * is logged as a failure and reported to analytics, using the context reached through the
 * originating item holder.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.analytics.EventReporter;
import com.dormevio.zhiyue.android.view.order.LikeTask;

class CancelLikeCallback implements LikeTask.ResultCallback {

    final CommunityItemView.ItemViewHolder.LikeResultCallback likeResultCallback;

    CancelLikeCallback(CommunityItemView.ItemViewHolder.LikeResultCallback likeResultCallback) {
        this.likeResultCallback = likeResultCallback;
    }

    @Override
    public void onResult(Integer result) {
        // Only 0 counts as success; every other value falls to default.
        switch (result) {
            case 0:
                Logger.d("CommunityItemView", "commit cancel like success");
                break;
            default:
                Logger.d("CommunityItemView", "commit cancel like failed");
                EventReporter.logCommitLikeFail(likeResultCallback.itemHolder.itemView.config.getContext());
                break;
        }
    }
}
