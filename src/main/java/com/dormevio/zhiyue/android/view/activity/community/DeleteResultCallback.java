/*
 * Handles the server's reply to a post delete started from an item menu, showing a toast with the
 * outcome.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.service.draft.DestroyContribTask;
import com.dormevio.zhiyue.android.utils.ToastUtils;

class DeleteResultCallback implements DestroyContribTask.ResultListener {
		
		final ItemMenuClickListener owner;

		DeleteResultCallback(ItemMenuClickListener owner) {
			this.owner = owner;
		}

		@Override
		public void onResult(ActionMessage result) {
			// Code 0 means success: a fixed message is shown and the optional delete callback
			// receives the item. Any other code shows the server's own message and leaves the item
			// alone.
			if (result.getCode() == 0) {
				ToastUtils.show(
						owner.holder.itemView.config.context,
						"删除成功");
				if (owner.deleteCallback != null) {
					owner.deleteCallback.onAction(owner.holder.item);
				}
			} else {
				ToastUtils.show(
						owner.holder.itemView.config.context,
						result.getMessage());
			}
		}

	}
