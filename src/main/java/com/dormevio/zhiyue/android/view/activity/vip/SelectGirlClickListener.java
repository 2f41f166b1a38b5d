/*
 * On click, asks the activity to show the gender dialog with the girl radio button's id, which
 * tells it which choice was tapped. The boy listener does the same with its own id.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SelectGirlClickListener implements View.OnClickListener {
    final VipInfoActivityV2 activity;

    SelectGirlClickListener(VipInfoActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.showGenderDialog(R.id.rb_vi2_gender_girl);
        NBSEventTraceEngine.onClickEventExit();
    }
}
