/*
 * Applies the normal text size when this dialog option is chosen. It sets the article view's text
 * size, logs the choice and saves the font size value for level 1 in user settings.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.content.DialogInterface;
import android.webkit.WebSettings;

import com.dormevio.zhiyue.android.utils.analytics.EventReporter;

class ArticleTextSizeDialogListener implements DialogInterface.OnClickListener {
    final ArticleActivityBase activity;
    ArticleTextSizeDialogListener(ArticleActivityBase activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog,
                        int which) {
        FontSizeDialog
                .getFontSizeValue(1);
        activity.articleHolder.applyTextSize(WebSettings.TextSize.NORMAL);
        EventReporter.logSetFontSize(activity,"normal");
        // The stored value is the one FontSizeDialog maps to level 1, which pairs with the NORMAL
        // size applied above.
        activity.zhiyueApplication.getUserSettings().setFontSize(
                FontSizeDialog.getFontSizeValue(1));
    }
}
