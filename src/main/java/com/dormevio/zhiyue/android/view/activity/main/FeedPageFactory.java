/*
 * Builds and drives one feed page. inflateViewStub resolves the page's ClipArgs (the preset
 * feedParams or a copy of env), then sets up the sliding menu, the shared MainViewHost, the header
 * and the sub-column bar, and shows the first feed through loadFeed. getCurrentController maps the
 * current sub type and show type in feedParams to one controller, built on first use and then
 * cached, so a call made after feedParams changes may return a different controller. loadFeed
 * pushes the outgoing args onto clipEnvironment's back stack, rewrites feedParams in place,
 * rebuilds the header and refreshes the resolved controller; goBack pops that stack and reloads.
 * onActivityResult routes results by request code, and the lifecycle and key methods forward to
 * the current controller, spController and the menu helper, reading fields that inflateViewStub
 * fills in.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.json.exception.JsonSerializeException;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta.Tag;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.draft.SecondHandTougaoDraft;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.view.activity.admin.DraftIntents;
import com.dormevio.zhiyue.android.view.activity.admin.PublishActivity;
import com.dormevio.zhiyue.android.view.activity.chatting.PushActionHandler;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingStarter;
import com.dormevio.zhiyue.android.view.activity.header.LoadingButtonController;
import com.dormevio.zhiyue.android.view.activity.header.NavManager;
import com.dormevio.zhiyue.android.view.activity.header.SlidingMenuFactory;
import com.dormevio.zhiyue.android.view.activity.intent.MainFrameLauncher;
import com.dormevio.zhiyue.android.view.activity.main.card.ArticleListController;
import com.dormevio.zhiyue.android.view.activity.main.feed.FeedListController;
import com.dormevio.zhiyue.android.view.activity.main.product.ProductFeedController;
import com.dormevio.zhiyue.android.view.activity.main.sub.CommunityClipView;
import com.dormevio.zhiyue.android.view.activity.main.sub.CouponListPage;
import com.dormevio.zhiyue.android.view.activity.main.sub.ForumClipView;
import com.dormevio.zhiyue.android.view.activity.main.sub.OrderPage;
import com.dormevio.zhiyue.android.view.activity.main.sub.ProductClipPage;
import com.dormevio.zhiyue.android.view.activity.main.sub.ProductListPage;
import com.dormevio.zhiyue.android.view.activity.main.sub.SecondHandListController;
import com.dormevio.zhiyue.android.view.activity.main.sub.SpFeedPage;
import com.dormevio.zhiyue.android.view.activity.order.OrderDetailEditActivity;
import com.dormevio.zhiyue.android.view.activity.order.street.OrderStreetFragment;
import com.dormevio.zhiyue.android.view.badge.MessageQueueUtil;
import com.dormevio.zhiyue.android.view.order.ClipDataSource;
import com.dormevio.zhiyue.android.view.navigation.FeedNavigationCallback;
import com.dormevio.zhiyue.android.view.navigation.MainMenuController;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.slidingmenu.lib.SlidingMenu;

import java.util.List;
import java.util.Map;

public class FeedPageFactory extends NavManager implements HomeLayout,
		FeedNavigationCallback {

	/**
	 * Current feed's arguments. They come from setFeedParams or from a copy of inflateViewStub's
	 * env, and every loadFeed then rewrites them in place, so getCurrentController and
	 * updateHeader read the newest feed.
	 */
	ClipArgs feedParams;
	protected MainViewHost controllerContext;
	protected ClipDataSource articleDataStore;

	protected FeedNavigator clipPresenter;
	protected MainMenuController slidingMenuHelper;
	protected LoadingButtonController refreshController;

	/**
	 * Shared with every controller that getCurrentController builds. This class uses it as the
	 * back stack of earlier feeds (pushFeed in loadFeed, popFeed in goBack) and as the gate for
	 * re-enabling pull on resume.
	 */
	final ClipEnvironment clipEnvironment = new ClipEnvironment();

	// Views
	protected SubColumnController subColumnBar;
	protected ViewGroup contentContainer;
	protected ImageButton refreshButton;

	SlidingMenu slidingMenu;

	VoArticleDetail currentArticle;
	ZhiyueModel zhiyueModel;

	PushActionHandler chattingHelper;
	/**
	 * Field initializers run before any constructor body, so each code below is fixed from
	 * requestCodeBase's initial 1: chatting 2, chat refresh 3, publish 4, tougao 5, sub columns 12
	 * to 18, order result 19, coupon 20, drafts 25 to 27. Assigning requestCodeBase later does not
	 * move them, which is why the baseCode constructor sets the codes again explicitly.
	 */
	protected int requestCodeBase = 1;
	protected int requestCodeChatting = requestCodeBase + 1;
	protected int requestCodePublish = requestCodeBase + 3;
	protected int requestCodeTougao = requestCodeBase + 4;

	protected int requestCodeArticleList = requestCodeBase + 5;
	protected int requestCodeChatRefresh = requestCodeBase + 2;
	protected int requestCodeSearch = requestCodeBase + 6;
	protected int requestCodeUser = requestCodeBase + 7;
	protected int requestCodeChatDetail = requestCodeBase + 8;
	protected int requestCodeAgree = requestCodeBase + 9;
	protected int requestCodeOrder = requestCodeBase + 10;
	protected int requestCodeSubStart = requestCodeBase + 11;
	protected int requestCodeSubTwo = requestCodeBase + 12;
	protected int requestCodeSubThree = requestCodeBase + 13;
	protected int requestCodeSubFour = requestCodeBase + 14;
	protected int requestCodeSubFive = requestCodeBase + 15;
	protected int requestCodeSubSix = requestCodeBase + 16;
	protected int requestCodeSubSeven = requestCodeBase + 17;
	protected int requestCodeOrderResult = requestCodeBase + 18;
	protected int requestCodeCoupon = requestCodeBase + 19;
	protected int requestCodeDraftNew = requestCodeBase + 24;
	protected int requestCodeDraftSecond = requestCodeBase + 25;
	protected int requestCodeDraftThird = requestCodeBase + 26;

	// Feed Controllers
	protected FeedListController feedControllerTypeOne = null;
	/**
	 * getCurrentController creates each controller field here the first time its show type or sub
	 * type is resolved, and reuses it from then on; nothing in this class sets one back to null.
	 */
	protected FeedListController feedControllerTypeTwo = null;
	protected FeedListController feedControllerTypeThree = null;
	protected FeedListController feedControllerTypeFour = null;
	protected FeedListController feedControllerTypeFive = null;
	protected CommunityClipView subColumnController = null;
	protected ForumClipView searchController = null;
	protected ArticleListController articleListController = null;
	protected ProductFeedController productListController = null;
	protected ProductFeedController productGridController = null;
	protected OrderPage orderController = null;
	protected SpFeedPage spController = null;
	protected SecondHandListController secondHandController = null;
	protected CouponListPage couponController = null;
	protected ProductClipPage productController = null;
	protected ProductListPage groupController = null;

	/**
	 * Set only when inflateViewStub registers uiUpdateReceiver, so onDestroy unregisters only a
	 * registered receiver. Context.unregisterReceiver throws IllegalArgumentException for a
	 * receiver that was never registered.
	 */
	private boolean receiverRegistered = false;
	Bundle savedState = null;
	/**
	 * Becomes true only at the end of inflateViewStub's full path. handleBack returns it, so it
	 * reports false while setup is unfinished or has returned false early.
	 */
	boolean ready = false;
	private boolean headerLeftVisible = true;// 是否显示 返回键

	/**
	 * True while inflateViewStub runs. During that time loadFeed pushes nothing onto the back
	 * stack and treats the feed as a new show type.
	 */
	private boolean initializing = true;
	/**
	 * True only for the Activity-only constructor. It decides whether setHeaderTitle uses the
	 * center or the left title, and whether the R.id.line view is shown.
	 */
	boolean activityMode = false;
	/**
	 * The three menu flags are read only when inflateViewStub builds MainMenuController, so
	 * changing them afterwards does not affect an existing menu.
	 */
	private boolean rightMenuEnabled = true;

	private boolean leftMenuEnabled = true;

	private boolean userMenuEnabled = false;

	/**
	 * Created for every page, but inflateViewStub registers it only for show type 7, with the
	 * action post.intent.action.UiUpdateService.
	 */
	private BroadcastReceiver uiUpdateReceiver = new UploadStatusReceiver(
			FeedPageFactory.this);

	@Override
	public boolean handleBack() {
		// True only once inflateViewStub has completed its full setup.
		return ready;

	}

	/**
	 * When this is called before inflateViewStub, inflateViewStub keeps these args and ignores its
	 * env argument.
	 */
	public void setFeedParams(ClipArgs feedParams) {
		this.feedParams = feedParams;
	}

	public ClipArgs getFeedParams() {
		return this.feedParams;
	}

	public void setUserMenuEnabled(boolean userMenuEnabled) {
		this.userMenuEnabled = userMenuEnabled;
	}

	public void setLeftMenuEnabled(boolean leftMenuEnabled) {
		this.leftMenuEnabled = leftMenuEnabled;
	}

	public void setRightMenuEnabled(boolean rightMenuEnabled) {
		this.rightMenuEnabled = rightMenuEnabled;
	}

	public void disableSlidingMenu() {

		// Does nothing while slidingMenu is null, which is the case before inflateViewStub and for
		// feeds that are not cacheable.
		if (slidingMenu != null)
			slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);

	}

	public void setHeaderLeftVisible(boolean headerLeftVisible) {
		this.headerLeftVisible = headerLeftVisible;
	}

	ClipNavigator sideNavigator;

	public ClipNavigator getSideNavigator() {

		// Built on first use with the request codes current at that moment, so a later change to
		// those fields does not reach an existing navigator. onActivityResult passes it to the
		// login-check helpers.
		if (this.sideNavigator == null) {
			this.sideNavigator = new ClipNavigator(getActivity(), this,
					requestCodeChatting, requestCodeTougao, requestCodePublish,
					requestCodeArticleList, requestCodeSearch, requestCodeUser,
					requestCodeOrder, 21);

		}
		return this.sideNavigator;

	}

	public void enableSlidingMenu() {

		// updateHeader picks this for feeds without skipCache and disableSlidingMenu otherwise; it
		// does nothing while slidingMenu is null.
		if (slidingMenu != null)
			slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);

	}

	public FeedPageFactory(Activity activity) {
		// Passes a null root view to NavManager and marks the page as activity mode.
		super(activity, (View) null);
		activityMode = true;
	}

	public FeedPageFactory(Activity activity, View root) {
		super(activity, root);
		activityMode = false;
	}

	public FeedPageFactory(Activity activity, View root, int baseCode) {
		super(activity, root);
		// Shifts every code by baseCode and keeps the default spacing. For baseCode 100 the base
		// becomes 101, chatting 102, chat refresh 103, sub columns 112 to 118 and coupon 120. With
		// baseCode 0 the base is 1, the same as the default.
		requestCodeBase = baseCode + 1;
		requestCodeChatting = baseCode + 2;
		requestCodePublish = baseCode + 4;
		requestCodeTougao = baseCode + 5;
		requestCodeArticleList = baseCode + 6;
		requestCodeChatRefresh = baseCode + 3;
		requestCodeSearch = baseCode + 7;
		requestCodeUser = baseCode + 8;
		requestCodeChatDetail = baseCode + 9;
		requestCodeAgree = baseCode + 10;
		requestCodeOrder = baseCode + 11;
		requestCodeSubStart = baseCode + 12;
		requestCodeSubTwo = requestCodeSubStart + 1;
		requestCodeSubThree = requestCodeSubStart + 2;
		requestCodeSubFour = requestCodeSubStart + 3;
		requestCodeSubFive = requestCodeSubStart + 4;
		requestCodeSubSix = requestCodeSubStart + 5;
		requestCodeSubSeven = requestCodeSubStart + 6;
		requestCodeOrderResult = baseCode + 19;
		requestCodeCoupon = baseCode + 20;
		requestCodeDraftNew = baseCode + 25;
		requestCodeDraftSecond = baseCode + 26;

		activityMode = false;
	}

	/**
	 * Time of the last back press that showed the exit hint; onKeyDown compares against it for the
	 * double-press exit.
	 */
	long lastBackPressTime = 0;

	@Override
	public boolean inflateViewStub(Bundle savedState, Object env) {
		super.inflateViewStub(savedState, env);

		// Stays true until the end of setup. This way the loadFeed and updateHeader calls below
		// push no back-stack entry and do not treat the first feed as a repeat of an existing
		// controller.
		initializing = true;
		this.savedState = savedState;
		ZhiyueApplication application = (ZhiyueApplication) getApplication();
		TrackingImageLoader imageLoader = application.getImageDisplay();

		LayoutInflater layoutInflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		zhiyueModel = application.getModel();

		// ----------Model 初始化 ------------------
		if (feedParams == null) {

			// With neither preset args nor env there is nothing to show. Returning false here
			// leaves ready false, before any menu, header or controller is set up.
			if (env == null) {
				return false;

			} else {
				// env must be a ClipArgs or the cast throws ClassCastException; feedParams holds
				// whatever its copy() returns.
				feedParams = ((ClipArgs) env).copy();

			}
		}

		// There are three cases. A feed that is not cacheable gets no sliding menu. A cacheable
		// feed with hasCache gets a plain SlidingMenu plus MainMenuController. A cacheable feed
		// without hasCache gets a menu from SlidingMenuFactory and no slidingMenuHelper.
		if (!feedParams.isCacheable()) {// 无缓存

			slidingMenu = null;

		} else if (feedParams.isHasCache()) {// 是否有缓存
			// slidingMenuHelper is built only in this branch, so every method that uses it first
			// checks hasCache or tests it for null.
			slidingMenu = new SlidingMenu(getActivity());// 普通的左右侧滑行为初始化

			slidingMenuHelper = new MainMenuController(getActivity(), slidingMenu, getSideNavigator(),
					rightMenuEnabled, leftMenuEnabled, userMenuEnabled);

		} else {
			slidingMenu = new SlidingMenuFactory(getActivity()).createMenu();

		}

		// ----------Views 初始化 ------------------

		refreshController = new LoadingButtonController(refreshButton,
				(ProgressBar) findViewById(R.id.header_progress));

		// controllerContext must exist before initHeader and loadFeed, because updateHeader reads
		// its resources and every controller that getCurrentController builds receives it.
		// refreshController, built just above, later gets the header button through
		// bindRefreshButton, which loadFeed calls.
		controllerContext = new MainViewHost(getActivity(), application,
				imageLoader, layoutInflater, zhiyueModel, getActivity()
						.getResources(),

				requestCodeBase, slidingMenuHelper, refreshController);
		articleDataStore = new ClipDataSource(zhiyueModel);
		contentContainer = (ViewGroup) findViewById(R.id.main_content);
		// The sub-column bar must exist before initHeader, because updateHeader passes the feed's
		// tags to it.
		subColumnBar = new SubColumnController(activity.getLayoutInflater(), (RelativeLayout) findViewById(R.id.sub_column_layout), (ViewGroup) findViewById(R.id.sub_column_root),
				(ImageView) findViewById(R.id.sub_column_right_img), new SubColumnSelectListener(this));

		// updateHeader, reached from here, already resolves the current controller for its showAll
		// check, so the first controller is built before loadFeed runs.
		initHeader();

		if (feedParams.isHasCache()) {

			MessageQueueUtil.bindCueView(controllerContext.context,
					(ImageView) findViewById(R.id.header).findViewById(R.id.cue));

		}
		boolean offline = feedParams.isOffline();

		// initializing is still true, so this first load pushes nothing onto the back stack and
		// refreshes with sameShowType false.
		loadFeed(feedParams.getShowType(), feedParams.getTitle(),
				feedParams.getFeedType(), feedParams.getClipId(),
				feedParams.getTag(), feedParams.getSort(),
				feedParams.getSub(),feedParams.isLbs(),feedParams.isNeedLogin(),
				offline, feedParams.getTags(), false, feedParams.getParams());
		// ----------Global Data 初始化 ------------------

		chattingHelper = new PushActionHandler(getActivity(),
				requestCodeChatRefresh, requestCodeArticleList,
				requestCodeChatDetail);

		// Only hasCache pages remember the clip id, start FeedNavigator's launch sequence and call
		// the application's delayLaunch and pauseApp.
		if (feedParams.isHasCache()) {
			// 缓存最后点击的 频道 id
			getSideNavigator().rememberClipId(feedParams.getClipId());

			// App启动逻辑
			clipPresenter = new FeedNavigator((ClipArgs) env, getActivity(),
					getCurrentController(), this, chattingHelper);


			clipPresenter.launchNext();

			Logger.d("MainActivityController",
					"THREAD ID = " + Thread.currentThread().getId());
			application.delayLaunch(getActivity());
			application.pauseApp();



		}

		// 回到首页

		View appHomeButton = findViewById(R.id.btn_app_home);
		
		// The app-home button is shown and wired only when the application reports the square app
		// as enabled.
		if (application.isSquareAppEnabled()) {
			appHomeButton.setVisibility(View.VISIBLE);
			appHomeButton.setOnClickListener(new OpenActivityClickListener(this, application));

		} else {
			appHomeButton.setVisibility(View.GONE);
		}

		findViewById(R.id.btn_open_menu).setOnClickListener((new BackClickListener(this)));

		// 子栏目 左右 滑动

		((HorizontalScrollView) findViewById(R.id.sub_column_view))
				.setOnTouchListener((new SubColumnScrollListener(this)));

		// Starts GrabMyArticleReverseTask only while the model's myArticleReverse is null.
		if (zhiyueModel.getMyArticleReverseManager().myArticleReverse == null) {
			new GrabMyArticleReverseTask(this).execute();

		}

		// Cleared only now, after the first loadFeed, so later feed changes are pushed onto the
		// back stack.
		initializing = false;
		ready = true;


		// The show type is read from feedParams after loadFeed has rewritten it with the same
		// values. receiverRegistered records the registration for onDestroy.
		if (feedParams.showType==7) {
			IntentFilter l = new IntentFilter();
			l.addAction("post.intent.action.UiUpdateService");
			activity.registerReceiver(uiUpdateReceiver, l);
			receiverRegistered = true;

		}

		findViewById(R.id.line).setVisibility(activityMode ? View.VISIBLE : View.GONE);
		return true;
	}

	/**
	 * Writes the title to the left or the center TextView, depending on activityMode; a null or
	 * empty title becomes an empty string.
	 */
	public void setHeaderTitle(String title, boolean... showTitle) {
		TextView leftTitle = ((TextView) findViewById(R.id.header_title_left));
		TextView centerTitle = ((TextView) findViewById(R.id.header_title));
		leftTitle.setText(TextUtils.isEmpty(title) ? "" : title);

		// The center title's visibility is set from showTitle[0] only when at least two flags are
		// passed; with zero or one flag it is left as it is.
		if (showTitle != null && showTitle.length > 1) {
			centerTitle.setVisibility(showTitle[0] ? View.VISIBLE : View.GONE);
		}

		// Outside activity mode the left title shows the text and the center one is cleared; in
		// activity mode it is the other way round. After this call only one of the two holds the
		// title.
		if (!activityMode) {
			centerTitle.setText("");
			((TextView) findViewById(R.id.header_title_left)).setVisibility(View.VISIBLE);
		} else {
			centerTitle.setText(TextUtils.isEmpty(title) ? "" : title);
			((TextView) findViewById(R.id.header_title_left)).setVisibility(View.GONE);
			leftTitle.setText("");
		}
	}

	/**
	 * Applies to a show type 9 page whose params map has "+" set to "1": the first window focus
	 * opens a new draft editor. isFirst limits this to one time per page instance.
	 */
	public void onWindowFocusChanged(boolean hasFocus) {
		Map<String, String> map = feedParams.getParams();
		if (feedParams.getShowType() == 9 && isFirst && map != null
				&& StringUtils.equals(map.get("+"), "1")) {
			isFirst = false;
			openDraftEditor();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Saves feedParams into outState through MainFrameLauncher, then saves spController's
		// state if that controller has been built.
		MainFrameLauncher.saveMainMeta(feedParams, outState);

        if (spController != null) {
			spController.onSaveInstanceState(outState);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Branches are tested in order and the first match wins. The first three share
		// requestCodeBase and differ by resultCode and feed: 1 refreshes a MYLIKE_FEED, 5
		// refreshes show type 7 or 8, and 2 turns pull off for show types 7 to 9. With the default
		// codes requestCodeBase is 1, so a result for code 1 reaches the agree-count branch at the
		// end only when none of these three matches.
		if (requestCode == requestCodeBase && resultCode == 1
				&& feedParams.feedType == HomeLayoutType.MYLIKE_FEED) {
			getCurrentController().refreshView();
		} else if (requestCode == requestCodeBase && resultCode == 5
				&& (feedParams.showType == 7 || feedParams.showType == 8)) {
			getCurrentController().refreshView();
		} else if (requestCode == requestCodeBase && resultCode == 2
				&& (feedParams.showType == 7 || feedParams.showType == 8 || feedParams.showType == 9)) {
			getCurrentController().setPullEnabled(false);
		} else if (requestCode == requestCodeChatting) {
			// Chatting and publish results go, with their resultCode and the side navigator, to
			// the login-check helpers.
			ChattingStarter.requireLogin(getActivity(), resultCode, getSideNavigator());
		} else if (requestCode == requestCodePublish) {
			PublishActivity.navigateWithLoginCheck(getActivity(), resultCode, getSideNavigator());
		} else if (requestCode == requestCodeTougao && resultCode == 1) {
			try {
				// A result of 1 opens the tougao editor on a new draft stamped with the current
				// time and bound to the current clip.
				DraftIntents.startTougaoAutoSave(getActivity(), new TougaoDraft(System.currentTimeMillis(),
						"", 0, "", "20001", null), feedParams.getClipId(), "");
			} catch (JsonSerializeException e) {
			}

		} else if (requestCode == requestCodeDraftNew) {
			// The three draft branches differ only in the helper they call and the integer passed
			// after the clip id (0, 1, -1). Each starts its editor with request code 24, whose
			// result the requestCode == 24 branch below forwards to secondHandController. A
			// resultCode of 2 shows a login-required toast instead.
			if (resultCode == 1) {// 已登录  验证成功
				try {
					DraftIntents.startSecondHandSaleForResult(getActivity(), new SecondHandTougaoDraft(
							System.currentTimeMillis(), "", 0, feedParams.getClipId(), 0,
							"20001"), 24);
				} catch (JsonSerializeException e) {
					e.printStackTrace();
				}

			} else if (resultCode == 2) {
				ToastUtils.show(controllerContext.getContext(), "必须登录才允许进入");
			}
		} else if (requestCode == requestCodeDraftSecond) {
			if (resultCode == 1) {// 已登录  验证成功
				try {
					DraftIntents.startSecondHandWantForResult(getActivity(), new SecondHandTougaoDraft(
							System.currentTimeMillis(), "", 0, feedParams.getClipId(), 1,
							"20001"), 24);
				} catch (JsonSerializeException e) {
					e.printStackTrace();
				}

			} else if (resultCode == 2) {
				ToastUtils.show(controllerContext.getContext(), "必须登录才允许进入");
			}
		} else if (requestCode == requestCodeDraftThird) {
			if (resultCode == 1) {// 已登录  验证成功
				try {

					DraftIntents.startSecondHandForResult(getActivity(), new SecondHandTougaoDraft(
							System.currentTimeMillis(), "", 0, feedParams.getClipId(), -1,
							"20001"), 24);
				} catch (JsonSerializeException e) {
					e.printStackTrace();
				}

			} else if (resultCode == 2) {
				ToastUtils.show(controllerContext.getContext(), "必须登录才允许进入");
			}
		} else if (requestCode == requestCodeOrder && resultCode == 1) {//发布订单请求
			// Opens order creation for the current clip and tag. Its RESULT_OK comes back as
			// requestCodeOrderResult and refreshes the current controller.
			OrderDetailEditActivity.startCreateFromClip(getActivity(),
					null, feedParams.getClipId(), feedParams.getTag(),
					requestCodeOrderResult);
		} else if (requestCode == requestCodeOrderResult
				&& resultCode == Activity.RESULT_OK) {
			getCurrentController().refreshView();
		} else if (requestCode == requestCodeChatRefresh && resultCode == 1) {
			chattingHelper.handleAction(null);
		} else if (requestCode == requestCodeArticleList && resultCode == 1) {
			// The menu is refreshed only on pages that built slidingMenuHelper.
			if (slidingMenuHelper != null)
				slidingMenuHelper.refreshMenu();

		} else if (requestCode == requestCodeSearch && resultCode == 1) {
		}
		else if (requestCode == requestCodeUser && resultCode == 1) {
			User user = zhiyueModel.getUser();
			if (user != null && user.isVip()) {
			}

		} else if (requestCode == requestCodeAgree) {

		} else if (requestCode >= requestCodeSubStart
				&& requestCode <= requestCodeSubSeven) {
			// Sub-column results are forwarded only while the current controller is a
			// CommunityClipView. getCurrentController returns subColumnController for that type,
			// so the check also means the field is set.
			if (getCurrentController() != null
					&& getCurrentController() instanceof CommunityClipView) {
				subColumnController.onActivityResult(requestCode, resultCode,
						data);
			}
		} else if (requestCode == requestCodeCoupon) {
			// Same pattern as the sub-column branch: couponController is the only CouponListPage
			// that getCurrentController returns.
			if (getCurrentController() != null
					&& getCurrentController() instanceof CouponListPage) {
				this.couponController.onActivityResult(requestCode, resultCode,
						data);
			}

		} else if (requestCode == 24) {
			// 24 is the request code used by the draft editors in this class, that is
			// openDraftEditor and the three draft branches above.
			if (getCurrentController() != null
					&& getCurrentController() instanceof SecondHandListController) {
				this.secondHandController.onActivityResult(requestCode,
						resultCode, data);
			}
		} else if (requestCode == 1 && (data != null)) {//评论点赞回调
			boolean isUp = data.getBooleanExtra("ARTICLE_IS_AGREE", false);
			int agreeCount = data.getIntExtra("ARTICLE_AGREED_COUNT", 0);
			if (currentArticle != null) {
				currentArticle.setAgreed(isUp);
				currentArticle.getStat().setAgrees(agreeCount);
			}

		}

	}

	/**
	 * hasCache pages first show the application name as the title; other pages get a themed
	 * left-arrow icon on the menu button.
	 */
	private void initHeader() {

		if (feedParams.isHasCache()) // 具有缓存
		{

			setHeaderTitle(((ZhiyueApplication) getApplication()).getCurrentAppName());
		} else
		{

			((ImageButton) findViewById(R.id.btn_open_menu)).setImageResource(DisplayUtils.getThemedResId(
							getActivity(), R.drawable.ico_arrowleft));

		}

		// updateHeader then writes feedParams' title into the same TextView, so on hasCache pages
		// it replaces the application name set above.
		updateHeader(feedParams.getTitle(), feedParams.getTags());// 加载Header 顶栏

		ImageView headerTitleImage = (ImageView) findViewById(R.id.header_title_img);
		// The title image is optional in the layout, hence the null check; when present it is
		// hidden.
		if (headerTitleImage != null) {
			headerTitleImage.setVisibility(View.GONE);
		}

	}

	 /**
	  * Neither argument is read. On hasCache pages it schedules the menu toggle and refreshes the
	  * menu when the application's menu-reload flag is set. It then resumes spController, calls
	  * onViewHidden on the current controller, and re-enables pull for login-only or MYLIKE feeds
	  * while that flag is set.
	  */
	 @Override
	 public void setLoading(Object view, boolean loading) {
	 	if (feedParams.isHasCache()) {
			slidingMenuHelper.scheduleToggle(5, 2);
			if (controllerContext.getApplication().needRefreshMainMenu()) { // needUpdate
				slidingMenuHelper.refreshMenu();

			}
		}

		if (spController != null) {
			spController.onResume();

		}

		getCurrentController().onViewHidden();
		if ((feedParams.isNeedLogin() || feedParams.feedType == HomeLayoutType.MYLIKE_FEED)
				&& controllerContext.getApplication().needRefreshMainMenu()) {
			getCurrentController().setPullEnabled(true);
		}

		// The flag is cleared last because the checks above read it three times; clearing it
		// earlier would skip the menu refresh and the pull re-enable.
		if (controllerContext.getApplication().needRefreshMainMenu()) {
			controllerContext.getApplication().clearMenuReloadFlag();
		}
	 }

	/**
	 * After NavManager's own handling, it pauses spController and calls onViewShown on the current
	 * controller, when each exists.
	 */
	@Override
	public void onPause() {

		super.onPause();
		if (spController != null) {
			spController.onPause();
		}

		if (getCurrentController() != null)
			getCurrentController().onViewShown();

	}

	/**
	 * Returns true only when closeMenuIfOpen reports that it closed a menu. Because of the &&
	 * chain, closeMenuIfOpen runs only for a back-key down on a hasCache page that has a helper.
	 */
	@Override
	public boolean handleKeyDown(int keyCode, KeyEvent event) {
		return feedParams.isHasCache() && keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN && slidingMenuHelper != null && slidingMenuHelper.closeMenuIfOpen();

	}
	/**
	 * On hasCache pages a back-key down first closes an open menu. Otherwise, outside the square
	 * app, two presses within 2000 ms exit the app. Every other case returns false, leaving the
	 * event unhandled here.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (feedParams.isHasCache() && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (slidingMenuHelper != null && slidingMenuHelper.closeMenuIfOpen()) {
				return true;
			} else if (!((ZhiyueApplication) getApplication()).isSquareApp()) {
				// With lastBackPressTime 0, a press at 10000 ms shows the hint and stores 10000. A
				// press at 11500 ms is 1500 ms later, not over 2000, so it calls exitAll.
				if (System.currentTimeMillis() - lastBackPressTime > 2000) {
					ToastUtils.showExitHint(getActivity());
					lastBackPressTime = System.currentTimeMillis();
				} else {
					((ZhiyueApplication) getApplication()).exitAll();
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Teardown runs in this order: drop savedState, destroy spController, stop load-more on the
	 * current controller, recycle bitmaps under contentContainer, then clear feed-specific data
	 * and the receiver.
	 */
	@Override
	public void onDestroy() {

		savedState = null;

		if (spController != null) {
			spController.onDestroy();

		}

		ArticleNavigator currentController = getCurrentController();
		if (currentController != null) {
			currentController.setLoadMoreEnabled(false);
		}
		BitmapRecycler.recycleViews(contentContainer);

		// The user-data manager is cleared only for the three CUTT_USER_DATA feed types; every
		// other feed type leaves it untouched.
		switch (feedParams.feedType) {
		case CUTT_USER_DATA_LIKE:
		case CUTT_USER_DATA_COMMENT:
		case CUTT_USER_DATA_POST:
			zhiyueModel.getCuttUserDataManager().clear();
			break;
		default:
			break;
		}
		if (receiverRegistered) {
			activity.unregisterReceiver(uiUpdateReceiver);
			receiverRegistered = false;
		}
	}

	/**
	 * Rebuilds the header for the current feedParams: logo or title, sub-column tags, sliding-menu
	 * touch mode, and right-hand buttons that depend on the clip's settings and the show type. It
	 * calls getCurrentController, which may build the controller for the new feed, so for a NO_SUB
	 * feed of show type 7, 8 or 9 the matching controller field is already set when it is tested
	 * below.
	 */
	private void updateHeader(String title, List<Tag> tags) {
		ImageView img = (ImageView) findViewById(R.id.header_img);

		ZhiyueApplication app = ((ZhiyueApplication) getApplication());
		// The logo replaces the title only for a guest on the first app clip in an app that is not
		// custom.
		boolean showLogo = isFirstClipSelected() && app.isGuest()
				&& !app.isCustomApp();
		img.setVisibility(showLogo ? View.VISIBLE : View.GONE);

		setHeaderTitle(title, !showLogo);

		// Only the NO_SUB, ORDER and COUPON sub types keep their tags. Every other sub type passes
		// null tags to the sub-column bar and to the sliding-menu choice below.
		if (ClipMeta.toSubType(feedParams.getSub()).equals(ClipMeta.SubType.NO_SUB) || ClipMeta.toSubType(feedParams.getSub()).equals(ClipMeta.SubType.ORDER)
				|| ClipMeta.toSubType(feedParams.getSub()).equals(ClipMeta.SubType.COUPON)) {
		} else {
			tags = null;
		}

		ClipMetaList clipMetaList = zhiyueModel.getAppClips();
		ClipMetaList groupClipMetaList = zhiyueModel.getGroupAppClips();
		ClipMeta clip = null;
		if (clipMetaList != null) {
			clip = clipMetaList.getClip(feedParams.getClipId());
		}
		// A clip that is not in the app's clip list is looked up through OrderStreetFragment. When
		// both lookups give null, the search button is hidden and no right-hand button is shown.
		if (clip == null) {
			clip = OrderStreetFragment.getClipMeta(feedParams.getClipId());
		}

		boolean allLabel = false;
		if (clip != null)
			allLabel = clip.isNoneAll();

		// allLabel is true when the clip reports isNoneAll or the feed has a non-blank tag.
		allLabel = allLabel ? true : StringUtils.isNotBlank(feedParams.getTag()) == true;
		// showAll is false only for a forum or second-hand controller with a blank tag. For
		// example, show type 7 with tag "" gives false, the same feed with tag "news" gives true,
		// and any other controller gives true.
		boolean showAll = (!(getCurrentController() instanceof ForumClipView) && !(getCurrentController() instanceof SecondHandListController))
				|| !(StringUtils.isBlank(feedParams.getTag()));

		subColumnBar.setTags(tags, ((ZhiyueApplication) getApplication()).getSystemManagers()
				.getDisplayMetrics().widthPixels, allLabel, showAll, feedParams.getTag());
		// With a non-empty tag list the three header views are passed to bF, otherwise to bG. The
		// choice uses only the tags left after the sub-type filter above.
		if (slidingMenu != null) {

			if (tags != null && tags.size() > 0) {
				slidingMenu.bF(findViewById(R.id.sub_column_location));
				slidingMenu.bF(findViewById(R.id.header_title_root));
				slidingMenu.bF(findViewById(R.id.sub_column_fake_margin));
			} else {
				slidingMenu.bG(findViewById(R.id.sub_column_location));
				slidingMenu.bG(findViewById(R.id.header_title_root));
				slidingMenu.bG(findViewById(R.id.sub_column_fake_margin));
			}

		}

		// This shows the left button for feeds without skipCache and hides it for skipCache feeds.
		// The headerLeftVisible check at the end of this method sets it again, and that later
		// setting takes effect.
		findViewById(R.id.btn_header_left).setVisibility(feedParams.isSkipCache() ? View.INVISIBLE : View.VISIBLE);

		if (feedParams.isSkipCache()) {
			disableSlidingMenu();
		} else {
			enableSlidingMenu();
		}

		// Both right-hand views are hidden first, so a button from the previous feed does not stay
		// visible; the branches below show only what the current clip allows.
		View headerRight = findViewById(R.id.ll_header_right_0);
		View orderPublish = findViewById(R.id.btn_header_post_order);
		View headerSearch = findViewById(R.id.btn_header_search);
		headerRight.setVisibility(View.GONE);
		orderPublish.setVisibility(View.GONE);
		if (clip != null) {
			if (clip.isShop()) {
				orderPublish.setVisibility(View.VISIBLE);
				orderPublish.setOnClickListener(new OrderEditClickListener(this));
			} else {
				// The tougao button appears for a clip with contrib 1, no sub type and a show type
				// other than 9; show type 9 sets up its own right-hand button below.
				if (clip.getContrib() == 1 && ClipMeta.toSubType(clip.getSub()).equals(ClipMeta.SubType.NO_SUB) && feedParams.getShowType() != 9) {
					applyLightHeaderStyle();
					headerRight.setVisibility(View.VISIBLE);
					headerRight.setOnClickListener(new TougaoDraftClickListener(this, app));
				}
			}
			if (clip.isProduct()) {
				headerSearch.setVisibility(View.GONE);
			} else {
				if (StringUtils.isNotBlank(feedParams.getClipId())) {

					// When the forum controller exists, search moves into its footer and the
					// header search button is hidden.
					if (searchController != null) {
						headerSearch.setVisibility(View.GONE);
						searchController.setFooterClickListener(new SquareSearchClickListener(this));
					} else {
						headerSearch.setOnClickListener(new HeaderSearchClickListener(this));
					}

					// Show type 9 switches to the light header and uses the right-hand view for
					// ReportClickListener. Search goes into the second-hand controller when it
					// exists and otherwise stays on the header button.
					if (feedParams.getShowType() == 9) {// 二手交易
						applyLightHeaderStyle();
						headerRight.setVisibility(View.VISIBLE);

						if (secondHandController != null) {
							headerSearch.setVisibility(View.GONE);
							secondHandController.setClickListener(new SquareSearchHeaderClickListener(this));
						} else {
							headerSearch.setVisibility(View.VISIBLE);
							headerSearch.setOnClickListener(new RegionSearchClickListener(this));
						}
						headerRight.setOnClickListener(new ReportClickListener(this, app));
					}
				} else {
					headerSearch.setVisibility(View.GONE);
				}

			}
			// GROUP clips show the add-group text button and hide search, overriding the search
			// choices above.
			if (ClipMeta.toSubType(clip.getSub()).equals(ClipMeta.SubType.GROUP)) {
				TextView groupClip = (TextView) findViewById(R.id.text_header_right);
				groupClip.setVisibility(View.VISIBLE);
				headerSearch.setVisibility(View.GONE);
				groupClip.setText(controllerContext.getResources().getString(R.string.street_add_group));
				groupClip.setOnClickListener(new LoginRequiredClickListener(this));
			}

		} else {
			headerSearch.setVisibility(View.GONE);
		}
		if (headerLeftVisible) {
			findViewById(R.id.header).findViewById(R.id.btn_header_left).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.header).findViewById(R.id.btn_header_left).setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Switches to a white header with blue back and search icons and the iOS7_a title color. No
	 * method here restores the earlier header colors.
	 */
	private void applyLightHeaderStyle() {
		findViewById(R.id.header).setBackgroundColor(Color.WHITE);
		((ImageButton) findViewById(R.id.btn_open_menu)).setImageResource(R.drawable.back_blue);
		((ImageButton) findViewById(R.id.btn_header_search)).setImageResource(R.drawable.nav_search__ios7_blue_new);
		((TextView) findViewById(R.id.header_title)).setTextColor(getResources().getColor(R.color.iOS7_a));
	}

	/**
	 * Lets onWindowFocusChanged open the draft editor only on the first focus change that
	 * qualifies.
	 */
	private boolean isFirst = true;

	/**
	 * Makes the same call as the requestCodeDraftThird branch: a new draft for the current clip
	 * with -1 after the clip id and request code 24. A JsonSerializeException is only printed.
	 */
	final void openDraftEditor() {
		try {
			DraftIntents.startSecondHandForResult(
					getActivity(),
					new SecondHandTougaoDraft(System.currentTimeMillis(), "", 0, feedParams
							.getClipId(), -1, "20001"), 24);
		} catch (JsonSerializeException e) {
			e.printStackTrace();
		}
	}

	/**
	 * True only when the app clip list is non-empty and its first clip's id equals the feed's clip
	 * id, ignoring case; a missing or empty list gives false.
	 */
	private boolean isFirstClipSelected() {
		ClipMetaList metas = zhiyueModel.getAppClips();
		ClipMeta meta;
		if (metas != null && metas.size() > 0) {
			meta = metas.get(0);
			if (meta != null) {
				return meta.getId().equalsIgnoreCase(feedParams.getClipId());
			}
		}
		return false;
	}

	/**
	 * Set only during goBack, so loadFeed does not push the outgoing feed again. Without it, with
	 * A on the stack and B shown, goBack would show A and push B, and a second goBack would return
	 * to B.
	 */
	private boolean goingBack;

	/**
	 * Shows again the feed that was shown before the current one inside this clip.
	 */
	final void goBack() {
		ClipArgs previous = clipEnvironment.popFeed();
		goingBack = true;
		loadFeed(previous.getShowType(), previous.getTitle(), previous.getFeedType(),
				previous.getClipId(), previous.getTag(), previous.getSort(), previous.getSub(),
				previous.isLbs(), previous.isNeedLogin(), previous.offline, previous.tags,
				previous.skipCache, previous.params);
		goingBack = false;
	}

	/**
	 * The forum view that show type 7, the only one that follows uploads, keeps.
	 */
	final ForumClipView getFeedView() {
		// Null until a show type 7 or 8 feed has been resolved by getCurrentController.
		return searchController;
	}

	/**
	 * Reloads only when the login requirement flips, or when the feed type changes and one of the
	 * two types is MYLIKE_FEED, since && binds tighter than ||. For example, CLIP_FEED to
	 * USER_FEED with the same login flag does nothing, while CLIP_FEED to MYLIKE_FEED reloads.
	 */
	public void updateFeed(ClipArgs feedParams2) {

		if (feedParams2.isNeedLogin() == !feedParams.isNeedLogin()
				|| feedParams.feedType != feedParams2.feedType
				&& (feedParams2.feedType == HomeLayoutType.MYLIKE_FEED || feedParams.feedType == HomeLayoutType.MYLIKE_FEED)) {
			loadFeed(feedParams2.getShowType(), feedParams2.getTitle(),
					feedParams2.getFeedType(), feedParams2.getClipId(),
					feedParams2.getTag(), feedParams2.getSort(),
					feedParams2.getSub(),feedParams2.isLbs(),feedParams2.isNeedLogin(),
					feedParams2.offline, feedParams2.tags,
					feedParams2.skipCache, feedParams2.params);
		}
	}

	/**
	 * Every loadFeed calls this. It looks up the header refresh button, hides the more-actions
	 * button, attaches a new ReloadClickListener and hands the button to refreshController, which
	 * must therefore already exist.
	 */
	private void bindRefreshButton(String clipId, HomeLayoutType type) {
		refreshButton = (ImageButton) this
				.findViewById(R.id.btn_header_refresh);

		findViewById(R.id.btn_header_action_more).setVisibility(View.GONE);

		refreshButton.setOnClickListener(new ReloadClickListener(this));

		refreshButton.setVisibility(View.VISIBLE);

		refreshController.setButton(refreshButton);

	}

	@Override
	public void loadFeed(int showType, String title, HomeLayoutType type,
			String clipId, String tag, String sortType, int sub,
			boolean lbs, boolean needLogin, boolean offline, List<Tag> tags,
			boolean skipCache, Map<String, String> map) {

		// Moves the page to a new feed: the outgoing args are saved, feedParams is rewritten, the
		// header is rebuilt, and the controller for the new sub type or show type is refreshed.
		Logger.d("MainActivityController", "RELAOD title = " + title);
		Logger.d("MainActivityController", "RELAOD type = " + type);
		Logger.d("MainActivityController", "RELAOD clipId = " + clipId);
		Logger.d("MainActivityController", "RELAOD showType = " + showType);

		bindRefreshButton(clipId, type);

		// Pushes a copy of the outgoing args before feedParams is changed in place below. Pushing
		// feedParams itself would put on the stack the same object the update is about to modify.
		if (!initializing && !goingBack)
			clipEnvironment.pushFeed(feedParams.copy());

		// Resolved before the update, so it is the controller of the outgoing feed.
		ArticleNavigator prevPresenter = getCurrentController();
		feedParams.update(clipId, tag, title, type, showType,
				needLogin, tags, sub,lbs, map);

		// skipCache and sort are not part of update, so they are set separately, before
		// updateHeader and getCurrentController read them.
		feedParams.skipCache(skipCache);
		feedParams.setSort(sortType);
		updateHeader(title, tags);
		ArticleNavigator currentController = getCurrentController();
		if (currentController != null) {
			// sameShowType is true when the old and new feeds resolve to the same cached
			// controller. Show type 7 to 8 gives searchController both times, so true; 1 to 2
			// gives two different FeedListControllers, so false. During setup it is forced to
			// false, because initHeader has already built the controller and it would compare
			// equal to itself.
			boolean sameShowType = initializing ? false
					: (prevPresenter != null
							&& currentController == prevPresenter ? true
							: false);
			Logger.d("MainActivityController", "sameShowType = " + sameShowType);
			// mode is passed only when a FeedListController is built, so for a skipCache feed
			// refresh mode 2 is set here on the reused instance.
			if (feedParams.isSkipCache()
					&& getCurrentController() instanceof FeedListController) {
				((FeedListController) currentController).setRefreshMode(2);
			}

			// The outgoing controller keeps load-more only when it is also the incoming one.
			if (prevPresenter != null) {
				prevPresenter.setLoadMoreEnabled(sameShowType);
			}

			currentController.refresh(sameShowType, offline);

		} else {
			// No controller handles this sub type or show type, so the old content is removed and
			// an unsupported-type toast is shown.
			this.contentContainer.removeAllViews();
			ToastUtils.show(getActivity(), R.string.error_clip_type_not_support);

		}

	}

	/**
	 * Picks the controller for feedParams' sub type and, for NO_SUB, its show type, creating it on
	 * first use. It returns null for a NO_SUB show type outside 0 to 9 and for any sub type
	 * without a case. Because it reads feedParams on each call, the result changes whenever
	 * loadFeed updates the args.
	 */
	public ArticleNavigator getCurrentController() {



		switch (ClipMeta.toSubType(feedParams.getSub())) {
		case NO_SUB:
			// mode is 2 for skipCache feeds and 0 otherwise. It is used only when a
			// FeedListController or CommunityClipView is first built.
			boolean useCache = feedParams.isSkipCache() ? false : true;
			int mode = useCache ? 0 : 2;

			if (feedParams.getFeedType() == HomeLayoutType.USER_FEED) {
			}

			switch (feedParams.showType) {
			case 0:
				if (articleListController == null) {
					articleListController = new ArticleListController(
							articleDataStore, feedParams, controllerContext,
							contentContainer, clipEnvironment);
				}
				return articleListController;
			case 1:
				if (feedControllerTypeOne == null) {

					feedControllerTypeOne = new FeedListController(
							slidingMenu, articleDataStore, feedParams,
							controllerContext, contentContainer,
							clipEnvironment, mode, 3);

				}
				return feedControllerTypeOne;
			case 2:
				if (feedControllerTypeTwo == null) {
					feedControllerTypeTwo = new FeedListController(
							slidingMenu, articleDataStore, feedParams,
							controllerContext, contentContainer,
							clipEnvironment, mode, 3);

				}
				return feedControllerTypeTwo;
			case 3:
				if (feedControllerTypeThree == null) {

					feedControllerTypeThree = new FeedListController(
							slidingMenu, articleDataStore, feedParams,
							controllerContext, contentContainer,
							clipEnvironment, mode, 3);

				}
				return feedControllerTypeThree;
			case 4:
				if (productListController == null) {
					productListController = new ProductFeedController(
							articleDataStore, feedParams, controllerContext,
							contentContainer, clipEnvironment, true);

				}
				return productListController;
			case 5:
				if (productGridController == null) {
					productGridController = new ProductFeedController(
							articleDataStore, feedParams, controllerContext,
							contentContainer, clipEnvironment, false);

				}
				return productGridController;
			case 6:// 子栏目
				if (subColumnController == null) {
					subColumnController = new CommunityClipView(
							slidingMenu, articleDataStore, feedParams,
							controllerContext, contentContainer,
							clipEnvironment, mode, 3,
							requestCodeSubStart, requestCodeSubTwo,
							requestCodeSubThree, requestCodeSubFour,
							requestCodeSubFive, requestCodeSubSix,
							requestCodeSubSeven);

				}
				return subColumnController;
			case 7:
			// Show types 7 and 8 share one ForumClipView, so switching between them reuses it.
			case 8:
				if (searchController == null) {
					searchController = new ForumClipView(
							articleDataStore, feedParams, controllerContext,
							contentContainer, clipEnvironment, new ArticleDetailUpdater(this), new ScrollLineListener(this));

				}
				return searchController;
			case 9: // 二手交易
				if (secondHandController == null) {
					secondHandController = new SecondHandListController(
							articleDataStore, feedParams, controllerContext,
							contentContainer, clipEnvironment, new ArticleDetailSyncer(this));

				}
				return secondHandController;
			}
			break;
		case ORDER:// 订单
			if (orderController == null) {
				orderController = new OrderPage(
						feedParams, controllerContext, contentContainer,
						clipEnvironment);
			}
			return orderController;
		case PRODUCT:// 商品列表
		case NEW_PRODUCT:// 新商品列表
			if (productController == null) {
				boolean showTitle = feedParams.isProductGroup();
				productController = new ProductClipPage(
						slidingMenu, feedParams, controllerContext,
						contentContainer, clipEnvironment, showTitle);
			}
			return productController;
		case COUPON:// 优惠券
			if (couponController == null) {
				couponController = new CouponListPage(
						slidingMenu, feedParams, controllerContext,
						contentContainer, clipEnvironment, requestCodeCoupon);
			}
			return couponController;
		case SP:
			if (spController == null) {
				spController = new SpFeedPage(slidingMenu,
						feedParams, controllerContext, contentContainer,
						clipEnvironment, savedState, requestCodeBase);
			}
			return spController;
		case GROUP:// 分组
			if (groupController == null) {
				groupController = new ProductListPage(
						slidingMenu, feedParams, controllerContext,
						contentContainer, clipEnvironment);
			}
			return groupController;
		default:
			break;
		}
		return null;
	}

	/**
	 * Toggles the menu only on hasCache pages, the only ones that build slidingMenuHelper.
	 */
	final void notifyControllerResume() {
		if (feedParams.isHasCache()) {
			slidingMenuHelper.toggleMenu();

		}
	}

	final void notifyControllerResumeWithRefresh() {
		ArticleNavigator controller = getCurrentController();
		// Pull is re-enabled only when clipEnvironment grants a refresh start.
		if (controller != null && clipEnvironment.tryBeginRefresh()) {
			controller.setPullEnabled(true);
		}
	}

	@Override
	public void finish() {
		if (!feedParams.isHasCache()) {
			return;
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		if (getCurrentController() != null) {
			notifyControllerResumeWithRefresh();
		}
	}

	/**
	 * The side menus open from the title bar's buttons, so a page without a title bar has neither.
	 */
	public void setShowTitleBar(boolean show) {
		setLeftMenuEnabled(show);
		setRightMenuEnabled(show);
	}

	public void setShowBackButton(boolean show) {
		setHeaderLeftVisible(show);
	}

	/**
	 * A page inside the fixed navigation opens the user menu in place of the side menus.
	 */
	public void setEmbeddedInNav(boolean embedded) {
		setUserMenuEnabled(embedded);
	}

	/**
	 * The suggestion page sits in the fixed navigation like the feed page: no side menus, the user
	 * menu, no back button.
	 */
	public void setSuggestionMode() {
		resetMenuMode();
	}

	/**
	 * Sets the flags for a page inside the fixed navigation. The menu flags take effect only if
	 * this runs before inflateViewStub builds MainMenuController; headerLeftVisible is applied by
	 * the next updateHeader.
	 */
	public void resetMenuMode() {
		setLeftMenuEnabled(false);
		setRightMenuEnabled(false);
		setUserMenuEnabled(true);
		setHeaderLeftVisible(false);

	}

	/**
	 * Builds the args for opening a clip as a feed: CLIP_FEED type, show type from the clip's
	 * template and the app's list style, hasCache false, offline true, and the clip's first tag
	 * preselected. A null clip gives null.
	 */
	public static ClipArgs feedFromClip(ClipMeta clip) {
		if (clip == null)
			return null;
		String clipId = clip.getId();

		String title = clip.getName();

		int columnType = clip.getColumnType();

		int showType = CardLink.getType(clip.getTemplate(), ZhiyueApplication
				.getInstance().getListStyle());

		ClipArgs clipArgs = new ClipArgs();
		clipArgs.setTitle(title);
		clipArgs.setFeedType(HomeLayoutType.CLIP_FEED);
		clipArgs.setShowType(showType);
		clipArgs.setClipId(clipId);
		clipArgs.setSub(clip.getSub());
		clipArgs.setLbs(clip.isLbs());
		clipArgs.setHasCache(false);
		clipArgs.setOffline(true);
		// Login is required only for column type 11.
		clipArgs.setNeedLogin(columnType == 11);
		clipArgs.setTags(clip.getTags());
		clipArgs.setUserId(null);
		clipArgs.setHasCache(false);
		clipArgs.setTag(clip.getFirstTag());
		clipArgs.setParams(clip.getParams());
		clipArgs.setSort(clip.getSort());

		return clipArgs;

	}
}
