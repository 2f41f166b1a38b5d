/*
 * Click listener for the contact text of an image pager. It forwards the tap to the pager
 * listener's onContactClick, between the event-trace engine's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ContactClickListener implements View.OnClickListener {

	final ImagePager pagerView;
	final ImagePager.ImagePagerListener listener;

	ContactClickListener(ImagePager pagerView, ImagePager.ImagePagerListener listener) {
		super();
		this.pagerView = pagerView;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// This is the listener passed to the pager's constructor; in an image dialog it is a
		// DialogPagerListener, which runs the dialog action.
		listener.onContactClick();
		NBSEventTraceEngine.onClickEventExit();
	}

}
