/*
 * Click listener set on each page of the image pager. It reaches the owning pager through the
 * adapter and reports the page's position to the pager listener's onImageClick, between the
 * event-trace engine calls.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ImageItemClickListener implements View.OnClickListener {

	final ImagePager.ImagePagerAdapter adapter;
	/**
	 * The position is fixed when the page is created; after a data change the pages are rebuilt,
	 * because the adapter returns POSITION_NONE.
	 */
	final int position;

	ImageItemClickListener(ImagePager.ImagePagerAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View imageLayout) {
		NBSEventTraceEngine.onClickEventEnter(imageLayout, this);
		adapter.getPager().listener.onImageClick(position);
		NBSEventTraceEngine.onClickEventExit();
	}

}
