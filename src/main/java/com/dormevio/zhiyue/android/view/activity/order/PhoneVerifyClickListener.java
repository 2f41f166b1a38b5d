/*
 * Handles the verify button shown while no phone is bound. It records action "5" and logs the
 * event the same way PhoneModifyClickListener does. It then opens the verify dialog with whatever
 * number is currently typed in the phone box.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PhoneVerifyClickListener implements View.OnClickListener {
    final OrderDataSource owner;

    PhoneVerifyClickListener(OrderDataSource owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        //点击下单页面 "短信验证按钮"
        ZhiyueApplication.sharedApp
                .getDataStatistic().actionId = "5";
        // actionId is set just before logAction reads it, so the logged action is always "5".
        EventTracker.logAction(
                "1", ZhiyueApplication.sharedApp
                        .getDataStatistic().serialNum, ZhiyueApplication.sharedApp
                        .getDataStatistic().entranceId,
                ZhiyueApplication.sharedApp.getDataStatistic().goodId,
                ZhiyueApplication.sharedApp.getDataStatistic().actionId);
        // The text is read at click time. A non-blank entry makes showPhoneVerify pass true as its
        // second argument, and an empty box passes false.
        owner.showPhoneVerify(((EditText) owner.activity.findViewById(R.id.edit_phone)).getText().toString());
        NBSEventTraceEngine.onClickEventExit();
    }
}
