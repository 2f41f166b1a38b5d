/*
 * When the score reward prompt opened by PostClickListener is dismissed, finishes the post
 * activity without the exit confirmation.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import com.dormevio.zhiyue.android.view.activity.vip.DialogEvents;

class LoginCallback implements DialogEvents.DialogEventListener {
    final PostClickListener post;

    LoginCallback(PostClickListener postClickListener) {
        this.post = postClickListener;
    }

    @Override
    public void onDismiss() {
        post.activity.finishWithoutConfirm();
    }
}
