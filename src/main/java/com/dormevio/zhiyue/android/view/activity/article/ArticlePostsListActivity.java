/*
 * Shows a user's posts in a load-more list. The user id, an entry value and an optional create
 * time come from the launching intent, and the signed-in user's id is used when no id is given.
 * The adapter is built around the list view with PostsItemAdapter and PostsLoadListener. load runs
 * ArticlePostsQueryTask, and its ArticlePostsListCallback is told whether the load was a refresh.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.FeedItemViewHelper.FeedItemOptions;

public class ArticlePostsListActivity extends FrameActivity {

	LoadMoreAdapter postsList;

	FeedItemOptions listAdapter;

	ZhiyueModel model;

	String createTime;
	String userId;
	String entry = "0";

	int offset;

	/**
	 * Starting for result lets the caller hear back when this list closes, because finish sets
	 * RESULT_OK.
	 */
	public static void startForResult(Activity activity, String userId, String entry, int requestCode) {
		Intent intent = new Intent(activity, ArticlePostsListActivity.class);
		intent.putExtra("user_id", userId);
		intent.putExtra("entry", entry);
		activity.startActivityForResult(intent, requestCode);
	}

	public static void startWithCreateTime(Activity activity, String userId, String createTime, String entry) {
		Intent intent = new Intent(activity, ArticlePostsListActivity.class);
		intent.putExtra("user_id", userId);
		intent.putExtra("entry", entry);
		intent.putExtra("create_time", createTime);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_article_posts_list);

		setTitleRes(R.string.my_friend_dynamic);

		Intent intent = getIntent();
		userId = intent.getStringExtra("user_id");
		entry = intent.getStringExtra("entry");
		createTime = intent.getStringExtra("create_time");

		model = ZhiyueApplication.getInstance().getModel();

		// An empty or missing id falls back to the model's user id, and if that is still empty the
		// activity finishes.
		if (TextUtils.isEmpty(userId)) {
			if (model != null) {
				userId = model.getUserId();
			}
		}

		if (TextUtils.isEmpty(userId)) {
			finish();
		}

		postsList = new PostsListAdapter(this, this, (LoadMoreListView) findViewById(R.id.lmlv_aapl_list), null, new PostsItemAdapter(this),
				new PostsLoadListener(this));
	}

	/**
	 * A refresh resets offset to 0 before the query task runs, and the same refresh flag is handed
	 * to the callback.
	 */
	final void load(boolean refresh) {
		if (refresh) {
			offset = 0;
		}

		new ArticlePostsQueryTask(this).setCallback(new ArticlePostsListCallback(this, refresh)).execute();
	}

	@Override
	public void finish() {
		setResult(RESULT_OK);
		super.finish();
	}
}
