/*
 * Success callback bound to a controller whose success method does nothing, so task completion
 * triggers no follow-up work here.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.view.order.TaskCallbacks;

class SuccessListener implements TaskCallbacks.SuccessCallback {
    private final DistrictMenuWithFeedController controller;

    SuccessListener(DistrictMenuWithFeedController controller) {
        this.controller = controller;
    }

    @Override
    public void success() {
    }
}
