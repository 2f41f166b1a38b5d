/*
 * Supplies the grid cells for a list of images. Each cell is inflated once and tagged with a
 * holder. When a cell is reused, its old bitmaps go to BitmapRecycler before the next image loads
 * into it. All settings arrive in one AdapterParams object, and its image size sets both the
 * cell's layout size and the size requested from the loader. A click on a cell goes through a
 * handler made for that cell, which reports the cell's image ID to the params' click listener.
 */
package com.dormevio.zhiyue.android.view.activity.article.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;

import java.util.List;

/**
 * 图集图片 Adapter
 */
class GalleryImageAdapter extends BaseAdapter {

    /**
     * 图片点击接口
     */
    public interface OnImageClickListener {

        /**
         * 图片点击
         *
         * @param imageId 图片ID
         */
        void onImageClick(String imageId);

    }

    /**
     * 参数
     */
    public static class AdapterParams {

        /**
         * 填充器
         */
        public LayoutInflater inflater;

        /**
         * 图片加载器
         */
        public TrackingImageLoader imageLoader;

        /**
         * 图片列表
         */
        public List<ImageInfo> imageInfos;

        /**
         * 图片点击事件监听器
         */
        public OnImageClickListener imageClickListener;

        /**
         * 尺寸
         */
        public com.dormevio.zhiyue.android.view.navigation.impl.layout.CellSize imageSize;

    }

    /**
     * ImageClickHandler also reads the click listener from this object, and it does so at click
     * time. Replacing params.imageClickListener therefore changes what happens for cells that are
     * already bound.
     */
    final AdapterParams params;

    public GalleryImageAdapter(AdapterParams params) {
        this.params = params;
    }

    @Override
    public int getCount() {
        // A null image list counts as empty, so the grid shows no cells.
        return params.imageInfos == null ? 0 : params.imageInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return params.imageInfos == null ? null : params.imageInfos
                .get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        ItemViewHolder vh;
        if (convertView == null) {
            v = inflateItemView();

            vh = new ItemViewHolder(v);
            v.setTag(vh);
        } else {
            v = convertView;
            // A reused cell still carries the previous image, so it goes to BitmapRecycler before
            // a different image is loaded into it.
            BitmapRecycler.recycleViews(v);
            vh = (ItemViewHolder) v.getTag();
        }

        String imageId = params.imageInfos.get(position).getImageId();
        v.setOnClickListener(new ImageClickHandler(this, imageId));

        applyItemSize(v);

        // Clearing the bitmap first keeps a reused cell from showing the previous image while the
        // new one loads.
        vh.imageView.setImageBitmap(null);
        params.imageLoader.displayImageWithTracker(imageId,
                params.imageSize.getWidth(), params.imageSize.getHeight(),
                vh.imageView);

        BitmapRecycler.hasRecycledBitmap(v);

        return v;
    }

    /**
     * Gives the cell the configured width and height. It creates AbsListView layout params when
     * the view has none, and otherwise edits the existing params in place.
     */
    private void applyItemSize(View v) {
        if (v.getLayoutParams() == null) {
            v.setLayoutParams(new AbsListView.LayoutParams(
                    params.imageSize.getWidth(), params.imageSize.getHeight()));
        } else {
            v.getLayoutParams().width = params.imageSize.getWidth();
            v.getLayoutParams().height = params.imageSize.getHeight();
        }
    }

    private View inflateItemView() {
        // The item is inflated with a null parent, so its root gets no layout params;
        // applyItemSize must create them.
        return params.inflater.inflate(R.layout.photo_gallery_item, null);
    }
}
