/*
 * Handles the server's answer to a ding request on a post and opens the matching confirmation
 * dialog. Members get a member dialog with the server message, while others get a score dialog
 * that also carries a link from the result data. Each dialog reports back through a small listener
 * that holds this callback and reads its activity, article and member flag to refresh the ding
 * state.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoDingActionResult;
import com.dormevio.zhiyue.android.view.widget.MemberDingDialogFragment;
import com.dormevio.zhiyue.android.view.widget.ScoreDingDialogFragment;

import java.io.IOException;

/**
 * Callback for ding action (async).
 */
class DingCallback extends com.okhttplib.a.e<VoDingActionResult>
{
    /**
     * Chooses which dialog follows, and is later passed back to the activity's updateDing by both
     * dialog listeners.
     */
    final boolean isMember;
    final ArticleBvo article;
    final OtherProfilePostsActivity activity;


    DingCallback(OtherProfilePostsActivity activity, boolean member, ArticleBvo article) {
        this.activity = activity;
        this.isMember = member;
        this.article = article;
    }

    @Override
    public Class<VoDingActionResult> parserResultBean() {
        return VoDingActionResult.class;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 httpResponse) throws IOException
    {
        super.onResponse(httpResponse);

        if (httpResponse != null && httpResponse.getData() != null) {
            VoDingActionResult result = (VoDingActionResult) httpResponse.getData();
            if (isMember) {
                MemberDingDialogFragment
                        .newInstance(result.getMessage(), new MemberDingDialogCallback(this))
                        .show(activity.getSupportFragmentManager(), "MemberDingDialogFragment");

            } else {
                ScoreDingDialogFragment
                        .newInstance(result.getMessage(),
                                result.getData() != null ? (String) result.getData().get("url") : "",
                                new ScoreDingDialogCallback(this))
                        .show(activity.getSupportFragmentManager(), "ScoreDingDialogFragment");
            }
        }
    }


}
