/*
 * Receives the outcome of a CancelGrabTask and reports it with a toast. It reaches the fragment
 * through the chain confirm listener, click listener, binder. On success it also calls
 * setRefreshing(true) on the fragment's grabAdapter.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.model.meta.grab.GrabActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class CancelGrabCallback implements AsyncQueryTask.QueryCallback {

		final CancelGrabConfirmListener confirmListener;

		CancelGrabCallback(CancelGrabConfirmListener confirmListener) {
			this.confirmListener = confirmListener;
		}

		@Override
		public void onBegin() {

		}

		@Override
		public void handle(Exception ex, Object result, int type) {
			// The raw result is cast to GrabActionMessage, so the task must produce that type or
			// this throws ClassCastException; type is passed on but never read.
			onCancelResult(ex, (GrabActionMessage) result, type);
		}

		public void onCancelResult(Exception ex, GrabActionMessage result,
				int type) {
			// Checks run in order: an exception comes first, then a null message, then a nonzero
			// code whose server message is shown as is; only code 0 counts as a cancel.
			if (ex != null) {
				ToastUtils.show(confirmListener.cancelListener.binder.fragment
						.getActivity(), "操作失败");
			} else if (result == null) {
				ToastUtils.show(confirmListener.cancelListener.binder.fragment
						.getActivity(), "获取数据失败");
			} else if (result.getCode() != 0) {
				ToastUtils.show(confirmListener.cancelListener.binder.fragment
						.getActivity(), result.getMessage());
			} else {
				ToastUtils.show(confirmListener.cancelListener.binder.fragment
						.getActivity(), "抢楼已取消");
				confirmListener.cancelListener.binder.fragment.grabAdapter
						.setRefreshing(true);
			}
		}

	}
