/*
 * Listener that ClipNavigator.openDraftEditor passes to ActionDispatcher.requireLogin. On accept,
 * it checks the model's admin status. An admin gets the article draft editor opened on a new
 * draft, and anyone else gets a no-permission toast and nothing opens. On reject, it starts the
 * login screen for a result under the navigator's article draft request code.
 */
package com.dormevio.zhiyue.android.view.navigation.clip;

import com.dormevio.zhiyue.android.api.json.exception.JsonSerializeException;
import com.dormevio.zhiyue.android.model.meta.draft.ArticleDraft;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.admin.DraftIntents;
import com.dormevio.zhiyue.android.view.activity.main.AdminChecker;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.order.ActionDispatcher.ActionListener;

class ArticleDraftCallback implements ActionListener {

    final ClipNavigator owner;

    ArticleDraftCallback(final ClipNavigator owner) {
        this.owner = owner;
    }

    @Override
    public void onAccept(Object usr) {
        if (!AdminChecker.isAdmin(this.owner.app.getModel())) {
            ToastUtils.show(this.owner.activity, "用户无权限");
            return;
        }

        try {
            // A new draft object is built on every accept, stamped with the current time in
            // milliseconds.
            final ArticleDraft draft = new ArticleDraft(
                    System.currentTimeMillis(), "",
                    "20002", 0);
            DraftIntents.startArticleDraft(this.owner.activity, draft);
        } catch (JsonSerializeException e) {
        }
    }

    @Override
    public void onReject(Object usr) {
        VipLoginActivity.startForResultDefault(this.owner.activity,
                this.owner.articleDraftRequestCode);
    }
}
