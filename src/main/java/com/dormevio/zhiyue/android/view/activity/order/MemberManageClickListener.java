/*
 * Opens the member management portal for an order item. It first works out from the item's params
 * map whether the shop has a member system and, if so, its intro text.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.order.member.MemberManagePortalActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MemberManageClickListener implements View.OnClickListener {
    final OrderListPreviewActivity activity;
    final OrderItemMeta item;

    MemberManageClickListener(OrderListPreviewActivity activity, OrderItemMeta item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // When params is null, or the member flag does not match, the portal gets false and an
        // empty intro.
        boolean hasMemberSystem = false;
        String memberIntro = "";
        if (item.getParams() != null) {
            // Only a value equal to the string "1" turns the flag on; "0" or any other value
            // leaves it false.
            hasMemberSystem = StringUtils.equals(item.getParams().get("member"), "1");
            if (hasMemberSystem) {
                // The intro is read only when the flag is set; otherwise the empty default is
                // passed.
                memberIntro = item.getParams().get("memberIntro");
            }
        }
        MemberManagePortalActivity.start(activity.getActivity(), item.getItemId(), hasMemberSystem, memberIntro);
        NBSEventTraceEngine.onClickEventExit();
    }
}
