/*
 * Image load callback that hides the progress_bar child of the given view once a bitmap load
 * finishes.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.graphics.Bitmap;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler.ImageLoadTask;

class ProgressBarHideListener extends ImageLoadTask.BitmapLoadCallback {
    final ClipListController.ViewHolder holder;
    final View view;

    ProgressBarHideListener(final ClipListController.ViewHolder viewHolder, final View view) {
        this.holder = viewHolder;
        this.view = view;
    }

    @Override
    public void onLoadFinished(ImageLoadTask imageLoadTask, Bitmap bitmap) {

        // The bitmap is not checked, so the spinner hides on any finish call, including one with a
        // null bitmap.
        view.findViewById(R.id.progress_bar)
                .setVisibility(View.GONE);
    }
}
