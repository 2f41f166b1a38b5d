/*
 * Receives the result of recording a call and, on success, writes the item's call count into the
 * row's count view and makes that view visible.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.order.CallAction;

class CallCountCallback implements CallAction.CallActionListener {
    final CallConfirmListener confirmListener;

    CallCountCallback(CallConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void handle(Exception e, ActionMessage response) {
        // Success needs both no exception and a non-null response; any other outcome leaves the
        // count view unchanged and shows nothing.
        if (e == null && response != null) {
            // The count is item.getTimes() as read when the result arrives, formatted into the
            // called_count template.
            confirmListener.clickListener.holder.callCountView.setText(String.format(confirmListener.clickListener.holder.fragment.getString(R.string.called_count), confirmListener.clickListener.item.getTimes()));
            confirmListener.clickListener.holder.callCountView.setVisibility(View.VISIBLE);
        }
    }
}
