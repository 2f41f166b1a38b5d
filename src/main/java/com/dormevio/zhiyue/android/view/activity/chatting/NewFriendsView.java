/*
 * Inflates the new-friends entry row and shows either a pending friend count or a profile-visit
 * count in one shared badge text. updateCounts stores both strings and picks which one to show,
 * while refreshBrowseCount later reuses only the stored visit count. The friend count uses a red
 * background with one colour and the visit count uses no background with another, so switching
 * restyles the same TextView. Tapping the row opens the new friends screen.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.AvatarPileUpView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * 新的好友
 */
@NBSInstrumented
public class NewFriendsView implements View.OnClickListener {

	private View rootView;
	private Context context;

	private AvatarPileUpView avatarsView;
	private TextView countView;

	private String friendsCount;
	private String browseCount;

	public NewFriendsView(Context context) {
		super();
		this.context = context;
		// The view is inflated without a parent, so the caller must add getView() to a layout
		// itself.
		this.rootView = LayoutInflater.from(context).inflate(R.layout.layout_new_friends, null);
		initView();
		this.rootView.setOnClickListener(this);
	}

	private void initView() {
		avatarsView = (AvatarPileUpView) rootView.findViewById(R.id.apv_lnf_newfriends_avatars);
		countView = (TextView) rootView.findViewById(R.id.tv_lnf_cnt);
	}

	public View getView() {
		return this.rootView;
	}

	public void setAvatars(List<String> urls) {
		if (avatarsView != null) {
			avatarsView.showAvatarPile(urls, 3);
		}
	}

	public void showFriendsCount(String cntStr) {
		if (countView != null) {
			countView.setBackgroundResource(R.drawable.shape_btn_red__ios7__district);
			countView.setTextColor(context.getResources().getColor(R.color.iOS7_i__district));
			countView.setText(String.format(context.getString(R.string.add_integral), cntStr));
		}
	}

	public void showBrowseCount(String cntStr) {
		if (countView != null) {
			// Resource 0 clears the red background that showFriendsCount may have set.
			countView.setBackgroundResource(0);
			countView.setTextColor(context.getResources().getColor(R.color.iOS7_b__district));
			countView.setText(String.format(context.getString(R.string.profile_browse_record_count), cntStr));
		}
	}

	public void setCountVisible(boolean visible) {
		if (visible) {
			countView.setVisibility(View.VISIBLE);
		} else {
			countView.setVisibility(View.GONE);
		}
	}

	public void updateCounts(String friendsCountStr, String browseCountStr) {
		friendsCount = friendsCountStr;
		browseCount = browseCountStr;
		// The friend count takes priority, and a blank value or "0" falls through to the next
		// check. For example, ("3", "5") shows friend badge 3, ("0", "5") shows visit text 5, and
		// (null, "0") hides the badge.
		if (StringUtils.isNotBlank(friendsCountStr) && !StringUtils.equals("0", friendsCountStr)) {
			showFriendsCount(friendsCountStr);
			setCountVisible(true);
		} else if (StringUtils.isNotBlank(browseCountStr) && !StringUtils.equals("0", browseCountStr)) {
			showBrowseCount(browseCountStr);
			setCountVisible(true);
		} else {
			setCountVisible(false);
		}
	}

	public void refreshBrowseCount() {
		if (StringUtils.isNotBlank(browseCount) && !StringUtils.equals("0", browseCount)) {
			showBrowseCount(browseCount);
			setCountVisible(true);
		} else {
			setCountVisible(false);
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		if (v == rootView) {
			// The context given to the constructor must be an Activity for this cast to succeed.
			NewFriendsActivity.start((Activity) context, 1);
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
