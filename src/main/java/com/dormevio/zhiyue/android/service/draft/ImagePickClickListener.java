/*
 * Handles taps on the image bar's add button. When the bar already holds its limit it shows a
 * toast; otherwise it opens the picker with the bar's limit, minimum size and current images.
 */
package com.dormevio.zhiyue.android.service.draft;

import android.view.View;

import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 图片选择器点击
 */
@NBSInstrumented
class ImagePickClickListener implements View.OnClickListener {
	final DraftImageBar host;

	@Override
	public void onClick(View v) {
		// The trace opened here is closed on both exit paths, including the early return.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		if (host.images.size() >= host.imageLimit) {
			ToastUtils.show(host.activity,
					"图片不能大于" + host.imageLimit + "张");
			NBSEventTraceEngine.onClickEventExit();
			return;
		}

		// Multiple selection is allowed only when the limit is above one.
		host.imageSelector.show(host.imageLimit > 1, host.imageLimit, host.minHeight,
				host.minWidth, host.images);
		NBSEventTraceEngine.onClickEventExit();
	}

	ImagePickClickListener(DraftImageBar draftImageBar) {
		this.host = draftImageBar;
	}
}
