/*
 * Once the dialog closes, passes the view given at construction to BitmapRecycler so its images
 * are recycled. The dismissed dialog itself is not touched.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.content.DialogInterface;
import android.view.View;

import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;

class DismissViewCleanupListener implements DialogInterface.OnDismissListener {
    final ArticleForumNewActivity.ArticleMoreDialog holder;
    final View view;

    DismissViewCleanupListener(ArticleForumNewActivity.ArticleMoreDialog holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        BitmapRecycler.recycleViews(view);
    }
}
