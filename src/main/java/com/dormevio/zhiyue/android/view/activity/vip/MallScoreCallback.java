package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoScore;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

/**
 * Handles the score query for the mall screen. Its success path is one of two loads that must both
 * finish before the body appears.
 */
class MallScoreCallback implements AsyncQueryTask.QueryCallback {
    final VipScoreMallActivity activity;

    MallScoreCallback(VipScoreMallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Exception paramException, Object paramT, int paramInt) {
        renderScore(paramException, (VoScore) paramT, paramInt);
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    public void renderScore(Exception paramException, VoScore paramVoScore, int paramInt) {
        // A failure toasts the load-failed text plus the exception message, if any, and returns
        // before the counter moves, so the body stays hidden and the progress stays shown.
        if ((paramException != null) || (paramVoScore == null)) {
            activity.showToast(activity.getString(R.string.load_data_failed) + (paramException == null ? "" : paramException.getMessage()));
            return;
        }
        activity.score = paramVoScore;
        ((TextView) activity.findViewById(R.id.text_score_current)).setText(Integer.toString(paramVoScore.getScore()));
        // Listeners are bound only once a score exists, because the history and mall links read
        // their URLs from it.
        activity.findViewById(R.id.lay_score_rules).setOnClickListener(new ScoreInfoClickListener(this));
        activity.findViewById(R.id.ll_mine_score_gift).setOnClickListener(new HistoryUrlClickListener(this, paramVoScore));
        activity.findViewById(R.id.ll_mall).setOnClickListener(new MallUrlClickListener(this, paramVoScore));
        // Counts this load toward the two needed; the recommendation callback adds the other.
        activity.data += 1;
        // The body is shown once both the score and the recommendations have loaded
        if (activity.data == 2) {
            activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
            activity.findViewById(R.id.lay_body).setVisibility(View.VISIBLE);
        }
    }
}
