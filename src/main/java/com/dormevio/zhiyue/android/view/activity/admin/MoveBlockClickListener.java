/*
 * Opens the admin move-block URL for a user through startMallWithCookie, titled with the
 * move-block string, then dismisses the dialog that offered the action.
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
class MoveBlockClickListener implements View.OnClickListener {

    final TougaoPreviewActivity.ActionMenu holder;
    final UserMeAdminUrls adminUrls;
    /**
     * Joined straight after the move base URL, so it must carry its own separators.
     */
    final String userParams;
    final Dialog dialog;

    MoveBlockClickListener(TougaoPreviewActivity.ActionMenu holder, UserMeAdminUrls adminUrls, String userParams, Dialog dialog) {
        this.holder = holder;
        this.adminUrls = adminUrls;
        this.userParams = userParams;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The URL is the base, then userParams, then "&flag=0". The '&' only forms a valid query
        // if the base or userParams already holds the '?'.
        String url = adminUrls.getMove() + userParams + "&flag=0";
        IntentExtrasHelper.startMallWithCookie(holder.activity, holder.activity.getString(R.string.move_block), url, false);
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
