/*
 * Sets the red packet view of the fragment, reached through a RedPacketCallback, to GONE when run,
 * so the view also gives up its layout space.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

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
