/*
 * Receives the result of a CancelGrabPromptTask and reports it with a toast, using the same
 * messages and order as CancelGrabCallback. It reaches the fragment through promptListener's
 * binder, and on success calls setRefreshing(true) on the fragment's grabAdapter.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.model.meta.grab.GrabActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class CancelGrabPromptCallback implements AsyncQueryTask.QueryCallback {

		final CancelGrabPromptConfirmListener confirmListener;

		CancelGrabPromptCallback(CancelGrabPromptConfirmListener confirmListener) {
			this.confirmListener = confirmListener;
		}

		@Override
		public void onBegin() {

		}

		@Override
		public void handle(Exception ex, Object result, int type) {
			// The result must be a GrabActionMessage, otherwise the cast throws; type is ignored.
			onCancelResult(ex, (GrabActionMessage) result, type);
		}

		public void onCancelResult(Exception ex, GrabActionMessage result,
				int type) {
			// An exception wins over the message, a null message over its code, and only code 0
			// shows the cancelled toast and refreshes.
			if (ex != null) {
				ToastUtils.show(confirmListener.promptListener.binder.fragment
						.getActivity(), "操作失败");
			} else if (result == null) {
				ToastUtils.show(confirmListener.promptListener.binder.fragment
						.getActivity(), "获取数据失败");
			} else if (result.getCode() != 0) {
				ToastUtils.show(confirmListener.promptListener.binder.fragment
						.getActivity(), result.getMessage());
			} else {
				ToastUtils.show(confirmListener.promptListener.binder.fragment
						.getActivity(), "抢楼已取消");
				confirmListener.promptListener.binder.fragment.grabAdapter
						.setRefreshing(true);
			}
		}

	}
