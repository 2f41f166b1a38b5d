/*
 * Opens the article management admin page in a cookie-carrying page, titled by a string resource,
 * then dismisses the dialog that showed the option.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Dialog;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.UserMeAdminUrls;
import com.dormevio.zhiyue.android.view.activity.intent.IntentExtrasHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ManagerActionClickListener implements View.OnClickListener {

    final ArticleForumActivity.MoreActionDialog owner;

    final UserMeAdminUrls urls;

    final String suffix;

    final Dialog dialog;

    ManagerActionClickListener(ArticleForumActivity.MoreActionDialog moreActionDialog, UserMeAdminUrls urls,
                               String suffix,Dialog dialog) {
        owner = moreActionDialog;
        this.urls = urls;
        this.suffix = suffix;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Unlike the blocking and move pages, no flag parameter is added. For example, base "M"
        // and suffix "?id=7" give "M?id=7".
        String url = urls.getArticleMC() + suffix;
        IntentExtrasHelper.startMallWithCookie(owner.activity, owner.activity.getString(R.string.forum_manager_action), url, false);
        // The dialog is closed only after the page has been started.
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
