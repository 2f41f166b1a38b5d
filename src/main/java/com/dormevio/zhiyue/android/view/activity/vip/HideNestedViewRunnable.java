package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

/**
 * Hides the red packet hint of the callback's fragment.
 */
class HideNestedViewRunnable implements Runnable {

    final RedPacketCallback owner;

    HideNestedViewRunnable(RedPacketCallback holder) {
        this.owner = holder;
    }

    @Override
    public void run() {
        owner.fragment.redPacketView.setVisibility(View.GONE);
    }
}
