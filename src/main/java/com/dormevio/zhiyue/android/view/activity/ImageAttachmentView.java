/*
 * Keeps an ordered list of image drafts and a matching row of thumbnail views. addImages,
 * clearImages and removeImage keep the two aligned, so the i-th thumbnail shows the i-th image.
 * Each change ends in onImagesChanged, which first calls updateButtonVisibility for subclasses and
 * then, when asked, reports the limit and the new count to the listener. Pick results arrive
 * through onActivityResult and are turned into drafts by an ImagePickHelper built with the same
 * activity and request codes.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.api.client.url.ImageUrlBuilder;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A row of attached images: picked or taken images come back through onActivityResult and are
 * shown as square thumbnails in the container; a tap on a thumbnail removes it when deleting is
 * allowed. Subclasses add the button that starts picking.
 */
public class ImageAttachmentView {

    /**
     * Called with the image limit and the current image count whenever the count changes.
     */
    public interface ImageCountChangeListener {
        void onImageCountChanged(int limit, int current);
    }

    /**
     * Tells whether the limit has been reached after each change.
     */
    public static abstract class ImageLimitListener implements ImageCountChangeListener {
        @Override
        public void onImageCountChanged(int limit, int current) {
            // Example: with a limit of 9, a count of 9 calls atLimit and a count of 8 calls
            // notAtLimit.
            if (current >= limit) {
                atLimit();
            } else {
                notAtLimit();
            }
        }

        public abstract void atLimit();

        public abstract void notAtLimit();
    }

    /**
     * Told after each change of the attached images.
     */
    public static abstract class StatusListener implements ImageCountChangeListener {
        @Override
        public void onImageCountChanged(int limit, int current) {
            // The limit and the count are ignored; every notified change, removals and notified
            // clears included, counts as a submission.
            onImageSubmitted();
        }

        public abstract void onImageSubmitted();
    }

    public ZhiyueActivity activity;
    protected TrackingImageLoader imageLoader;
    protected LinearLayout container;
    protected ImagePickHelper imagePickHelper;
    protected boolean canDelete;
    /**
     * Width and height in pixels of each square thumbnail; a tenth of it is used as the gap to the
     * next thumbnail.
     */
    protected int imageSize;
    /**
     * Upper bound on images.size(), checked before every single add.
     */
    public int imageLimit;
    protected ImageCountChangeListener listener;
    /**
     * getImageInfos hands out this very list, so changes made through it are not mirrored in the
     * thumbnails or reported to the listener.
     */
    public List<ImageDraftImpl> images = new ArrayList<ImageDraftImpl>();
    /**
     * Whether the user changed the images; images loaded from the server are not a change.
     */
    protected boolean modified;

    /**
     * imageLimit stays 0, so addImages adds nothing, and with no pick helper onActivityResult
     * returns at once.
     */
    public ImageAttachmentView() {
    }

    public ImageAttachmentView(ZhiyueActivity activity, SystemManagers systemManagers,
                               TrackingImageLoader imageLoader, LinearLayout container, int cameraRequestCode,
                               int albumRequestCode, Boolean canDelete, int imageSize, int imageLimit,
                               ImageCountChangeListener listener, int multiSelect) {
        this.activity = activity;
        this.imageLoader = imageLoader;
        this.container = container;
        // A null canDelete is taken as false.
        this.canDelete = canDelete != null && canDelete;
        this.imageSize = imageSize;
        this.imageLimit = imageLimit;
        this.listener = listener;
        // The picker allows several images at a time only when multiSelect is 1 and the limit is
        // above one; a limit of 1 always picks singly.
        this.imagePickHelper = new ImagePickHelper(activity, systemManagers, cameraRequestCode,
                albumRequestCode, multiSelect == 1 && imageLimit > 1);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (imagePickHelper == null) {
            return;
        }
        List<ImageDraftImpl> picked = imagePickHelper.handleActivityResult(requestCode, resultCode, data);
        // A null list leaves the images and the thumbnails untouched.
        if (picked != null) {
            // The album is opened with the attached images chosen and hands back its whole
            // selection, which therefore replaces them.
            if (requestCode == imagePickHelper.albumRequestCode && data != null && data.hasExtra("image")) {
                clearImages(false);
            }
            addImages(picked);
        }
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    public List<ImageDraftImpl> getImageInfos() {
        return images;
    }

    public boolean isEmpty() {
        return images.isEmpty();
    }

    /**
     * Replaces the attached images with the given ones.
     */
    public void setImageInfos(List<ImageDraftImpl> infos) {
        clearImages(false);
        addImages(infos);
    }

    /**
     * Images past the limit are dropped.
     */
    public void addImages(List<ImageDraftImpl> infos) {
        if (infos == null) {
            return;
        }
        for (ImageDraftImpl info : infos) {
            // Example: a limit of 3 with 2 attached and 3 new infos adds only the first; the loop
            // still visits the rest without adding them. Null entries are skipped.
            if (info != null && images.size() < imageLimit) {
                images.add(info);
                addThumbnail(info);
            }
        }
        // The listener is told even when no image was added.
        onImagesChanged(true);
    }

    /**
     * Attaches an image already on the server, by its image id.
     */
    public void addImageById(String imageId) {
        // Goes through addImages, so the limit and the listener rules apply here too.
        List<ImageDraftImpl> infos = new ArrayList<ImageDraftImpl>(1);
        infos.add(new ImageDraftImpl(imageId, false));
        addImages(infos);
    }

    /**
     * Removes every image; the listener hears of it only when notify is set.
     */
    public void clearImages(boolean notify) {
        // Data and views are emptied together, which keeps their indexes aligned.
        images.clear();
        if (container != null) {
            container.removeAllViews();
        }
        onImagesChanged(notify);
    }

    public void removeImage(ImageDraftImpl info) {
        // An image that is not in the list is ignored, and the listener is not told.
        int index = images.indexOf(info);
        if (index >= 0) {
            images.remove(index);
            // The child-count check covers thumbnails that were never built because the container
            // or the activity was null.
            if (container != null && index < container.getChildCount()) {
                container.removeViewAt(index);
            }
            onImagesChanged(true);
        }
    }

    /**
     * Shows or hides whatever starts picking; nothing here.
     */
    public void updateButtonVisibility() {
    }

    private void onImagesChanged(boolean notify) {
        updateButtonVisibility();
        if (notify && listener != null) {
            listener.onImageCountChanged(imageLimit, images.size());
        }
    }

    private void addThumbnail(ImageDraftImpl info) {
        if (container == null || activity == null) {
            return;
        }
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageSize, imageSize);
        // Example: a size of 200 gives a 200 by 200 thumbnail with a 20 pixel right margin.
        params.rightMargin = imageSize / 10;
        container.addView(imageView, params);
        // Local drafts are loaded from their file path with Glide. Other drafts get a server URL
        // sized to the thumbnail through ImageUrlBuilder, and they are skipped when no image
        // loader was given.
        if (info.isLocal()) {
            Glide.with(activity).load(new File(info.getPath())).into(imageView);
        } else if (imageLoader != null) {
            imageLoader.displayImageSize(ImageUrlBuilder.buildSizedUrl(info.getPath(), imageSize, imageSize),
                    imageSize, imageSize, imageView, null);
        }
        // Without delete rights a thumbnail gets no click listener and ignores taps.
        if (canDelete) {
            imageView.setOnClickListener(new ThumbnailClickListener(this, info));
        }
    }

    /**
     * Keeps the draft rather than a position, so a tap still removes the right image after earlier
     * images were removed.
     */
    static class ThumbnailClickListener implements View.OnClickListener {
        final ImageAttachmentView owner;
        final ImageDraftImpl info;

        ThumbnailClickListener(ImageAttachmentView owner, ImageDraftImpl info) {
            this.owner = owner;
            this.info = info;
        }

        @Override
        public void onClick(View v) {
            owner.removeImage(info);
        }
    }
}
