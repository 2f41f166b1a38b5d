/*
 * Handles the response to a ding or unding request. A result code of "0" shows a success dialog
 * and, when updateClip is set, records the article's clip or clears it. Any other code shows the
 * server's message through the activity. A null response or null data does nothing.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoDingActionResult;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.DingSuccessDialogFragment;

import java.io.IOException;

class DingResultHandler extends com.okhttplib.a.e<VoDingActionResult> {

    final TougaoPreviewActivity.ActionMenu holder;
    /**
     * Selects both the success message and whether the article's clip is cleared or set.
     */
    final boolean isUnding;
    final boolean updateClip;

    DingResultHandler(TougaoPreviewActivity.ActionMenu holder, boolean isUnding, boolean updateClip) {
        this.holder = holder;
        this.isUnding = isUnding;
        this.updateClip = updateClip;
    }

    @Override
    public Class<VoDingActionResult> parserResultBean() {
        return VoDingActionResult.class;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
        if (response != null && response.getData() != null) {
            final VoDingActionResult result = (VoDingActionResult) response.getData();
            // The code is compared as a string, so any text other than exactly "0" takes the
            // failure branch.
            if (StringUtils.equals(result.getCode(), "0")) {
                // Only the ding message gets a trailing "!"; the concatenation belongs to the else
                // branch of the ternary alone.
                String msg = isUnding ? holder.activity.getString(R.string.unding_success) : holder.activity.getString(R.string.ding_success) + "!";
                DingSuccessDialogFragment dialogFragment = DingSuccessDialogFragment.newInstance(msg);
                dialogFragment.show(holder.activity.getSupportFragmentManager(), "dingSuccessDialogFragment");
                // When updateClip is false, the article's dingClip stays untouched even on
                // success.
                if (updateClip) {
                    if (isUnding) {
                        // Unding clears dingClip to an empty string; ding sets it to the article's
                        // own clip id.
                        holder.article.setDingClip("");
                    } else {
                        holder.article.setDingClip(holder.article.getClipId());
                    }
                }
            } else {
                holder.activity.showMessage(result.getMessage());
            }
        }
    }
}
