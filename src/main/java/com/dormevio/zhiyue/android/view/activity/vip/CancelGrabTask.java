/*
 * Background query of the cancel chain. It calls grabCancel on the fragment's zhiyueModel with the
 * article's id and stores the returned message in task.result.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.model.meta.grab.GrabActionMessage;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class CancelGrabTask extends AsyncQueryTask<GrabActionMessage> {

		final CancelGrabConfirmListener confirmListener;

		CancelGrabTask(CancelGrabConfirmListener confirmListener) {
			this.confirmListener = confirmListener;
		}

		@Override
		protected void query(AsyncQueryTask<GrabActionMessage>.QueryResult task) throws Exception {
			// An exception from grabCancel propagates out of query.
			task.result = confirmListener.cancelListener.binder.fragment.zhiyueModel
					.grabCancel(confirmListener.cancelListener.article.getId());
		}

	}
