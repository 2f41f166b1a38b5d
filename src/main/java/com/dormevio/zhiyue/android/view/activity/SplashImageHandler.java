/*
 * Handler for the splash screen that reacts to two message codes. Message 1 shows the background
 * prepared by SplashBackgroundLoadThread. Message 2 ends the apply phase that
 * SplashTaskEndListener reports. Other codes are ignored.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ApplyManager;

class SplashImageHandler extends Handler {
    final SplashActivityBase splashActivity;

    SplashImageHandler(SplashActivityBase splashActivityBase) {
        this.splashActivity = splashActivityBase;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        ImageView image;
        switch (msg.what) {
            // Message 1 is what SplashBackgroundLoadThread sends after storing splashBitmap and
            // centerCrop. With no bitmap, the bundled drawable is shown directly.
            case 1:
                image = (ImageView) this.splashActivity.findViewById(R.id.bg);
                if (this.splashActivity.splashBitmap != null) {
                    image.setImageDrawable(new BitmapDrawable(this.splashActivity.splashBitmap));
                } else {
                    image.setImageResource(R.drawable.bg_welcome);
                }
                // A cropped bitmap already matches the screen's aspect, so CENTER_CROP fills the
                // view. Otherwise FIT_START anchors the image at the top left.
                if (this.splashActivity.centerCrop) {
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    return;
                } else {
                    image.setScaleType(ImageView.ScaleType.FIT_START);
                    return;
                }
            case 2:
                // Message 2 is what SplashTaskEndListener.doEnd sends. The apply callback is
                // removed from ApplyManager before onApplyFinished runs.
                ApplyManager.getInstance().removeCallback(this.splashActivity.applyCallback);
                this.splashActivity.onApplyFinished();
                return;
            default:
                return;
        }
    }
}
