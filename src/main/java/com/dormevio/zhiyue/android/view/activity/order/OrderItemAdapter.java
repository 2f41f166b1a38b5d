/*
 * Backs a list of shop entries. It keeps OrderItemMeta items with nulls filtered out and inflates
 * shop_list_item only when no tagged view can be recycled. It caches a ShopViewHolder in each
 * view's tag and rebinds it with a stat record built per item. The methods that replace, clear or
 * remove entries call notifyDataSetChanged so the list redraws. The Fragment constructor delegates
 * to the Activity one and then records the fragment, so taps launch screens from it.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.view.order.ActionRecords;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家列表的适配器
 * 
 */
public class OrderItemAdapter extends BaseAdapter {
    /**
     * 默认情况的卡片
     */
    private List<OrderItemMeta> typeList = new ArrayList<OrderItemMeta>(0);
    /**
     * Whether more pages exist; it is stored and returned by isHasMore, and getView does not read
     * it.
     */
    private boolean hasMore;

    private int mode;
    private Activity activity;
    private Fragment fragment;
    private LayoutInflater inflater;
    /**
     * Used only when vipCenter is false, to build the clip-based stat record for each row.
     */
    private String clipId;
    /**
     * Chooses the kind of stat record in getView and is also passed to each holder's bind.
     */
    private boolean vipCenter;
    private TrackingImageLoader imageLoader;
    private ProgressBar progressBar;
    boolean pendingRefresh = false;

    public void setItems(List<OrderItemMeta> items, boolean hasMore) {
        // Assigns a fresh list instead of clearing the old one, so a list obtained earlier from
        // getList keeps its old contents.
        typeList = new ArrayList<OrderItemMeta>(0);
        addItems(items);
        this.hasMore = hasMore;
        notifyDataSetChanged();
    }

    /**
     * Appends only non-null entries; a null or empty list adds nothing.
     */
    private void addItems(List<OrderItemMeta> items) {
        if (items != null && items.size() > 0) {
            for (OrderItemMeta meta : items) {
                if (meta != null) {
                    typeList.add(meta);
                }
            }
        }
    }

    public void clear() {
        typeList.clear();
        notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to getCount() minus 1.
     */
    public void remove(int position) {
        typeList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Removes only the first entry whose item id equals id. Every entry scanned before the match
     * must have a non-null item id. If nothing matches, the list is left as it is.
     */
    public void remove(String id) {
        for (int i = 0; i < typeList.size(); i++) {
            OrderItemMeta orderItemMeta = typeList.get(i);
            if (orderItemMeta.getItemId().equals(id)) {
                remove(i);
                break;
            }
        }
    }

    /**
     * Returns the live backing list, not a copy; changing it directly skips notifyDataSetChanged.
     */
    public List<OrderItemMeta> getList() {
        return typeList;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public OrderItemAdapter(List<OrderItemMeta> items, String clipId, boolean vipCenter,
            boolean hasMore, Activity activity, TrackingImageLoader imageLoader,
            ProgressBar progressBar, int mode) {
        addItems(items);
        this.hasMore = hasMore;
        // Needs a non-null activity; the inflater is taken from it once and reused for every row.
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.activity = activity;
        this.imageLoader = imageLoader;
        this.clipId = clipId;
        this.vipCenter = vipCenter;
        this.progressBar = progressBar;
        this.mode = mode;
    }

    public OrderItemAdapter(List<OrderItemMeta> items, String clipId, boolean vipCenter,
            boolean hasMore, Fragment fragment, TrackingImageLoader imageLoader, ProgressBar progressBar,
            int mode) {
        // The fragment must be attached, so that getActivity is non-null, or the delegated
        // constructor fails when it gets the inflater.
        this(items, clipId, vipCenter, hasMore, fragment.getActivity(), imageLoader, progressBar,
                mode);
        // Set after the delegation, so fragment is still null while the Activity constructor runs.
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return typeList.size();
    }

    @Override
    public Object getItem(int position) {
        return typeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so an id changes when an earlier entry is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderItemMeta meta = typeList.get(position);
        // A recycled view without a tag is inflated anew, because the holder is read from the tag
        // just below.
        if (convertView == null || convertView.getTag() == null) {
            convertView = createView();
        }

        ShopViewHolder holder = (ShopViewHolder) convertView.getTag();
        // VIP center rows are recorded as a VIPCENTER_OTHER event and other rows against clipId;
        // both use the item id and the SHOP kind.
        ActionRecords.ArticleIntent statInfo = vipCenter
                ? ActionRecords.forEvent(ActionRecords.EventType.VIPCENTER_OTHER, meta.getItemId(),
                        ActionRecords.ActionKind.SHOP)
                : ActionRecords.forClip(clipId, meta.getItemId(), ActionRecords.ActionKind.SHOP);
        // Rebinding overwrites the texts and listeners left on the recycled view by its previous
        // item.
        holder.bind(meta, activity, fragment, vipCenter, imageLoader, statInfo);

        return convertView;
    }

    /**
     * @return 商家列表项的视图
     */
    private View createView() {
        // Inflated with a null parent, so the parent's layout parameters are not applied when the
        // view is created.
        View converView = inflater.inflate(R.layout.shop_list_item, null);
        converView.setTag(new ShopViewHolder(converView));
        return converView;
    }

}
