/*
 * Toggles following through the activity's follow flag. When follow is 1, a cancelable
 * confirmation dialog is shown, and the request is sent only after FollowConfirmClickListener is
 * clicked. Otherwise helpUserFollow is called at once with the item id and the current follow
 * value. On success, FollowResponseHandler updates the header button.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleQuestionAnswersFollowClickListener implements View.OnClickListener {

    final ArticleQuestionAnswersActivity activity;

    ArticleQuestionAnswersFollowClickListener(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View bt) {
        NBSEventTraceEngine.onClickEventEnter(bt, this);
        if (activity.follow == 1) {
            // 取消关注
            CommonDialogs.showSimpleCancelableDialog(activity,
                    (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                    "确定要取消关注吗?", "", "确定", true,
                    new FollowConfirmClickListener(this));
        } else {
            // The current follow value is sent, not the target one; the response handler flips it
            // only after a code of 0 comes back.
            activity.zhiyueModel.helpUserFollow(activity, activity.article.getItemId(), activity.follow, new FollowResponseHandler(this));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
