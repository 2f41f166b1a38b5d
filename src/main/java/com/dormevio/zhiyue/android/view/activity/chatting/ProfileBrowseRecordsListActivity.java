/*
 * Lists the users who viewed the current user's profile. onCreateContent builds the list screen
 * around a BrowseRecordsListController with its adapter and load listener, and starts with no
 * further pages. loadRecords runs a WhoViewMeListQuery whose callback receives the clearCache
 * flag. BrowseRecordHolder binds each DiscoverUser to a row and opens that user on click.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverUser;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 浏览记录
 * 
 */
public class ProfileBrowseRecordsListActivity extends ZhiyueSlideActivity {

	LoadMoreAdapter<DiscoverUser> listAdapter;

	String next;

	public static void start(Context context) {
		Intent intent = new Intent(context,
				ProfileBrowseRecordsListActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreateContent(Bundle savedInstanceState) {
		setContentView(R.layout.find_user);
		// The list divider is set to zero height, and setHasMore(false) starts the adapter with no
		// further pages.
		initSlidingMenu();
		TextView textHeaderTitle = (TextView) findViewById(R.id.text_header_title);
		textHeaderTitle.setText(R.string.find_browser_record);
		findViewById(R.id.header_progress).setVisibility(View.GONE);
		LoadMoreListView list = ((LoadMoreListView) findViewById(R.id.list));
		list.getRefreshableView().setDividerHeight(0);
		listAdapter = new BrowseRecordsListController(this, getActivity(),
				R.layout.discovery_item,
				(LoadMoreListView) findViewById(R.id.list), null,
				new BrowseRecordsAdapter(ProfileBrowseRecordsListActivity.this),
				new BrowseRecordsLoadListener(ProfileBrowseRecordsListActivity.this),
				true);
		listAdapter.setHasMore(false);
	}

	/**
	 * clearCache resets the paging cursor next to empty before the query runs, and the same flag
	 * is handed to WhoViewMeCallback.
	 */
	final void loadRecords(boolean clearCache, final boolean loadRegionChanged) {
		if (clearCache) {
			next = "";
		}
		new WhoViewMeListQuery(ProfileBrowseRecordsListActivity.this)
			.setCallback(new WhoViewMeCallback(this, clearCache)).execute();
	}

	class BrowseRecordHolder extends DiscoverUserViewHolder {
		final ProfileBrowseRecordsListActivity activity = ProfileBrowseRecordsListActivity.this;


		public BrowseRecordHolder(View itemView) {
			super(itemView);
		}

		@Override
		protected void setData(Object item) {
			// Items that are null or not a DiscoverUser leave the row's previous content in place.
			if (item == null || !(item instanceof DiscoverUser))
				return;

			DiscoverUser user = (DiscoverUser) item;
			nameView.setText(user.getName());
			// City apps show the big-city area name; other apps show the address, with the two
			// placeholder strings "未选小区" and "未选地区" shown as an empty region.
			if (ZhiyueApplication.getInstance().getModel().isCity())
				regionView.setText(user.getBigcityAreaName());
			else
				regionView.setText("未选小区".equals(user.getAddr())
					|| "未选地区".equals(user.getAddr()) ? "" : user.getAddr());
			// The title and description views are hidden when blank, so rows without them
			// collapse.
			if (StringUtils.isNotBlank(user.getTitle())) {
				titleView.setText(user.getTitle());
				titleView.setVisibility(View.VISIBLE);
			} else {
				titleView.setVisibility(View.GONE);
			}

			if (StringUtils.isNotBlank(user.getContent())) {
				descView.setText(user.getContent());
				descView.setVisibility(View.VISIBLE);
			} else {
				descView.setVisibility(View.GONE);
			}

			// Without an avatar URL, the bundled default avatar is set so that a reused row does
			// not keep another user's picture.
			if (StringUtils.isNotBlank(user.getAvatar())) {
				ImageLoader.getInstance().displayUrlPhotoDefault(
						user.getAvatar(), avatarView,
						ImageLoader.getDefaultAvatarStyle());
			} else {
				avatarView.setImageDrawable(ProfileBrowseRecordsListActivity.this.getActivity().getResources()
					.getDrawable(R.drawable.default_avatar_ios7));
			}

			itemView.setOnClickListener(new BrowseUserClickListener(this, user));
		}

	}

	@Override
	public void initImmersionBar() {
    	// The status-bar colour and dark font are applied only on devices that report dark-font
    	// support; on other devices immersionBar is not set here.
    	if (ImmersionBar.isSupportStatusBarDarkFont()) {
        	immersionBar = ImmersionBar.with(this);
        	immersionBar.statusBarColor(R.color.iOS7_l__district).statusBarDarkFont(true).init();
        }
	}

	
}
