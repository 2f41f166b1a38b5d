/*
 * Thin activity shell that hands the community screen's logic to a CommunityManager. onCreate
 * reads CommunityOptions through ArticleListLauncher, creates the manager, and closes the screen
 * when the manager's view-stub inflation returns false. Pause, state saving, finish and activity
 * results are forwarded to the manager after the framework call. CommunityOptions is an immutable
 * holder for those launch settings.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.content.Intent;
import android.os.Bundle;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.service.ContribService;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.intent.ArticleListLauncher;

public class CommunityActivity extends FrameActivity {

	/**
	 * 代理Community管理逻辑
	 */
	CommunityManager presenter;

	@Override
	protected void onPause() {
		super.onPause();
		presenter.onPause();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.community);

		CommunityOptions options = ArticleListLauncher.readCommunityOptions(getActivity(), savedInstanceState);

		// The presenter must exist before onPause, onSaveInstanceState or finish run, because each
		// of them calls it without a null check.
		presenter = new CommunityManager(getActivity());

		// A false result ends the activity at once. The finish override then also forwards to the
		// presenter.
		if (!presenter.inflateViewStub(savedInstanceState, options))
			finish();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		presenter.onSaveInstanceState(outState);
	}

	@Override
	public void finish() {
		super.finish();
		presenter.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		presenter.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Immutable value object: every field is final and set once in the constructor.
	 */
	public static class CommunityOptions {
		public final String title;
		public final boolean showSharing;
		public final boolean fromNotification;
		public final boolean isOwnCommunity;
		public final String userId;
		public final ContribService.ContribType sourceType;
		public final boolean isLoggedIn;
		
		public CommunityOptions(final String title, 
				final boolean showSharing,
				final boolean fromNotification,
				final boolean isOwnCommunity,
				final String userId,
				final ContribService.ContribType sourceType,
				final boolean isLoggedIn) {
			this.title = title;
			this.showSharing = showSharing;
			this.fromNotification = fromNotification;
			this.isOwnCommunity = isOwnCommunity;
			this.userId = userId;
			this.sourceType = sourceType;
			this.isLoggedIn = isLoggedIn;
		}
	}	

}
