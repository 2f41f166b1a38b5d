/*
 * Reports the outcome of removing an item from the favourites. Success shows a toast and drops the
 * row from the fragment's adapter. A failure shows the failure text, with the exception message
 * added when an exception exists.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.ActionTask;

class UnlikeCallback implements ActionTask.ActionCallback {
    final UnlikeClickListener listener;

    UnlikeCallback(UnlikeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, ActionMessage response) {
        if (e == null && response != null) {
            ToastUtils.show(listener.adapter.fragment.context, "已取消收藏");
            // For example, the row at list position 1 removes data index 0.
            listener.adapter.fragment.adapter.remove(listener.position - 1);// 列表位置减1得到数据下标
        } else if (e != null) {
            // With an exception, its message follows a colon; the else branch below covers a null
            // response with no exception.
            ToastUtils.show(listener.adapter.fragment.context, listener.adapter.fragment.getString(R.string.shop_undo_like_failed) + ":" + e.getMessage());
        } else {
            ToastUtils.show(listener.adapter.fragment.context, R.string.shop_undo_like_failed);
        }
    }
}
