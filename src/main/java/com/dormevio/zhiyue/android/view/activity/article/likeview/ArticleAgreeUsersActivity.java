/*
 * Screen that lists the users who agreed with or joined an item, chosen by the show tag in the
 * launch intent. start packs the ID and tag as extras. onCreate reads them, sets the title and
 * builds the load-more adapter, whose callback calls loadLikedUsers or loadAgreedUsers. Each load
 * creates an AgreeUsersTasks on the app model and hands its result to a handler that updates
 * agreeUsersAdapter.
 */
package com.dormevio.zhiyue.android.view.activity.article.likeview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.order.AgreeUsersTasks;

public class ArticleAgreeUsersActivity extends FrameActivity {

	/**
	 * Row holder that AgreeUserListAdapter.createHolder fills and AgreeUserAdapter.bind reads.
	 */
	class UserViewHolder extends ItemAdapterBase.ItemViewHolder {
		ImageView avatarView;
		TextView nameView;
		TextView levelView;
		TextView descView;
		TextView timeView;
		View talentView;

	}

	private ZhiyueModel zhiyueModel;
	private LoadMoreListView agreeUsersListView;
	String id;
	/**
	 * 0 shows agree details with action times and 1 shows joined users. The binder and the refresh
	 * callback both read it.
	 */
	int showTag;
	LoadMoreAdapter agreeUsersAdapter;

	public static void start(Activity activity, String id, int showTag) {
		Intent intent = new Intent(activity, ArticleAgreeUsersActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("ACTIVITY_SHOW_TAG", showTag);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The theme is set before setContentView so that the inflated layout uses its attributes.
		setTheme(R.style.cuttThemeStyle_Grey);
		setContentView(R.layout.activity_agreeusers);
		setSlideBackEnabled(false);

		id = getIntent().getStringExtra("id");
		// A missing tag defaults to 0, the agree view.
		showTag = getIntent().getIntExtra("ACTIVITY_SHOW_TAG", 0);
		zhiyueModel = ((ZhiyueApplication) getActivity().getApplication())
				.getModel();
		agreeUsersListView = (LoadMoreListView) findViewById(R.id.list_agreeusers);

		if (showTag == 1) {
			((TextView) findViewById(R.id.header_title))
					.setText(getString(R.string.title_text_join_user_subject_activity));
		} else if (showTag == 0) {
			((TextView) findViewById(R.id.header_title))
					.setText(getString(R.string.agree_detail));
		}

		initAdapter();
	};

	private void initAdapter() {

		agreeUsersAdapter = new AgreeUserListAdapter(this, getActivity(),
				R.layout.agreeusers_list_item, agreeUsersListView, null,
				new AgreeUserAdapter(this), new AgreeUsersRefreshCallback(this));
		// Paging starts off. The load handlers turn it on once a page arrives with items and a
		// next cursor other than "-1".
		agreeUsersAdapter.setHasMore(false);
	}

	final void loadLikedUsers(String id, boolean forShow, boolean forceDarft) {
		AgreeUsersTasks operation = new AgreeUsersTasks(
				zhiyueModel);
		operation.loadJoinUsers(id, forShow, forceDarft,
				new AgreeUsersLoadHandler(this));
	}

	final void loadAgreedUsers(String id, boolean forShow, boolean forceDraft) {
		AgreeUsersTasks helper = new AgreeUsersTasks(zhiyueModel);
		helper.loadAgreeUsers(id, forShow, forceDraft,
				new AgreeUsersMoreHandler(this));
	}
}
