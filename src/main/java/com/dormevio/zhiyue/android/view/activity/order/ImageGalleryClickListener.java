/*
 * Click listener that opens ImageDialog on the presenter's activity with the stored image list,
 * always starting at position 0.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ImageDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
class ImageGalleryClickListener implements View.OnClickListener {

	final OrderShopPresenter presenter;
	final List images;
	final String tagText;

	ImageGalleryClickListener(OrderShopPresenter presenter,
			List images,String tagText) {
		this.presenter = presenter;
		this.images = images;
		this.tagText = tagText;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// A null tagText passes null as the extra item. Otherwise a new PhoneCallItem, an inner
		// class of the presenter, is built from the text on each click.
		ImageDialog.show(presenter.activity,
				presenter.activity.getLayoutInflater(), images, 0,
						tagText == null?null:presenter.new PhoneCallItem(tagText));
		NBSEventTraceEngine.onClickEventExit();
	}
}
