/*
 * Dials the stored phone number when a dialog view is clicked, using the fragment's activity and
 * NBS click tracing.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DialPhoneClickListener implements CommonDialogs.ViewClickListener {

    final String phone;
    final UserProfileFragment owner;

    DialPhoneClickListener(UserProfileFragment fragment,String phoneNumber) {
        this.owner = fragment;
        this.phone = phoneNumber;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        // The number is used as given with a "tel:" prefix, so 12345 becomes tel:12345.
        ViewUtils.callNumber(this.owner.activity, "tel:" + this.phone);
        NBSEventTraceEngine.onClickEventExit();
    }
}
