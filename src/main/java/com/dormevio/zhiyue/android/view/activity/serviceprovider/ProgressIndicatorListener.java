/*
 * Links the scroll listener's show and hide events to the header progress view of the address
 * manager screen. The load callbacks toggle that same view.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.commen.OnScrollListener;

class ProgressIndicatorListener implements OnScrollListener {
    final ServiceAddrManagerActivity activity;

    ProgressIndicatorListener(ServiceAddrManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow() {
        // The view is looked up by id on each event rather than cached.
        activity.findViewById(R.id.header_progress).setVisibility(
                View.VISIBLE);
    }

    @Override
    public void onHide() {
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
    }
}
