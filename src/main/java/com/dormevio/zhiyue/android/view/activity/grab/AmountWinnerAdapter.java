/*
 * Paging list adapter for amount-ranked winners. Its only own work is createHolder, which looks up
 * a row's child views and stores them on a GrabBoardAllActivity.ViewHolder; the binders in this
 * package read that holder back from the row's tag. Loading, paging and binding come from
 * LoadMoreAdapter and the binder and callback passed in.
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

class AmountWinnerAdapter extends LoadMoreAdapter<GrabWinnerMeta> {

    /**
     * This typed activity is kept apart from the plain Activity given to the base class, because
     * the holder is an inner class that is created through it.
     */
    final GrabBoardAllActivity activity;

    AmountWinnerAdapter(GrabBoardAllActivity activity, Activity activity1, int itemLayoutId, LoadMoreListView loadMoreListView, View emptyView, ItemAdapterBase.ItemBinder<GrabWinnerMeta> itemBinder, LoadMoreAdapter.ListCallback listCallback) {
        super(activity1, itemLayoutId, loadMoreListView, emptyView, itemBinder, listCallback);
        this.activity = activity;
    }

    @Override
    public ItemAdapterBase.ItemViewHolder createHolder(View view) {
        // ViewHolder is an inner class of the activity, so it is created through the activity
        // instance.
        GrabBoardAllActivity.ViewHolder holder = activity.new ViewHolder();
        holder.rankView = (TextView) view.findViewById(R.id.num);
        holder.avatarView = (RoundImageView) view.findViewById(R.id.user_avatar);
        holder.nameView = (TextView) view.findViewById(R.id.name);
        // likeCountView, likeIconView and likeLayout together make up the like control; binders
        // attach the click listener to likeLayout.
        holder.likeCountView = (TextView) view.findViewById(R.id.btn_like);
        holder.likeIconView = (ImageView) view.findViewById(R.id.ico_btn_like);
        holder.likeLayout = (LinearLayout) view.findViewById(R.id.lay_btn_like);
        // moneyView holds whatever the binder writes there, such as an amount or a floor number.
        holder.moneyView = (TextView) view.findViewById(R.id.money);
        return holder;
    }
}
