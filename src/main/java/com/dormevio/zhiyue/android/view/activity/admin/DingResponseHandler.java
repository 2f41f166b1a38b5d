/*
 * Parses a ding request's response as VoDingActionResult and shows a confirmation dialog built
 * from it. The member dialog is used when isMember is set; otherwise the score dialog is used,
 * with a URL taken from the result data. Each dialog gets a callback that calls dingArticle on the
 * holder, with the same isMember flag, once the user confirms.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.api.model.meta.VoDingActionResult;
import com.dormevio.zhiyue.android.view.widget.MemberDingDialogFragment;
import com.dormevio.zhiyue.android.view.widget.ScoreDingDialogFragment;

import java.io.IOException;

class DingResponseHandler extends com.okhttplib.a.e<VoDingActionResult> {

    final TougaoPreviewActivity.ActionMenu holder;
    final boolean isMember;

    DingResponseHandler(TougaoPreviewActivity.ActionMenu item, boolean isMember) {
        this.holder = item;
        this.isMember = isMember;
    }

    @Override
    public Class<VoDingActionResult> parserResultBean() {
        return VoDingActionResult.class;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
        // A null response or null data shows no dialog.
        if (response != null && response.getData() != null) {
            final VoDingActionResult result = (VoDingActionResult) response.getData();
            if (isMember) {
                MemberDingDialogFragment dialogFragment = MemberDingDialogFragment.newInstance(result.getMessage(), new MemberDingCallback(this));
                dialogFragment.show(holder.activity.getSupportFragmentManager(), "MemberDingDialogFragment");
            } else {
                // The url is an empty string when the result data is absent. If the data lacks a
                // "url" key, the lookup gives null.
                ScoreDingDialogFragment
                        .newInstance(result.getMessage(), result.getData() != null ? (String) result.getData().get("url") : "", new ScoreDingCallback(DingResponseHandler.this))
                        .show(holder.activity.getSupportFragmentManager(), "ScoreDingDialogFragment");
            }
        }
    }
}
