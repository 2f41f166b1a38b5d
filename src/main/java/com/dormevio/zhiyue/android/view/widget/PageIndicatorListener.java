package com.dormevio.zhiyue.android.view.widget;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Moves the focus mark to the selected page. Other indicators get the normal drawable and params;
 * the selected one gets the focus drawable and focused params.
 */
@NBSInstrumented
class PageIndicatorListener implements ViewPager.OnPageChangeListener {
    final AutoScrollPager owner;


    PageIndicatorListener(AutoScrollPager owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        // Every path must call onPageSelectedExit to pair with this enter, hence the call in both
        // branches.
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        // indicators stays null until a list of two or more items was set.
        if (owner.indicators != null
                && owner.indicators.length > 0) {
            // One params instance is shared by all unfocused indicators.
            LinearLayout.LayoutParams ps = HeadLineView
                    .createIndicatorParams();
            for (int i = 0; i < owner.indicators.length; i++) {
                if (position != i) {
                    owner.indicators[i]
                            .setBackgroundResource(R.drawable.indicator_headline_pager_normal);
                    owner.indicators[i]
                            .setLayoutParams(ps);
                }
            }
            // position must be below indicators.length or this throws.
            owner.indicators[position]
                    .setBackgroundResource(R.drawable.indicator_headline_pager_focus_new);
            owner.indicators[position]
                    .setLayoutParams(HeadLineView
                            .createFocusedIndicatorParams());
            NBSEventTraceEngine.onPageSelectedExit();
        } else {
            NBSEventTraceEngine.onPageSelectedExit();
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
}
