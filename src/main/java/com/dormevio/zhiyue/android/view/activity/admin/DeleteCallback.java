/*
 * Handles the start and the result of an article delete request on the holder's activity. On
 * failure it shows an error toast or the server's message. On success it marks the activity
 * deleted, shows a confirmation and finishes the activity.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.ActionTask;

class DeleteCallback implements ActionTask.ActionCallback {

    final TougaoPreviewActivity.ActionMenu holder;

    DeleteCallback(TougaoPreviewActivity.ActionMenu holder) {
        this.holder = holder;
    }

    @Override
    public void onBegin() {
        holder.activity.findViewById(R.id.progress_bar).setVisibility(View.GONE);
    }

    @Override
    public void handle(Exception e, ActionMessage msg) {
        holder.activity.findViewById(R.id.progress_bar).setVisibility(View.GONE);
        // An exception or a missing message gives an error toast built from e, which is null when
        // only the message is missing. A nonzero code shows the server text, and code 0 is
        // success.
        if (e != null || msg == null) {
            ToastUtils.showError(holder.activity.getActivity(), e);
        } else if (msg.getCode() != 0) {
            ToastUtils.show(holder.activity.getActivity(), msg.getMessage());
        } else {
            // The flag is set before finish(), so it is already true while the activity closes.
            holder.activity.deleted = true;
            ToastUtils.show(holder.activity.getActivity(), "删除成功");
            holder.activity.finish();
        }
    }
}
