/*
 * Applies the large text size from the font size dialog. It sets the article holder's web text to
 * LARGER, logs the change and saves the size value for index 2 in user settings.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.content.DialogInterface;
import android.webkit.WebSettings;

import com.dormevio.zhiyue.android.utils.analytics.EventReporter;

class TextSizeLargeClickListener implements DialogInterface.OnClickListener {
    final ArticleActivityBase base;

    TextSizeLargeClickListener(ArticleActivityBase base) {
        this.base = base;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Index 2, LARGER and the "large" event are paired here, so the three must change
        // together.
        String fontSize = FontSizeDialog.getFontSizeValue(2);
        base.articleHolder.applyTextSize(WebSettings.TextSize.LARGER);
        EventReporter.logSetFontSize(base, "large");
        base.zhiyueApplication.getUserSettings().setFontSize(fontSize);
    }
}
