/*
 * Opens the admin article-management URL for a user through startMallWithCookie, titled with the
 * manager-action string, then dismisses the dialog that offered the action.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Dialog;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.UserMeAdminUrls;
import com.dormevio.zhiyue.android.view.activity.intent.IntentExtrasHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ManagerActionClickListener implements View.OnClickListener {


    final TougaoPreviewActivity.ActionMenu holder;
    final UserMeAdminUrls adminUrls;
    /**
     * Appended straight onto the management base URL, with no separator added.
     */
    final String userParams;
    final Dialog dialog;

    ManagerActionClickListener(TougaoPreviewActivity.ActionMenu holder, UserMeAdminUrls adminUrls, String userParams, Dialog dialog) {
        this.holder = holder;
        this.adminUrls = adminUrls;
        this.userParams = userParams;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Unlike the block and move actions, no "&flag=0" is added; the URL is just the base
        // followed by userParams.
        String url = adminUrls.getArticleMC() + userParams;
        IntentExtrasHelper.startMallWithCookie(holder.activity, holder.activity.getString(R.string.forum_manager_action), url, false);
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
