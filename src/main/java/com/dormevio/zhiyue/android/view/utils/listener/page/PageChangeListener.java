/*
 * Reports the selected ViewPager page to a PageNavigator as a one-based number; the scroll
 * callbacks are left empty.
 */
package com.dormevio.zhiyue.android.view.utils.listener.page;

import android.support.v4.view.ViewPager;

import com.dormevio.zhiyue.android.view.navigation.clip.PageNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class PageChangeListener implements ViewPager.OnPageChangeListener {

	private final PageNavigator pageCallback;

	public PageChangeListener(PageNavigator pageCallback) {
		this.pageCallback = pageCallback;
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		NBSEventTraceEngine.onPageSelectedEnter(position, this);
		// ViewPager positions start at zero while showPage takes a one-based number, so position 0
		// shows page 1 and position 3 shows page 4.
		int displayPage = position + 1;
		pageCallback.showPage(displayPage);
		NBSEventTraceEngine.onPageSelectedExit();
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

}
