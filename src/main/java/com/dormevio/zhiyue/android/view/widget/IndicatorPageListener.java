/*
 * Keeps a row of page indicators in step with a ViewPager. When a page is selected, the indicator
 * at that position gets the focus background, every other one gets the normal background, and the
 * indicator layout is made visible. Scroll callbacks do nothing.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class IndicatorPageListener implements ViewPager.OnPageChangeListener {
	final ClipTagPager pager;

	IndicatorPageListener(ClipTagPager pager) {
		this.pager = pager;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		NBSEventTraceEngine.onPageSelectedEnter(position, this);
		// The selected indicator's background is set again on each pass, which ends the same as
		// setting it once; position must be a valid index into indicators.
		for (int i = 0; i < pager.indicators.length; i++) {
			pager.indicators[position].setBackgroundResource(R.drawable.indicator_district_menu_pager_focus);
			if (position != i) {
				pager.indicators[i].setBackgroundResource(R.drawable.indicator_district_menu_pager_normal);
			}
		}

		pager.indicatorLayout.setVisibility(View.VISIBLE);
		NBSEventTraceEngine.onPageSelectedExit();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

}
