/*
 * Handles the view-details click on the map screen by either closing it or opening the item's
 * detail screen, depending on how the activity was launched.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.sp.SpItem;

/**
 * 查看详情点击事件
 */
final class ViewDetailClickListener implements View.OnClickListener {

    final SpMapDetailActivity activity;
    final SpItem item;

    ViewDetailClickListener(SpMapDetailActivity activity, SpItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // If the screen was not opened from a list, finish() closes it. Otherwise the detail
        // screen starts with the category, liked and lbs values and the item list copied from this
        // intent.
        if (!SpMapDetailActivity.isFromList(activity.getIntent())) {
            activity.finish();
        } else {
            SpDetailActivity.start(activity.getActivity(), SpMapDetailActivity.getCat(activity.getIntent()), item.getId(),
                    SpMapDetailActivity.isLiked(activity.getIntent()), SpMapDetailActivity.isLbs(activity.getIntent()), SpMapDetailActivity.getItemList(activity.getIntent()),
                    false);
        }
    }
}
