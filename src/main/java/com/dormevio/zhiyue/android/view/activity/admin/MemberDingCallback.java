/*
 * When the member ding dialog reports confirmation, calls dingArticle again with the handler's
 * isMember flag and false; a negative result does nothing.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.view.widget.MemberDingDialogFragment;

class MemberDingCallback implements MemberDingDialogFragment.DingListener {

    final DingResponseHandler outer;

    MemberDingCallback(DingResponseHandler outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(boolean ok) {
        if (ok) {
            outer.holder.dingArticle(outer.isMember, false);
        }
    }
}
