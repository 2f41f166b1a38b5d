/*
 * Handles a tap on a sign-in day that needs a remedy. When the activity's remedyEnabled flag is
 * set, it shows a confirmation dialog stating the score cost and the remedy target, and its OK
 * button runs RemedySignInConfirmListener; otherwise it opens the sign-in history screen with the
 * activity's user sign data.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RemedySignInClickListener implements View.OnClickListener {
    final VipSignInActivity activity;
    /**
     * Cost shown in the dialog text; signDay is the day the confirm listener later sends.
     */
    final int useScore;
    final int signDay;

    RemedySignInClickListener(VipSignInActivity activity, int useScore, int signDay) {
        this.activity = activity;
        this.useScore = useScore;
        this.signDay = signDay;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (activity.remedyEnabled) {
            // useScore fills the first format slot and the user sign's remedy target fills the
            // second, so activity.userSign must already be loaded.
            CommonDialogs.showSimpleDialog(activity.getActivity(), activity.getLayoutInflater(),
                    String.format(activity.getString(R.string.text_notice_use_score_to_sign), useScore, activity.userSign.getRemedyTarget()),
                    "", activity.getString(R.string.btn_ok), new RemedySignInConfirmListener(this), null);
        } else {
            VipSigninHistoryctivity.start(activity.getActivity(), activity.userSign, 3);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
