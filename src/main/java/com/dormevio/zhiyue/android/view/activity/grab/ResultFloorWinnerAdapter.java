/*
 * Load-more adapter for winner rows on the grab result screen. The base class receives the
 * context, layout, list, footer, binder and callback. This subclass keeps the activity only to
 * build its inner WinnerViewHolder, whose fields it fills from the row view's ids.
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

/**
 * Load-more adapter for winner rows. It builds WinnerViewHolder instances that WinnerItemBinder
 * reads back from the view tag.
 */
class ResultFloorWinnerAdapter extends LoadMoreAdapter<GrabWinnerMeta> {
  final GrabResultActivity activity;

  ResultFloorWinnerAdapter(GrabResultActivity grabActivity, Activity context, int layoutId, LoadMoreListView listView,
      View footerView, ItemAdapterBase.ItemBinder binder, LoadMoreAdapter.ListCallback callback) {
    // Everything except the activity goes to LoadMoreAdapter; the activity is kept for
    // createHolder.
    super(context, layoutId, listView, footerView, binder, callback);
    this.activity = grabActivity;
  }

  /**
   * Each lookup uses the row view passed in, so a layout without one of these ids leaves that
   * field null.
   */
  @Override
  public ItemAdapterBase.ItemViewHolder createHolder(View view) {
    // WinnerViewHolder is an inner class, so it must be created through the activity instance.
    GrabResultActivity.WinnerViewHolder holder = this.activity.new WinnerViewHolder();
    holder.rankText = (TextView) view.findViewById(R.id.num);
    holder.avatarImage = (RoundImageView) view.findViewById(R.id.user_avatar);
    holder.nameText = (TextView) view.findViewById(R.id.name);
    // The like count goes in the btn_like text view, and the icon and the clickable area are
    // separate views.
    holder.likeCountText = (TextView) view.findViewById(R.id.btn_like);
    holder.likeIcon = (ImageView) view.findViewById(R.id.ico_btn_like);
    holder.likeLayout = (LinearLayout) view.findViewById(R.id.lay_btn_like);
    // floorText is bound to the view with id money; the binder writes the floor text there.
    holder.floorText = (TextView) view.findViewById(R.id.money);
    // The holder is returned to the base class; per the class comment, WinnerItemBinder later
    // reads it back from the view tag.
    return holder;
  }
}
