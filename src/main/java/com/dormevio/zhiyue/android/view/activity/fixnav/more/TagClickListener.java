/*
 * Click handler for the fixed header rows of the more page. It reads the item id that
 * bindDefaultItem stored as the view's tag and opens the matching screen (drafts, block list,
 * coupons, the shop entry or received orders) through the adapter's activity and navigator. Tags
 * that are not strings, or strings with no match, only pass through the tracing enter and exit
 * calls.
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
class TagClickListener implements View.OnClickListener {
    final MoreActivity.MoreActivityHandler adapter;

    TagClickListener(MoreActivity.MoreActivityHandler adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Object tag = v.getTag();
        // Only a String tag is acted on; bindDefaultItem sets it from getItemId(), so the ids here
        // must match those created in createHeaderClips.
        if (tag instanceof String) {
            String tagStr = (String) tag;
            if ("-100".equals(tagStr)) {
                UiUpdateIntentHelper.start(adapter.moreActivity.getActivity());
            } else if ("-101".equals(tagStr)) {
                Intent intent = new Intent(adapter.moreActivity.getActivity(), BlockListActivity.class);
                adapter.moreActivity.getActivity().startActivity(intent);
            } else if ("-103".equals(tagStr)) {
                MyCouponActivity.open(adapter.moreActivity.getActivity());
            } else if ("-102".equals(tagStr)) {
                // The user is read again at click time. Shop value 0 goes to openOrderEdit on the
                // navigator, and any other value goes to the order list, matching the 开店 and 我的店铺
                // label choice.
                if (ZhiyueApplication.getInstance().getModel().getUser().getShop() == 0) {
                    adapter.navigator.openOrderEdit();
                } else {
                    OrderListActivity.start(adapter.moreActivity);
                }
            } else if ("-104".equals(tagStr)) {

                OrderPlacedListActivity.start(adapter.moreActivity.getActivity(), "0", 0);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
