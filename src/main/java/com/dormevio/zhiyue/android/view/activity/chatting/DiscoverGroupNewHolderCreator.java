/*
 * Adapter for the new-groups list whose own work is building the row holder. It looks up each
 * child view once per inflated row and stores it on a GroupNewHolder, which DiscoverGroupNewBinder
 * expects to find as the view's tag. Layout, header, footer, list and binder are handed to
 * ItemAdapterBase.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;

class DiscoverGroupNewHolderCreator extends ItemAdapterBase<Object> {

    final DiscoverGroupNewActivity activity;
            
    DiscoverGroupNewHolderCreator(DiscoverGroupNewActivity activity, Activity context, int layout, View header, View footer, ListView listview,
            ItemAdapterBase.ItemBinder itemBinder) {
        super(context, layout, header, footer, listview, itemBinder);
        this.activity = activity;
    }

    @Override
    public ItemAdapterBase.ItemViewHolder createHolder(View view) {
        // GroupNewHolder is an inner class of the activity, so it has to be created through the
        // activity instance.
        DiscoverGroupNewActivity.GroupNewHolder holder = activity.new GroupNewHolder();
        holder.itemView = view;
        holder.titleLayout = (LinearLayout) view.findViewById(R.id.ll_dgi_title);
        // The same title id is looked up in the discover page rows built by DiscoverItemAdapter.
        holder.titleText = (TextView) view.findViewById(R.id.tv_clt_title);
        holder.nameText = (TextView) view.findViewById(R.id.tv_dgi_name);
        holder.timeText = (TextView) view.findViewById(R.id.tv_dgi_time);
        holder.contentText = (TextView) view.findViewById(R.id.tv_dgi_content);
        holder.avatarView = (ImageView) view.findViewById(R.id.iv_dgi_avatar);
        holder.joinView = (ImageView) view.findViewById(R.id.iv_dgi_join);
        holder.lineView = view.findViewById(R.id.v_dgi_line);
        holder.paddingView = view.findViewById(R.id.v_padding);
        return holder;
    }
}
