// Stand-in for BGABaseAdapter's RecyclerView adapter (shortened name m): data list, rows from the item layout, header views (fi).
package cn.bingoogolapple.a.a;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class m<M> extends RecyclerView.Adapter<n> {

    protected Context mContext;
    final RecyclerView mRecyclerView;
    private final int itemLayoutId;
    private List<M> mData = new ArrayList<M>();
    k itemClickListener;
    j childTouchListener;
    private HeaderAdapter headerAdapter;

    public m(RecyclerView recyclerView) {
        this(recyclerView, 0);
    }

    public m(RecyclerView recyclerView, int itemLayoutId) {
        this.mRecyclerView = recyclerView;
        this.mContext = recyclerView.getContext();
        this.itemLayoutId = itemLayoutId;
    }

    /** The view type is the layout a row is inflated from. */
    @Override
    public int getItemViewType(int position) {
        // A layout id of 0 is returned as is in this stub, whereas BGABaseAdapter's RecyclerView
        // adapter throws when it has no item layout to return.
        return itemLayoutId;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public n onCreateViewHolder(ViewGroup parent, int viewType) {
        n holder = d(parent, viewType);
        if (holder == null) {
            holder = new n(this, LayoutInflater.from(mContext).inflate(viewType, parent, false));
        }
        a(holder.helper, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(n holder, int position) {
        a(holder.helper, position, position < mData.size() ? mData.get(position) : null);
    }

    /** Makes the holder for a row of this view type; null makes a plain one. */
    protected n d(ViewGroup parent, int viewType) {
        return null;
    }

    /** Called once for each new row, to register its child views. */
    protected void a(p helper, int viewType) {
    }

    protected abstract void a(p helper, int position, M model);

    public M getItem(int position) {
        return mData.get(position);
    }

    public List<M> getData() {
        return mData;
    }

    public void setData(List<M> data) {
        mData = data != null ? data : new ArrayList<M>();
        notifyDataSetChanged();
    }

    /** Appends a further page of items. */
    public void k(List<M> data) {
        if (data != null) {
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void a(k listener) {
        itemClickListener = listener;
    }

    public void a(j listener) {
        childTouchListener = listener;
    }

    public void addHeaderView(View header) {
        fi().headers.add(header);
        headerAdapter.notifyDataSetChanged();
    }

    /** The adapter to give the RecyclerView when header views are used. */
    public HeaderAdapter fi() {
        if (headerAdapter == null) {
            headerAdapter = new HeaderAdapter(this);
        }
        return headerAdapter;
    }

    public static class HeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        final List<View> headers = new ArrayList<View>();
        private final m inner;

        HeaderAdapter(m inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return headers.size() + inner.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            return position < headers.size() ? Integer.MIN_VALUE + position : inner.getItemViewType(position - headers.size());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType < Integer.MIN_VALUE + headers.size()) {
                return new RecyclerView.ViewHolder(headers.get(viewType - Integer.MIN_VALUE)) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (position >= headers.size()) {
                inner.onBindViewHolder((n) holder, position - headers.size());
            }
        }
    }
}
