/*
 * Dialog click handler that unchecks both gender radio buttons, leaving neither boy nor girl
 * selected.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs.ViewClickListener;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 性别重置监听
 *
 */
@NBSInstrumented
class GenderResetListener implements ViewClickListener {
    final VipInfoActivityV2 activity;
    GenderResetListener(VipInfoActivityV2 activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Both are cleared rather than one, so the pair returns to no selection; only
        // GenderSaveCallback checks one again, and only after a successful save.
        this.activity.boyRadio.setChecked(false);
        this.activity.girlRadio.setChecked(false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
