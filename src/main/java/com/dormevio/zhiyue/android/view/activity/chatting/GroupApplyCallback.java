/*
 * Handles the server reply to a group join request made from DiscoverGroupNewActivity, updating
 * the GroupMeta and the activity's list, then always ending with one toast. The default failure
 * text is kept unless the request succeeds, and detail from the server or the exception is
 * appended after a colon.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;
import com.dormevio.zhiyue.android.view.order.ActionTask;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.chatting.GroupMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;

class GroupApplyCallback implements ActionTask.ActionCallback {
    final GroupMeta meta;
    final DiscoverGroupNewActivity activity;

    GroupApplyCallback(DiscoverGroupNewActivity activity, GroupMeta meta) {
        this.activity = activity;
        this.meta = meta;
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void handle(Exception e, ActionMessage message) {
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        String msg = activity.getActivity().getString(R.string.group_apply_fail);
        if (message != null) {
            if (message.getCode() == 0) {
                // On success a type 0 group is joined at once: the entry is removed and reinserted
                // at index 0 so it appears first without a duplicate, and myGroupCount grows by
                // one before the adapter refreshes.
                if (meta.getType() == 0) {
                    // 公开群，直接进入，无需审核
                    meta.setVisible(1);
                    msg = activity.getActivity().getString(R.string.group_apply_success);
                    activity.items.remove(meta);
                    activity.items.add(0, meta);
					++activity.myGroupCount;
                    activity.discoverAdapter.notifyDataSetChanged();
                } else {
                    // 验证群，需要排队等待审核
                    meta.setVisible(0);
                    meta.setApply(1);
                    msg = activity.getActivity().getString(R.string.group_apply_wait_approve);
                }
            } else if (message.getMessage() != null) {
                // Example: a failure text "F" with server message "full" becomes "F:full".
                msg += ":" + message.getMessage();
            }
        } else if (e != null) {
            msg += ":" + e.getMessage();
        }
        ToastUtils.show(activity.getActivity(), msg);
    }
}
