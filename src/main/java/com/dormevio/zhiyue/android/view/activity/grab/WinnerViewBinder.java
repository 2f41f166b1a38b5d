/*
 * Binds one amount-list row from a GrabWinnerMeta: rank, avatar, name, amount, like count and like
 * icon. Rank and name are colored with selfColor when the row's user id matches the activity
 * model's user id. The ViewHolder is taken from the row's tag, where createHolder's holder is
 * expected. Every bind installs a new WinnerAgreeClickListener for the current holder and data.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;

class WinnerViewBinder implements ItemAdapterBase.ItemBinder<GrabWinnerMeta> {

    final GrabBoardAllActivity activity;

    WinnerViewBinder(GrabBoardAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bind(View view, GrabWinnerMeta data, ItemAdapterBase.BindInfo bindInfo) {
        // Null data returns early and leaves the row's previous content and listener in place.
        if (data == null) {
            return;
        }
        // The cast fails with ClassCastException if the tag is not a
        // GrabBoardAllActivity.ViewHolder.
        GrabBoardAllActivity.ViewHolder holder = (GrabBoardAllActivity.ViewHolder) view.getTag();
        holder.rankView.setText(data.getRank() + "");
        // Each branch sets a color, so a reused row does not carry over another row's highlight.
        if (StringUtils.equals(data.getUserId(), activity.zhiyueModel.getUserId())) {
            holder.rankView.setTextColor(GrabBoardAllActivity.selfColor);
        } else {
            holder.rankView.setTextColor(activity.getResources().getColor(R.color.iOS7_c__district));
        }
        // When the avatar is blank, a fixed drawable URI is shown instead.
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
        // The amount is parsed as a double from its string form and divided by 100 for display;
        // for example, 1234 shows 12.34 and 100 shows 1.0, each followed by the unit string.
        double amount = Double.valueOf(data.getAmount() + "");
        holder.moneyView.setText(amount / 100 + activity.getString(R.string.pay_account_unit));
        // A count of zero or below shows the plain like text instead of a number.
        if (data.getAgrees() > 0) {
            holder.likeCountView.setText(data.getAgrees() + "");
        } else {
            holder.likeCountView.setText(activity.getString(R.string.like_with_num));
        }
        // With agreed outside 0 and 1, the icon stays as it was on the previous bind.
        if (data.getAgreed() == 0) {
            holder.likeIconView.setImageResource(R.drawable.ico_like_grab_user_up);
        } else if (data.getAgreed() == 1) {
            holder.likeIconView.setImageResource(R.drawable.ico_like_grab_user_down);
        }
        // The new listener captures this row's holder and meta for the activity's holderMetaMap.
        holder.likeLayout.setOnClickListener(new WinnerAgreeClickListener(this, holder, data));
        view.setTag(holder);
    }
}
