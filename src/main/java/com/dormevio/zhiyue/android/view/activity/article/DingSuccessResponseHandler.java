/*
 * Handles the final response of a ding or unding. Code "0" shows a success dialog with the
 * matching text and, for member dings, records on the article which clip it is dinged in. Any
 * other code shows the server's message instead.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoDingActionResult;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.DingSuccessDialogFragment;

import java.io.IOException;

class DingSuccessResponseHandler extends com.okhttplib.a.e<VoDingActionResult> {
    final ArticleForumActivity.MoreActionDialog owner;

    final boolean unding;

    final boolean memberDing;

    DingSuccessResponseHandler(ArticleForumActivity.MoreActionDialog moreActionDialog, boolean unding, boolean memberDing) {
        owner = moreActionDialog;
        this.unding = unding;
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
        // A null response or null data does nothing.
        if ((httpResponse != null) && (httpResponse.getData() != null)) {
            VoDingActionResult result = (VoDingActionResult) httpResponse.getData();
            // The code is compared as a string, so only "0" counts as success.
            if (StringUtils.equals(result.getCode(), "0")) {
                // Unding uses the unding text as is; ding appends "!" to the ding text.
                DingSuccessDialogFragment.newInstance(unding ? owner.activity.getString(R.string.unding_success) : new StringBuilder().append(owner.activity.getString(R.string.ding_success)).append("!").toString()).show(owner.activity.getSupportFragmentManager(), "dingSuccessDialogFragment");
                // Only member dings change the article. Unding clears the ding clip to an empty
                // string, and ding sets it to the article's own clip id.
                if (memberDing)
                    if (unding) {
                        owner.activity.article.setDingClip("");
                    } else {
                        owner.activity.article.setDingClip(owner.activity.article.getClipId());
                    }
            } else {
                owner.activity.showMessage(result.getMessage());
            }
        }
    }
}
