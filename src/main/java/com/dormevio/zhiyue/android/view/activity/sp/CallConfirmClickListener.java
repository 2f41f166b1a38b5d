/*
 * Handles the call dialog's confirm button. It dials the item's first phone number, then reports
 * the call through CallAction with a CallCountHandler as the callback, reading the activity and
 * item from its parent listener.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.order.CallAction;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

final class CallConfirmClickListener implements CommonDialogs.ViewClickListener {

    final CallDialogClickListener parentListener;

    CallConfirmClickListener(CallDialogClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onClick(View v) {
        ViewUtils.callNumber(parentListener.activity.getActivity(), "tel:" + parentListener.item.getFirstTel());
        CallAction action = new CallAction((ZhiyueApplication) parentListener.activity.getApplication());
        // The report passes getTel() rather than the dialed getFirstTel(), and takes the category
        // from the activity's launch intent.
        action.recordCall(parentListener.item.getTel(), parentListener.item.getId(), SpMapDetailActivity.getCat(parentListener.activity.getIntent()), parentListener.item, new CallCountHandler(this));
    }
}
