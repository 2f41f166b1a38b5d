/*
 * Click listener on a review thumbnail that opens ImageDialog over the review's whole draft list,
 * so the dialog starts at the tapped image within the full list.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ImageDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
class ReviewImageClickListener implements View.OnClickListener {

	ReviewImageClickListener(ProductReviewViewHolder parent,
			Activity activity, List drafts, int pos) {
		this.parent = parent;
		this.activity = activity;
		this.drafts = drafts;
		this.pos = pos;
	}

	final ProductReviewViewHolder parent;
	final Activity activity;
	final List drafts;
	final int pos;

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// drafts is the list built in ProductReviewViewHolder.showImages, and pos is this
		// thumbnail's index in it.
		ImageDialog.show(activity, activity.getLayoutInflater(), drafts, pos,
				null);
		NBSEventTraceEngine.onClickEventExit();
	}

}
