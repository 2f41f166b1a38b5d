/*
 * Shows a toast for the outcome of a request to block an author.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.BlacklistManager;

class BlockResultCallback implements BlacklistManager.BlacklistCallback {
    final ArticleForumActivity.MoreActionDialog owner;

    BlockResultCallback(ArticleForumActivity.MoreActionDialog moreActionDialog) {
        owner = moreActionDialog;
    }

    @Override
    public void onResult(BlacklistManager.BlacklistResult result) {
        // Any exception, a missing action message or a nonzero code counts as failure. Only code 0
        // with no exception reaches the success toast, which says the author's posts will no
        // longer be shown.
        if ((result.e != null) || (result.actionMessage == null) || (result.actionMessage.getCode() != 0)) {
            ToastUtils.show(owner.activity.getActivity(), "屏蔽失败。请稍后重试。");
            return;
        }
        ToastUtils.show(owner.activity.getActivity(), "屏蔽成功。你不会再看到该作者的帖子。");
    }
}
