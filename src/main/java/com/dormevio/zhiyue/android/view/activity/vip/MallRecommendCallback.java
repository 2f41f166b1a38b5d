/*
 * Handles the recommended-gift query on the score mall screen: it shows the header progress on
 * begin, then passes the gift list, or null on failure, to the activity. It shares the activity's
 * data counter with MallScoreCallback, and whichever of the two finishes second hides the progress
 * and reveals the body.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ScoreMallRecommend;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class MallRecommendCallback implements AsyncQueryTask.QueryCallback {
    final VipScoreMallActivity activity;

    MallRecommendCallback(VipScoreMallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Exception e, Object result, int count) {
        onRecommendLoaded(e, (ScoreMallRecommend) result, count);
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    public void onRecommendLoaded(Exception e, ScoreMallRecommend recommend, int count) {
        // An exception toasts its message but does not return; the check below still decides what
        // is shown and may add a second toast.
        if (e != null) {
            activity.showToast(e.getMessage());
        }
        if ((recommend == null) || (!recommend.isSuccess())) {
            activity.showToast(activity.getString(R.string.error_query_data_failed) + (recommend != null ? recommend.getError() : ""));
            activity.showRecommendGifts(null);
        } else {
            activity.showRecommendGifts(recommend.getData());
        }
        // Counted even on failure, unlike MallScoreCallback, which returns early without counting;
        // if that one fails, data never reaches 2 and the body stays hidden.
        activity.data++;
        // The body is shown once both the score and the recommendations have loaded
        if (activity.data == 2) {
            activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
            activity.findViewById(R.id.lay_body).setVisibility(View.VISIBLE);
        }
    }
}
