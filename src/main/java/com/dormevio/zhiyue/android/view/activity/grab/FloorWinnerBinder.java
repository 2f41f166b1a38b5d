/*
 * Fills one floor-list row from a GrabWinnerMeta: rank, avatar, name, floor number, like count and
 * like icon. Rank and name are drawn in the activity's selfColor when the row's user id equals the
 * one in the activity's model. The row's tag must already hold the ViewHolder from createHolder.
 * Each bind attaches a fresh FloorAgreeClickListener, so a tap acts on the meta the row currently
 * shows.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;

class FloorWinnerBinder implements ItemAdapterBase.ItemBinder<GrabWinnerMeta> {

    final GrabBoardAllActivity activity;

    FloorWinnerBinder(GrabBoardAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bind(View view, GrabWinnerMeta data, ItemAdapterBase.BindInfo bindInfo) {
        // A null item leaves the row untouched, including any listener from an earlier bind.
        if (data == null) {
            return;
        }
        // The cast expects the holder from createHolder as the tag; any other tag throws
        // ClassCastException.
        GrabBoardAllActivity.ViewHolder holder = (GrabBoardAllActivity.ViewHolder) view.getTag();
        holder.rankView.setText(data.getRank() + "");
        // Both branches set a color, so a reused row never keeps the previous user's color.
        if (StringUtils.equals(data.getUserId(), activity.zhiyueModel.getUserId())) {
            holder.rankView.setTextColor(GrabBoardAllActivity.selfColor);
        } else {
            holder.rankView.setTextColor(activity.getResources().getColor(R.color.iOS7_c__district));
        }
        // A blank avatar URL falls back to a fixed drawable URI.
        if (StringUtils.isNotBlank(data.getAvatar())) {
            ImageLoader.getInstance().displayUrlAvatar(data.getAvatar(), holder.avatarView, ImageLoader.getUserAvatarStyle());
        } else {
            ImageLoader.getInstance().displayUrlAvatar("drawable://2130837934", holder.avatarView, ImageLoader.getUserAvatarStyle());
        }
        holder.nameView.setText(data.getName());
        if (StringUtils.equals(data.getUserId(), activity.zhiyueModel.getUserId())) {
            holder.nameView.setTextColor(GrabBoardAllActivity.selfColor);
        } else {
            holder.nameView.setTextColor(activity.getResources().getColor(R.color.iOS7_a__district));
        }
        // Shows the floor number followed by the unit string; for example, floor 12 shows 12 and
        // then the unit.
        holder.moneyView.setText(data.getFloor() + activity.getString(R.string.text_grab_floor_unit));
        // A count of zero or below shows the plain like text instead of a number.
        if (data.getAgrees() > 0) {
            holder.likeCountView.setText(data.getAgrees() + "");
        } else {
            holder.likeCountView.setText(activity.getString(R.string.like_with_num));
        }
        // An agreed value other than 0 or 1 leaves the icon from the previous bind.
        if (data.getAgreed() == 0) {
            holder.likeIconView.setImageResource(R.drawable.ico_like_grab_user_up);
        } else if (data.getAgreed() == 1) {
            holder.likeIconView.setImageResource(R.drawable.ico_like_grab_user_down);
        }
        // The listener captures this holder and data, so the activity can map the tapped row to
        // its meta.
        holder.likeLayout.setOnClickListener(new FloorAgreeClickListener(this, holder, data));
        view.setTag(holder);
    }
}
