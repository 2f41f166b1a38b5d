/*
 * Background thread that prepares the splash background bitmap. It decodes the welcome image from
 * assets and falls back to the drawable resource if that fails. When the image is taller than the
 * screen's aspect allows, it is cropped to fit. The bitmap and a centerCrop flag are stored on the
 * splash activity, and message 1 on the activity's handler then lets the view update run on that
 * handler's thread.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapDecoder;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.IOException;
import java.io.InputStream;

@NBSInstrumented
class SplashBackgroundLoadThread extends Thread {
    final SplashActivityBase splashActivity;

    SplashBackgroundLoadThread(SplashActivityBase splashActivityBase) {
        this.splashActivity = splashActivityBase;
    }

    @Override
    public void run() {
        super.run();
        // Any previous splash bitmap is recycled before a new one is built, so repeated runs do
        // not hold two large bitmaps.
        if (this.splashActivity.splashBitmap != null && !this.splashActivity.splashBitmap.isRecycled()) {
            this.splashActivity.splashBitmap.recycle();
        }
        Bitmap image = null;
        InputStream in = null;
        try {
            in = this.splashActivity.getAssets().open("raw/bg_welcome");
            image = BitmapDecoder.decodeStream(in);
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        } catch (Exception e2) {
            // A failed open or decode leaves image null, which triggers the resource fallback
            // below. The stream is still closed, and errors from close are ignored.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e3) {
                }
            }
        } catch (Throwable th) {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e4) {
                }
            }
            // Throwables that are not Exceptions are rethrown after the stream is closed. This
            // ends the thread without sending message 1.
            throw th;
        }
        if (image == null) {
            image = NBSBitmapFactoryInstrumentation.decodeResource(this.splashActivity.getResources(), R.drawable.bg_welcome);
        }
        if (image != null) {
            DisplayMetrics metrics = this.splashActivity.getResources().getDisplayMetrics();
            // The target height leaves out a reserved strip that the activity computes from the
            // screen density.
            int targetHeight = metrics.heightPixels - this.splashActivity.getReservedHeight(metrics.density);
            int targetWidth = metrics.widthPixels;
            int width = image.getWidth();
            int height = image.getHeight();
            // temp is the image height that matches the target aspect at the image's width. For
            // example, a target of 1080x1800 and an image of 720x1600 give temp = 1800*720/1080 =
            // 1200. Since 1200 < 1600, rows 400 to 1599 are kept.
            int temp = (int) (targetHeight * width / targetWidth + 0.5);
            // Keep only the bottom part of the image that matches the screen's aspect ratio.
            if (temp < height) {
                this.splashActivity.splashBitmap = Bitmap.createBitmap(image, 0, height - temp, width, temp);
                image.recycle();
                // A centerCrop of true makes the display side scale with CENTER_CROP; an uncropped
                // image is shown with FIT_START.
                this.splashActivity.centerCrop = true;
            } else {
                this.splashActivity.splashBitmap = image;
                this.splashActivity.centerCrop = false;
            }
        }
        this.splashActivity.handler.sendEmptyMessage(1);
    }
}
