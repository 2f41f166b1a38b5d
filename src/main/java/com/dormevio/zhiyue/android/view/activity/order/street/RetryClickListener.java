/*
 * Retry button handler shown after a failed street load. It puts the list matching the callback's
 * type back into refreshing state and hides the network-unusable layer. The callback supplies both
 * the type and the fragment.
 */
package com.dormevio.zhiyue.android.view.activity.order.street;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RetryClickListener implements View.OnClickListener {
    private final StreetDataCallback callback;

    RetryClickListener(StreetDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
		 // Type "1" selects the selected list. Every other type, "6" included, selects the group
		 // list.
		 if (StringUtils.equals(callback.type, "1")) {
            callback.streetFragment.selectedListView.setRefreshing(true);
        } else {
            callback.streetFragment.groupListView.setRefreshing(true);
        }
        // The layer is hidden only after refreshing has been set, so the list is already in
        // refreshing state when the retry button disappears.
        callback.streetFragment.findViewById(R.id.lay_network_unusable).setVisibility(View.GONE);
        NBSEventTraceEngine.onClickEventExit();
    }
}
