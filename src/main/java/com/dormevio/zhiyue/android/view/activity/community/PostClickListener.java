/*
 * Publishes the draft when the post button is clicked. An empty draft is refused with a notice.
 * Otherwise the draft is saved locally first. If the user needs no login, the network is checked,
 * a score reward prompt may be shown, and a DraftSaveTask submits the draft through
 * DraftUploadTask. The activity closes at once unless the prompt was shown, in which case
 * LoginCallback closes it on dismiss.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.app.NotificationManager;
import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.draft.PostDraft;
import com.dormevio.zhiyue.android.view.activity.community.draft.helper.DraftSaveHelper;
import com.dormevio.zhiyue.android.view.activity.vip.ScoreRewardPrompt;
import com.dormevio.zhiyue.android.view.order.ActionDispatcher;
import com.dormevio.zhiyue.android.view.order.DraftSaveTask;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PostClickListener implements View.OnClickListener {
    final CommunityPostActivity activity;

    PostClickListener(CommunityPostActivity communityPostActivity) {
        this.activity = communityPostActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Each early return calls the trace exit itself, keeping enter and exit paired.
        if (PostDraft.isEmpty(activity.draft)) {
            activity.notice("不允许发布空内容");
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // The draft is saved before the login check, on every non-empty path.
        DraftSaveHelper.saveDraft(false, activity.getActivity(), activity.draft,
                (ZhiyueApplication) activity.getApplication());
        boolean isPromptDialogShow = false;
        // When a login is needed, no upload starts here, and the activity is finished below
        // because the flag stays false.
        if (!ActionDispatcher.needLogin(((ZhiyueApplication) activity.getApplication()).getModel().getUser(), activity.getActivity())) {
            ZhiyueApplication application = (ZhiyueApplication) activity.getApplication();
            // With no network the activity stays open and nothing is uploaded.
            if (!application.getSystemManagers().isNetworkAvailable()) {
                activity.noticeRes(R.string.error_network_disable);
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            ScoreRewardPrompt scoreRewardPrompt = new ScoreRewardPrompt(
                    activity.getActivity(),
                    ScoreRewardPrompt.ScoreRuleType.POST,
                    new LoginCallback(this)
            );
            // The return value decides whether this method or LoginCallback finishes the activity.
            isPromptDialogShow = scoreRewardPrompt.showPrompt(null, null);
            new DraftSaveTask(
                    application.getModel(),
                    activity.draft,
                    activity.getActivity(),
                    application.getDraftService(),
                    (NotificationManager) activity
                            .getSystemService(Context.NOTIFICATION_SERVICE),
                    false, application.getSystemManagers(),
                    new DraftUploadTask(this,application)).execute();
        }
        if (!isPromptDialogShow) {
            activity.finishWithoutConfirm();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
