/*
 * Opens the login screen for a result when the user confirms the login prompt raised by
 * ProductActionClickListener.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProductLoginDialogClickListener implements CommonDialogs.ViewClickListener {
    final ProductActionClickListener parent;

    ProductLoginDialogClickListener(ProductActionClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Request code 2 matches BuyLoginDialogClickListener, so both flows return with the same
        // code.
        VipLoginActivity.startForResultDefault(this.parent.activity.getActivity(), 2);
        NBSEventTraceEngine.onClickEventExit();
    }
}
