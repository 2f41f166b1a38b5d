/*
 * Starts map navigation to a fixed destination, labelled with the item's name. The origin comes
 * from the activity's myLocation, which is read at click time rather than at construction, so a
 * location obtained after the listener was created is still used.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.view.activity.intent.MapNavigator;

/**
 * 导航到目的地点击事件
 */
final class MapNavigateClickListener implements View.OnClickListener {

    final SpMapDetailActivity activity;
    final SpItem item;
    final double latitude;
    final double longitude;

    MapNavigateClickListener(SpMapDetailActivity activity, SpItem detail, double latitude, double longitude) {
        this.activity = activity;
        this.item = detail;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void onClick(View v) {
        if (activity.myLocation != null) {
            MapNavigator.navigateTo(activity.getActivity(), activity.myLocation.getLatitude(), activity.myLocation.getLongitude(),
                    item.getName(), latitude, longitude);
        } else {
            // Without a known location, zero is passed for both origin coordinates.
            MapNavigator.navigateTo(activity.getActivity(), 0, 0, item.getName(), latitude, longitude);
        }
    }
}
