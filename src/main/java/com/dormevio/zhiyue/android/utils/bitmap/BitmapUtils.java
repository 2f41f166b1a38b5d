/*
 * Adds two static helpers to what it inherits from BitmapDecoder. recycle hands a view tree to
 * BitmapRecycler.recycleViews, so only bitmaps that applyBitmap tagged are freed. drawOverlay
 * builds a new ARGB_8888 bitmap with the picture centre-cropped to fill it and a resource icon
 * drawn over the middle.
 */
package com.dormevio.zhiyue.android.utils.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

/**
 * BitmapDecoder's bitmaps, the recycling of the bitmaps that a view tree shows, and icons drawn
 * over a picture.
 */
public class BitmapUtils extends BitmapDecoder {

    /**
     * Bitmaps shown in views that applyBitmap did not tag are left alone.
     */
    public static void recycle(View view) {
        BitmapRecycler.recycleViews(view);
    }

    /**
     * A width x height copy of the picture, cropped to fill it from its centre, with the icon
     * drawn at iconWidth x iconHeight in the middle.
     */
    public static Bitmap drawOverlay(Context context, Bitmap picture, int iconRes, int width,
                                     int height, int iconWidth, int iconHeight) {
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // A null or zero-sized picture is skipped, so the result keeps a transparent background
        // behind the icon.
        if (picture != null && picture.getWidth() > 0 && picture.getHeight() > 0) {
            // Example: target 200x100, picture 400x400. scale is max(0.5, 0.25) = 0.5, the crop is
            // 400x200, left is 0 and top is 100, so the middle band is drawn scaled into 200x100.
            float scale = Math.max((float) width / picture.getWidth(),
                    (float) height / picture.getHeight());
            int cropWidth = Math.round(width / scale);
            int cropHeight = Math.round(height / scale);
            int left = (picture.getWidth() - cropWidth) / 2;
            int top = (picture.getHeight() - cropHeight) / 2;
            canvas.drawBitmap(picture, new Rect(left, top, left + cropWidth, top + cropHeight),
                    new Rect(0, 0, width, height), paint);
        }
        // The icon is decoded on every call and recycled after drawing, so nothing is cached
        // between calls.
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), iconRes);
        if (icon != null) {
            // An icon larger than the target gives a negative offset and is clipped at the edges.
            int left = (width - iconWidth) / 2;
            int top = (height - iconHeight) / 2;
            canvas.drawBitmap(icon, null, new Rect(left, top, left + iconWidth, top + iconHeight),
                    paint);
            icon.recycle();
        }
        // The caller owns the result; the picture passed in is neither recycled nor changed.
        return result;
    }
}
