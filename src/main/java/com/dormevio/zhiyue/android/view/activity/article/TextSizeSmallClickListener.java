/*
 * Applies the small font when that option is chosen. It shrinks the article text, logs the choice
 * as "small" and saves the size value for index 0 in the user settings.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.content.DialogInterface;
import android.webkit.WebSettings;

import com.dormevio.zhiyue.android.utils.analytics.EventReporter;

class TextSizeSmallClickListener implements DialogInterface.OnClickListener {

    final ArticleActivityBase activity;

    TextSizeSmallClickListener(ArticleActivityBase articleActivityBase) {
        activity = articleActivityBase;
    }

    @Override
    public void onClick(DialogInterface dialog,
                        int which) {
        FontSizeDialog.getFontSizeValue(0);
        // The view is updated first; the stored setting follows after the event is logged.
        activity.articleHolder.applyTextSize(WebSettings.TextSize.SMALLER);
        EventReporter.logSetFontSize(activity, "small");
        // Index 0 gives the value stored for the small choice.
        activity.zhiyueApplication.getUserSettings().setFontSize(FontSizeDialog.getFontSizeValue(0));
    }
}
