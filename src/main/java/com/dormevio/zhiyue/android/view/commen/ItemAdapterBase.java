/*
 * Drives a ListView through an inner BaseAdapter that keeps its own item list, with an optional
 * header view in the first row. getView inflates a row once per layout id and stores the holder
 * from createHolderForLayout as the row's plain tag. It then hands the row, the item and a
 * BindInfo to the ItemBinder. Subclasses choose per-item layouts in getLayoutId and supply holders
 * in createHolder. The outer data methods pass through to the inner adapter, and each change
 * notifies the list.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;

import java.util.ArrayList;
import java.util.List;

public class ItemAdapterBase<T> {

    static public class BindInfo {

        /**
         * Index into the data list, with the header row already subtracted.
         */
        private int position;

        @SuppressWarnings("unused")
        private int layoutId;

        public BindInfo(int position, int layoutId) {
            this.position = position;
            this.layoutId = layoutId;
        }

        public int getPosition() {
            return position;
        }
    }

    public interface CountProvider {
        public int getTotalCount();
    }

    public interface ItemBinder<T> {

        /**
         * 
         * @param convertView
         *            View/Tag of convertView is holder return by
         *            createHolderForLayout()
         */
        void bind(View convertView, T item, BindInfo info);
    }

    public static class ItemViewHolder {
    }

    /**
     * The row holders of the feed and second-hand lists, under the names their files use.
     */
    public static class ViewHolderBase extends ItemViewHolder {
    }

    public static class ItemHolder extends ItemViewHolder {
    }

    public interface ItemBoundListener {

        public void onItemBound(View itemView, int position);
    }

    class InnerListAdapter extends BaseAdapter {
        long lastItemId;
        /**
         * setData and appendData copy elements into this list, so later changes to a caller's list
         * do not reach it. getItems hands out this list itself.
         */
        List<T> items = new ArrayList<T>();
        LinearLayout.LayoutParams headerLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        public List<T> getItems() {
            return items;
        }

        public void clear() {
            items.clear();
            notifyDataSetChanged();
        }

        void setData(List<T> items) {
            // A null list is ignored and leaves both the data and the list untouched, while an
            // empty list clears the data.
            if (items != null) {
                this.items.clear();
                this.items.addAll(items);
                notifyDataSetChanged();
            }
        }

        void appendData(List<T> items) {
            if (items != null) {
                this.items.addAll(items);
                notifyDataSetChanged();
            }
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            // BaseAdapter's observable rejects a null observer with an exception, so null is
            // skipped here.
            if (observer != null)
                super.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            // When a CountProvider is set, it replaces the count outright, header included.
            // Without one, 3 items and a header give 4 rows.
            if (countProvider != null)
                return countProvider.getTotalCount();
            else
                return items.size() + (headerView != null ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            // An out-of-range position gives null, which getView then passes on to getLayoutId and
            // the binder.
            return (position >= 0 && position < items.size()) ? items
                    .get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            lastItemId = position;
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // 列表中的位置（含header）
            final int listPosition = position;
            if (headerView != null) {
                if (position == 0) {
                    // The header is detached from its old container before the new container adds
                    // it, because a view can have only one parent.
                    if (headerContainer != null)
                        headerContainer.removeAllViews();
                    headerContainer = null;
                    headerContainer = new LinearLayout(activity);
                    headerContainer.addView(headerView, headerLayoutParams);
                    return headerContainer;
                }

                // From here on, position is the data index: with a header, list row 3 binds item
                // 2.
                position -= 1; // 扣除header
            }
            T item = (T) getItem(position);

            int layoutId = getLayoutId(item);

            // Reuse needs a tag stored under this layout id. A row built for a different layout
            // lacks that tag and is inflated again.
            if (convertView == null || convertView == headerView
                    || convertView.getTag(layoutId) == null) {
                convertView = activity.getLayoutInflater().inflate(layoutId,
                        null);
                // The holder goes in the plain tag, and the layout id is stored under itself as
                // the key, which the reuse check above reads.
                convertView.setTag(createHolderForLayout(convertView, layoutId));
                convertView.setTag(layoutId, layoutId);
            }

            binder.bind(convertView, item, new BindInfo(position, layoutId));

            if (itemBoundListener != null) {
                itemBoundListener.onItemBound(convertView, position);
            }

            // The raw list position, header included, is kept on the row under this tag key.
            convertView.setTag(R.drawable.ic_launcher, listPosition);

            return convertView;
        }
    }

    CountProvider countProvider;
    final ItemBinder binder;
    final Activity activity;
    int defaultLayoutId;
    ListView listView;
    View headerView;
    LinearLayout headerContainer = null;

    /**
     * Set once from the constructor's headerView; setHeaderView does not change it.
     */
    final int headerCount;

    ItemAdapterBase<T>.InnerListAdapter adapter;

    public ItemAdapterBase(Activity activity, int defaultLayoutId,
            View headerView, ItemBinder itemBinder) {
        this.activity = activity;
        this.defaultLayoutId = defaultLayoutId;
        this.binder = itemBinder;
        this.headerView = headerView;

        headerCount = headerView != null ? 1 : 0;

        adapter = new InnerListAdapter();
    }

    public ItemAdapterBase(Activity activity, int defaultLayoutId,
            View headerView, View footerView, ListView listView,
            ItemBinder itemBinder) {
        this(activity, defaultLayoutId, headerView, itemBinder);
        this.listView = listView;

        if (listView != null) {
            // The footer is added before setAdapter, which older ListView versions require.
            if (footerView != null)
                listView.addFooterView(footerView);
            listView.setAdapter(adapter);
        }
    }

    public void notifyDataSetChanged() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    public void clear() {
        adapter.clear();
    }

    public void setData(List<T> items) {
        adapter.setData(items);
    }

    public void appendData(List<T> items) {
        adapter.appendData(items);
    }

    public int getDataCount() {
        return adapter.getItems() == null ? 0 : adapter.getItems().size();
    }

    public List<T> getData() {
        return adapter.getItems();
    }

    public View getHeaderView() {
        return headerView;
    }

    // 设置HeaderView并刷新列表
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // getCount reads headerView directly, so this refresh adds or removes the header row.
        notifyDataSetChanged();
    }

    protected int getLayoutId(T item) {
        return defaultLayoutId;
    }

    public ItemViewHolder createHolderForLayout(View convertView, int layoutId) {
        return createHolder(convertView);
    }

    public ItemViewHolder createHolder(View convertView) {
        return null;
    }

    ItemBoundListener itemBoundListener;
}
