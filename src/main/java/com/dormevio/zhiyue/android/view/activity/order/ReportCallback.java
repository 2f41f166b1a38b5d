/*
 * Shows the outcome of a comment report as a toast on the menu listener's context, treating a
 * result of 0 as success and any other value as failure.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.ReportTask;

class ReportCallback implements ReportTask.Callback
{
    final CommentMenuClickListener menuListener;

    ReportCallback(CommentMenuClickListener menuListener)
    {
        super();
        this.menuListener = menuListener;
    }

    @Override
    public void onResult(Integer result)
    {
        ToastUtils.show(menuListener.context, result.intValue() == 0 ? "举报成功" : "举报失败");
    }
}
