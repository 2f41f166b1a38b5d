/*
 * Fills the experience screen from one score result. onBegin shows the header spinner. The result
 * handler hides it, then either reports a failure or, for a signed-in user who is not anonymous,
 * fills in avatar, name, level, level progress and today's points. It then sets the rules and
 * grade-effect rows to open their screens, and only after that reveals the body layout.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.VoScore;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class ExprInfoCallback implements AsyncQueryTask.QueryCallback {
    final VipExprInfoActivity activity;
    final ZhiyueApplication application;

    ExprInfoCallback(VipExprInfoActivity activity, ZhiyueApplication application) {
        this.activity = activity;
        this.application = application;
    }

    @Override
    public void handle(Exception e, Object result, int type) {
        showExprInfo(e, (VoScore) result, type);
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    public void showExprInfo(Exception e, final VoScore score, int type) {
        // The daily cap comes from the score rules manager, not from the score, and is shown with
        // a suffix, for example 50 becomes "50点)".
        final int exprDayMax = application.getModel().getScoreRulesManager().getExprDayMax();

        // The spinner is hidden before any early return, so it never stays visible after a
        // failure.
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);

        // A missing score fails even with no exception, and then the notice has no message
        // appended.
        if (e != null || score == null) {
            activity.notice(activity.getString(R.string.load_data_failed)
                    + (e == null ? "" : e.getMessage()));
            return;
        }
        User user = application.getModel().getUser();
        // With no user, or an anonymous one, the method returns without a notice and leaves the
        // body's visibility unchanged.
        if (user == null || user.isAnonymous())
            return;
        activity.bitmapCache.displayImage(
                user.getAvatar(),
                0, 0,
                (ImageView) activity.findViewById(R.id.user_avatar));
        ((TextView) activity.findViewById(R.id.text_user_name)).setText(user
                .getName());
        ((TextView) activity.findViewById(R.id.text_user_level)).setText("Lv."
                + (score == null ? 0 : score.getLevel()));

        final int expr = score.getExpr();
        // The level cap is the points held plus the gap still needed: expr 120 and gap 80 give max
        // 200, so the bar and the text both show 120 of 200.
        final int max = score.getGap() + expr;
        ((TextView) activity.findViewById(R.id.text_expr_current))
                .setText(String.format(
                        activity.getString(R.string.vip_expr_current),
                        score.getExpr(),
                        max));
        ((ProgressBar) activity.findViewById(R.id.progress_level_up))
                .setMax(max);
        ((ProgressBar) activity.findViewById(R.id.progress_level_up))
                .setProgress(score.getExpr());

        ((TextView) activity.findViewById(R.id.text_gap)).setText(Integer
                .toString(score.getGap()));

        ((TextView) activity.findViewById(R.id.vip_expr_today)).setText(Integer
                .toString(score.getExprToday()));
        ((TextView) activity.findViewById(R.id.vip_expr_day_max2))
                .setText(exprDayMax + "点)");

        // Both row listeners hold this callback so that, when clicked, they can reach its
        // activity.
        activity.findViewById(R.id.lay_expr_rules).setOnClickListener(new OpenExprRulesClickListener(this));

        activity.findViewById(R.id.lay_expr_behoof).setOnClickListener(new OpenGradeEffectClickListener(this));

        activity.findViewById(R.id.lay_body).setVisibility(
                View.VISIBLE);
    }
}
