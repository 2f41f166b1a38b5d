/*
 * Receives the score ding dialog's outcome. When the flag is true, the activity updates the ding
 * for the stored article and member flag, passing false last.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.view.widget.ScoreDingDialogFragment;

class ScoreDingDialogCallback implements ScoreDingDialogFragment.DingListener {

    final DingCallback parent;


    ScoreDingDialogCallback(DingCallback parent) {
        this.parent = parent;
    }


    @Override
    public void onResult(boolean konwn) {
        if (konwn) {
            parent.activity.updateDing(parent.article, parent.isMember, false);
        }
    }


}
