/*
 * Runs the mutual-help home screen: a pull-to-refresh feed list whose header holds a search bar, a
 * headline banner and a three-tab pager of help users. inflateViewStub wires everything in a fixed
 * order: clip data from the ClipMeta, the refresh layout, the title and ask button, the
 * RecyclerView with its header, then the first load and the event listeners. Loads go through
 * callback objects built with this manager, such as MutualMainResponseCallback,
 * FirstPageLinkListener and NextPageLinkListener. The tab click listeners and MutualPagerAdapter
 * share currentTab, tabPager, map and gridViews with it through package-private fields.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.HeadLine;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.event.LoadingStartEvent;
import com.dormevio.zhiyue.android.event.LoadingStopEvent;
import com.dormevio.zhiyue.android.event.ReloadEvent;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.AppCountsManager;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.mutual.adapter.MutualFeedAdapter;
import com.dormevio.zhiyue.android.view.activity.demo.GifRefreshFooterHolder;
import com.dormevio.zhiyue.android.view.activity.header.NavManager;
import com.dormevio.zhiyue.android.view.activity.help.HelpTagSelectorActivity;
import com.dormevio.zhiyue.android.view.activity.help.HelpWaitMeReplyActivity;
import com.dormevio.zhiyue.android.view.activity.main.ClipArgs;
import com.dormevio.zhiyue.android.view.activity.main.HomeLayout;
import com.dormevio.zhiyue.android.view.badge.BadgeUpdater;
import com.dormevio.zhiyue.android.view.badge.MessageQueueUtil;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.dormevio.zhiyue.android.view.order.ClipDataSource;
import com.dormevio.zhiyue.android.view.widget.AutoScrollPager;
import com.dormevio.zhiyue.android.view.widget.ContentViewPager;
import com.dormevio.zhiyue.android.view.widget.GridViewForEmbed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MutualManager extends NavManager implements cn.bingoogolapple.a.a.k,
    BGARefreshLayout.BGARefreshLayoutDelegate {
  /**
   * Set from the clip's column type; a value of 11 marks the special type.
   */
  int type = 0;
  int showType = 0;
  /**
   * Read before every load-more request; loadMoreFeed sends nothing while it is false.
   */
  boolean hasMore;
  HomeLayout.HomeLayoutType feedType = HomeLayout.HomeLayoutType.CLIP_FEED;
  ZhiyueModel zhiyueModel;
  private View headerView;
  BGARefreshLayout refreshLayout;
  AppCountsManager appCountsManager;
  private RecyclerView recyclerView;
  private ClipDataSource mutualDataLoader;
  private ClipArgs feedFragment;
  /**
   * Filled by MutualPagerAdapter.instantiateItem at each page's index, with one slot per tab.
   */
  GridViewForEmbed[] gridViews = new GridViewForEmbed[3];
  /**
   * Holds the tabs in pager order: life at 0, shopping at 1 and other at 2, matching the page each
   * tab's listener selects.
   */
  TextView[] tabViews = new TextView[3];
  MutualFeedAdapter adapter;
  /**
   * Help-user lists keyed by page index as a string ("0", "1", ...). MutualPagerAdapter takes its
   * page count from the map's size and builds each page's grid from the matching entry.
   */
  Map<String, List<VoUserMe>> map = new HashMap<>();
  ContentViewPager tabPager;
  float density;
  /**
   * currentTab is the one activated tab; the tab listeners compare the clicked view with it and
   * swap the activated state.
   */
  TextView lifeTab, shoppingTab, otherTab, currentTab;
  /**
   * askRequestCode and refreshRequestCode are shifted by requestCodeBase in the constructor; with
   * a base of 100 they become 101 and 102, and onActivityResult matches results against these
   * shifted values.
   */
  int askRequestCode = 1;
  static final int REQUEST_PUBLISH_ARTICLE_HELP = 2;
  int refreshRequestCode = 2;
  private boolean standalone = false;
  private boolean initialized;
  private TextView rightTitleButton;
  private ClipMeta clipMeta;

  public MutualManager(Activity activity, View parentView, int requestCodeBase) {
    super(activity, parentView);
    askRequestCode += requestCodeBase;
    refreshRequestCode += requestCodeBase;
    // A base of 0 marks the standalone screen. That screen keeps the default title layout, shows
    // the divider from the start and adds no scroll listener.
    standalone = requestCodeBase == 0;
  }

  @Override
  public boolean handleBack() {
    // Returns false until inflateViewStub has set initialized.
    return initialized;
  }

  String clipId;
  private boolean isSpecialType;
  private User user;
  private String tag;
  private String sort;

  private AutoScrollPager headlineBanner;

  public void setClipMeta(ClipMeta clipMeta) {
    this.clipMeta = clipMeta;
  }

  @Override
  public boolean inflateViewStub(Bundle savedInstances, Object initParam) {
    super.inflateViewStub(savedInstances, initParam);

    // An init parameter replaces any ClipMeta given through setClipMeta. One of the two must be
    // set, because initClipData and the title read clipMeta without a null check.
    if (initParam != null) {
      clipMeta = (ClipMeta) initParam;
    }

    // Must run before the badge calls and loadData, which read clipId, tag, sort and feedFragment.
    initClipData();

    zhiyueModel = ZhiyueApplication.getInstance().getModel();
    mutualDataLoader = new ClipDataSource(zhiyueModel);
    appCountsManager = zhiyueModel.getAppCountsManager();

    refreshLayout = (BGARefreshLayout) contentView.findViewById(R.id.bgarl_amm);

    refreshLayout.setRefreshViewHolder(new GifRefreshFooterHolder(activity, true));
    refreshLayout.setDelegate(this);

    density = activity.getResources().getDisplayMetrics().density;

    rightTitleButton = (TextView) contentView.findViewById(R.id.tv_hnw_title_right);
    TextView title = (TextView) contentView.findViewById(R.id.tv_amw_title);

    // In embedded use the title gets a larger size, is left-aligned by the horizontal margin and
    // is centred vertically.
    if (!standalone) {
      title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_size_title_23));
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      params.leftMargin = getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
      params.gravity = Gravity.CENTER_VERTICAL;
      title.setLayoutParams(params);
    }
    // When embedded, the divider starts hidden and ListScrollListener shows it once the list
    // leaves its top.
    contentView.findViewById(R.id.divider_line).setVisibility(standalone ? View.VISIBLE : View.GONE);

    title.setText(clipMeta.getName());
    user = zhiyueModel.getUser();

    if (user != null) {
      // Warm-user status arrives as the string "1", and any other value counts as not warm.
      boolean isWarmUser = StringUtils.equals(user.getIsWarmUser(), "1");
      if (isWarmUser) {
        MessageQueueUtil.showCueNumber(activity, (Button) findViewById(R.id.bt_amm_cue_number), 40, clipId, 0);
        if (zhiyueModel.getAppCountsManager().isCtimeClipModified("helpWaitReply")) {
          BadgeUpdater.update(activity, 0, 1, 40, clipId, false);
        }
      }
      updateAskButton(isWarmUser);
    }

    recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_amm);
    if (!standalone) {
      recyclerView.addOnScrollListener(new ListScrollListener(this));
    }

    adapter = new MutualFeedAdapter(recyclerView);
    recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
    recyclerView.addItemDecoration(new cn.bingoogolapple.a.a.a.a_2(activity, R.drawable.shape_line_main));
    // The header takes adapter position 0, which is why the item click handler c subtracts one
    // from the clicked position.
    adapter.addHeaderView(createHeaderView());
    adapter.a(this);
    recyclerView.setAdapter(adapter.fi());

    // Set before loadData, so handleBack already returns true while the first load is still
    // running.
    initialized = true;

    View askView = contentView.findViewById(R.id.iv_amm_ask_for_help);
    askView.setOnClickListener(new DraftWriteClickListener(this));
    loadData();
    registerEventListeners();
    return initialized;
  }

  public void registerEventListeners() {
    registerListener(LoadingStartEvent.class, new LoadingStartCallback(this));
    registerListener(ReloadEvent.class, new ReloadCallback(this));
    registerListener(LoadingStopEvent.class, new LoadingStopCallback(this));
  }

  /**
   * Warm users get a button that opens the wait-for-reply list, and others get one that starts tag
   * selection. Each call replaces both the label and the click listener.
   */
  final void updateAskButton(boolean isWarmUser) {
    if (isWarmUser) {
      rightTitleButton.setText("回答问题");
      rightTitleButton.setOnClickListener(new HelpWaitMeClickListener(this));
    } else {
      rightTitleButton.setText("+成为热心人");
      rightTitleButton.setOnClickListener(new HelpTagClickListener(this));
    }
  }

  private void initClipData() {
    tag = clipMeta.getFirstTag();

    clipId = clipMeta.getId();
    type = clipMeta.getColumnType();
    showType = CardLink.getType(clipMeta.getTemplate(), app.getListStyle());
    // Column type 11 sets the special type. It becomes the feed's needLogin flag and the first
    // argument of both the first-page load and the load-more request.
    isSpecialType = type == 11;
    sort = "new";
    feedFragment = createFeedFragment(showType, clipMeta.getName(), feedType, clipId, clipMeta.getSub(), clipMeta.isLbs(), isSpecialType, true, clipMeta.getTags(), null);
    feedFragment.setHasCache(false);
    feedFragment.setTag(tag);
    feedFragment.setParams(clipMeta.getParams());
    feedFragment.setSort(sort);
  }

  /**
   * Copies the given feed settings into a new ClipArgs with caching turned off.
   */
  private ClipArgs createFeedFragment(int showType, String title, HomeLayout.HomeLayoutType feedType, String clipId, int sub, boolean lbs, boolean needLogin, boolean hasCache, List<ClipMeta.Tag> tags, String userId) {
    ClipArgs fragment = new ClipArgs();
    fragment.setTitle(title);
    fragment.setFeedType(feedType);
    fragment.setShowType(showType);
    fragment.setClipId(clipId);
    fragment.setSub(sub);
    fragment.setLbs(lbs);
    fragment.setHasCache(false);
    fragment.setNeedLogin(needLogin);
    fragment.setTags(tags);
    fragment.setUserId(userId);
    return fragment;
  }

  private View createHeaderView() {
    // Inflated without a parent because the adapter adds it as the list header. headerView must be
    // assigned first, since initHeaderViews looks up its children from it.
    headerView = View.inflate(activity, R.layout.mutual_header, null);
    headerView.findViewById(R.id.tv_mh_more).setOnClickListener(new MutualRankingClickListener(this));
    View searchBar = headerView.findViewById(R.id.ll_amm_search);
    searchBar.setOnClickListener(new MainSquareSearchClickListener(this));
    initHeaderViews();
    return headerView;
  }

  private void initHeaderViews() {
    tabPager = (ContentViewPager) headerView.findViewById(R.id.uvp_mh);
    tabPager.setScroll(false);
    lifeTab = (TextView) headerView.findViewById(R.id.tv_mh_life);
    shoppingTab = (TextView) headerView.findViewById(R.id.tv_mh_shopping);
    otherTab = (TextView) headerView.findViewById(R.id.tv_mh_other);
    // The life tab starts active, matching the pager's initial page 0.
    lifeTab.setActivated(true);
    currentTab = lifeTab;

    // the three tabs share the screen width minus the side margins
    float padding = 24.0F * density;
    float divider = 2.0F;
    int width = getResources().getDisplayMetrics().widthPixels;
    // For example, at 1080 px width and density 3, padding is 72, so (1080 - 72 - 2) / 3 = 335.33,
    // which is floored to 335 px per tab.
    int tabWidth = (int) Math.floor((width - padding - divider) / 3.0);

    shoppingTab.setLayoutParams(new LinearLayout.LayoutParams(tabWidth, ViewGroup.LayoutParams.MATCH_PARENT));
    shoppingTab.setBackgroundResource(R.drawable.selector_mutual_person_shop_type);
    otherTab.setLayoutParams(new LinearLayout.LayoutParams(tabWidth, ViewGroup.LayoutParams.MATCH_PARENT));
    otherTab.setBackgroundResource(R.drawable.selector_mutual_person_other_type);
    lifeTab.setLayoutParams(new LinearLayout.LayoutParams(tabWidth, ViewGroup.LayoutParams.MATCH_PARENT));
    lifeTab.setBackgroundResource(R.drawable.selector_mutual_person_lift_type);
    lifeTab.setOnClickListener(new LifeTabClickListener(this));
    shoppingTab.setOnClickListener(new ShoppingTabClickListener(this));
    otherTab.setOnClickListener(new OtherTabClickListener(this));
    tabViews[0] = lifeTab;
    tabViews[1] = shoppingTab;
    tabViews[2] = otherTab;
    // A limit of 2 keeps the pages on both sides of the current one, so with three pages none is
    // destroyed when switching tabs.
    tabPager.setOffscreenPageLimit(2);
    tabPager.setAdapter(new MutualPagerAdapter(this));
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // An OK result from the tag selection started under askRequestCode means the user became warm,
    // so the button switches to the reply label.
    if (requestCode == askRequestCode && resultCode == Activity.RESULT_OK) {
      updateAskButton(true);
    } else if (requestCode == 111 && resultCode == 1) {
      if (zhiyueModel.getUser().getBooleanIsWarmUser()) {
        HelpWaitMeReplyActivity.start(getActivity(), clipId);
        updateAskButton(true);
        return;
      }
      HelpTagSelectorActivity.startSelectUser(getActivity(), askRequestCode);
    } else if (requestCode == refreshRequestCode && resultCode == Activity.RESULT_OK) {
      refreshLayout.fS();
    }
  }

  @Override
  public void setLoading(Object tag, boolean loading) {
    if (headlineBanner != null) {
      headlineBanner.onResume();
    }
  }

  @Override
  public void finish() {
  }

  @Override
  public void onDestroy() {
    // The banner exists only after headlines have been shown once. The unregister call drops the
    // three listeners added in registerEventListeners.
    if (headlineBanner != null) {
      headlineBanner.destory();
    }
    unregisterListeners();
  }

  @Override
  public void onPause() {
    super.onPause();
    if (headlineBanner != null) {
      headlineBanner.onPause();
    }
  }

  @Override
  public void onSaveInstanceState(Bundle savedInstanceState) {
  }

  @Override
  public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
    loadData();
  }

  @Override
  public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
    // Returns true only when a next page was actually requested, and false while hasMore is unset.
    if (hasMore) {
      loadMoreFeed();
      return true;
    }
    return false;
  }

  private void loadData() {
    // Each load requests the help-user list through MutualMainResponseCallback and the first feed
    // page through FirstPageLinkListener. It then re-reads the user to refresh the ask button,
    // since the warm status may have changed since the last load.
    zhiyueModel.helpUsers(activity, "0", "8", "", clipId, new MutualMainResponseCallback(this));
    mutualDataLoader.load(isSpecialType, showType, feedType, clipId, tag, sort, new FirstPageLinkListener(this), feedFragment.getUserId(), feedFragment);
    user = zhiyueModel.getUser();
    if (user != null) {
      updateAskButton(user.getBooleanIsWarmUser());
    }
  }

  private void loadMoreFeed() {
    if (hasMore) {
      // The arguments come from feedFragment. Its needLogin was set from isSpecialType, so the
      // first argument matches the one passed to load.
      mutualDataLoader.loadMore(feedFragment.needLogin, feedFragment.showType, feedFragment.feedType, feedFragment.clipId, feedFragment.getTag(), sort, new NextPageLinkListener(this), feedFragment.getUserId(), feedFragment);
    }
  }

  final void showHeadlines(List<HeadLine> data) {
    // Null or empty data hides the banner container. Otherwise the banner is built once, and later
    // calls only replace its data.
    if (data != null && data.size() > 0) {
      LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT);
      if (headlineBanner == null) {
        Context context = recyclerView.getContext();
        int margin = DisplayUtils.dp2px(context, 16.0F);
        int w = getResources().getDisplayMetrics().widthPixels - margin * 2;
        // The banner spans the screen minus 16dp on each side, with height at 0.3411 of its width.
        // At 1080 px and density 3 the margin is 48, so w = 984 and h = 335.
        int h = (int) (w * 0.3411F);
        headlineBanner = new HeadLineBannerAdapter(this, (LinearLayout) headerView.findViewById(R.id.ll_amm_pic_container), getActivity(),
          data, lllp, w, h);
        LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(context, 6.0F) + h);
        headlineBanner.setIndicatorLayoutParams(indicatorParams);
        headlineBanner.getViewPager().setRequestEventView(recyclerView);
      } else {
        headlineBanner.setData(data);
      }
      headerView.findViewById(R.id.ll_amm_pic_container).setVisibility(View.VISIBLE);
    } else {
      headerView.findViewById(R.id.ll_amm_pic_container).setVisibility(View.GONE);
    }
  }

  @Override
  public void c(ViewGroup parent, View itemView, int position) {
    if (adapter == null) {
      return;
    }
    // Position 0 is the header view, so clicks on it are ignored and list row n maps to data index
    // n - 1. The size check rejects rows past the data: position 3 needs at least three items and
    // reads index 2.
    if (position > 0) {
      List<MixFeedItemBvo> data = adapter.getData();
      if (data == null || data.size() < position) {
        return;
      }
      MixFeedItemBvo item = data.get(position - 1);
      if (item == null || item.getArticle() == null) {
        return;
      }

      ArticleOpener articleOpener = new ArticleOpener(getActivity(), item);
      articleOpener.openArticleDefault(item.getArticle());

      // Records the open with the clip id, the article id, the item position and the source type.
      // It adds the area id when the item has an area description, and null otherwise.
      EventTracker.track(ActionRecords.buildRecord(
          clipId,
          item.getArticle().getId(),
          item.getPostion(),
          ActionRecords.getSourceType(item.getArticle()),
          (item != null && item.getAreaDesc() != null) ? item.getAreaDesc().getAreaId() : null
      ));
    }
  }

  @Override
  public void scrollToTopAndRefresh() {
    super.scrollToTopAndRefresh();
    // Does nothing beyond the parent call until inflateViewStub has created the refresh layout and
    // the list.
    if (refreshLayout != null && recyclerView != null) {
      recyclerView.scrollToPosition(0);
      refreshLayout.fS();
    }
  }
}
