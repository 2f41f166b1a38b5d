/*
 * Records whether the share report succeeded, without touching the UI.
 */
package com.dormevio.zhiyue.android.feed;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.share.ShareSNSManager;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

/**
 * Answer to a feed row's share report. The share itself is already done, so the report's result
 * changes nothing on screen; the last answer is kept.
 */
class ShareReportCallback implements AsyncQueryTask.QueryCallback<ActionMessage> {
	final ShareSNSManager.ShareListener parent;
	boolean reported;

	ShareReportCallback(ShareSNSManager.ShareListener parent) {
		this.parent = parent;
	}

	@Override
	public void onBegin() {
	}

	@Override
	public void handle(Exception e, ActionMessage result, int count) {
		// True only with no exception, a non-null result and code 0. Each answer overwrites the
		// previous value.
		reported = e == null && result != null && result.getCode() == 0;
	}
}
