/*
 * Runs after the locating delay. It closes the callback's waiting dialog and loads the region list
 * with the activity's current lbs, which may still hold an earlier value.
 */
package com.dormevio.zhiyue.android.view.activity.region;

class RegionLocationRetryTask implements Runnable {
    final RegionLocationCallback callback;

    RegionLocationRetryTask(RegionLocationCallback callback){
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.dialog.dismiss();
        this.callback.activity.loadRegionList(this.callback.activity.lbs);
    }
}
