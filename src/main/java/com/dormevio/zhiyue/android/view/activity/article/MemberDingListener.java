/*
 * Continues a member ding after its confirm dialog: a confirmed result calls bizDing with false
 * and the handler's memberDing flag, and a cancel does nothing.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.view.widget.MemberDingDialogFragment;

class MemberDingListener implements MemberDingDialogFragment.DingListener {
    final DingResponseHandler handler;

    MemberDingListener(DingResponseHandler dingResponseHandler) {
        handler = dingResponseHandler;
    }

    @Override
    public void onResult(boolean confirmed) {
        if (confirmed)
            handler.owner.bizDing(false, handler.memberDing);
    }
}
