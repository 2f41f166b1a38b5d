/*
 * Receives the result of recording a call. Only when there is no error and a message came back
 * does it show the item's call count in the activity's text_callcount view. It reaches the
 * activity and item through the confirm listener's own parent, the CallDialogClickListener.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.order.CallAction;

/**
 * 打电话回调
 */
class CallCountHandler implements CallAction.CallActionListener {

    final CallConfirmClickListener parentListener;

    CallCountHandler(CallConfirmClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void handle(Exception e, ActionMessage message) {
        // A failure or a null message leaves the counter hidden or unchanged.
        if (e == null && message != null) {
            TextView callcount = (TextView) parentListener.parentListener.activity.findViewById(R.id.text_callcount);
            callcount.setText(String.format(parentListener.parentListener.activity.getString(R.string.called_count),
                    parentListener.parentListener.item.getTimes()));
            parentListener.parentListener.activity.findViewById(R.id.text_callcount).setVisibility(View.VISIBLE);
        }
    }
}
