/*
 * Fills one winner row from a GrabWinnerMeta: rank, avatar, name, amount and like state, written
 * into the view holder stored as the row's tag. Rank and name take the highlight color when the
 * row's user id equals the logged-in user's id. Each bind attaches a new like listener that
 * carries this row's holder and data.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.grab.GrabResultActivity.WinnerViewHolder;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;

class GrabWinnerBinder implements ItemAdapterBase.ItemBinder<GrabWinnerMeta> {

	final GrabResultActivity activity;

	GrabWinnerBinder(GrabResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void bind(View view, GrabWinnerMeta dataItem, ItemAdapterBase.BindInfo bindInfo) {
		// A null item leaves the row exactly as it was, including content from an earlier bind.
		if (dataItem != null) {
			// The tag must be a WinnerViewHolder; any other type throws ClassCastException here.
			WinnerViewHolder tag = (WinnerViewHolder) view.getTag();
			tag.rankText.setText("" + dataItem.getRank());
			if (StringUtils.equals(dataItem.getUserId(), activity.zhiyueModel.getUserId())) {
				tag.rankText.setTextColor(GrabResultActivity.highlightColor);
			} else {
				tag.rankText.setTextColor(activity.getResources().getColor(R.color.iOS7_c__district));
			}

			// A blank avatar URL falls back to a fixed drawable resource URI.
			if (StringUtils.isNotBlank(dataItem.getAvatar()))
				ImageLoader.getInstance().displayUrlAvatar(dataItem.getAvatar(), tag.avatarImage, ImageLoader.getUserAvatarStyle());
			else
				ImageLoader.getInstance().displayUrlAvatar("drawable://2130837934", tag.avatarImage,
						ImageLoader.getUserAvatarStyle());

			tag.nameText.setText(dataItem.getName());
			if (StringUtils.equals(dataItem.getUserId(), activity.zhiyueModel.getUserId())) {
				tag.nameText.setTextColor(GrabResultActivity.highlightColor);
			} else {
				tag.nameText.setTextColor(activity.getResources().getColor(R.color.iOS7_a__district));
			}
			// The amount goes through its string form and is divided by 100; for example, 1250
			// shows as "12.5元" and 1200 as "12.0元".
			Double money = Double.valueOf(dataItem.getAmount() + "");
			tag.moneyText.setText(money / 100 + "元");

			// With zero likes, the row shows a label string instead of the number.
			if (dataItem.getAgrees() > 0) {
				tag.likeCountText.setText(dataItem.getAgrees() + "");
			} else {
				tag.likeCountText.setText(activity.getString(R.string.like_with_num));
			}
			// Agreed values other than 0 or 1 leave the icon from the previous bind in place.
			if (dataItem.getAgreed() == 0) {
				tag.likeIcon.setImageResource(R.drawable.ico_like_grab_user_up);
			} else if (dataItem.getAgreed() == 1) {
				tag.likeIcon.setImageResource(R.drawable.ico_like_grab_user_down);
			}
			// A new listener is created on every bind, so a click acts on the item bound now and
			// not on one from an earlier use of this row.
			tag.likeLayout.setOnClickListener(new LikeItemClickListener(this, tag, dataItem));
			view.setTag(tag);
		}
	}

}
