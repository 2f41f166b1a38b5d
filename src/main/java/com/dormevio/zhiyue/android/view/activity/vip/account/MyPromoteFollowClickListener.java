/*
 * Click handler for the follow red-packet entry on the promotion screen. It reads the stats last
 * stored by the stats callback and opens either the red-packet list or the create screen, both
 * with type 1.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.account.promotion.MyRedPackageCreateActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.promotion.MyRedPackageListActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MyPromoteFollowClickListener implements View.OnClickListener {
    final MyPromoteActivity activity;

    MyPromoteFollowClickListener(MyPromoteActivity myPromoteActivity) {
        this.activity = myPromoteActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The create screen opens only when stats loaded with code 0, data is present and the
        // follow total is exactly 0. Missing or failed stats fall back to the list, and so does a
        // total of 4.
        if (this.activity.redPacketMeta == null || this.activity.redPacketMeta.getCode() != 0 || this.activity.redPacketMeta.getData() == null || this.activity.redPacketMeta.getData().getFollowTotal() != 0) {
            MyRedPackageListActivity.start(this.activity.getActivity(), 1);
        } else {
            // requestFollow from the screen is handed on to the create screen together with type
            // 1.
            MyRedPackageCreateActivity.start(this.activity.getActivity(), 1, this.activity.requestFollow);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
