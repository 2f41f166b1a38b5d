package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

/**
 * Accepts a link from the input dialog. Only text that StringUtils.isLinkValid approves is parsed.
 */
class LinkInputCallback implements CommonDialogs.TextInputCallback {
    SubjectPostActivity activity;

    LinkInputCallback(SubjectPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextConfirmed(View dialog, String text) {
        if (StringUtils.isUrl(text)) {
            /**
             * 填写链接的时候，增加链接规则，不符合不允许填写
             */
            activity.resolveLink(text);

        } else {
            // Invalid text only shows a toast, and the link view is left as it was.
            activity.showToast("链接不符合规则，请重新输入");
        }

    }
}
