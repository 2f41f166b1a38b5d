/*
 * Receives the member ding dialog's outcome. Only an upgraded result makes the activity update the
 * ding for the stored article and member flag, passing false last.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.view.widget.MemberDingDialogFragment;

class MemberDingDialogCallback implements MemberDingDialogFragment.DingListener {

    final DingCallback parent;


    MemberDingDialogCallback(DingCallback parent) {
        this.parent = parent;
    }


    @Override
    public void onResult(boolean upgraded) {
        if (upgraded) {
            parent.activity.updateDing(parent.article, parent.isMember, false);
        }
    }


}
