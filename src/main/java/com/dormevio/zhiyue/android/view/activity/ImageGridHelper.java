/*
 * Keeps the list of chosen image drafts behind a GridView. Its adapter shows one thumbnail per
 * draft and, while uploads are on and room is left, a trailing add cell. Tapping that cell clears
 * the canceled flag and opens an AvatarSelector over a multi-select ImagePickHelper. The result
 * comes back through onActivityResult, which merges into or replaces the list according to
 * one-shot flags set before the pick. The list changes without telling the adapter, so callers run
 * refreshImages to redraw the grid and to show or hide it through the visibility listener.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.url.ImageUrlBuilder;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Image grid of a post editor: the chosen images as thumbnails plus an add cell while fewer than
 * maxCount are chosen. The add cell opens the camera/album chooser under the two request codes.
 */
public class ImageGridHelper extends ImageSelector {

    public interface VisibilityListener {
        void onHide();

        void onShow();
    }

    public interface ProfileEditCallback {
        void onEdit();
    }

    final Activity activity;
    final GridView gridView;
    final int maxCount;
    final int thumbWidth;
    final int thumbHeight;
    final boolean useCrop;
    final ImageDraftImpl.TYPE type;
    final ImagePickHelper pickHelper;
    final AvatarSelector chooser;
    final ImageGridAdapter adapter = new ImageGridAdapter();
    final List<ImageDraftImpl> images = new ArrayList<ImageDraftImpl>();

    VisibilityListener visibilityListener;
    ProfileEditCallback profileEditCallback;
    /**
     * Whether the next result is added to the chosen images; turned off, it replaces them.
     */
    boolean appendMode = true;
    /**
     * The capturing state: a result is a capture, added to the chosen images; turned off, the next
     * result is a selection that replaces them.
     */
    boolean capturing = true;
    /**
     * Set when the next result is a changed selection, which takes the place of the chosen images.
     */
    boolean selectionChanged;
    /**
     * Whether further images may be added; turned off, the add cell is no longer offered.
     */
    boolean uploadEnabled = true;
    /**
     * Set when a pick came back canceled; no result is taken until it is cleared or a new pick
     * starts.
     */
    boolean canceled;
    /**
     * The from-album flag: cleared when an album pick came back, whose result is the album's whole
     * selection (the chooser opens it with the chosen images) and so replaces them.
     */
    boolean fromAlbum = true;

    public ImageGridHelper(Activity activity, GridView gridView, int maxCount, int thumbWidth,
                           int thumbHeight, Boolean useCrop, int cameraRequestCode, int albumRequestCode) {
        this(activity, gridView, maxCount, thumbWidth, thumbHeight, useCrop, cameraRequestCode,
                albumRequestCode, ImageDraftImpl.TYPE.IMAGE);
    }

    public ImageGridHelper(Activity activity, GridView gridView, int maxCount, int thumbWidth,
                           int thumbHeight, Boolean useCrop, int cameraRequestCode, int albumRequestCode,
                           ImageDraftImpl.TYPE type) {
        this.activity = activity;
        this.gridView = gridView;
        this.maxCount = maxCount;
        this.thumbWidth = thumbWidth;
        this.thumbHeight = thumbHeight;
        this.useCrop = useCrop != null && useCrop;
        this.type = type;
        ZhiyueApplication app = (ZhiyueApplication) activity.getApplication();
        // The pick helper is always built for multi-select, whatever maxCount is.
        this.pickHelper = new ImagePickHelper(activity, app.getSystemManagers(), cameraRequestCode, albumRequestCode, true);
        this.chooser = new AvatarSelector(activity, pickHelper);
        // The adapter reads the images and the flags live, so its counts follow every change once
        // it is notified.
        gridView.setAdapter(adapter);
    }

    public void setVisibilityListener(VisibilityListener listener) {
        this.visibilityListener = listener;
    }

    public void setProfileEditCallback(ProfileEditCallback callback) {
        this.profileEditCallback = callback;
    }

    public void onImageAddClick() {
        canceled = false;
        // The chooser gets the current list so the album can open with those images already
        // chosen.
        chooser.show(useCrop, maxCount, thumbWidth, thumbHeight, images, null);
    }

    /**
     * Starts the screen's post through its header's post button; the chosen images are taken as
     * their results come back, so they are ready by then.
     */
    public void submit() {
        View post = activity.findViewById(R.id.btn_header_right_0);
        if (post != null) {
            post.performClick();
        }
    }

    @Override
    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    public void setFromAlbum(boolean fromAlbum) {
        this.fromAlbum = fromAlbum;
    }

    public void setCapturing(boolean capturing) {
        this.capturing = capturing;
    }

    public void setAppendMode(boolean append) {
        this.appendMode = append;
    }

    public void setUploadEnabled(boolean enabled) {
        this.uploadEnabled = enabled;
        // Notifies at once because the add cell depends on this flag.
        adapter.notifyDataSetChanged();
    }

    public void setSelectionChanged(boolean changed) {
        this.selectionChanged = changed;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result other than RESULT_OK sets canceled, and it stays set until onImageAddClick or
        // setCanceled clears it, so later results are ignored as well.
        if (resultCode != Activity.RESULT_OK) {
            canceled = true;
        }
        List<ImageDraftImpl> picked = canceled ? null
                : pickHelper.handleActivityResult(requestCode, resultCode, data);
        // One flag asking for replacement is enough. All of them are reset to their defaults
        // before the null check, so even a canceled result uses them up.
        boolean replace = !appendMode || !capturing || selectionChanged || !fromAlbum;
        appendMode = true;
        capturing = true;
        fromAlbum = true;
        selectionChanged = false;
        if (picked == null) {
            return;
        }
        // Example: with maxCount 9 and a, b, c chosen, an album result of a, b, c, d, e after
        // setFromAlbum(false) clears the list and adds all five. With every flag at its default,
        // a, b, c are skipped as already chosen and d, e are appended, giving five either way.
        if (replace) {
            images.clear();
        }
        for (ImageDraftImpl image : picked) {
            // The cap is checked before each add, so with 8 chosen and 3 picked only one image
            // gets in.
            if (images.size() >= maxCount) {
                break;
            }
            // The album hands back the chosen images with the new ones.
            if (image != null && !isChosen(image)) {
                images.add(image);
            }
        }
        // Told after every taken result, even when nothing new was added; the grid itself is not
        // redrawn here.
        if (profileEditCallback != null) {
            profileEditCallback.onEdit();
        }
    }

    boolean isChosen(ImageDraftImpl image) {
        for (ImageDraftImpl chosen : images) {
            // Two drafts match when they are the same object or share a non-null path; a chosen
            // draft without a path only matches itself.
            if (chosen == image || (chosen.getPath() != null && chosen.getPath().equals(image.getPath()))) {
                return true;
            }
        }
        return false;
    }

    public void setImageInfos(List<ImageDraftImpl> infos) {
        // Takes the given list as it is, without the maxCount cap that setList applies.
        images.clear();
        if (infos != null) {
            images.addAll(infos);
        }
    }

    /**
     * Fills the grid from server image ids.
     */
    public void setList(List<Object> imageIds) {
        images.clear();
        // imageIds must not be null. Each id becomes its String.valueOf text, for example the
        // number 42 becomes "42", and null ids or ids past maxCount are dropped.
        for (Object imageId : imageIds) {
            if (imageId != null && images.size() < maxCount) {
                images.add(new ImageDraftImpl(String.valueOf(imageId), false));
            }
        }
    }

    @Override
    public List<ImageDraftImpl> getImageInfos() {
        return images;
    }

    @Override
    public boolean isEmpty() {
        return images.isEmpty();
    }

    @Override
    public void refreshImages() {
        adapter.notifyDataSetChanged();
        // The listener is told on every refresh, not only when the list switches between empty and
        // non-empty.
        if (visibilityListener != null) {
            if (images.isEmpty()) {
                visibilityListener.onHide();
            } else {
                visibilityListener.onShow();
            }
        }
    }

    class ImageGridAdapter extends BaseAdapter {

        boolean hasAddCell() {
            // The add cell is offered only while uploads are enabled and fewer than maxCount
            // images are chosen.
            return uploadEnabled && images.size() < maxCount;
        }

        @Override
        public int getCount() {
            // Example: maxCount 9 with 4 images gives 5 cells, the last of them the add cell; with
            // 9 images it gives 9 cells and no add cell.
            return images.size() + (hasAddCell() ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            // The add cell has no item, so its position yields null.
            return position < images.size() ? images.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused only when it is an ImageView; the layout size and the
            // scale type are set again every time.
            ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(activity);
            imageView.setLayoutParams(new AbsListView.LayoutParams(thumbWidth, thumbHeight));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (position < images.size()) {
                ZhiyueApplication app = (ZhiyueApplication) activity.getApplication();
                ImageDraftImpl image = images.get(position);
                if (image.isLocal()) {
                    // Local drafts are loaded from their path, others from a server URL sized to
                    // the thumbnail.
                    app.getImageDisplay().loadLocalImage(image.getPath(), thumbWidth, thumbHeight, imageView, null);
                } else {
                    app.getImageDisplay().displayImageAuto(ImageUrlBuilder.buildSizedUrl(image.getPath(), thumbWidth, thumbHeight), imageView);
                }
                // A recycled cell may have been the add cell, so an image cell clears its
                // description and its click listener.
                imageView.setContentDescription(null);
                imageView.setOnClickListener(null);
            } else {
                imageView.setImageResource(R.drawable.add_photo);
                imageView.setContentDescription(activity.getString(R.string.coupon_add_image));
                // A new listener is set each time the add cell is bound; it only forwards the tap
                // to onImageAddClick.
                imageView.setOnClickListener(new AddImageClickListener(ImageGridHelper.this));
            }
            return imageView;
        }
    }

    static class AddImageClickListener implements View.OnClickListener {
        final ImageGridHelper helper;

        AddImageClickListener(ImageGridHelper helper) {
            this.helper = helper;
        }

        @Override
        public void onClick(View v) {
            helper.onImageAddClick();
        }
    }
}
