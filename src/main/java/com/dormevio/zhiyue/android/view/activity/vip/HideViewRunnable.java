package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

/**
 * Sets the fragment's red packet view to GONE when run, so it is hidden and takes no layout space.
 */
class HideViewRunnable implements Runnable {

    final UserProfileFragment owner;

    HideViewRunnable(UserProfileFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void run() {
        owner.redPacketView.setVisibility(View.GONE);
    }
}
