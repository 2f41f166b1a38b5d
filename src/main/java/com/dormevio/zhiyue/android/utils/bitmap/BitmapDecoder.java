/*
 * The decoding methods read the image size first with inJustDecodeBounds, pick a power-of-two
 * inSampleSize through sampleSize, then decode the pixels. A large file is therefore not loaded at
 * full size when a smaller one is asked for. The transforms build a new bitmap through a Canvas or
 * Bitmap.createBitmap and leave the source as it is; rotate may return the source itself.
 */
package com.dormevio.zhiyue.android.utils.bitmap;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

import java.io.FileDescriptor;
import java.io.InputStream;

/**
 * Decoding of image files at a requested size, and the copies the app shows: rotated, round and
 * with a reflection.
 */
public class BitmapDecoder {

    /** Reads only the size of the image in the file. */
    public static BitmapFactory.Options decodeBounds(String path) {
        // With inJustDecodeBounds set, decodeFile fills outWidth and outHeight without loading
        // pixels; decodeSampledBitmap reuses the returned options.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    /** The largest power of two that keeps the image at least reqWidth x reqHeight. */
    static int sampleSize(BitmapFactory.Options bounds, int reqWidth, int reqHeight) {
        int sampleSize = 1;
        if (reqWidth <= 0 || reqHeight <= 0) {
            return sampleSize;
        }
        // Example: 4000x3000 asked for at 1000x700 halves to 2000x1500, then to 1000x750; the next
        // halving gives 500, below 1000, so the result is 4. A non-positive request returns 1,
        // which decodes at full size.
        while (bounds.outWidth / (sampleSize * 2) >= reqWidth
                && bounds.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = decodeBounds(path);
        options.inSampleSize = sampleSize(options, reqWidth, reqHeight);
        // Must be cleared, or the second decode would again return only the size.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap decodeFileDescriptor(FileDescriptor fd, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The descriptor is read twice: once for the size, once for the pixels.
        BitmapFactory.decodeFileDescriptor(fd, null, options);
        options.inSampleSize = sampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFileDescriptor(fd, null, options);
    }

    public static Bitmap decodeStream(InputStream in) {
        return BitmapFactory.decodeStream(in);
    }

    public static Bitmap decodeResource(Resources resources, int resId, BitmapFactory.Options options) {
        return BitmapFactory.decodeResource(resources, resId, options);
    }

    public static Bitmap createBitmap(Bitmap source, int x, int y, int width, int height,
            Matrix matrix, boolean filter) {
        return Bitmap.createBitmap(source, x, y, width, height, matrix, filter);
    }

    /** The bitmap turned by degrees; the bitmap itself when degrees is 0. */
    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        // Multiples of 360, negative ones included, return the same instance, so a caller must not
        // recycle the input expecting a copy.
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** A round copy cut from the middle of the bitmap. */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The circle is drawn first as the destination; SRC_IN then keeps the bitmap's pixels only
        // where the circle is.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Negative offsets center the longer side: a 300x200 bitmap gives size 200 and is drawn at
        // x -50, y 0.
        canvas.drawBitmap(bitmap, (size - bitmap.getWidth()) / 2f, (size - bitmap.getHeight()) / 2f,
                paint);
        return output;
    }

    /** The bitmap with a fading mirror image of its lower third beneath it. */
    public static Bitmap transform(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int reflectionHeight = height / 3;
        // Images under 3 pixels tall have no reflection rows, and null is returned for them.
        if (reflectionHeight == 0) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.preScale(1, -1);
        // For height 300, rows 200 to 299 are copied upside down, and the output is 400 tall.
        Bitmap reflection = Bitmap.createBitmap(bitmap, 0, height - reflectionHeight, width,
                reflectionHeight, matrix, false);
        Bitmap output = Bitmap.createBitmap(width, height + reflectionHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawBitmap(reflection, 0, height, null);
        Paint paint = new Paint();
        paint.setShader(new LinearGradient(0, height, 0, height + reflectionHeight, 0x70ffffff,
                0x00ffffff, Shader.TileMode.CLAMP));
        // DST_IN multiplies the reflection's alpha by the gradient, fading it from partly opaque
        // at its top edge to transparent at the bottom.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawRect(0, height, width, height + reflectionHeight, paint);
        // The reflection was only an intermediate copy and has already been drawn into output.
        reflection.recycle();
        return output;
    }
}
