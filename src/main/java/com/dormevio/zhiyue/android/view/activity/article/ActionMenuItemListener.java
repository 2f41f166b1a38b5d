/*
 * Handles a choice from the article's option dialog by reading the Integer tag of the tapped view
 * and acting on the answers activity it was built with: tag 0 starts commenting, 3 opens
 * InformActivity, and 1 copies the title.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.clipboard.ClipboardHelper;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.InformActivity;
import com.dormevio.zhiyue.android.view.activity.header.OptionDialog;

class ActionMenuItemListener implements OptionDialog.ClickActionCallback {
    final ArticleQuestionAnswersActivity activity;

    ActionMenuItemListener(ArticleQuestionAnswersActivity questionAnswersActivity) {
        this.activity = questionAnswersActivity;
    }

    @Override
    public void onOptionSelected(View view) {
        // The tag must be an Integer, and any value other than 0, 1 or 3 does nothing.
        Integer num = (Integer) view.getTag();
        if (num.intValue() == 0) {
            // Commenting is only offered while the footer is visible.
            if (this.activity.footerButtonLayout.getVisibility() == View.VISIBLE) {
                this.activity.checkLoginBeforeComment();
            }
        } else if (num.intValue() == 3) {
            // Passes the article's item id and the value 3 to InformActivity.
            InformActivity.start(this.activity.getActivity(), this.activity.article.getItemId(), 3);
        } else if (num.intValue() == 1) {
            // Copies the article title to the clipboard, then confirms with a toast.
            new ClipboardHelper(this.activity).copyText(this.activity.article.getTitle());
            ToastUtils.show(this.activity, R.string.copy_success);
        }
    }
}
