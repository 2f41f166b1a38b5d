/*
 * Receives the result of a resource load for SplitMenuActivity. A failure is logged under the
 * activity's tag; a success shows the resource's navigation title image in the given logo view
 * through the activity's bitmapLoader.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.widget.ImageView;

import com.dormevio.zhiyue.android.api.model.meta.AppResource;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.order.ResourceLoadTask;

class NaviTitleImageCallback implements ResourceLoadTask.ResourceLoadListener {
    final SplitMenuActivity activity;
    final ImageView logoView;

    NaviTitleImageCallback(SplitMenuActivity activity, ImageView logoView) {
        this.activity = activity;
        this.logoView = logoView;
    }

    @Override
    public void onResourceLoaded(Exception e, AppResource res) {
        if (e != null) {
            Logger.e("SplitMenuActivity", e);
        } else {
            activity.bitmapLoader.displayImage(res.getNaviTitleImg(), logoView);
        }
    }
}
