/*
 * Close handler for the banner. It hides the banner row and updates the close record, a
 * "startMillis_count" string that SlideshowLoadThread reads to decide whether to show the banner
 * again.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.dormevio.zhiyue.android.R;

class HideBannerClickListener implements View.OnClickListener {
    final SlideshowHandler outer;

    HideBannerClickListener(SlideshowHandler slideshowHandler) {

        this.outer = slideshowHandler;
    }

    @Override
    public void onClick(View v) {
        outer.owner.topHeader.findViewById(R.id.ll_tmh_show).setVisibility(View.GONE);
        long currentTimeMillis = System.currentTimeMillis();
        String cctime = outer.owner.userSettings.getBannerCloseRecord();
        if (cctime != null) {
            String[] array = cctime.split("_");
            if (array != null && array.length > 1) {
                long temp = Long.parseLong(array[0]);
                int count = Integer.parseInt(array[1]);
                // Once bannerHideInterval has passed since the stored start, the window restarts
                // at count 1; otherwise the count grows and the start stays. With the record
                // "1000_1" and a close inside the interval, the record becomes "1000_2".
                if ((currentTimeMillis - temp) > outer.owner.bannerHideInterval) {
                    outer.owner.userSettings
                            .setBannerCloseRecord(currentTimeMillis + "_1");
                } else {
                    outer.owner.userSettings.setBannerCloseRecord(temp + "_"
                            + (count + 1));
                }
            } else {
                outer.owner.userSettings.setBannerCloseRecord(currentTimeMillis + "_1");
            }
        } else {
            outer.owner.userSettings.setBannerCloseRecord(currentTimeMillis + "_1");
        }
    }
}
