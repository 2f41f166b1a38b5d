/*
 * Shows a toast after an item report, the same way ContribReportCallback does: the first message
 * for result 0, the other otherwise.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.ReportTask;

class ItemReportCallback implements ReportTask.ReportCallback {

	final ArticleMoreDialog.ActionHandler handler;

	ItemReportCallback(ArticleMoreDialog.ActionHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onReportResult(Integer result) {
		ToastUtils.show(handler.owner.context, result == 0 ? "举报成功" : "举报失败");
	}
}
