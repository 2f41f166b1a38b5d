/*
 * Dialog click handler that forwards a chosen gender, given as a radio button view id, to the
 * profile activity's updateGender.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs.ViewClickListener;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 性别选择
 *
 */
@NBSInstrumented
class GenderSelectListener implements ViewClickListener {
    final VipInfoActivityV2 activity;
    /**
     * A view id such as R.id.rb_vi2_gender_boy or R.id.rb_vi2_gender_girl; GenderUpdateTask and
     * GenderSaveCallback switch on these same ids.
     */
    final int genderId;
    GenderSelectListener(VipInfoActivityV2 activity, int genderId) {
        super();
        this.activity = activity;
        this.genderId = genderId;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.activity.updateGender(this.genderId);
        NBSEventTraceEngine.onClickEventExit();
    }
}
