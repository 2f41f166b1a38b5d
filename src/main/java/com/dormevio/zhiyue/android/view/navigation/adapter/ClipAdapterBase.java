/*
 * Base adapter that builds one view per clip id and caches it. getView ignores the recycled view
 * and returns the same cached view each time a clip reappears. On a cache miss it inflates a
 * layout chosen by column type, show type and the host's layout mode, fills a ClipViewHolder, and
 * runs the layout, image and decor binders with the host's config. It then sizes the view,
 * attaches a click listener and caches the view. Subclasses supply the clips and bindImage.
 */
package com.dormevio.zhiyue.android.view.navigation.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.view.badge.MessageQueueUtil;
import com.dormevio.zhiyue.android.view.navigation.clip.binder.ClipDecorBinder;
import com.dormevio.zhiyue.android.view.navigation.clip.binder.ClipImageBinder;
import com.dormevio.zhiyue.android.view.navigation.clip.binder.ClipLayoutBinder;
import com.dormevio.zhiyue.android.view.navigation.clip.config.ClipAdapterHost;
import com.dormevio.zhiyue.android.view.navigation.clip.config.ItemSize;
import com.dormevio.zhiyue.android.view.navigation.clip.holder.ClipViewHolder;
import com.dormevio.zhiyue.android.view.navigation.clip.layout.ClipLayouts;
import com.dormevio.zhiyue.android.view.utils.listener.navigation.ClipMetaClickListener;

import java.util.HashMap;
import java.util.Map;

public abstract class ClipAdapterBase extends BaseAdapter {
    /**
     * Keyed by clip id, so clips that share an id also share one view.
     */
    protected final HashMap<String, View> viewCache = new HashMap(7);
    protected final ClipAdapterHost host;

    protected ClipAdapterBase(ClipAdapterHost host) {
        this.host = host;
    }

    @Override
    public void notifyDataSetChanged() {
        for (Map.Entry<String, View> entry : this.viewCache.entrySet()) {
            BitmapRecycler.recycleViews(entry.getValue());
        }
        // Clearing after the recycling means views whose bitmaps were recycled are never handed
        // out again, and the next getView calls rebuild them.
        this.viewCache.entrySet().clear();
        super.notifyDataSetChanged();
    }

    public abstract ClipMeta getClipMeta(int position);

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ClipMeta clipMeta = getClipMeta(position);
        // The convertView argument is never used; reuse comes only from this id cache.
        View itemView = this.viewCache.get(clipMeta.getId());
        if (itemView == null) {
            itemView = createItemView(clipMeta);
            ClipViewHolder holder = (ClipViewHolder) itemView.getTag();
            ClipLayoutBinder.bind(holder, clipMeta, this.host.getItemSize(), this.host.getContext().getResources());
            ClipImageBinder.bind(holder, clipMeta, this.host.getImageConfig(), this.host.getImageSize(), this.host.getStyle());
            ClipDecorBinder.bind(holder, clipMeta, this.host.getDecorConfig(), this.host.getStyle());
            applyItemSize(itemView);
            // The position captured here is the one the view was built at. The cache is cleared on
            // notifyDataSetChanged, so rebuilt views get their new positions.
            itemView.setOnClickListener(new ClipMetaClickListener(this.host.getNavigator(), this, position, this.host.getContext(), this.host.getAppCountsManager(), this.host.getModel()));
            BitmapRecycler.restore(itemView);
            this.viewCache.put(clipMeta.getId(), itemView);
        }
        return itemView;
    }

    protected void applyItemSize(View view) {
        // New views get both width and height from the host's item size. Views that already have
        // params only have their height replaced.
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new AbsListView.LayoutParams(this.host.getItemSize().getWidth(), this.host.getItemSize().getHeight()));
        } else {
            view.getLayoutParams().height = this.host.getItemSize().getHeight();
        }
    }

    private View createItemView(ClipMeta clipMeta) {
        ClipViewHolder holder = new ClipViewHolder();
        holder.columnType = clipMeta.getColumnType();
        // column type 40 is shown with the layout of type 12
        if (holder.columnType == 40) {
            holder.columnType = 12;
        }
        // Inflating with a null parent leaves the root without layout params, so applyItemSize
        // later takes its first branch for these views.
        View inflate = this.host.getInflater().inflate(ClipLayouts.getLayoutId(holder.columnType, clipMeta.getShowType(), this.host.getLayoutMode()), null);
        holder.img = (ImageView) inflate.findViewById(R.id.nav_grid_item_img);
        // Image sizing runs on the raw inflated view, before any binder sees the holder.
        bindImage(holder.img, this.host.getImageSize());
        holder.nameView = (TextView) inflate.findViewById(R.id.nav_grid_clip_name);
        holder.descView = (TextView) inflate.findViewById(R.id.nav_grid_clip_desc);
        holder.itemView = inflate.findViewById(R.id.nav_grid_item);
        // Layouts without a dedicated item view or text root fall back to the inflated root and
        // the name view.
        if (holder.itemView == null) {
            holder.itemView = inflate;
        }
        holder.textRoot = inflate.findViewById(R.id.nav_text_root);
        if (holder.textRoot == null) {
            holder.textRoot = holder.nameView;
        }
        holder.clipMeta = clipMeta;
        MessageQueueUtil.bindClip(this.host.getContext(), (ViewGroup) inflate, clipMeta);
        // getView reads this holder back through the tag.
        inflate.setTag(holder);
        return inflate;
    }

    protected abstract void bindImage(ImageView imageView, ItemSize itemSize);
}
