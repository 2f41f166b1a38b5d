/*
 * Receives the app resource loaded in the background and either logs the error under the
 * controller's name or hands the resource to the controller's applyAppResource.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.api.model.meta.AppResource;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.order.ResourceLoadTask;

class ResourceLoadCallback implements ResourceLoadTask.ResourceLoadListener {
    private final DistrictMenuWithFeedController controller;

    ResourceLoadCallback(DistrictMenuWithFeedController controller) {
        this.controller = controller;
    }

    @Override
    public void onResourceLoaded(Exception e, AppResource res) {
        // When there is no error, res is passed on without a null check.
        if (e != null) {
            Logger.e("DistrictMenuWithFeedController", e);
        } else {
            controller.applyAppResource(res);
        }
    }
}
