/*
 * Closes the activity's sliding menu when a dialog button is clicked. toggle is called only while
 * the menu is showing, so the click never opens a closed menu.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ToggleClickListener implements CommonDialogs.ViewClickListener {
    final ProductRecommendActivity activity;

    ToggleClickListener(ProductRecommendActivity productRecommendActivity) {
        this.activity = productRecommendActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (this.activity.slidingMenu.isMenuShowing()) {
            this.activity.slidingMenu.toggle();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
