/*
 * Opens a cancelable confirmation dialog when the call button is clicked, naming the item's first
 * phone number in its text. The activity and item it keeps are shared with the
 * CallConfirmClickListener passed as the confirm action, which then dials and records the call.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

/**
 * 打电话点击事件
 */
final class CallDialogClickListener implements View.OnClickListener {

    final SpMapDetailActivity activity;
    final SpItem item;

    CallDialogClickListener(SpMapDetailActivity activity, SpItem detail) {
        this.activity = activity;
        this.item = detail;
    }

    @Override
    public void onClick(View v) {
        CommonDialogs.showSimpleCancelableDialog(activity.getActivity(), activity.getLayoutInflater(),
                activity.getString(R.string.called_action_title),
                String.format(activity.getString(R.string.called_action_content), item.getFirstTel()),
                activity.getString(R.string.called_action), true, new CallConfirmClickListener(this));
    }
}
