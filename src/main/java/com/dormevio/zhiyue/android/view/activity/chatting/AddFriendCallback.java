/*
 * Handles the outcome of a follow request started from a new-friends row, reading the bean, view
 * holder and position through the listener that created it. On success it sets the bean's focus to
 * "1" and asks the view holder to mark that position as added; on failure it shows a toast.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.FollowManager;

class AddFriendCallback extends FollowManager.FollowActionCallback {
    final AddFriendClickListener parent;

    AddFriendCallback(AddFriendClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, ActionMessage result) {
        // Success needs both no exception and a result code of 0; any other code falls through to
        // the toast.
        if (e == null && result.getCode() == 0) {
            parent.bean.setFocus("1");
            parent.owner.markAdded(parent.position);
            return;
        }

        String common = parent.owner.context.getString(R.string.error_unknown);
        // Message priority is a non-blank server message, then the exception message, then the
        // generic string. For example, no exception, code 3 and a blank message gives the generic
        // error text.
        String msg = e != null ? e.getMessage() : common;

        if (result != null && StringUtils.isNotBlank(result.getMessage())){
            msg = result.getMessage();
        }
        ToastUtils.show(parent.owner.context, msg);
    }
}
