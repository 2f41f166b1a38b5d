/*
 * The constructor registers the listener's item as the ActionTask callback, and doAction calls
 * zhiyueModel.userRemoveItem with the listener's articleId, returning its ActionMessage.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.order.ActionTask;

/**
 * Removes the confirmed item on the server; the listener's callback gets the result.
 */
class LoadTask extends ActionTask {

    final LoadClickListener listener;

    LoadTask(LoadClickListener listener) {
        this.listener = listener;
        setCallback(listener.item);
    }

    @Override
    protected ActionMessage doAction() throws Exception {
        return listener.frame.zhiyueModel.userRemoveItem(listener.articleId);
    }
}
