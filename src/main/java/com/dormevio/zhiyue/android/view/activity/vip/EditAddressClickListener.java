/*
 * Click handler that opens the address editor prefilled with the current user's address, using
 * request code 11.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 地址编辑
 *
 */
@NBSInstrumented
class EditAddressClickListener implements View.OnClickListener{
    final VipInfoActivityV2 activity;
    EditAddressClickListener(VipInfoActivityV2 activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The address is read from the model's user at click time, not at construction;
        // AddrSaveCallback later returns result code 1 with the new address.
        VipInfoAddrActivity.start(this.activity, this.activity.zhiyueModel.getUser().getAddr(), 11);
        NBSEventTraceEngine.onClickEventExit();
    }
}
