/*
 * Lets a tap anywhere on the discuss row select the discuss box. Checking it fires
 * DiscussCheckedChangeListener, which does the switching; checking an already checked box changes
 * nothing and fires no listener.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;
import android.widget.CheckBox;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DiscussSelectClickListener implements View.OnClickListener {
    final PriceInputDialog priceInputDialog;
    final CheckBox checkBox;

    DiscussSelectClickListener(PriceInputDialog priceInputDialog, CheckBox checkBox) {
        this.priceInputDialog = priceInputDialog;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.checkBox.setChecked(true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
