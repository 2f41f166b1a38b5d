/*
 * Keeps the category pager's dot indicators in step with the selected page. The selected dot gets
 * the focus drawable and every other dot gets the normal drawable. Scroll callbacks are ignored.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.support.v4.view.ViewPager;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class IndicatorPageListener implements ViewPager.OnPageChangeListener {

	final SaManager manager;

	IndicatorPageListener(SaManager manager) {
		this.manager = manager;
	}

	@Override
	public void onPageSelected(int index) {
		NBSEventTraceEngine.onPageSelectedEnter(index, this);
		// The page index must be below the indicator array's length, or the lookup throws. An
		// empty array leaves every dot unchanged.
		for (int i = 0; i < manager.categoryIndicators.length; i++) {
			manager.categoryIndicators[index].setBackgroundResource(R.drawable.indicator_district_menu_pager_focus);
			if (index != i)
				manager.categoryIndicators[i].setBackgroundResource(R.drawable.indicator_district_menu_pager_normal);
		}
		NBSEventTraceEngine.onPageSelectedExit();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
