/*
 * Click handler on the product detail screen. It first records a tracking event from the shared
 * data statistic, then checks the model's user and either opens a login prompt or calls
 * shareProduct on the activity.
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

/**
 * Buy button click: tracks action "20", asks anonymous or missing users to log in, otherwise
 * shares the product.
 */
@NBSInstrumented
class ShareGroupProductClickListener implements View.OnClickListener {
    final OrderProductDetailInfoActivity activity;

    ShareGroupProductClickListener(OrderProductDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // actionId is set on the shared statistic before track reads it back, so the event carries
        // "20"; the value stays set for whatever reads the statistic next.
        ZhiyueApplication.application.getDataStatistic().actionId = "20";
        // These fields are read from ZhiyueApplication.application, while the user below comes
        // from this activity's application.
        EventTracker.track("1", ZhiyueApplication.application.getDataStatistic().serialNum, ZhiyueApplication.application.getDataStatistic().entranceId, ZhiyueApplication.application.getDataStatistic().goodId, ZhiyueApplication.application.getDataStatistic().actionId);
        // A null user is handled like an anonymous one, so shareProduct only runs for a logged-in
        // user.
        User user = ((ZhiyueApplication) this.activity.getApplication()).getModel().getUser();
        if (user == null || user.isAnonymous()) {
            // BuyLoginDialogClickListener is given this listener, and through it the activity.
            CommonDialogs.showSimpleCancelableDialog(this.activity.getActivity(), this.activity.getLayoutInflater(), this.activity.getString(R.string.ask_login), this.activity.getString(R.string.action_ask_login), this.activity.getString(R.string.btn_login), true, new BuyLoginDialogClickListener(this));
            // The trace exit is repeated here because this path returns early.
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        this.activity.shareProduct();
        NBSEventTraceEngine.onClickEventExit();
    }
}
