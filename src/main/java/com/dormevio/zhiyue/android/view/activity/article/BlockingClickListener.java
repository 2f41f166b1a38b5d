/*
 * Opens the admin blocking page in the mall view with cookies and titles it from a string
 * resource, then dismisses the dialog. The page address joins the blocking base from the admin
 * urls, the given url part and a fixed flag of 0.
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
class BlockingClickListener implements View.OnClickListener {
    final ArticleForumNewActivity.ArticleMoreDialog holder;
    final UserMeAdminUrls urls;
    final String url;
    final Dialog dialog;

    BlockingClickListener(ArticleForumNewActivity.ArticleMoreDialog holder, UserMeAdminUrls urls, String url, Dialog dialog) {
        this.holder = holder;
        this.urls = urls;
        this.url = url;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The parts are joined as they are, with no separator added. A base "b?x=1" plus a part
        // "&id=5" gives "b?x=1&id=5&flag=0".
        String fullUrl = urls.getBlocking() + this.url + "&flag=0";
        IntentExtrasHelper.startMallWithCookie(this.holder.activity, this.holder.activity.getString(R.string.forum_system_black), fullUrl, false);
        this.dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
