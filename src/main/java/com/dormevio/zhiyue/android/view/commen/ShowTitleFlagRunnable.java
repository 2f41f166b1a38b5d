/*
 * When run, makes the holder's titleFlagLeftText visible. The helper is kept alongside the holder,
 * but run reads only the holder, so no layout check happens at run time.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

import com.dormevio.zhiyue.android.view.navigation.DistrictMenuViewHolder;

/**
 * Shows the pinned flag once the title has been laid out with room for it.
 */
class ShowTitleFlagRunnable implements Runnable {
    final FeedItemViewHelper helper;
    final DistrictMenuViewHolder holder;

    ShowTitleFlagRunnable(FeedItemViewHelper helper, DistrictMenuViewHolder holder) {
        this.helper = helper;
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.titleFlagLeftText.setVisibility(View.VISIBLE);
    }
}
