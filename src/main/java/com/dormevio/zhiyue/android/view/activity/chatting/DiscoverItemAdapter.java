/*
 * Adapter for the discover page list that only builds row holders. Each inflated row gets a
 * DiscoverHolder with its root, content layout and title view looked up once. All binding is left
 * to the ItemBinder passed to the base class.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;

class DiscoverItemAdapter extends ItemAdapterBase<Object> {

    final DiscoverDiscoverActivity activity;
    
    DiscoverItemAdapter(DiscoverDiscoverActivity activity, Activity context, int layout, View header, View footer, ListView listview, ItemAdapterBase.ItemBinder itemBinder) {
        super(context, layout, header, footer, listview, itemBinder);
        this.activity = activity;
    }

    @Override
    public ItemAdapterBase.ItemViewHolder createHolder(View view) {
        // DiscoverHolder is an inner class of the activity, hence the activity.new form.
        DiscoverDiscoverActivity.DiscoverHolder holder = activity.new DiscoverHolder();
        holder.rootView = view;
        holder.contentLayout = (LinearLayout) view.findViewById(R.id.ll_ddi_item_root);
        holder.titleView = (TextView) view.findViewById(R.id.tv_clt_title);
        return holder;
    }
}
