/*
 * Retry handler that GrabLoadCallback installs on the network-unusable layer. A tap asks the
 * fragment's list for a refreshing load-more, then hides that layer.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RetryClickListener implements View.OnClickListener {
    RetryClickListener(GrabLoadCallback callback) {
        this.callback = callback;
    }
    final GrabLoadCallback callback;
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.callback.host.listView.requestLoadMore(true);

        this.callback.host.findViewById(R.id.lay_network_unusable).setVisibility(View.GONE);
        NBSEventTraceEngine.onClickEventExit();
    }
}
