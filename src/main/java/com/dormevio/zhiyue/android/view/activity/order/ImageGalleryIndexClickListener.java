/*
 * Opens ImageDialog on the presenter's activity with the stored image list, starting at the stored
 * index instead of at 0.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ImageDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
class ImageGalleryIndexClickListener implements View.OnClickListener {

	final OrderShopPresenter presenter;
	final List images;
	/**
	 * Passed through to ImageDialog unchanged; no range check against the list size is made here.
	 */
	final int index;
	final String tagText;

	ImageGalleryIndexClickListener(OrderShopPresenter presenter,
			List images, int index,String tagText) {
		this.presenter = presenter;
		this.images = images;
		this.index = index;
		this.tagText = tagText;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// As in ImageGalleryClickListener, a null tagText gives no PhoneCallItem, and a non-null
		// one builds a fresh item on every click.
		ImageDialog.show(presenter.activity,
				presenter.activity.getLayoutInflater(), images, index,
				tagText == null?null:presenter.new PhoneCallItem(tagText));
		NBSEventTraceEngine.onClickEventExit();
	}
}
