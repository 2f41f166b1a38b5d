package com.dormevio.zhiyue.android.view.activity.community;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.meta.contrib.CommunityItem;

import java.util.List;

/**
 * Feeds the multi-image grid. Every list element must be an ImageInfo.
 */
class ImageGridAdapter extends BaseAdapter {
    final View.OnClickListener listener;
    final List item;
    final CommunityItem communityItem;
    final CommunityItemView.ImageHolder.MultiImageGrid holder;

    ImageGridAdapter(CommunityItemView.ImageHolder.MultiImageGrid multiImageGrid, List multiImage, CommunityItem communityItem, View.OnClickListener listener) {
        this.holder = multiImageGrid;
        this.item = multiImage;
        this.communityItem = communityItem;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // The count follows the list, so an empty list shows an empty grid.
        return item.size();
    }

    @Override
    public Object getItem(int position) {
        return item.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageInfo img = (ImageInfo) getItem(position);
        LayoutInflater inflater = (LayoutInflater) holder.imageHolder.itemView.config.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // No view is recycled. A fresh layout is inflated on every call and convertView is ignored.
        // Inflating with a null parent drops the parent's layout params.
        View layout = inflater.inflate(R.layout.community_item_image, null);
        CommunityItemView.ImageHolder.SingleImageHolder itemGridImageHolder = holder.imageHolder.new SingleImageHolder(layout);
        // Each cell is bound square at config.gridImageSize, and its position is passed along with the
        // shared click listener.
        itemGridImageHolder.bind(0, 0, holder.imageHolder.itemView.config.gridImageSize, holder.imageHolder.itemView.config.gridImageSize, img, communityItem, listener, position);
        return layout;
    }
}
