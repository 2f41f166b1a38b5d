/*
 * Shows the photo that PhotoSaveCallback has just written, on the UI thread, making
 * capturedFrameView visible, loading the file into it and re-enabling captureLayout.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.net.Uri;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;

class ShowPhotoRunnable implements Runnable {
    final PhotoSaveCallback saver;

    ShowPhotoRunnable(PhotoSaveCallback saver) {
        this.saver = saver;
    }

    @Override
    public void run() {
        saver.owner.activity.capturedFrameView.setVisibility(View.VISIBLE);
        saver.owner.activity.capturedFrameView.setImageURI(Uri.parse(saver.owner.activity.capturedFramePath));
        // The time-based StringSignature gives each load a new Glide cache key, so the file
        // rewritten at the same path is not served from Glide's cache.
        Glide.with(saver.owner.activity)
                .load(saver.owner.activity.capturedFramePath)
                .signature(new StringSignature(System.currentTimeMillis() + "")).into(saver.owner.activity.capturedFrameView);

        // Setting pendingPath is what lets confirm() and cancel() act on this photo.
        saver.owner.activity.pendingPath = saver.owner.activity.capturedFramePath;
        saver.owner.activity.captureLayout.setEnabled(true);
    }
}
