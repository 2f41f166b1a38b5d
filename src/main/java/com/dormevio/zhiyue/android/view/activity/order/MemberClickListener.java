/*
 * Opens the member function screen for a shop when the member row is tapped. The shop id, member
 * id and entrance type are fixed when CouponView.bind builds this listener. The joined flag is
 * read from the owner at click time, so setMemberStatus calls made after binding still take
 * effect.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.order.member.MemberFunctionViewActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MemberClickListener implements View.OnClickListener {
    final CouponView owner;
    final String shopId;
    final String memberId;
    final int entranceType;

    MemberClickListener(CouponView owner, String shopId,
                        String memberId, int entranceType) {
        this.owner = owner;
        this.shopId = shopId;
        this.memberId = memberId;
        this.entranceType = entranceType;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        MemberFunctionViewActivity.startBasic(owner.activity,
                shopId, owner.memberJoined, memberId, entranceType);
        NBSEventTraceEngine.onClickEventExit();
    }
}
