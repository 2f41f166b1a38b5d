/*
 * Drives the community screen. inflateViewStub reads CommunityOptions, builds the item config, the
 * header filter controller, the list controller and the header holder, wires the click listeners,
 * and sets loaded once all wiring is done. Request codes are a caller-supplied base plus fixed
 * offsets, and onActivityResult routes returned codes to login, list, comment-list or
 * article-action handling. Small listener classes in the package call back into package-private
 * members such as contribLoader, requestLogin, app and counts. onPause, onResume and
 * publishContrib read contribContext or contribLoader, so they need inflateViewStub to have run
 * first.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.api.service.ContribService;
import com.dormevio.zhiyue.android.api.model.meta.AppCounts;
import com.dormevio.zhiyue.android.api.model.meta.MyFeedback;
import com.dormevio.zhiyue.android.model.ZhiyueBundle;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.utils.analytics.EventReporter;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.audio.AdapterCallback;
import com.dormevio.zhiyue.android.view.activity.community.message.ContribMessageActivity;
import com.dormevio.zhiyue.android.view.activity.header.NavManager;
import com.dormevio.zhiyue.android.view.activity.header.SlidingMenuFactory;
import com.dormevio.zhiyue.android.view.activity.intent.ArticleListLauncher;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.notice.BadgeView;
import com.dormevio.zhiyue.android.view.badge.MessageQueueUtil;
import com.dormevio.zhiyue.android.view.order.ActionDispatcher;
import com.dormevio.zhiyue.android.view.order.ContribLoader;
import com.dormevio.zhiyue.android.view.widget.RefreshHelper;

import java.util.List;

public class CommunityManager extends NavManager {

	private CommunityFilterController headerController;
	private CommunityItemView.ItemViewConfig contribContext;
	ContribListController contribLoader;
	private TextView notificationView;
	private CommunityActivity.CommunityOptions params;
	/**
	 * Defaults used by the one-argument constructor; the three-argument constructor adds the same
	 * offsets to requestBase, so base 100 gives requestLogin 107 and requestCommentList 110.
	 */
	int requestFirst = 1, requestSecond = 2, requestThird = 3, requestFourth = 4,
			requestRefresh = 5, requestLogin = 7, requestEight = 8, requestArticleAction = 9,
			requestCommentList = 10;
	ZhiyueApplication app;
	/**
	 * Becomes true only at the end of inflateViewStub, and handleBack returns it.
	 */
	boolean loaded = false;
	
	public CommunityManager(Activity activity) {
		super(activity, null);
	}

	public CommunityManager(Activity activity, View contentView, int requestBase) {
		super(activity, contentView);
		requestFirst = requestBase + 1;
		requestSecond = requestBase + 2;
		requestThird = requestBase + 3;
		requestFourth = requestBase + 4;
		requestRefresh = requestBase + 5;
		requestLogin = requestBase + 7;
		requestEight = requestBase + 8;
		requestArticleAction = requestBase + 9;
		requestCommentList = requestBase + 10;
	}

	@Override
	public boolean handleBack() {
		return loaded;
	}

	@Override
	public void onPause() {
		// Lets the adapter callback recycle what it holds while the screen is paused.
		if (contribContext.getAdapterCallback() != null)
			contribContext.getAdapterCallback().recycle();
	}

	@Override
	public boolean inflateViewStub(Bundle state, Object options) {
		super.inflateViewStub(state, options);

		app = (ZhiyueApplication) getApplication();
		ZhiyueModel model = app.getModel();

		// Options must be CommunityOptions, and a null value throws NullPointerException on the
		// field reads below; they are also kept so onSaveInstanceState can save them.
		final CommunityActivity.CommunityOptions params = (CommunityActivity.CommunityOptions) options;
		this.params = params;
		final String title = params.title;
		final boolean showSharing = params.showSharing;
		final boolean hasNotification = params.fromNotification;
		final boolean isOwnContrib = params.isOwnCommunity;
		final String uId = params.userId;
		final ContribService.ContribType defaultFilterType = params.sourceType;

		contribContext = new CommunityItemView.ItemViewConfig(title, new AdapterCallback(), getActivity(), model, app.getImageDisplay(), app.getSystemManagers().getDisplayMetrics(),
				getApplicationContext(), app.getArticleTransform(), CommunityImageSizer.getMultiImageSize(getActivity()), CommunityImageSizer.getSingleImageSize(getActivity()));

		PostHeaderView headerView = new PostHeaderView(getActivity(), (ViewGroup) findViewById(R.id.main_header), title, showSharing);
		headerController = new CommunityFilterController(getActivity(), headerView.getFilterView(), model);

		// In the user's own community the filter anchor is disabled.
		if (isOwnContrib)
			headerController.disableAnchor();

		RefreshHelper refreshHelper = new RefreshHelper(findViewById(R.id.btn_header_refresh), findViewById(R.id.header_progress));
		ContribLoader contribLoaderAdapter = new ContribLoader(contribContext.getModel());
		LoadMoreListView listView = (LoadMoreListView) findViewById(R.id.main_list);

		// requestFirst through requestThird are handed to the list controller here, and
		// onActivityResult later routes those same codes back to it.
		contribLoader = new ContribListController(uId, listView, contribLoaderAdapter, contribContext, refreshHelper, requestRefresh, requestFirst, requestSecond, requestThird,
				requestArticleAction, requestCommentList, defaultFilterType);

		ContribHeaderHolder headerHolder = new ContribHeaderHolder(headerView.getTitleView(), contribLoader, refreshHelper);

		ContribActionListener actionListener = new ContribActionListener(uId, headerHolder, contribContext, contribLoaderAdapter);
		headerController.setFilterListener(actionListener);
		// Starts the first load with the default filter type and passes on whether the screen was
		// opened from a notification.
		headerController.notifyFilterListener(defaultFilterType, hasNotification);

		findViewById(R.id.btn_header_refresh).setOnClickListener(new RefreshClickListener(this));
		headerView.getPostButton().setOnClickListener(new PublishClickListener(this));
		// Without the visible flag the close button becomes INVISIBLE, so it still takes its
		// layout space but cannot be seen.
		if (getVisibleFlag())
			headerView.getCloseButton().setOnClickListener(new HeaderCloseClickListener(this));
		else 
			headerView.getCloseButton().setVisibility(View.INVISIBLE);

		notificationView = (TextView) findViewById(R.id.notification);
		notificationView.setOnClickListener(new MessageClickListener(this));
		// The count listener and message badge are bound only when the model's user id equals the
		// options' user id; a null model user id skips both.
		if (model.getUserId() != null && model.getUserId().equals(params.userId)) {
			ContribListController loader = contribLoader;
			loader.setListener(new ContribCountListener(this));
			MessageQueueUtil.bind(getActivity(), notificationView);
		}

		EventReporter.logViewCommunity(getActivity());

		if (getEnabledFlag())
			new SlidingMenuFactory(getActivity()).createMenu();

		loaded = true;
		return true;
	}

	@Override
	public void setLoading(Object options, boolean loading) {
		CommunityActivity.CommunityOptions params = (CommunityActivity.CommunityOptions) options;
		if (options == null)
			return;

		// For a logged-in user the message screen opens 100 ms later through a Handler bound to
		// the current thread's looper.
		if (params.isLoggedIn){ 
			new Handler().postDelayed(new ShowMessageTask(this), 100);
		}
	}

	@Override
	public void finish() {
		// do nothing
	}

	@Override
	public void onDestroy() {
		BitmapRecycler.recycleViews(findViewById(R.id.main_list));
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		ArticleListLauncher.saveState(params, outState);
	}

	final void openContribMessage() {
		ContribMessageActivity.launchWithNewMsg(getActivity(), true);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A login result of 1 retries publishing; any other result is ignored.
		if (requestCode == requestLogin) {
			switch (resultCode) {
				case 1: {
					publishContrib();
					break;
				}
				default: {
					break;
				}
			}
		} else if (requestCode == requestRefresh) {
		} else if (requestCode >= requestFirst && requestCode <= requestThird) {
			contribLoader.onActivityResult(requestCode, resultCode, data);
		} else if (requestCode == requestCommentList) {
			getActivity();
			switch (resultCode) {
				case Activity.RESULT_OK: {
					// The comments come through ZhiyueBundle: the extra holds a key that peek
					// resolves. The count falls back to the list size when its extra is absent,
					// and a missing or empty list leaves the item unchanged.
					long bundleId = data.getLongExtra("bundle_comment_list", 0);
					List<ArticleComment> comments = (List<ArticleComment>) ZhiyueBundle.getInstance().peek(bundleId);
					if (comments != null && comments.size() > 0) {
						String contribId = data.getStringExtra("article_id");
						int commentCount = data.getIntExtra("bundle_comment_count", comments.size());
						contribLoader.appendComments(contribId, comments, commentCount);
					}
					break;
				}
				default: {
					break;
				}
			}
		} else if (requestCode == requestArticleAction) {
			// Results 2, 3 and 4 commit the current selection in the list controller. Result 5
			// carries comments as the comment-list branch does, but under upper-case extra keys.
			// Any other result clears the selected item.
			switch (resultCode) {
				case 2: {
					contribLoader.commitSelectedCreator();
					break;
				}
				case 3: {
					contribLoader.commitSelectedItemAll();
					break;
				}
				case 4: {
					contribLoader.commitSelectedItemContent();
					break;
				}
				case 5: {
					long listId = data.getLongExtra("BUNDLE_COMMENT_LIST", 0);
					List<ArticleComment> comments = (List<ArticleComment>) ZhiyueBundle.getInstance().peek(listId);
					if (comments != null && comments.size() > 0) {
						String contribId = data.getStringExtra("ARTICLE_ID");
						int commentCount = data.getIntExtra("BUNDLE_COMMENT_COUNT", comments.size());
						contribLoader.appendComments(contribId, comments, commentCount);
					}
					break;
				}
				default: {
					contribLoader.clearSelectedItem();
					break;
				}
			}
		}
	}

	final void openVipLogin(int requestCode) {
		VipLoginActivity.startForResultDefault(getActivity(), requestCode);
	}

	MyFeedback counts;

	/**
	 * Badge whose visibility follows the contrib feedback in the current user's app counts.
	 */
	public static class ContribBadge extends BadgeView {

		final Context context;

		public ContribBadge(Context context, TextView badgeAnchorView) {
			super(badgeAnchorView);
			this.context = context;
		}

		@Override
		protected void setVisible(boolean visible) {
			ZhiyueApplication app = (ZhiyueApplication) context.getApplicationContext();
			ZhiyueModel model = app.getModel();
			AppCounts conuts = model.getAppCountsManager().getAppCounts(model.getUserId());
			// When the user has no counts, the visibility is left as it was.
			if (conuts != null) {
				MyFeedback feedback = conuts.getContrib();
				// Shown with the feedback's text when it has messages, and set to GONE otherwise.
				if (feedback != null && !feedback.noMessage()) {
					badgeView.setVisibility(View.VISIBLE);
					badgeView.setText(feedback.toString());
				} else {
					badgeView.setVisibility(View.GONE);
				}
			}
		}
	}

	final void publishContrib() {
		// Dispatches the publish action with a local-first cache policy; LoginResultListener
		// handles both the login-required and the success outcome.
		ActionDispatcher.dispatch(contribContext.getModel(), ApiCachePolicy.FetchPolicy.LOCAL_FIRST, 2, new LoginResultListener(this), this, app.isHnavEnabled(), app.isNaviStyleOne());
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshes on every resume unless a refresh or load-more is already running, so two loads
		// are not started together.
		if (!contribLoader.isRefreshing() && !contribLoader.isLoadingMore())
			contribLoader.refresh();
	}

}
