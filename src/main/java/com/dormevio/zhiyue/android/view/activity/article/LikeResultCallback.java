/*
 * Updates the more dialog's like controls after a like request. Success hides starView and shows
 * starCancelView, while failure restores starView and hides starCancelView, so only one of the two
 * stays visible.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeListDialog;

class LikeResultCallback implements LikeListDialog.ToggleCallback {
    final MoreDialogLikeClickListener outer;

    LikeResultCallback(MoreDialogLikeClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void success() {
        outer.owner.starView.setVisibility(View.GONE);
        outer.owner.starCancelView.setVisibility(View.VISIBLE);
    }

    @Override
    public void fail() {
        outer.owner.starView.setVisibility(View.VISIBLE);
        outer.owner.starCancelView.setVisibility(View.GONE);
    }
}
