/*
 * Pairs one image view with the draft it shows and with the AvatarSelector used to choose that
 * draft. setBitmap only changes the view, while resetImage drops the draft and clears the view's
 * tag.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;

/**
 * Holds the single image of a draft: the picked draft, the view that shows it and the picker
 * that replaces it.
 */
public class ImageDraftController {

    /**
     * Told when the user has removed the image.
     */
    public interface ClearCallback {
        void onCleared(int which);
    }

    final Activity activity;
    final ImageView imageView;
    final AvatarSelector imagePicker;
    /**
     * Loaded bitmaps go through BitmapDecoder.convert before they are shown.
     */
    final boolean needConvert;
    ImageDraftImpl imageDraft;

    public ImageDraftController(Activity activity, ImageView imageView, AvatarSelector imagePicker,
                                boolean needConvert) {
        this.activity = activity;
        this.imageView = imageView;
        this.imagePicker = imagePicker;
        this.needConvert = needConvert;
    }

    public ImageDraftImpl getImageDraft() {
        return imageDraft;
    }

    final void setBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    final void resetImage() {
        // The view keeps its pixels; only the draft and the tag are cleared, so getImageDraft
        // returns null afterwards.
        imageDraft = null;
        imageView.setTag(null);
    }
}
