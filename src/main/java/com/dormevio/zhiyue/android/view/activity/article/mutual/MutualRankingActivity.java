/*
 * Shows a paged helper leaderboard with a weekly tab and an all-time tab, and each tab keeps its
 * own cursor, list and self-ranked flag. Setup reads the clip id and the current user, and builds
 * a refresh layout that only loads more. The RecyclerView's adapter carries a header with summary
 * counts, the user's own row, an apply button and the tab bar. Pages come from
 * ZhiyueModel.helpUserRank, 20 at a time, using the requested tab's cursor. RankCallback writes
 * the results back into these fields and calls updateHeader.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.HelpUser;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.activity.article.mutual.adapter.RankAdapter;
import com.dormevio.zhiyue.android.view.activity.article.mutual.bean.MutualRankBeanData;
import com.dormevio.zhiyue.android.view.activity.article.topic.NormalListTagView;
import com.dormevio.zhiyue.android.view.activity.demo.GifRefreshFooterHolder;
import com.dormevio.zhiyue.android.view.activity.help.HelpTagSelectorActivity;
import com.dormevio.zhiyue.android.view.activity.intent.UserProfileNavigator;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class MutualRankingActivity extends ZhiyueSlideActivity implements
		cn.bingoogolapple.a.a.j,
		cn.bingoogolapple.a.a.k,
		BGARefreshLayout.BGARefreshLayoutDelegate {

	/**
	 * Request codes for the two screens started from here; onActivityResult matches on them.
	 */
	static int requestWarmUser = 1;
	static int requestSelectTag = 2;
	private ZhiyueModel zhiyueModel;
	private RecyclerView recyclerView;
	RankAdapter rankAdapter;
	BGARefreshLayout refreshLayout;
	private NormalListTagView rankTabView;
	View headerView;
	/**
	 * Paging cursors kept as strings; a value that parses to a negative number means that tab has
	 * no more pages.
	 */
	String weekNextCursor;
	String allNextCursor;
	String weekType = "week";
	String allType = "all";
	/**
	 * Tab whose results are displayed; RankCallback drops responses for any other type.
	 */
	String currentType = weekType;
	String clipId;
	/**
	 * Set to true once a response for that tab contains a non-empty self list; nothing in this
	 * class sets them back to false.
	 */
	boolean selfRankedWeek;
	boolean selfRankedAll;
	private String userId;
	private String isWarmUser;
	/**
	 * Backing lists, one per tab; RankCallback clears and refills the list for its type, then
	 * hands it to the adapter.
	 */
	List<VoUserMe> allRankList = new ArrayList<>();
	List<VoUserMe> weekRankList = new ArrayList<>();

	/**
	 * Static bridge so that RankCallback, a separate class, can reach the private bindHeader.
	 */
	static void updateHeader(MutualRankingActivity activity, MutualRankBeanData beanData, boolean isWeek) {
		activity.bindHeader(beanData, isWeek);
	}

	public static void startWithClip(Context context, String clipId) {
		Intent intent = new Intent(context, MutualRankingActivity.class);
		intent.putExtra("CLIP_ID", clipId);
		context.startActivity(intent);
	}

	@Override
	protected void onCreateActivity(Bundle savedInstanceState) {
		super.onCreateActivity(savedInstanceState);

		zhiyueModel = ZhiyueApplication.getInstance().getModel();
		setContentView(R.layout.activity_mutual_ranking_main);
		super.initSlidingMenu();
		slidingMenu.setTouchModeAbove(0);

		clipId = getIntent().getStringExtra("CLIP_ID");
		// The user's warm flag is read once here; after that, this class changes it only through
		// onActivityResult.
		User user = ZhiyueApplication.getInstance().getModel().getUser();
		userId = user.getId();
		isWarmUser = user.getIsWarmUser();

		// 初始化刷新控件
		refreshLayout = (BGARefreshLayout) findViewById(R.id.bgarl_amrm);
		// Only loading more is enabled, which is why onBGARefreshLayoutBeginRefreshing is empty.
		refreshLayout.setPullDownRefreshEnable(false);
		refreshLayout.setDelegate(this);
		refreshLayout.setRefreshViewHolder(new GifRefreshFooterHolder(this,
				true));

		recyclerView = (RecyclerView) findViewById(R.id.rv_amrm);

		// 使用线性布局管理器
		recyclerView.setLayoutManager(new LinearLayoutManager(this,
				LinearLayoutManager.VERTICAL, false));

		// 增加分割线
		recyclerView.addItemDecoration(new cn.bingoogolapple.a.a.a.a_2(this,
				R.drawable.shape_line_main));

		// 设置适配器
		rankAdapter = new RankAdapter(recyclerView, R.layout.item_mutual_rank);
		rankAdapter.a((cn.bingoogolapple.a.a.j) this);
		rankAdapter.a((cn.bingoogolapple.a.a.k) this);
		rankAdapter.addHeaderView(createHeaderView());
		recyclerView.setAdapter(rankAdapter.fi());

		findViewById(R.id.iv_amw_back).setOnClickListener(
				new RankingBackClickListener(this));
		((TextView) findViewById(R.id.tv_amw_title)).setText("热心人榜单");
		findViewById(R.id.iv_hnw_title_right).setOnClickListener(
				new RankingSearchClickListener(this));
	}

	/**
	 * Inflates the header only on the first call and reuses it afterwards. It then refreshes the
	 * apply button and the tabs, and sets the header to the full screen width in pixels so it
	 * spans the list.
	 */
	private View createHeaderView() {
		if (headerView == null) {
			headerView = View
					.inflate(this, R.layout.header_mutual_rank, null);
		}

		updateApplyButton();

		setupTabs();
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(getResources()
				.getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
		headerView.setLayoutParams(params);
		return headerView;
	}

	/**
	 * A null beanData leaves the header as it was. Otherwise the summary lines are filled, for
	 * example helpCnt 12 gives "12名圈友已加入热心人". The own row shows only when the first self entry has
	 * the current user's id, and it is hidden when that id differs or the self list is empty. Its
	 * help line starts with the week or cumulative label, chosen by isWeek.
	 */
	private void bindHeader(MutualRankBeanData beanData, boolean isWeek) {
		if (beanData != null) {
			((TextView) headerView.findViewById(R.id.tv_hmr_number))
					.setText(beanData.getHelpCnt() + "名圈友已加入热心人");
			((TextView) headerView.findViewById(R.id.tv_hmr_zan)).setText("共回答"
					+ beanData.getReplyedCnt() + "个问题" + ",得到"
					+ beanData.getAgreedCnt() + "个赞");

			List<VoUserMe> list = beanData.getSelf();
			if (list != null && list.size() > 0) {
				if (isWeek) {
					selfRankedWeek = true;
				} else {
					selfRankedAll = true;
				}

				VoUserMe vo = list.get(0);
				if (TextUtils.equals(userId, vo.getUserId())) {
					headerView.findViewById(R.id.ll_gmr).setVisibility(
							View.VISIBLE);
					HelpUser myUser = vo.getHelpUser();
					if (myUser != null) {
						ImageView imageView = (ImageView) headerView
								.findViewById(R.id.riv_imr);
						String avatar = vo.getAvatar();
						// An empty or null avatar URL falls back to the bundled default avatar.
						if (TextUtils.isEmpty(avatar)) {
							imageView
									.setImageResource(R.drawable.default_avatar_ios7);
						} else {
							ImageLoader.getInstance().displayUrlAvatar(avatar,
									imageView, null);
						}
						((TextView) headerView.findViewById(R.id.tv_imr_id))
								.setText(String.valueOf(myUser.getPosition()));
						((TextView) headerView
								.findViewById(R.id.tv_imr_contribution_help))
								.setText((isWeek ? "本周" : "累计") + "帮助了"
										+ myUser.getHelpCnt() + "人");
						((TextView) headerView
								.findViewById(R.id.tv_imr_contribution_zab))
								.setText("得到" + myUser.getAgreedCnt() + "赞");
					}
					((TextView) headerView.findViewById(R.id.tv_imr_name))
							.setText(vo.getName());
				} else {
					headerView.findViewById(R.id.ll_gmr)
							.setVisibility(View.GONE);
				}
			} else {
				headerView.findViewById(R.id.ll_gmr)
						.setVisibility(View.GONE);
			}

		}

	}

	/**
	 * Two tabs with ids 0 and 1, week first, with index 0 selected; selection changes go to
	 * RankingTagSelectListener.
	 */
	private void setupTabs() {
		rankTabView = (NormalListTagView) headerView
				.findViewById(R.id.nltv_hmr);
		rankTabView.setTextSize(16);
		ArrayList<NormalListTagView.TagItem> categoryItems = new ArrayList<>(
				2);
		categoryItems.add(new NormalListTagView.TagItem(0, "周榜"));
		categoryItems.add(new NormalListTagView.TagItem(1,
				"总榜"));
		rankTabView.setCallback(new RankingTagSelectListener(this));
		rankTabView.setTagList(categoryItems, 0);
	}

	/**
	 * An isWarmUser value of "1" hides the apply button; any other value shows it and attaches the
	 * click handler.
	 */
	private void updateApplyButton() {
		if (StringUtils.equals(isWarmUser, "1")) {
			headerView.findViewById(R.id.tv_gmr_apply).setVisibility(View.GONE);
		} else {
			headerView.findViewById(R.id.tv_gmr_apply).setVisibility(
					View.VISIBLE);
			headerView.findViewById(R.id.tv_gmr_apply).setOnClickListener(
					new RankingHelpClickListener(this));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// RESULT_OK from the requestWarmUser screen marks the user as warm locally and hides the
		// apply button.
		if (requestCode == requestWarmUser && resultCode == Activity.RESULT_OK) {// 一键申请热心人
			isWarmUser = "1";
			updateApplyButton();
		} else if (requestCode == requestSelectTag && resultCode == 1) {// 选择完标签
			if (!TextUtils.equals(ZhiyueApplication.getInstance().getModel().getUser().getIsWarmUser(), "1")) {
				HelpTagSelectorActivity.startSelectUser(getActivity(), requestWarmUser);
			} else {
				isWarmUser = "1";
				updateApplyButton();
			}
		}
	}

	@Override
	public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
	}

	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
		// Once the current tab's cursor is negative, no request is sent and false is returned;
		// otherwise the next page for that tab is requested.
		if (currentType.equals(weekType)) {
			if (Integer.parseInt(weekNextCursor) < 0) {
				refreshLayout.fY();
				return false;
			}
		} else {
			if (Integer.parseInt(allNextCursor) < 0) {
				refreshLayout.fY();
				return false;
			}
		}
		loadMoreRank(currentType);
		return true;
	}

	@Override
	public boolean a(cn.bingoogolapple.a.a.n parent, View view,
			MotionEvent event) {
		return false;
	}

	/**
	 * Requests a page for type using that tab's cursor and a RankCallback, which replaces the
	 * tab's list and header. loadMoreRank differs only in using MutualRankCallback.
	 */
	final void refreshRank(String type) {
		zhiyueModel.helpUserRank(
				this,
				type.equals(weekType) ? weekNextCursor : allNextCursor,
				"20", type, userId, new RankCallback(this, type));
	}

	private void loadMoreRank(String type) {
		zhiyueModel.helpUserRank(
				this,
				type.equals(weekType) ? weekNextCursor : allNextCursor,
				"20", type, userId, new MutualRankCallback(this, type));
	}

	@Override
	public void c(ViewGroup parent, View view, int position) {
		// The tapped position counts the header view, so the user's row is one before it.
		List<VoUserMe> list = rankAdapter.getData();
		// A null adapter list is ignored, and so is a null entry at that index.
		if (list != null) {
			VoUserMe vo = list.get(position - 1);
			if (vo != null) {
				UserProfileNavigator.startUserInfoById(this, vo.getUserId(),
						false);
			}
		}

	}

	@Override
	public void initImmersionBar() {
		// Unlike MutualActivity, this always colors the status bar, with dark icons, whether or
		// not dark-font support is reported.
		immersionBar = ImmersionBar.with(this);
		immersionBar.statusBarColor(R.color.mutual_ranking_bg)
				.statusBarDarkFont(true).init();
	}

}
