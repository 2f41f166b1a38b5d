/*
 * Reacts to the end of a draft image's bitmap load. A null bitmap removes that image from the
 * activity's image holder by its path, and a loaded one tags the view with its draft so later
 * click handlers can read it back.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler.ImageLoadTask;

class BitmapLoadCallback extends ImageLoadTask.BitmapLoadCallback {
    final ImageDraftImpl draft;
    final ImageView imageView;
    final CommunityPostActivity activity;

    BitmapLoadCallback(CommunityPostActivity communityPostActivity, ImageDraftImpl image, ImageView imageView) {
        activity = communityPostActivity;
        draft = image;
        this.imageView = imageView;
    }

    @Override
    public void onLoadFinished(ImageLoadTask task, Bitmap bmp) {
        if (bmp == null) {
            activity.imageHolder.removeImageByPath(draft.getPath());
        } else {
            // ConfirmDeleteListener casts the clicked view's tag back to ImageDraftImpl, so the
            // tag must hold this type.
            this.imageView.setTag(draft);
        }
    }
}
