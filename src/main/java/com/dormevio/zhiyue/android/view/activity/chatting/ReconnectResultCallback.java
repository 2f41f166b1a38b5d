/*
 * Shows header progress while the IM token update runs, then hides it and reacts to the outcome on
 * the ChattingManager reached through the owning listener. An exception or a non-zero result shows
 * a failure toast; a success hides the reconnect bar and rebuilds the find entries and the
 * conversation list.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class ReconnectResultCallback implements AsyncQueryTask.QueryCallback {

    final ReconnectClickListener owner;

    ReconnectResultCallback(ReconnectClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void handle(Exception ex, Object result, int statusCode) {
        handleResult(ex, (VoActionResult) result, statusCode);
    }

    @Override
    public void onBegin() {
        owner.owner.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    public void handleResult(Exception ex, VoActionResult result, int statusCode) {
        owner.owner.findViewById(R.id.header_progress).setVisibility(View.GONE);
        if (ex != null) {
            owner.owner.showToast(owner.owner.getString(R.string.action_fail) + ex.getMessage());
        } else {
            // Result 0 counts as success only with a non-blank message; result 0 with a blank
            // message hides the progress but shows no toast and leaves the reconnect bar visible.
            if (result != null && result.getResult() == 0) {
                if (ex == null && result.getResult() == 0 && StringUtils.isNotBlank(result.getMessage())) {
                    owner.owner.findViewById(R.id.lay_reconnect).setVisibility(View.GONE);
                    owner.owner.updateFindEntries();
                    owner.owner.refreshConversationList();
                }
            } else {
                owner.owner.showToast(owner.owner.getString(R.string.action_fail));
            }
        }
    }

}
