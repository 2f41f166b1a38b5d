/*
 * Continues a score ding after its confirm dialog: a confirmed result calls bizDing with false and
 * the handler's memberDing flag, and a cancel does nothing.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.view.widget.ScoreDingDialogFragment;

class ScoreDingListener implements ScoreDingDialogFragment.DingListener {
    final DingResponseHandler handler;

    ScoreDingListener(DingResponseHandler dingResponseHandler) {
        handler = dingResponseHandler;
    }

    @Override
    public void onResult(boolean confirmed) {
        if (confirmed)
            handler.owner.bizDing(false, handler.memberDing);
    }
}
