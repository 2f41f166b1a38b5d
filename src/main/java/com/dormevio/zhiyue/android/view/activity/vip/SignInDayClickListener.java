/*
 * Handles a tap on one day of the sign-in history. A tap acts only on a day whose status is -1,
 * and only once the activity has loaded userSign. If the user's score is below the remedy cost, a
 * dialog offers the score rules through ScoreRulesClickListener. Otherwise a dialog states the
 * cost, and its confirm button runs RemedyDateClickListener for this day.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import android.view.View.OnClickListener;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.UsersignHistory;
import com.dormevio.zhiyue.android.view.activity.vip.VipSigninHistoryctivity.SignInDayAdapter;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SignInDayClickListener implements OnClickListener {
    final SignInDayAdapter adapter;
    final UsersignHistory history;

    SignInDayClickListener(SignInDayAdapter signInDayAdapter, UsersignHistory usersignHistory) {
        this.adapter = signInDayAdapter;
        this.history = usersignHistory;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Returns early after its own trace exit call, so taps on days with any other status do
        // nothing.
        if (this.adapter.outer.userSign == null || this.history.getStatus() != -1) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // For example, a score of 30 against a remedy cost of 50 shows the rules dialog, while 50
        // against 50 shows the confirm dialog.
        if (this.adapter.outer.userScore.getScore() < this.adapter.outer.userSign.getRemedyScore()) {
            CommonDialogs.showSimpleDialog(this.adapter.outer.getActivity(), this.adapter.outer.getLayoutInflater(), this.adapter.outer.getString(R.string.error_user_score_less_failed), "", this.adapter.outer.getString(R.string.vip_score_rules), new ScoreRulesClickListener(this), null);
        } else {
            CommonDialogs.showSimpleDialog(this.adapter.outer.getActivity(), this.adapter.outer.getLayoutInflater(), String.format(this.adapter.outer.getString(R.string.notice_user_score_to_sign), new Object[]{Integer.valueOf(this.adapter.outer.userSign.getRemedyScore())}), "", this.adapter.outer.getString(R.string.btn_ok), new RemedyDateClickListener(this), null);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
