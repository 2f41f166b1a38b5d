/*
 * Shows a toast after a contribution report: the first message when the result is 0, the other for
 * any other result.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.ReportTask;

class ContribReportCallback implements ReportTask.ReportCallback {

	final ArticleMoreDialog.ActionHandler handler;

	ContribReportCallback(ArticleMoreDialog.ActionHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onReportResult(Integer result) {
		// Comparing the Integer with 0 unboxes it, so a null result would throw.
		ToastUtils.show(handler.owner.context, result == 0 ? "举报成功" : "举报失败");
	}
}
