/*
 * Row holder base that finds the shared header and badge views once in its constructor, then fills
 * them from a User in setData. Subclasses add their own views and call setData to fill the header,
 * and setTalentBadges sets all three badges together. The model is one static field, read once
 * when the class loads and shared by all holders and by listeners in this package.
 */
package com.dormevio.zhiyue.android.feed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;

/**
 * Base of the feed row holders: the author header (avatar, name, role, time, column) and the
 * talent badges. When a user is passed to setData, the header shows that user.
 */
public class AppHolder extends ItemAdapterBase.ItemViewHolder {
	/**
	 * Read from the application singleton when the class loads, so the application instance must
	 * exist before any holder class is used.
	 */
	static ZhiyueModel zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();

	protected ImageView avatarView;
	protected TextView nameView;
	protected TextView roleView;
	protected TextView timeView;
	protected TextView clipView;
	protected ImageView clipIconView;
	protected ImageView talentView;
	protected ImageView breakNewsTalentView;
	protected ImageView shareTalentView;

	public AppHolder(View view) {
		// Each row layout is expected to contain these ids, because the header code below uses the
		// views directly.
		avatarView = (ImageView) view.findViewById(R.id.iv_lih_avatar);
		nameView = (TextView) view.findViewById(R.id.tv_lih_name);
		roleView = (TextView) view.findViewById(R.id.tv_lih_role);
		timeView = (TextView) view.findViewById(R.id.tv_lih_time);
		clipView = (TextView) view.findViewById(R.id.tv_lih_clip);
		clipIconView = (ImageView) view.findViewById(R.id.iv_lih_clip);
		talentView = (ImageView) view.findViewById(R.id.iv_lih_talent);
		breakNewsTalentView = (ImageView) view.findViewById(R.id.iv_lih_break_news_talent);
		shareTalentView = (ImageView) view.findViewById(R.id.iv_lih_share_talent);
	}

	public void setData(Context context, MixFeedItemBvo mixFeedBvo, User user) {
		// With no user, the header keeps whatever it showed before.
		if (user == null) {
			return;
		}
		ImageLoader.getInstance().displayUrl(user.getAvatar(), avatarView);
		nameView.setText(user.getName());
		roleView.setText(user.getRoleTitle());
		roleView.setVisibility(View.VISIBLE);
		// Only the plain talent badge comes from the user; the break-news and share badges are
		// hidden here.
		setTalentBadges(user.isTalent(), false, false);
	}

	protected void setTalentBadges(boolean talent, boolean breakNewsTalent, boolean shareTalent) {
		// GONE rather than INVISIBLE, so hidden badges take no space in the header.
		talentView.setVisibility(talent ? View.VISIBLE : View.GONE);
		breakNewsTalentView.setVisibility(breakNewsTalent ? View.VISIBLE : View.GONE);
		shareTalentView.setVisibility(shareTalent ? View.VISIBLE : View.GONE);
	}
}
