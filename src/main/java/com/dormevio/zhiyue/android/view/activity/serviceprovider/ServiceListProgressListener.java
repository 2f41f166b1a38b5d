/*
 * Ties the service list's header progress indicator to the scroll listener's show and hide events.
 * onShow makes R.id.header_progress visible, and onHide sets it GONE so it also frees its layout
 * space.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.commen.OnScrollListener;

class ServiceListProgressListener implements OnScrollListener {
    final ServiceListActivity activity;

    ServiceListProgressListener(ServiceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void onHide() {
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
    }
}
