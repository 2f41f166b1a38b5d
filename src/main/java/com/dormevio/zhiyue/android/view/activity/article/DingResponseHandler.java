/*
 * Parses the first response to a ding request and asks the user to confirm it, in a member dialog
 * or a score dialog chosen by memberDing. When the user confirms, either dialog's listener calls
 * bizDing on the owning dialog, carrying this handler's memberDing flag.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.api.model.meta.VoDingActionResult;
import com.dormevio.zhiyue.android.view.widget.MemberDingDialogFragment;
import com.dormevio.zhiyue.android.view.widget.ScoreDingDialogFragment;

import java.io.IOException;

class DingResponseHandler extends com.okhttplib.a.e<VoDingActionResult> {
    final ArticleForumActivity.MoreActionDialog owner;

    final boolean memberDing;

    DingResponseHandler(ArticleForumActivity.MoreActionDialog moreActionDialog, boolean memberDing) {
        owner = moreActionDialog;
        this.memberDing = memberDing;
    }

    @Override
    public Class<VoDingActionResult> parserResultBean() {
        return VoDingActionResult.class;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 httpResponse)
            throws IOException {
        super.onResponse(httpResponse);
        // A null response or unparsed data shows no dialog.
        if ((httpResponse == null) || (httpResponse.getData() == null)) {
            return;
        }
        VoDingActionResult result = (VoDingActionResult) httpResponse.getData();
        if (memberDing) {
            // Each dialog kind is shown under its own fragment tag.
            MemberDingDialogFragment.newInstance(result.getMessage(), new MemberDingListener(this)).show(owner.activity.getSupportFragmentManager(), "MemberDingDialogFragment");
            return;
        }
        // The score dialog gets the "url" entry of the result's data map, or an empty string when
        // that map is null.
        String url = result.getData() != null ? (String) result.getData().get("url") : "";
        ScoreDingDialogFragment.newInstance(result.getMessage(), url, new ScoreDingListener(this)).show(owner.activity.getSupportFragmentManager(), "ScoreDingDialogFragment");
    }
}
