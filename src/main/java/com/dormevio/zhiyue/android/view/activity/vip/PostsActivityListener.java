/*
 * Retry callback for a failed posts load; onRetry asks the posts activity to reload.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.view.activity.article.LoadFailedHandler.GrabCallback;

class PostsActivityListener implements GrabCallback {
	final OtherProfilePostsActivity activity;

	PostsActivityListener(OtherProfilePostsActivity otherProfilePostActivity) {
		activity = otherProfilePostActivity;
	}

	@Override
	public void onRetry() {
		activity.reload();
	}
}
