/*
 * Opens the forum manager page for an article. The admin base URL from getArticleMC gets suffix
 * appended, and the result opens through startMallWithCookie with the forum_manager_action string
 * as its title. The more dialog is dismissed after the page is started.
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
class ForumManagerClickListener implements View.OnClickListener {
    final ArticleForumNewActivity.ArticleMoreDialog owner;
    final UserMeAdminUrls urls;
    final String suffix;
    final Dialog dialog;

    ForumManagerClickListener(ArticleForumNewActivity.ArticleMoreDialog owner, UserMeAdminUrls urls, String suffix, Dialog dialog) {
        this.owner = owner;
        this.urls = urls;
        this.suffix = suffix;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // This is plain string concatenation, so suffix must already carry any separator, and a
        // null base would become the text null.
        String url = urls.getArticleMC() + suffix;
        IntentExtrasHelper.startMallWithCookie(owner.activity, owner.activity.getString(R.string.forum_manager_action), url, false);
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
