package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DismissClickListener2 implements View.OnClickListener {
    final RedPackageTaskDialog dialog;

    DismissClickListener2(RedPackageTaskDialog redPackageTaskDialog) {
        this.dialog = redPackageTaskDialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
