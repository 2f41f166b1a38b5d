/*
 * Fills a recycled winner row from its GrabWinnerMeta and wires up its like tap. Rows that belong
 * to the signed-in user get the highlight color on rank and name. The click listener built here
 * ties the row's holder and item to the activity's like flow.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;

/**
 * Binds one winner row: rank, avatar, name, floor and like state. The view's tag must already hold
 * a WinnerViewHolder created by ResultFloorWinnerAdapter.
 */
class WinnerItemBinder implements ItemAdapterBase.ItemBinder<GrabWinnerMeta> {

  WinnerItemBinder(final GrabResultActivity activity) {
    this.activity = activity;
  }

  @Override
  public void bind(View view, GrabWinnerMeta item, ItemAdapterBase.BindInfo coord) {
    // A null item leaves the row as it was, including its old click listener.
    if (item != null) {
      GrabResultActivity.WinnerViewHolder holder = (GrabResultActivity.WinnerViewHolder) view.getTag();
      holder.rankText.setText("" + item.getRank());
      // The current user is found by comparing the item's user id with the model's user id; every
      // other row gets the normal district colors.
      if (StringUtils.equals(item.getUserId(), activity.zhiyueModel.getUserId())) {
        holder.rankText.setTextColor(GrabResultActivity.highlightColor);
      } else {
        holder.rankText.setTextColor(activity.getResources().getColor(
            R.color.iOS7_c__district));
      }
      // A blank avatar loads a bundled drawable through the same avatar style instead.
      if (StringUtils.isNotBlank(item.getAvatar())) {
        ImageLoader.getInstance().displayUrlAvatar(item.getAvatar(), holder.avatarImage,
            ImageLoader.getUserAvatarStyle());
      } else {
        ImageLoader.getInstance().displayUrlAvatar(
            "drawable://2130837934", holder.avatarImage,
            ImageLoader.getUserAvatarStyle());
      }
      holder.nameText.setText(item.getName());
      if (StringUtils.equals(item.getUserId(), activity.zhiyueModel.getUserId())) {
        holder.nameText.setTextColor(GrabResultActivity.highlightColor);
      } else {
        holder.nameText.setTextColor(activity.getResources().getColor(
            R.color.iOS7_a__district));
      }
      holder.floorText.setText(item.getFloor() + activity.getString(R.string.text_grab_floor_unit));
      // Zero or negative agrees show the like_with_num text rather than a number.
      if (item.getAgrees() > 0) {
        holder.likeCountText.setText("" + item.getAgrees());
      } else {
        holder.likeCountText.setText(activity.getString(R.string.like_with_num));
      }
      // agreed 0 shows the unpressed icon and 1 the pressed one, which matches the toggle in
      // LikeResultCallback.
      if (item.getAgreed() == 0) {
        holder.likeIcon.setImageResource(R.drawable.ico_like_grab_user_up);
      } else if (item.getAgreed() == 1) {
        holder.likeIcon.setImageResource(R.drawable.ico_like_grab_user_down);
      }
      // A new listener on each bind keeps a recycled row tied to the item it now shows.
      holder.likeLayout.setOnClickListener(new LikeClickListener(this, holder, item));
      view.setTag(holder);
    }
  }

  final GrabResultActivity activity;
}
