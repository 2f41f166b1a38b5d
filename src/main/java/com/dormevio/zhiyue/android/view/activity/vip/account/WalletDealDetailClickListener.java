/*
 * Opens DealDetailActivity when clicked, passing the wallet activity itself.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class WalletDealDetailClickListener implements View.OnClickListener {

    final MyWalletActivity activity;

    WalletDealDetailClickListener(final MyWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Unlike most sibling listeners, this passes the activity directly instead of
        // getActivity().
        DealDetailActivity.start(activity);
        NBSEventTraceEngine.onClickEventExit();
    }
}
