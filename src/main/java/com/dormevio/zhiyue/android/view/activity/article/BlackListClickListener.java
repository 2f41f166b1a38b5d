/*
 * Opens the blocking admin page for the post in a cookie-carrying page, titled by a string
 * resource, then closes the dialog that held the option.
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
class BlackListClickListener implements View.OnClickListener {

    final ArticleForumActivity.MoreActionDialog owner;

    final UserMeAdminUrls urls;

    final String suffix;

    final Dialog dialog;

    BlackListClickListener(ArticleForumActivity.MoreActionDialog moreActionDialog, UserMeAdminUrls urls,
                           String suffix,Dialog dialog) {
        owner = moreActionDialog;
        this.urls = urls;
        this.suffix = suffix;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The URL is the blocking base, then the caller's suffix, then a fixed flag=0. For
        // example, base "B" and suffix "?id=7" give "B?id=7&flag=0".
        String url = urls.getBlocking() + suffix + "&flag=0";
        IntentExtrasHelper.startMallWithCookie(owner.activity, owner.activity.getString(R.string.forum_system_black), url, false);
        // The dialog is dismissed after the page has been started, not before.
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
