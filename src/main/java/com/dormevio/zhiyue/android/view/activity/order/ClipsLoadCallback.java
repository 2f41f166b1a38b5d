/*
 * Drives the clip list screen during a load. onBegin shows the progress view and hides both the
 * body and the empty-clip layout. showClipResult hides the progress view and then shows an error,
 * the clips or the empty state.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.ProductListClipsMeta;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class ClipsLoadCallback implements AsyncQueryTask.QueryCallback {
	final ShopProductApplyClipActivity activity;

	ClipsLoadCallback(ShopProductApplyClipActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handle(Exception e, Object item, int action) {
		showClipResult(e, (ProductListClipsMeta) item, action);
	}

	@Override
	public void onBegin() {
		activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);

		activity.findViewById(R.id.lay_body).setVisibility(View.GONE);
		activity.findViewById(R.id.lay_none_clip).setVisibility(View.GONE);
	}

	public void showClipResult(Exception e, ProductListClipsMeta metas, int action) {
		activity.findViewById(R.id.header_progress)
				.setVisibility(View.GONE);
		// On an exception only the failure notice appears, and the body and empty layouts both
		// stay hidden.
		if (e != null) {
			activity.noticeText(activity.getString(R.string.action_fail) + e.getMessage());
		} else

		if (metas != null && metas.getAll() != null
				&& metas.getAll().size() > 0) {
			// With productIdList set the clips go to renderClips; otherwise bindClips also
			// receives the whole meta object.
			if (activity.productIdList != null) {
				activity.renderClips(metas.getAll());
			} else {
				activity.bindClips(metas.getAll(), metas);
			}
			activity.findViewById(R.id.lay_body).setVisibility(View.VISIBLE);
		} else {
			// A null meta, a null list and an empty list all show the empty-clip layout.
			activity.findViewById(R.id.lay_none_clip).setVisibility(View.VISIBLE);
		}

	}
}
