/*
 * Supplies a load-more list adapter for product order rows. Every constructor argument goes
 * unchanged to LoadMoreAdapter, and the class only overrides createHolder. That method looks up a
 * row's child views once and keeps them in a ProductOrderViewHolder, so the item binder can fill
 * them on later binds without searching the view tree again.
 */
package com.dormevio.zhiyue.android.feed;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase.ItemBinder;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase.ItemViewHolder;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter.ListCallback;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

/**
 * ProductMeta here is the class's own type parameter for whatever item type the adapter holds, not
 * an imported model class.
 */
public class ProductOrderListAdapter<ProductMeta> extends LoadMoreAdapter<ProductMeta> {

    public ProductOrderListAdapter(Activity context, int itemLayoutId, LoadMoreListView loadMoreListView,
            View imgWarn, ItemBinder itemBinder, ListCallback listCallback) {
        super(context, itemLayoutId, loadMoreListView, imgWarn, itemBinder, listCallback);
    }

    /**
     * Holds one order row's views; a field is left null when the inflated layout has no view with
     * the matching id, because findViewById returns null then.
     */
    public class ProductOrderViewHolder extends ItemViewHolder {
        public RoundImageView portrait;
        public TextView tvName;
        
        public TextView status;
        public RoundImageView portraitBig;
        public TextView desc;
        public TextView money;
        public View actionLayout;
        public Button cancelButton;
        public Button orderButton;
        public Button shareButton;
    }

    @Override
    public ItemViewHolder createHolder(View view) {
        ProductOrderViewHolder holder = new ProductOrderViewHolder();
        holder.portrait = (RoundImageView) view.findViewById(R.id.riv_isi_portrait);
        holder.tvName = (TextView) view.findViewById(R.id.tv_isi_name);
        holder.status = (TextView) view.findViewById(R.id.tv_isi_status);
        holder.portraitBig = (RoundImageView) view.findViewById(R.id.riv_isi_portrait_big);
        holder.desc = (TextView) view.findViewById(R.id.tv_isi_desc);
        holder.money = (TextView) view.findViewById(R.id.tv_isi_money);
        // Stored as a plain View without a cast, so any layout type under this id works for the
        // action row.
        holder.actionLayout = view.findViewById(R.id.ll_isc_action);
        holder.cancelButton = (Button) view.findViewById(R.id.bt_isc_cancle);
        holder.orderButton = (Button) view.findViewById(R.id.bt_isc_order);
        holder.shareButton = (Button) view.findViewById(R.id.bt_isc_share);
        return holder;
    }

}
