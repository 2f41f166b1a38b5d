/*
 * Lists hot articles for a clip. The launching intent carries the clip id and a page number under
 * the "days" key, and the page picks the header title. setupViews finds the list and the empty and
 * failure stubs. The adapter is then built around that list with item-click and list listeners,
 * and load runs HotArticlesQueryTask with HotArticlesLoadCallback.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.FeedItemViewHelper.FeedItemOptions;

/**
 * 热门文章列表页
 */
public class HotArticlesActivity extends FrameActivity {

	private ViewStub emptyStub;

	private ViewStub failStub;

	LoadMoreListView loadingView;

	LoadMoreAdapter<MixFeedItemBvo> adapter;

	FeedItemOptions feedItemOptions;

	LoadFailedHandler stateView;

	private LinearLayout emptyView;

	ZhiyueModel zhiyueModel;

	String clipId;

	int page;

	/**
	 * page picks the header title. 0, 3 and 7 have their own titles; any other value uses the
	 * general hot title.
	 */
	public static void startHotArticles(Activity activity, String clipId, int page) {
		Intent intent = new Intent(activity, HotArticlesActivity.class);
		intent.putExtra("clipId", clipId);
		intent.putExtra("days", page);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreateImpl(Bundle savedInstanceState) {
		setContentView(R.layout.activity_loadmore_list);
		setSlidingMenuEnabled(false);

		zhiyueModel = ZhiyueApplication.getInstance().getModel();
		clipId = getIntent().getStringExtra("clipId");
		// A missing extra gives -1, which falls to the default hot title.
		page = getIntent().getIntExtra("days", -1);

		// setupViews must run first because the list controller is built with the loadingView it
		// looks up.
		setupViews();
		initListController();
		load();
	}

	/**
	 * Each call starts a fresh query task whose callback is bound to this activity.
	 */
	final void load() {
		new HotArticlesQueryTask(this).setCallback(new HotArticlesLoadCallback(this)).execute();
	}

	private void initListController() {
		// The adapter is built only when none exists, so repeated calls keep the existing one.
		if (adapter == null) {
			adapter = new HotArticlesAdapter(this, getActivity(), loadingView, null, new HotArticleItemClickListener(this),
					new HotArticlesListListener(this));
		}
	}

	private void setupViews() {
		switch (page) {
		case 0:
			setHeaderTitleRes(R.string.hot_article_0);
			break;
		case 3:
			setHeaderTitleRes(R.string.hot_article_3);
			break;
		case 7:
			setHeaderTitleRes(R.string.hot_article_7);
			break;
		default:
			setHeaderTitleRes(R.string.article_hot);
			break;
		}

		loadingView = (LoadMoreListView) findViewById(R.id.lv_al_list);

		emptyStub = (ViewStub) findViewById(R.id.vs_al_empty);
		failStub = (ViewStub) findViewById(R.id.vs_al_loadFail);
		// The failure stub is wrapped in LoadFailedHandler together with HotArticlesRetryListener
		// for this screen.
		stateView = new LoadFailedHandler(failStub, new HotArticlesRetryListener(this));
	}

	@Override
	protected void setHeaderTitleRes(int titleRes) {
		super.setHeaderTitleRes(titleRes);

		// Hides the right header button each time a title is set through this method.
		findViewById(R.id.btn_header_right_0).setVisibility(View.GONE);
	}

	final void setEmptyVisibility(int visibile) {
		// A ViewStub can be inflated only once, so the empty view is inflated on first use and
		// reused afterwards; its text is set only at that first inflation.
		if (emptyStub != null && emptyView == null) {
			emptyView = (LinearLayout) emptyStub.inflate();
			((TextView) emptyView.findViewById(R.id.tv_le_empty)).setText("这里什么也没有");
		}
		emptyView.setVisibility(visibile);
	}
}
