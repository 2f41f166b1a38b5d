package com.dormevio.zhiyue.android.view.commen;

import android.view.View;
import android.widget.RelativeLayout;

import com.dormevio.zhiyue.android.view.navigation.DistrictMenuViewHolder;

/**
 * Vertically centers the banner image within its container and then shows it. It needs measured
 * sizes, so it has to run after layout.
 */
class CenterBannerTask implements Runnable {

    final FeedItemViewHelper owner;
    final DistrictMenuViewHolder banner;

    CenterBannerTask(FeedItemViewHelper owner,
                     DistrictMenuViewHolder banner) {
        this.owner = owner;
        this.banner = banner;
    }

    @Override
    public void run() {

        int centerHeight = banner.textContentLayout.getMeasuredHeight();
        int titleHeight = banner.titleText.getMeasuredHeight();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.titleText.getLayoutParams();
        // Example: a 200px text area with an 80px title gives a 60px top margin. A taller title
        // gives a negative margin. The params are changed in place and no requestLayout is called
        // here.
        params.topMargin = (centerHeight - titleHeight) / 2;

        banner.titleText.setVisibility(View.VISIBLE);

    }

}
