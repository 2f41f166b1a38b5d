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
     * The album returns the whole selection, which replaces the grid; other results are added.
     */
    boolean append = true;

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
        this.pickHelper = new ImagePickHelper(activity, app.getDatabase(), cameraRequestCode, albumRequestCode, true);
        this.chooser = new AvatarSelector(activity, pickHelper);
        gridView.setAdapter(adapter);
    }

    public void setVisibilityListener(VisibilityListener listener) {
        this.visibilityListener = listener;
    }

    public void setListener(VisibilityListener listener) {
        setVisibilityListener(listener);
    }

    public void setOnImagesChangedListener(VisibilityListener listener) {
        setVisibilityListener(listener);
    }

    public void setProfileEditCallback(ProfileEditCallback callback) {
        this.profileEditCallback = callback;
    }

    public void onImageAddClick() {
        chooser.show(useCrop, maxCount, thumbWidth, thumbHeight, images, null);
    }

    @Override
    public void setCanceled(boolean canceled) {
        this.append = canceled;
    }

    public void setCapturing(boolean capturing) {
        setCanceled(capturing);
    }

    public void setAppendMode(boolean append) {
        setCanceled(append);
    }

    public void setUploadEnabled(boolean enabled) {
        setCanceled(enabled);
    }

    public void setSelectionChanged(boolean changed) {
        setCanceled(!changed);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        List<ImageDraftImpl> picked = pickHelper.handleActivityResult(requestCode, resultCode, data);
        boolean replace = !append;
        append = true;
        if (picked == null) {
            return;
        }
        if (replace) {
            images.clear();
        }
        for (ImageDraftImpl image : picked) {
            if (images.size() >= maxCount) {
                break;
            }
            if (image != null) {
                images.add(image);
            }
        }
        if (profileEditCallback != null) {
            profileEditCallback.onEdit();
        }
    }

    public void setImageInfos(List<ImageDraftImpl> infos) {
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
        if (visibilityListener != null) {
            if (images.isEmpty()) {
                visibilityListener.onHide();
            } else {
                visibilityListener.onShow();
            }
        }
    }

    public void refresh() {
        refreshImages();
    }

    public void refreshGrid() {
        refreshImages();
    }

    public void notifyDataChanged() {
        refreshImages();
    }

    class ImageGridAdapter extends BaseAdapter {

        boolean hasAddCell() {
            return images.size() < maxCount;
        }

        @Override
        public int getCount() {
            return images.size() + (hasAddCell() ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            return position < images.size() ? images.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(activity);
            imageView.setLayoutParams(new AbsListView.LayoutParams(thumbWidth, thumbHeight));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (position < images.size()) {
                ZhiyueApplication app = (ZhiyueApplication) activity.getApplication();
                ImageDraftImpl image = images.get(position);
                app.getBitmapCache().displayImageAuto(image.isLocal() ? image.getPath()
                        : ImageUrlBuilder.buildSizedUrl(image.getPath(), thumbWidth, thumbHeight), imageView);
                imageView.setOnClickListener(null);
            } else {
                imageView.setImageResource(R.drawable.add_photo);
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
