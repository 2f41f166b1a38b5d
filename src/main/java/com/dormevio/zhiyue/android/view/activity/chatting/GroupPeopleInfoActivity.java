/*
 * Lists the members of a group whose id and name come from the intent, one row per member with
 * avatar, name, description and a send button. onCreate sets up a load-more list with a
 * PeopleAdapter that starts with no users. It asks TaskCallbacks.loadMembers for the first page
 * through GroupPeopleLoadCallback, then calls setupLoadMore. setupLoadMore picks the no-data,
 * no-more or load-more state from the users the adapter holds when it runs. PeopleAdapter binds
 * rows through a view holder stored in each row's tag.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverUsers;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.order.TaskCallbacks;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class GroupPeopleInfoActivity extends ZhiyueSlideActivity {

	TrackingImageLoader imageLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_peoples);
		initSlidingMenu();

		ZhiyueApplication app = (ZhiyueApplication) getApplication();
		imageLoader = app.getImageDisplay();

		LayoutInflater inflater = getLayoutInflater();
		// Avatar images are requested at this square pixel size.
		int avatarSize = app.getSystemManagers().getDimensionPixelSize(R.dimen.chatting_task_item_img_size);

		String groupId = GroupPeopleNavigator.getGroupId(getIntent());
		String groupName = GroupPeopleNavigator.getGroupName(getIntent());

		findViewById(R.id.back).setOnClickListener(new GroupPeopleInfoCloseListener(this));
		TextView title = (TextView) findViewById(R.id.title);
		title.setText(groupName);

		LoadMoreListView dtList = (LoadMoreListView) findViewById(R.id.dt);
		// Refresh is triggered only from code, not by a pull gesture.
		dtList.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
		dtList.initLoadMore();

		dtList.setLoadMoreText(getLoadMoreText());
		dtList.setNoDataText("暂无数据");

		// The adapter starts with null users, so it reports zero rows until setUsers is called.
		PeopleAdapter peopleAdapter = new PeopleAdapter(getActivity(), inflater, imageLoader, null, avatarSize, app);
		dtList.setAdapter(peopleAdapter);

		ZhiyueModel zhiyueModel = app.getModel();

		// The adapter's users, still null here, are passed along with the callback that receives
		// the first page.
		loadFirstPage(zhiyueModel, dtList, peopleAdapter, groupId);

		setupLoadMore(zhiyueModel, dtList, peopleAdapter, groupId);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
        // Image loading is paused for all requests once the screen is destroyed.
        imageLoader.setPausedAll(true);
	}

	final void loadFirstPage(ZhiyueModel zhiyueModel, LoadMoreListView dtList, PeopleAdapter peopleAdapter, String groupId) {
		new TaskCallbacks(zhiyueModel).loadMembers(groupId, peopleAdapter.getUsers(), new GroupPeopleLoadCallback(this, peopleAdapter, zhiyueModel, dtList, groupId));
	}

	final void setupLoadMore(ZhiyueModel zhiyueModel, LoadMoreListView dtList, PeopleAdapter contactAdapter, String groupId) {
		DiscoverUsers users = contactAdapter.getUsers();
		// No items gives the no-data state; items with noMore gives the no-more state; otherwise a
		// GroupPeopleLoadMore is installed to fetch the next batch. For example, 20 items with
		// more pending shows the load-more text.
		if (users != null && users.getItems() != null && users.getItems().size() > 0) {// 第一页没有数据时不再加载
			if (users.noMore()) {// 没有更多数据时
				dtList.setNoMoreData();
			} else {
				dtList.setMore(new GroupPeopleLoadMore(this, dtList, zhiyueModel, contactAdapter, groupId));
			}
		} else {// 没有数据
			dtList.setNoData();
		}
	}

	private String getLoadMoreText() {
		return "下一批";
	}

	static class PeopleAdapter extends BaseAdapter {
		final Context context;
		final LayoutInflater inflater;
		final TrackingImageLoader imageLoader;
		final int avatarSize;
		final String userId;

		DiscoverUsers users;

		PeopleAdapter(Context context, LayoutInflater inflater, TrackingImageLoader imageLoader, DiscoverUsers users, int avatarSize, ZhiyueApplication app) {
			super();
			this.context = context;
			this.inflater = inflater;
			this.imageLoader = imageLoader;
			this.avatarSize = avatarSize;
			this.users = users;
            // The signed-in user id is captured once, when the adapter is built, and every row
            // compares against it.
            this.userId = app.getModel().getUserId();
		}

		public DiscoverUsers getUsers() {
			return users;
		}

		public void setUsers(DiscoverUsers users) {
			this.users = users;

			// Refreshes the list after the users object is replaced.
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return users != null && users.getItems() != null ? users.getItems().size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return users != null && users.getItems() != null ? users.getItems().get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Without a user list the given convertView is returned unchanged, which may be null.
			if (users == null || users.getItems() == null) {
				return convertView;
			}
			// Items are cast to VoUserMe, so any other item type throws ClassCastException.
			VoUserMe user = (VoUserMe) users.getItems().get(position);
			if (convertView != null) {
				// Bitmaps on a recycled row are released before it is bound to a new user.
				BitmapRecycler.recycleViews(convertView);
			} else {
				convertView = newView();
			}
			// The holder comes from the tag set in newView, so every row view must be created
			// there.
			bindView((PersonViewHolder) convertView.getTag(), user);
			return convertView;
		}

		private void bindView(PersonViewHolder personHolder, VoUserMe user) {
		    // 设置用户名和描述
			personHolder.name.setText(user.getName());
			personHolder.desc.setText(user.getDesc());
			
			// 设置头像
			if (StringUtils.isNotBlank(user.getAvatar())) {
				// Without an avatar URL a dark texture is shown instead, which also clears an
				// image from a previous binding.
				imageLoader.displayImageDefault(user.getAvatar(), avatarSize, avatarSize, personHolder.avatar);
			} else {
				personHolder.avatar.setImageResource(R.drawable.texture_dark);
			}
			
			// Tapping either the description area or the avatar opens the same member profile.
			MemberProfileClickListener listener = new MemberProfileClickListener(this, user);
			personHolder.userDesc.setOnClickListener(listener);
			personHolder.avatar.setOnClickListener(listener);

			// The current user's own row gets a gray send button with a listener that does
			// nothing; other rows get a private chat listener for that member.
			if(StringUtils.equals(userId, user.getUserId())){
				personHolder.sendButton.setTextColor(context.getResources().getColor(R.color.font_gray));
				personHolder.userItem.setFocusable(true);
	            personHolder.sendButton.setOnClickListener(new EmptyClickListener(this));
			} else {
				personHolder.userItem.setFocusable(false);				
				personHolder.sendButton.setTextColor(context.getResources().getColor(R.color.user_info_btn_send_background));
	            personHolder.sendButton.setOnClickListener(new PrivateChatClickListener(this, user));
			}
		}


		private View newView() {
			// Inflated with no parent, and its holder is stored in the tag for reuse.
			View view = inflater.inflate(R.layout.group_people_item, null);
			view.setTag(new PersonViewHolder(view));
			return view;
		}

		/**
		 * Caches the row's child views so binding does not search the layout each time.
		 */
		private class PersonViewHolder {
			final View root;
			final ImageView avatar;
			final TextView desc;
			final View userDesc;
			final TextView name;
			final TextView sendButton;
			final View userItem;

			private PersonViewHolder(View view) {
				super();
                this.root = view;
				this.avatar = (ImageView) view.findViewById(R.id.img);
				this.name = (TextView) view.findViewById(R.id.name);
				this.desc = (TextView) view.findViewById(R.id.text);
				this.userDesc = view.findViewById(R.id.user_desc);
				this.sendButton = (TextView) view.findViewById(R.id.send);
				this.userItem = view.findViewById(R.id.user_item);
			}
		}
	}

}
