/*
 * Handles the delete task's outcome. On success it makes the owning activity reload the user info,
 * and on failure it shows a toast that says the delete failed.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class DeleteUserCallback implements AsyncQueryTask.QueryCallback {

    final DeleteUserClickListener owner;

    DeleteUserCallback(DeleteUserClickListener listener) {
        this.owner = listener;
    }

    @Override
    public void onBegin() {
    }

    public void onDeleteResult(Exception e, ActionMessage result, int flag) {
        // Success needs no exception, a non-null message and code 0. Any other case, including a
        // null result, counts as failure. The fragment's activity must be an OtherUserInfoActivity
        // for the cast.
        if(e == null && result != null && result.getCode() == 0) {
            ((OtherUserInfoActivity)this.owner.owner.activity).loadUserInfo();
        } else {
            ToastUtils.show(this.owner.owner.activity, "删除失败");
        }
    }

    @Override
    public void handle(Exception exception, Object t, int flag) {
        // Generic entry point; the cast matches DeleteUserTask's ActionMessage result.
        this.onDeleteResult(exception, (ActionMessage) t, flag);
    }
}
