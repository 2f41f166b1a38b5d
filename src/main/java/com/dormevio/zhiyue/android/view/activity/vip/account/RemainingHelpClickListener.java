/*
 * Shows a help dialog for the remaining balance. Its text comes from the remaining_help format
 * string, filled with the account's minimum amount after StringUtils.formatAmount. The activity
 * and account info are fixed when the listener is built.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RemainingHelpClickListener implements View.OnClickListener {

    final MyRemainingActivity activity;
    /**
     * Captured at construction, so the dialog shows the minimum amount held then, not a later
     * refresh.
     */
    final AccountInfoMeta accountInfo;

    RemainingHelpClickListener(final MyRemainingActivity activity, final AccountInfoMeta accountInfo) {
        this.activity = activity;
        this.accountInfo = accountInfo;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The remaining_help resource needs a format specifier that matches the single formatted
        // amount, or String.format fails or drops it.
        CommonDialogs.showTitleContentDialog(activity.getActivity(),
                activity.getString(R.string.what_is_remaining_sum),
                String.format(activity.getString(R.string.remaining_help),
                        StringUtils.formatAmount(accountInfo.getMinAmount())), true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
