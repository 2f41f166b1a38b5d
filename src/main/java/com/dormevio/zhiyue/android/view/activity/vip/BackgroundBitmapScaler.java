/*
 * Builds the header view's background from a drawable resource. It reads the resource's size,
 * decodes it at half resolution, scales it to the header's width and crops it to the header's
 * height. As a Runnable, it does nothing until the header has been laid out with a nonzero width
 * and height.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.dormevio.zhiyue.android.utils.Logger;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BackgroundBitmapScaler implements Runnable {

    final int resourceId;
    final UserProfileFragment owner;

    BackgroundBitmapScaler(UserProfileFragment fragment,int resId) {
        this.owner = fragment;
        this.resourceId = resId;
    }

    @Override
    public void run() {
        int width = this.owner.headerView.getWidth();
        int height = this.owner.headerView.getHeight();
        // Both sizes are 0 before layout, and creating a scaled or cropped bitmap with a zero
        // dimension would fail, so the work is skipped.
        if (width > 0 && height > 0) {
            Resources mResources = this.owner.activity.getResources();
            int targetWidth = this.owner.activity.getResources().getDisplayMetrics().widthPixels;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first decode only fills outWidth and outHeight in the options and loads no
            // pixels.
            options.inJustDecodeBounds = true;
            NBSBitmapFactoryInstrumentation.decodeResource(mResources, this.resourceId, options);
            int resWidth = options.outWidth;
            int resHeight = options.outHeight;
            // The second decode loads pixels at half size in RGB_565 to keep memory low.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inJustDecodeBounds = false;
            options.inSampleSize = 2;
            // Decoded at half size, so scale the half width up to the view width
            float scale = width / (resWidth / 2.0F);
            Bitmap mCurrentBitmap = NBSBitmapFactoryInstrumentation.decodeResource(mResources, this.resourceId, options);
            Logger.d(this.getClass().getSimpleName(), width + ";" + height + ";" + resWidth + ";" + resHeight + ";" + resHeight / 2 * scale);
            // The scaled height is at least the view height, so the crop from the top fits.
            // Example: a 1080x600 view and a 720x400 resource give scale 1080/360 = 3.0 and height
            // max(200*3, 600) = 600. Note that resHeight / 2 is integer division.
            Bitmap target = Bitmap.createScaledBitmap(mCurrentBitmap, width, Math.max((int) ((float) (resHeight / 2) * scale), height), true);
            Bitmap offset = Bitmap.createBitmap(target, 0, 0, width, height);
            BitmapDrawable mDrawable = new BitmapDrawable(mResources, offset);
            this.owner.headerView.setBackgroundDrawable(mDrawable);
            target.recycle();
            mCurrentBitmap.recycle();
        }
    }
}
