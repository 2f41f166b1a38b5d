/*
 * Click handler for the like red-packet entry on the promotion screen. It reads the stats last
 * stored by the stats callback and opens either the red-packet list or the create screen, both
 * with type 2.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.account.promotion.MyRedPackageCreateActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.promotion.MyRedPackageListActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MyPromoteLikeClickListener implements View.OnClickListener {
    final MyPromoteActivity activity;

    MyPromoteLikeClickListener(MyPromoteActivity myPromoteActivity) {
        this.activity = myPromoteActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The create screen opens only when stats loaded with code 0, data is present and the like
        // total is exactly 0. Null or failed stats fall back to the list, and so does a total of
        // 2.
        if (this.activity.redPacketMeta == null || this.activity.redPacketMeta.getCode() != 0 || this.activity.redPacketMeta.getData() == null || this.activity.redPacketMeta.getData().getLikeTotal() != 0) {
            MyRedPackageListActivity.start(this.activity.getActivity(), 2);
        } else {
            // requestAgree from the screen is handed on to the create screen together with type 2.
            MyRedPackageCreateActivity.start(this.activity.getActivity(), 2, this.activity.requestAgree);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
