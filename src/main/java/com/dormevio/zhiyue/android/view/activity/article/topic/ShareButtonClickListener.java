/*
 * Click handler for a share button in a CommonDialogs dialog. It passes the share text, share data
 * and dialog activity given at construction to SubjectPostActivity.shareToSns, between paired
 * enter and exit trace calls.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.TougaoActionMessage;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShareButtonClickListener implements CommonDialogs.ViewClickListener {

    final SubjectPostActivity activity;
    final String shareText;
    final TougaoActionMessage.Data shareData;
    /**
     * The activity hosting the dialog, passed to shareToSns separately from the post activity.
     */
    final Activity dialogActivity;

    ShareButtonClickListener(SubjectPostActivity activity, String shareText, TougaoActionMessage.Data shareData, Activity dialogActivity) {
        this.activity = activity;
        this.shareText = shareText;
        this.shareData = shareData;
        this.dialogActivity = dialogActivity;
    }

    @Override
    public void onClick(View btn) {
        NBSEventTraceEngine.onClickEventEnter(btn, this);
        activity.shareToSns(shareText, shareData, dialogActivity);
        NBSEventTraceEngine.onClickEventExit();
    }
}
