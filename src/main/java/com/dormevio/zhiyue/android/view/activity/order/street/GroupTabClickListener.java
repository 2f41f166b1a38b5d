/*
 * Click handler for the group tab of a two-tab header. It recolours both tab labels and shows the
 * sell tab's border while hiding the group tab's. It then clears the fragment's isSell flag and
 * rebuilds the group list inside the stored content view. The body matches SellTabClickListener
 * line for line except for the flag value.
 */
package com.dormevio.zhiyue.android.view.activity.order.street;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GroupTabClickListener implements View.OnClickListener {
    private final OrderStreetFragment streetFragment;
    /**
     * The two tab views and the content view are captured when the listener is built, so the
     * listener acts on those exact views even if the header is inflated again later.
     */
    private final View groupTab;
    private final View sellTab;
    private final View contentView;

    GroupTabClickListener(OrderStreetFragment streetFragment, View groupTab, View sellTab, View contentView) {
        this.streetFragment = streetFragment;
        this.groupTab = groupTab;
        this.sellTab = sellTab;
        this.contentView = contentView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
		 ((TextView)groupTab.findViewById(R.id.name)).setTextColor(streetFragment.activity.getResources().getColor(DisplayUtils.resolveColorRes(streetFragment.activity,R.color.iOS7_b)));
        ((TextView)sellTab.findViewById(R.id.name)).setTextColor(streetFragment.activity.getResources().getColor(DisplayUtils.resolveColorRes(streetFragment.activity,R.color.iOS7_d)));
        sellTab.findViewById(R.id.border).setVisibility(View.VISIBLE);
        groupTab.findViewById(R.id.border).setVisibility(View.GONE);
        // StreetLoadListener reads isSell on every load request, so the flag is written before
        // initGroupListView rebuilds the list that will issue those requests.
        streetFragment.isSell = false;
        streetFragment.initGroupListView(contentView);
        NBSEventTraceEngine.onClickEventExit();
    }
}
