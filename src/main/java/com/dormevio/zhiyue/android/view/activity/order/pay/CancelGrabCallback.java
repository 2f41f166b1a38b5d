/*
 * Turns the reply to a grab-cancel request into a toast. On success it also rebuilds the article
 * from the returned data and shows it on the payment detail screen. The activity is reached
 * through the chain confirmListener.cancelListener.activity, so this callback keeps no screen
 * reference of its own.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.grab.GrabActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class CancelGrabCallback implements AsyncQueryTask.QueryCallback<GrabActionMessage> {
    CancelGrabCallback(CancelGrabConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Back-reference to the dialog listener that started the request; its cancelListener supplies
     * both the activity and the article meta.
     */
    final CancelGrabConfirmListener confirmListener;

    @Override
    public void handle(Exception e, GrabActionMessage grabActionMessage, int totalPage) {
        handleResult(e, grabActionMessage, totalPage);
    }

    /**
     * No progress indicator is shown while the cancel request runs.
     */
    @Override
    public void onBegin() {

    }

    /**
     * Checks are made in this order: a thrown exception, a null message, a non-zero code (which
     * shows the server's own message), and then success.
     */
    public void handleResult(Exception e, GrabActionMessage message, int totalPage) {
        if (e != null) {
            ToastUtils.show(confirmListener.cancelListener.activity.getActivity(), "操作失败");
        } else if (message == null) {
            ToastUtils.show(confirmListener.cancelListener.activity.getActivity(), "获取数据失败");
        } else if (message.getCode() != 0) {
            ToastUtils.show(confirmListener.cancelListener.activity.getActivity(), message.getMessage());
        } else {
            ToastUtils.show(confirmListener.cancelListener.activity.getActivity(), "抢楼已取消");
            // The success toast is already shown at this point; if ArticleBuilder.make or showMeta
            // throws, the exception is dropped and the screen keeps its current article.
            try {
                Article article = ArticleBuilder.make(message.getData(), null, null, 0);
                confirmListener.cancelListener.activity.showMeta(article);
            } catch (Exception e1) {
            }
        }
    }
}
