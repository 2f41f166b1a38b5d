/*
 * Paging list adapter for the floor-ranked winner list. createHolder finds a row's rank, avatar,
 * name, like and money views and stores them on a GrabBoardAllActivity.ViewHolder.
 * FloorWinnerBinder casts the row's tag back to that holder. Everything else comes from
 * LoadMoreAdapter and the binder and callback given to the constructor.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

class FloorWinnerAdapter extends LoadMoreAdapter<GrabWinnerMeta> {

    /**
     * This activity is needed to create the inner ViewHolder; the plain Activity goes to the base
     * class.
     */
    final GrabBoardAllActivity activity;

    FloorWinnerAdapter(GrabBoardAllActivity activity, Activity activity1, int itemLayoutId, LoadMoreListView loadMoreListView, View emptyView, ItemAdapterBase.ItemBinder<GrabWinnerMeta> itemBinder, LoadMoreAdapter.ListCallback listCallback) {
        super(activity1, itemLayoutId, loadMoreListView, emptyView, itemBinder, listCallback);
        this.activity = activity;
    }

    @Override
    public ItemAdapterBase.ItemViewHolder createHolder(View view) {
        // The inner-class holder is created through the activity instance.
        GrabBoardAllActivity.ViewHolder holder = activity.new ViewHolder();
        holder.rankView = (TextView) view.findViewById(R.id.num);
        holder.avatarView = (RoundImageView) view.findViewById(R.id.user_avatar);
        holder.nameView = (TextView) view.findViewById(R.id.name);
        // These three views form the like control. FloorWinnerBinder fills them and attaches its
        // listener to likeLayout.
        holder.likeCountView = (TextView) view.findViewById(R.id.btn_like);
        holder.likeIconView = (ImageView) view.findViewById(R.id.ico_btn_like);
        holder.likeLayout = (LinearLayout) view.findViewById(R.id.lay_btn_like);
        // In this list, moneyView shows the floor number, not an amount.
        holder.moneyView = (TextView) view.findViewById(R.id.money);
        return holder;
    }
}
