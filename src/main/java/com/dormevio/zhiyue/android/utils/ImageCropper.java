/*
 * Builds a crop intent with the source image, aspect ratio and output size, then starts it for a
 * result. Both startCrop versions send the crop to an output Uri as JPEG, and the shorter one
 * takes the aspect ratio from width and height. cropImage instead asks for the bitmap inside the
 * result intent. How the extras are applied is up to whichever activity answers the crop action.
 */
package com.dormevio.zhiyue.android.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Starts the system's image crop screen; the result comes back to the activity under requestCode.
 */
public class ImageCropper {

    static Intent cropIntent(Uri input, int width, int height, int aspectX, int aspectY) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(input, "image/*");
        // Lets the crop activity read input even when it is a content Uri that this app owns.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", true);
        return intent;
    }

    /** Crops into the file of output. */
    public static void startCrop(Activity activity, Uri input, Uri output, int width, int height,
            int aspectX, int aspectY, int requestCode) {
        Intent intent = cropIntent(input, width, height, aspectX, aspectY);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // With an output Uri set, the crop is written there and is not carried in the result.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", "JPEG");
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startCrop(Activity activity, Uri input, Uri output, int width, int height,
            int requestCode) {
        // The aspect ratio equals the output size. Example: 600 by 300 asks for a 2:1 crop.
        startCrop(activity, input, output, width, height, width, height, requestCode);
    }

    /** Crops to a bitmap that comes back in the result's extras under "data". */
    public static void cropImage(Activity activity, Uri input, int width, int height, int requestCode) {
        Intent intent = cropIntent(input, width, height, width, height);
        // No output Uri is given here, so the caller reads the image from the result intent's
        // extras.
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, requestCode);
    }
}
