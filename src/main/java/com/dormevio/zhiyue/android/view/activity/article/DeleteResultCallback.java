/*
 * Reports the result of deleting a contribution from the share menu.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.service.draft.DestroyContribTask;
import com.dormevio.zhiyue.android.utils.ToastUtils;

class DeleteResultCallback implements DestroyContribTask.ResultListener {
    final ShareArticleClickListener holder;

    DeleteResultCallback(ShareArticleClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(ActionMessage actionMessage) {
        // Code 0 marks the article as deleted and shows a fixed success toast. Any other code
        // shows the server's message instead.
        if (actionMessage.getCode() == 0) {
            this.holder.activityHolder.articleActivity.deleted = true;
            ToastUtils.show(this.holder.activityHolder.articleActivity.getActivity(), "删除成功");
            return;
        }
        ToastUtils.show(this.holder.activityHolder.articleActivity.getActivity(), actionMessage.getMessage());
    }
}
