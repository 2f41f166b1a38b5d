/*
 * Handles a block request made from ArticleMoreDialog. It counts as success only with no
 * exception, a response present and response code 0; then it shows a toast and passes the creator
 * id to the optional BlockListener. Any other outcome shows the failure toast.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.BlacklistManager;

class BlockResultCallback implements BlacklistManager.BlacklistCallback {

	final ArticleMoreDialog.ActionHandler handler;

	BlockResultCallback(ArticleMoreDialog.ActionHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onResult(BlacklistManager.BlacklistResult result) {
		if ((result.e == null) && (result.response != null)
				&& result.response.getCode() == 0) {
			ToastUtils.show(handler.owner.context,
					"屏蔽成功。你不会再看到该作者的帖子。");
			if (handler.owner.blockListener != null) {
				handler.owner.blockListener.onBlocked(handler.owner.creater);
			}
		} else {
			ToastUtils.show(handler.owner.context, "屏蔽失败。请稍后重试。");
		}
	}
}
