package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.view.widget.ScoreDingDialogFragment;

/**
 * When the score ding dialog reports confirmation, calls dingArticle again with the handler's
 * isMember flag and false; a negative result does nothing.
 */
class ScoreDingCallback implements ScoreDingDialogFragment.DingListener {

    final DingResponseHandler outer;

    ScoreDingCallback(DingResponseHandler outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(boolean ok) {
        if (ok) {
            outer.holder.dingArticle(outer.isMember, false);
        }
    }
}
