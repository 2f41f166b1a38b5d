/*
 * Load handler for the score screen. onBegin shows the header spinner, and the result handler
 * hides it again before anything else. On success it fills in the current and today scores and the
 * daily maximum from the app model's score rules, wires the rules row to a click listener and
 * reveals the body; otherwise it shows an error.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.VoScore;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class ScoreLoadCallback implements AsyncQueryTask.QueryCallback {
    final ZhiyueApplication application;
    final VipScoreInfoActivity activity;

    ScoreLoadCallback(VipScoreInfoActivity activity, ZhiyueApplication application) {
        this.activity = activity;
        this.application = application;
    }

    @Override
    public void handle(Exception e, Object data, int whatToLoad) {
        renderScore(e, (VoScore) data, whatToLoad);
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    public void renderScore(Exception e, VoScore data, int whatToLoad) {
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        if (e == null && data != null) {
            ((TextView) activity.findViewById(R.id.text_score_current))
                    .setText(Integer.toString(data.getScore()));
            ((TextView) activity.findViewById(R.id.text_score_today))
                    .setText(Integer.toString(data.getScoreToday()));
            int dayMax = application.getModel().getScoreRulesManager()
                    .getScoreDayMax();
            ((TextView) activity.findViewById(R.id.text_score_day_max))
                    .setText(String.format(
                            activity.getString(R.string.vip_score_day_max_des),
                            dayMax));
            // A new rules listener is attached on each successful load, replacing any earlier one
            // on the row.
            activity.findViewById(R.id.lay_score_rules).setOnClickListener(
                    new ScoreRulesClickListener(this));
            activity.findViewById(R.id.lay_body)
                    .setVisibility(View.VISIBLE);
        } else {
            // The message is the load-failed text followed by the exception message. With no
            // exception but null data, only the load-failed text is shown.
            String error = activity.getString(R.string.load_data_failed)
                    + (e == null ? "" : e.getMessage());
            activity.showError(error);
        }
    }
}
