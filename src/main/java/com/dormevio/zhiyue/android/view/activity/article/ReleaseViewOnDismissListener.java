/*
 * Passes the view captured at construction to the bitmap recycler when the dialog is dismissed.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.content.DialogInterface;
import android.view.View;

import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;

class ReleaseViewOnDismissListener implements DialogInterface.OnDismissListener {
    final ArticleForumActivity.MoreActionDialog owner;

    final View view;

    ReleaseViewOnDismissListener(ArticleForumActivity.MoreActionDialog moreActionDialog, View view) {
        owner = moreActionDialog;
        this.view = view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The dismissed dialog argument is not used; only the stored view is recycled.
        BitmapRecycler.recycleViews(view);
    }
}
