/*
 * Handles a tap on the product page's ask or cancel button. It records a tracking event, then
 * either prompts an anonymous user to log in or toggles the group-wanted state on the activity.
 * The action id comes from matching the button's current text against two string resources. The
 * login prompt's confirm button is handled by AskLoginDialogClickListener.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AskLoginClickListener implements View.OnClickListener {
    final OrderProductDetailInfoActivity activity;

    AskLoginClickListener(OrderProductDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // If the text matches neither resource, actionId keeps whatever value the shared statistic
        // object last held, and that stale value is the one tracked.
        if (this.activity.getResources().getString(R.string.group_notice_ask).equals(this.activity.productDetailView.getBuyText())) {
            ZhiyueApplication.application.getDataStatistic().actionId = "2";
        } else if (this.activity.getResources().getString(R.string.group_notice_cancel).equals(this.activity.productDetailView.getBuyText())) {
            ZhiyueApplication.application.getDataStatistic().actionId = "37";
        }
        EventTracker.track("1", ZhiyueApplication.application.getDataStatistic().serialNum, ZhiyueApplication.application.getDataStatistic().entranceId, ZhiyueApplication.application.getDataStatistic().goodId, ZhiyueApplication.application.getDataStatistic().actionId);
        User user = ((ZhiyueApplication) this.activity.getApplication()).getModel().getUser();
        // A missing user and an anonymous one both get the login prompt and never reach
        // toggleGroupWanted.
        if (user == null || user.isAnonymous()) {
            CommonDialogs.showSimpleCancelableDialog(this.activity.getActivity(), this.activity.getLayoutInflater(), this.activity.getString(R.string.ask_login), this.activity.getString(R.string.action_ask_login), this.activity.getString(R.string.btn_login), true, new AskLoginDialogClickListener(this));
            // Every return path calls onClickEventExit to pair the enter call at the top, so any
            // new early return needs the same call.
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        this.activity.toggleGroupWanted();
        NBSEventTraceEngine.onClickEventExit();
    }
}
