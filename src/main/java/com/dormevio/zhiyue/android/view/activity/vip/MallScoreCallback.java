/*
 * Renders the user's score on the score mall screen once the score query returns and wires the
 * rules, gift history and mall entries to listeners that capture this callback and the loaded
 * score. Like MallRecommendCallback, it shows the header progress on begin and increments the
 * activity's shared data counter, revealing the body when the count reaches 2.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoScore;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class MallScoreCallback implements AsyncQueryTask.QueryCallback {
    final VipScoreMallActivity activity;

    MallScoreCallback(VipScoreMallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Exception e, Object result, int count) {
        renderScore(e, (VoScore) result, count);
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    public void renderScore(Exception e, VoScore score, int count) {
        // On failure it returns before counting, so data stays below 2, the progress view remains
        // visible and the body stays hidden. The toast appends the exception message only when
        // there is one.
        if ((e != null) || (score == null)) {
            activity.showToast(activity.getString(R.string.load_data_failed) + (e == null ? "" : e.getMessage()));
            return;
        }
        activity.score = score;
        ((TextView) activity.findViewById(R.id.text_score_current)).setText(Integer.toString(score.getScore()));
        // Listeners are attached only after a successful load, so these entries do nothing until
        // the score arrives.
        activity.findViewById(R.id.lay_score_rules).setOnClickListener(new ScoreInfoClickListener(this));
        activity.findViewById(R.id.ll_mine_score_gift).setOnClickListener(new HistoryUrlClickListener(this, score));
        activity.findViewById(R.id.ll_mall).setOnClickListener(new MallUrlClickListener(this, score));
        // For example, if recommendations finished first (data 1), this makes 2 and shows the
        // body; if this finishes first, the recommend callback reveals it.
        activity.data += 1;
        // The body is shown once both the score and the recommendations have loaded
        if (activity.data == 2) {
            activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
            activity.findViewById(R.id.lay_body).setVisibility(View.VISIBLE);
        }
    }
}
