/*
 * Shows a help dialog when clicked, titled with the what_is_remaining_sum string and filled with
 * the gold_remaining_help text, both read from the BalanceOfPromotionActivity it holds.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BalanceHelpClickListener implements View.OnClickListener {

    /**
     * Supplies both the dialog's host from getActivity() and the string resources.
     */
    final BalanceOfPromotionActivity promotionActivity;

    BalanceHelpClickListener(final BalanceOfPromotionActivity activity) {
        this.promotionActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // The NBSEventTraceEngine enter and exit calls bracket the handler body, so the dialog
        // call has to stay between them.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        CommonDialogs.showTitleContentDialog(promotionActivity.getActivity(),
                promotionActivity.getString(R.string.what_is_remaining_sum),
                promotionActivity.getString(R.string.gold_remaining_help), true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
