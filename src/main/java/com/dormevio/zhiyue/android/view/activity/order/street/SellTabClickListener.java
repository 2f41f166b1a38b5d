/*
 * Click handler for the sell tab of the two-tab header. It recolours both tab labels and shows the
 * sell tab's border while hiding the group tab's. It then sets the fragment's isSell flag and
 * rebuilds the group list inside the stored content view. Its body is the same as
 * GroupTabClickListener except that it sets isSell to true.
 */
package com.dormevio.zhiyue.android.view.activity.order.street;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SellTabClickListener implements View.OnClickListener {
    private final OrderStreetFragment streetFragment;
    private final View groupTab;
    private final View sellTab;
    private final View contentView;

    /**
     * The listener keeps the same three views that GroupTabClickListener receives, so both tabs
     * update one shared header and one shared content view.
     */
    SellTabClickListener(OrderStreetFragment streetFragment, View groupTab, View sellTab, View contentView) {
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
        // isSell is set before initGroupListView because StreetLoadListener passes it to
        // loadProducts on each later load.
        streetFragment.isSell = true;
        streetFragment.initGroupListView(contentView);
        NBSEventTraceEngine.onClickEventExit();
    }
}
