/*
 * Block listener for the gallery's more dialog; its onBlocked does nothing with the user id it
 * receives.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.view.activity.community.ArticleMoreDialog;

class EmptyStringCallback implements ArticleMoreDialog.BlockListener {
    final MoreClickListener outer;

    EmptyStringCallback(MoreClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onBlocked(String uid) {
    }
}
