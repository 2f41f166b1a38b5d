/*
 * Drives the profile-visitor card: it finds the count text, the avatar pile and the badge inside a
 * given container. It fills them from a who-viewed-me query and opens the visitor list when
 * tapped. init first renders an empty state, then starts the query, whose callback calls bindData
 * again with the result. The user id at load time is kept, so refreshIfUserChanged reloads only
 * after the logged-in user is a different one.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.chatting.WhoViewMeMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.badge.MessageQueueUtil;
import com.dormevio.zhiyue.android.view.widget.AvatarPileUpView;

import java.util.List;

public class BrowseRecordsCard {

	String lastUserId = "";

	Context context;
	ViewGroup container;
	TextView countView;
	AvatarPileUpView avatarView;
	ImageView badgeView;

	public BrowseRecordsCard(Context context, ViewGroup container) {
		this.context = context;
		this.container = container;
		this.countView = (TextView) container.findViewById(R.id.tv_clrc_records_count);
		this.avatarView = (AvatarPileUpView) container.findViewById(R.id.apuv_clrc_avatar_container);
		this.badgeView = (ImageView) container.findViewById(R.id.v_browse_avatar_badge);
	}

	public void init() {
		// Passing null shows a zero count and an empty avatar pile until the query answers.
		bindData(null);
		loadData();
		MessageQueueUtil.bindCountView(context, countView, 0);
		MessageQueueUtil.bindAvatarView(context, avatarView);
		MessageQueueUtil.bindBadgeView(context, badgeView);
	}

	final void bindData(WhoViewMeMeta meta) {
		int recordCount = 0;
		List<String> icons = null;
		if (meta != null) {
			recordCount = meta.getTotal();
			icons = meta.getIcons();
		}
		countView.setText(String.format(context.getString(R.string.profile_browse_record_count), Integer.valueOf(recordCount)));
		avatarView.showAvatarPile(icons, 4);
		// 点击
		container.setOnClickListener(new BrowseRecordsCardClickListener(this));
	}

	private void loadData() {
		// This is recorded before the query starts, so a user switch during loading is compared
		// against the user the load was started for.
		lastUserId = ZhiyueApplication.getInstance().getModel().getUserId();
		new WhoViewMeInfoQuery(this).setCallback(new BrowseRecordsCardCallback(this)).execute();
	}

	public void refreshIfUserChanged() {
		String cur = ZhiyueApplication.getInstance().getModel().getUserId();
		if (!StringUtils.equals(lastUserId, cur)) {
			loadData();
		}
	}
}
