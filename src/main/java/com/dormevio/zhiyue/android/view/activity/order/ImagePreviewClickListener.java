/*
 * Click listener on the customer's comment screen that opens ImageDialog over a fixed image list,
 * starting at the index captured when the listener was built. The list is kept by reference, so
 * the dialog shows its contents at click time.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ImageDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
class ImagePreviewClickListener implements View.OnClickListener {

	ImagePreviewClickListener(ProductCommentCustomerActivity parent,
			List images, int index) {
		this.activity = parent;
		this.images = images;
		this.index = index;
	}

	final ProductCommentCustomerActivity activity;
	final List images;
	final int index;

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The dialog is given the hosting activity and its layout inflater.
		ImageDialog.show(activity.getActivity(), activity.getActivity()
				.getLayoutInflater(), images, index, null);
		NBSEventTraceEngine.onClickEventExit();
	}
}
