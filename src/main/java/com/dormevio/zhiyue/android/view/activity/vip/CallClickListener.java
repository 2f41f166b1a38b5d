/*
 * Handles a tap on a collected item's call control by opening a cancelable confirmation dialog
 * that shows the item's first phone number. Confirming hands off to CallConfirmListener, which
 * dials and records the call. The holder and item stay in fields so the confirm and count
 * callbacks further along the chain can reach the fragment, the row views and the item.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CallClickListener implements View.OnClickListener {
    final MyCollectedSpFragment.ItemHolder holder;
    final SpItem item;

    CallClickListener(MyCollectedSpFragment.ItemHolder holder, SpItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The content resource is used as a String.format template, with getFirstTel() as its one
        // argument.
        CommonDialogs.showSimpleCancelableDialog(holder.fragment.context, holder.fragment.getLayoutInflater(null), holder.fragment.getString(R.string.called_action_title),

                String.format(holder.fragment.getString(R.string.called_action_content), item.getFirstTel()), holder.fragment.getString(R.string.called_action),

                true, new CallConfirmListener(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
