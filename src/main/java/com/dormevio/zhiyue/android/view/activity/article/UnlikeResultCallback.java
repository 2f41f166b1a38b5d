/*
 * Updates the star controls after an unlike, the inverse of LikeResultCallback. Success shows
 * starView, hides starCancelView and sets activity result code 11, while failure shows the cancel
 * control again.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeListDialog;

class UnlikeResultCallback implements LikeListDialog.ToggleCallback {
    final UnlikeClickListener outer;

    UnlikeResultCallback(UnlikeClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void success() {
        outer.owner.starView.setVisibility(View.VISIBLE);
        outer.owner.starCancelView.setVisibility(View.GONE);
        // Only a successful unlike sets this result; failure leaves any earlier result as it was.
        outer.owner.activity.setResult(11);
    }

    @Override
    public void fail() {
        outer.owner.starView.setVisibility(View.GONE);
        outer.owner.starCancelView.setVisibility(View.VISIBLE);
    }
}
