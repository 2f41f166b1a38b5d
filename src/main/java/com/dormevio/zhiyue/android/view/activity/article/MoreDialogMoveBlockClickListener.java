/*
 * Handles a tap on the move-block entry of an article's more dialog. It joins the admin move
 * address, the stored query part and a flag, and opens the result through the holder's activity.
 * Then it closes the dialog that showed the entry.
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
class MoreDialogMoveBlockClickListener implements View.OnClickListener {
    /**
     * The holder supplies the activity, which is used both to read the page title string and to
     * start the page.
     */
    final ArticleForumNewActivity.ArticleMoreDialog holder;
    final UserMeAdminUrls urls;
    final String url;
    final Dialog dialog;

    MoreDialogMoveBlockClickListener(ArticleForumNewActivity.ArticleMoreDialog holder, UserMeAdminUrls urls, String url, Dialog dialog) {
        this.holder = holder;
        this.urls = urls;
        this.url = url;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The enter call is paired with the exit call at the end, so the page start and the
        // dismiss are traced as one click.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The move address is the base plus the given query part plus "&flag=0", so url must start
        // a query continuation.
        String fullUrl = urls.getMove() + this.url + "&flag=0";
        // Opens in the app's own browser titled with the move block string.
        IntentExtrasHelper.startMallWithCookie(this.holder.activity, this.holder.activity.getString(R.string.move_block), fullUrl, false);
        // The listener keeps the dialog passed in, so it closes exactly the dialog that offered
        // this entry.
        this.dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
