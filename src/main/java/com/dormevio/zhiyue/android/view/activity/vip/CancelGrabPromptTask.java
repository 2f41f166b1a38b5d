/*
 * Background query of the prompt cancel chain. It calls the fragment model's grabCancel with the
 * article's id and stores the returned message in task.result for the callback.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.model.meta.grab.GrabActionMessage;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class CancelGrabPromptTask extends AsyncQueryTask<GrabActionMessage> {

		final CancelGrabPromptConfirmListener confirmListener;

		CancelGrabPromptTask(CancelGrabPromptConfirmListener confirmListener) {
			this.confirmListener = confirmListener;
		}

		@Override
		protected void query(AsyncQueryTask<GrabActionMessage>.QueryResult task) throws Exception {
			// Any exception from grabCancel leaves query, as its throws clause allows.
			task.result = confirmListener.promptListener.binder.fragment.zhiyueModel
					.grabCancel(confirmListener.promptListener.article.getId());
		}

	}
