/*
 * Shared click handler for rows bound by MoreItemAdapter.bindDefault. It reads the string tag
 * those rows carry and opens the matching screen through the outer page's activity. Tags -100,
 * -101, -103 and -104 each start one fixed screen, while -102 chooses between order editing and
 * the order list from the user's shop value. Any other tag, or a tag that is not a String, opens
 * nothing but still closes the trace event.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.community.blocklist.BlockListActivity;
import com.dormevio.zhiyue.android.view.activity.coupon.MyCouponActivity;
import com.dormevio.zhiyue.android.view.activity.intent.UiUpdateIntentHelper;
import com.dormevio.zhiyue.android.view.activity.order.OrderListActivity;
import com.dormevio.zhiyue.android.view.activity.order.OrderPlacedListActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ItemTagClickListener implements View.OnClickListener {
    final MoreNavView.MoreItemAdapter owner;

    ItemTagClickListener(MoreNavView.MoreItemAdapter owner) {
        this.owner = owner;

    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The tag is the meta item id that bindDefault stored on the row view.
        Object object = view.getTag();
        if (object instanceof String) {
            String tag = (String) object;
            if ("-100".equals(tag)) {
                UiUpdateIntentHelper.start(owner.navView.getActivity());
            } else if ("-101".equals(tag)) {
                Intent intent = new Intent(owner.navView.getActivity(), BlockListActivity.class);
                owner.navView.getActivity().startActivity(intent);
            } else if ("-103".equals(tag)) {
                MyCouponActivity.open(owner.navView.getActivity());
            } else if ("-102".equals(tag)) {
                // A shop value of 0 sends the user to order editing through the adapter's
                // ClipNavigator; any other value opens OrderListActivity.
                if (ZhiyueApplication.getInstance().getModel().getUser().getShop() == 0) {
                    owner.navigator.openOrderEdit();
                } else {
                    OrderListActivity.start(owner.navView.getActivity());
                }
            } else if ("-104".equals(tag)) {
                OrderPlacedListActivity.start(owner.navView.getActivity(), "0", 0);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
