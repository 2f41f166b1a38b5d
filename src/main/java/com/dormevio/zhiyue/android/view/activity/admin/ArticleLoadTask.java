/*
 * Action task whose doAction asks the preview activity's model to destroy the contribution. It
 * reads the owner's fields at run time rather than at construction.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.order.ActionTask;

/**
 * Deletes the contribution whose item id the confirm listener holds; the result goes to the
 * listener's callback.
 */
class ArticleLoadTask extends ActionTask {
    final ArticleLoadClickListener owner;

    ArticleLoadTask(ArticleLoadClickListener owner) {
        this.owner = owner;
        // The callback is taken at construction, so the owner's resultCallback must already be set
        // when the task is built.
        setCallback(owner.resultCallback);
    }

    @Override
    protected ActionMessage doAction() throws Exception {
        return owner.previewActivity.zhiyueModel.destoryContrib(owner.sourceText);
    }
}
