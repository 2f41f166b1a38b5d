/*
 * Drives a home screen that stacks a district menu pager, a headline or user banner and a
 * load-more article feed in one list. The constructor resolves city mode and the banner setting,
 * then starts background loads of the user and clips if the model lacks them. inflateViewStub then
 * builds the header view, navigation pager, feed adapter and listeners in order, and the adapter
 * and pager both reuse the single cached header from getPagerView. Feed reloads go through
 * loadFeed, which picks the area id and runs the startup task; login results and setLoading
 * trigger them. onActivityResult routes the results of launched screens by request code.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.api.model.meta.AppResource;
import com.dormevio.zhiyue.android.api.model.meta.HeadLine;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.ScoreTaskMete;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.AppPortalItemsNewManager;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.view.activity.admin.TougaoActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleActivityFrame;
import com.dormevio.zhiyue.android.view.activity.chatting.PushActionHandler;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.header.NavManager;
import com.dormevio.zhiyue.android.view.activity.intent.ArticleLauncher;
import com.dormevio.zhiyue.android.view.activity.intent.IntentExtrasHelper;
import com.dormevio.zhiyue.android.view.activity.main.ClipArgs;
import com.dormevio.zhiyue.android.view.activity.main.FeedNavigator;
import com.dormevio.zhiyue.android.view.activity.main.HomeLayout;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;
import com.dormevio.zhiyue.android.view.badge.MessageQueueUtil;
import com.dormevio.zhiyue.android.view.commen.FeedItemViewHelper;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;
import com.dormevio.zhiyue.android.view.navigation.clip.NavPagerController;
import com.dormevio.zhiyue.android.view.navigation.impl.GridMenuNavigator;
import com.dormevio.zhiyue.android.view.order.ClipMetaLoadTask;
import com.dormevio.zhiyue.android.view.order.ResourceLoadTask;
import com.dormevio.zhiyue.android.view.order.UserInfoLoadTask;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.dormevio.zhiyue.android.view.widget.HeadLineView;
import com.dormevio.zhiyue.android.view.widget.ScrollHelper;
import com.dormevio.zhiyue.android.view.widget.UninterceptableViewPager;
import com.dormevio.zhiyue.android.view.widget.UserHeaderWidget;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;
import java.util.Map;

/**
 * Home controller that shows a district menu pager above an article feed. It also serves as the
 * atom listener, home layout and feed navigation callback for the screens it launches.
 */
@NBSInstrumented
public class DistrictMenuWithFeedController extends NavManager implements
		ArticleActivityFrame.AtomListener, HomeLayout, FeedNavigationCallback {


    /**
     * Built in the constructor with a GridMenuNavigator. getNavigationHelper creates a replacement
     * only when this is null, and initNavigationPager hands the field straight to the pager.
     */
    protected ClipNavigator navigationHelper;

    /**
     * Must be set before inflateViewStub receives ClipArgs, because that branch reads the clip id
     * from this field.
     */
    public void setMainActivityData(ClipArgs mainActivityData) {
        this.mainActivityData = mainActivityData;
    }

    public ClipArgs getMainActivityData() {
        return mainActivityData;
    }
    private ClipArgs mainActivityData;
    protected PushActionHandler chatView;
    /**当前用户id**/
    String currentUserId;
    UserHeaderWidget bannerHeader;
    ScrollHelper popupView;
    HeadLineView headlineBanner;
    NavPagerController navigationPager;
    /**
     * Set true only as the last step of inflateViewStub, and handleBack returns it.
     */
    protected boolean contentReady = false;

    protected ZhiyueApplication zhiyueApp;
    final ZhiyueModel zhiyueModel;
    protected TrackingImageLoader imageLoader;
    float density;
    UserSettings userSettings;
    int pinCount;
    /**
     * Area filter for feed loads. loadFeed overwrites it on every call and may blank it.
     */
    String selectedAreaId;
    /**
     * Cleared when a login result with request code 10 arrives.
     */
    boolean awaitingLogin = false;
    FeedItemViewHelper.FeedItemOptions pageLoader;
    boolean firstLoad = true;
    long timestamp = 0;
    /**入口文章实体**/
    CardMetaAtom pendingAtom;
    boolean homeBannerEnabled;
    private int isCity;
    /**文章实体**/
    VoArticleDetail articleDetail;
    /**文章列表**/
    LoadMoreAdapter feedList;
    /**头部view**/
    View pagerView;
    /**
     * MenuBroadReceiver raises this flag, and the start of each loadFeed call lowers it.
     */
    boolean menuChanged = false;

   public DistrictMenuWithFeedController(Activity activity, View viewStub) {
       super(activity, viewStub);
       this.zhiyueApp = (ZhiyueApplication) activity.getApplication();
       this.zhiyueModel = this.zhiyueApp.getModel();
       this.imageLoader = this.zhiyueApp.getImageDisplay();
       this.density = activity.getResources().getDisplayMetrics().density;
       this.userSettings = this.zhiyueApp.getUserSettings();
       isCity = this.userSettings.getIsCity();
       /**若没有设置直接拿apk文件**/
       if (isCity == -1) {
           String isCityStr = activity.getResources().getString(R.string.isCity);
           // When the resource string is empty, isCity stays -1 and nothing is persisted, so the
           // model is put in non-city mode and the lookup repeats on the next construction.
           if(!TextUtils.isEmpty(isCityStr)){
               isCity = Integer.parseInt(isCityStr);
               this.userSettings.setIsCity(isCity);
           }
       }
       // Only the value 1 selects city mode; 0, -1 or any other number counts as non-city.
       this.zhiyueModel.setCity(isCity == 1);
       // Banner mode is on only when the stored setting is exactly 1.
       this.homeBannerEnabled =  (this.userSettings.getHomeBanner() == 1)?true: false;
       this.navigationHelper = new ClipNavigator(activity, new GridMenuNavigator(activity),
               1, 4, 3, 5, 6, 7, 9, 11);

       // Starts the user and clip loads before any view exists. Each load runs only when the model
       // lacks that data.
       this.loadInitialData();
   }
	
	/*************************** Article Component Process *************************/

    public ClipNavigator getNavigationHelper() {
        // Falls back to a navigator that uses this controller when the field is null.
        if (this.navigationHelper==null) this.navigationHelper=new ClipNavigator(getActivity(),this,
                1, 4, 3, 5, 6, 7, 9, 11);
        return navigationHelper;
    }
	@Override
	public void onAtomChanged(CardMetaAtom atom) {
            // The article's int flags become booleans. Href, comment and like are on only when the
            // value is 1, while sharing is on for any non-zero value; for example, share = 2 still
            // allows sharing.
            boolean href = atom.getArticle().getHref() == 1;
            boolean allowShare = atom.getArticle().getShare() != 0;


            boolean commentable = atom.getArticle().getCmtAble() == 1;
            boolean likeable = atom.getArticle().getLikeAble() == 1;

            int articleDisplayType	= atom.getArticle().getAction();
            String tagId = atom.getArticle().getClipId();
            // When the article has no clip id, the id of the atom's clip meta is used, provided
            // that chain is non-null.
            if(com.dormevio.zhiyue.android.utils.StringUtils.isBlank(tagId) && atom.getClip() != null && atom.getClip().getMeta() != null){
                tagId = atom.getClip().getMeta().getId();
            }
            // openArticle returning false means the launch failed, so the user sees an error
            // toast.
            if(!ArticleLauncher.openArticle(getActivity(), this.zhiyueApp.getCurrentAppName(), atom, likeable, allowShare, href, commentable, true, tagId, articleDisplayType)){
                ToastUtils.show(getActivity(), R.string.error_article_data);
            }
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// The banner widget sees every result first, whatever the request code, before the
		// branches below handle it.
		if(bannerHeader != null){
			bannerHeader.onActivityResult(requestCode, resultCode, data);
		}
        /**聊天界面回调处理**/
        if (requestCode == 2 && resultCode == 1) {
            // Request code 2 with result 1 hands control to the push action handler that
            // inflateViewStub created.
            chatView.handleAction(null);

            /**登录后**/
        } else if (requestCode == 10) {
            awaitingLogin = false;
            // The feed reloads only on RESULT_OK with a logged-in user. A cancelled login only
            // clears awaitingLogin.
            if (resultCode == Activity.RESULT_OK) {
                if (zhiyueApp.isLoggedIn()) {
                    refreshFeed(true);
                    zhiyueApp.setShowTips(false);
                }
            }
            /**投稿**/
        }else if (requestCode == 4) {
            TougaoActivity.onLoginResult(getActivity(), resultCode,getNavigationHelper());
            /**商城**/
        } else if (requestCode == 200 && resultCode == Activity.RESULT_OK){
            User user = zhiyueApp.getModel().getUser();
            if (user != null) {
                // A user without a phone number is sent to bind one with request code 201. That
                // result opens the mall in the branch below, so both paths end at the same mall
                // screen.
                if (TextUtils.isEmpty(user.getPhone())) {
                    VipBindPhoneActivity.startForResult(activity,201,"","bind");
                } else {
                    IntentExtrasHelper.startMallSimple(activity, "", navigationHelper.getChattingTitle2());
                }
            }
            /**绑定手机号回调后**/
        } else if (requestCode == 201 && resultCode == Activity.RESULT_OK){
            IntentExtrasHelper.startMallSimple(activity, "", navigationHelper.getChattingTitle2());
            /**消息中心**/
        } else if (requestCode == 12 && resultCode == 1) {
            // Result 1 for request 12 starts the message center again.
            openMessageCenter();
        }else if(requestCode == 101 && resultCode == Activity.RESULT_OK){
            // A successful result for request 101 drops the pending entry ad.
            clearPendingAtom();

            /**点击首页文章后返回**/
        }else if (requestCode == 0  && data != null) {
            // Writes the agree state back into the cached article detail. Missing extras default
            // to not agreed and a count of 0.
            boolean objAgree = data.getBooleanExtra("ARTICLE_IS_AGREE", false);
            int objCount = data.getIntExtra("ARTICLE_AGREED_COUNT", 0);
            if (articleDetail != null) {
                articleDetail.setAgreed(objAgree);
                articleDetail.getStat().setAgrees(objCount);
            }
        }
	}


    /**
     * 清除入口文章的广告数据
     */
    private void clearPendingAtom() {
        // Does nothing when no atom is pending. Otherwise it drops the ad payload and redraws the
        // adapter, so feedList must already exist, meaning inflateViewStub has run.
        if (pendingAtom != null) {
            pendingAtom.setMixFeedItemBvo(null);
            this.feedList.notifyDataSetChanged();
            pendingAtom = null;
        }
    }

    /**
     * 恢复头条，并按登录状态重新加载信息流
     */
    @Override
    public void setLoading(Object task, boolean state) {
            if (headlineBanner != null) {
                headlineBanner.onResume();
            }
            if (!awaitingLogin) {
            }
            // Logged-in users always get a refresh. Anonymous users get one only when the model's
            // user id differs from the id captured in inflateViewStub, and then the pending ad is
            // cleared first so it loads again.
            if (zhiyueApp.isLoggedIn()) {
                refreshFeed(true);
                zhiyueApp.setShowTips(false);
            } else {
                if (!StringUtils.equals(currentUserId, zhiyueModel.getUserId())) {
                    /** 为使广告重新加载 **/
                    clearPendingAtom();
                    refreshFeed(true);
                }
            }
            // popupView exists only after initSearchAndListeners has run, hence the null check.
            if (popupView != null) {
                popupView.onResume();
            }


    }

	@Override
	public void onPause() {
		super.onPause();
        if (headlineBanner != null) {
                headlineBanner.onPause();
        }

	}

	@Override
	public void finish() {
	}

	@Override
	public void onDestroy() {
		// Unregisters the receiver that initNewMsgAndReceiver registered; the two calls must stay
		// paired.
		if (activity != null) {
			activity.unregisterReceiver(menuReceiver);
		}
	}

    @Override
    public void loadFeed(int style, String clipId, HomeLayoutType displayType,
                         String clipName, String clipTip, String avatarUrl, int pins,
                         boolean canPost, boolean canSubscribe, boolean canCircle, List<ClipMeta.Tag> tags,
                         /**是否支持自定义定制**/
                         boolean customizable,
                         Map<String,String> datas) {
        // Each call opens the feed through a new GridMenuNavigator and passes every argument
        // through unchanged.
        GridMenuNavigator navigator=new GridMenuNavigator(activity);
        navigator.open(style, clipId, displayType, clipName, clipTip, avatarUrl, pins, canPost, canSubscribe, canCircle, tags,customizable,datas);
    }

    @Override
    public boolean handleBack() {
        return contentReady;
    }


    /**
     * 刷新信息流
     */
    public void refreshFeed(boolean scroll) {
        // Reuses the last area id, which loadFeed may then replace.
        this.loadFeed(scroll, selectedAreaId);
    }

    public void loadFeed(boolean scroll,String selectedArea){
        // newMsgView is assigned in inflateViewStub, so this overload needs the view to be
        // inflated first.
        newMsgView.setVisibility(View.GONE);
        menuChanged = false;
        this.selectedAreaId = selectedArea;
        // Area choice runs in order. Banner mode always clears the area, and an anonymous user
        // with an area also has it cleared. A logged-in user with a banner header takes the area
        // stored for their user id in the header's map, and keeps the current one when there is no
        // entry. For example, a logged-in user whose entry holds areaId "5" loads area "5".
        if (homeBannerEnabled) {
            this.selectedAreaId = "";
        }else if (zhiyueModel.getUser().isAnonymous()&&!TextUtils.isEmpty(selectedAreaId)) {
            this.selectedAreaId = "";
        }else if(!zhiyueModel.getUser().isAnonymous() && bannerHeader !=null){
            Map<String,UserHeaderWidget.CityLocationState> map = bannerHeader.getMap();
            if(map != null){
                UserHeaderWidget.CityLocationState locationState = map.get(zhiyueModel.getUserId());
                if (null != locationState) {
                    this.selectedAreaId = locationState.getAreaId();
                }
            }

        }
        // The same scroll flag goes to both the startup task and its callback.
        new AppStartupTask(this, scroll).setCallback(new DistrictStartupCallback(this, scroll)).execute();
    }

    /**
     * 首页广告
     * @param mixFeedAd
     */
    private void showSquareAd(MixFeedItemBvo mixFeedAd) {
        // Shows a dialog only for an ad of type "any" that has show data. With no image, it uses a
        // confirm dialog with title and description; with an image plus a title or description, an
        // image-and-text dialog; with an image alone, an image-only dialog. Each variant gets its
        // own click listener bound to this ad.
        if (mixFeedAd!=null && mixFeedAd.isType("any")&& mixFeedAd.getShow()!=null) {
            if (StringUtils.isBlank(mixFeedAd.getShow().getImageId())) {
                CommonDialogs.showNewStyleConfirmDialog(getActivity(), mixFeedAd.getShow().getTitle(), mixFeedAd.getShow().getDesc(), getString(R.string.btn_cancel),new DynamicLinkClickListener(this, mixFeedAd),null);
            }else if (StringUtils.isNotBlank(mixFeedAd.getShow().getTitle()) || StringUtils.isNotBlank(mixFeedAd.getShow().getDesc())) {
                CommonDialogs.showImageContentDialog(getActivity(), mixFeedAd.getShow().getTitle(), mixFeedAd.getShow().getDesc(), mixFeedAd.getShow().getImageId(), getString(R.string.btn_cancel),new FeedLinkClickListener(this, mixFeedAd),null);
            }else {
                CommonDialogs.showImageOnlyDialog(getActivity(), mixFeedAd.getShow().getImageId(), new BvoLinkClickListener(this, mixFeedAd));
            }

        }
    }
    /**
     * 加载首页门户条目
     */
    final void loadPortalItems() {
        // The query and its callback receive the same manager instance.
        AppPortalItemsNewManager pinCountManager = zhiyueApp.getModel()
                .getAppPortalItemsNewManager();
        new PortalItemsQuery(this, pinCountManager).setCallback(
                new PortalItemsCallback(this, pinCountManager)).execute();


    }



	/************************** MAIN LISTS ********************************/


	private void initSearchAndListeners(LoadMoreListView pinnedListView) {
        findViewById(R.id.tv_dml_search_in).setOnClickListener(new SearchBarClickListener(this));//页面搜索条
		findViewById(R.id.ll_dml_search).setOnClickListener(new SearchButtonClickListener(this));//搜索框搜索
        findViewById(R.id.ll_dml_msg).setOnClickListener(new ReloadClickListener(this));
        // The cue badge starts with a count of 0.
        MessageQueueUtil.showCueNumber(getActivity(), (Button) findViewById(R.id.cue_number),0);
        findViewById(R.id.cue_number).setOnClickListener(new ReloadButtonClickListener(this));
		// Created here, after contentView exists; setLoading can resume it only once this has run.
		popupView = new ScrollHelper(activity, (ViewGroup) contentView);
		pinnedListView.setOnScrollListener(new MenuScrollListener(this));
		pinnedListView.setOnTouchEventListener(new MenuTouchListener(this));
	}

	final void openMessageCenter() {
        VipMessageCenterActivity.startForResult(getActivity(), FixNavActivity.REQUEST_HOME_NAV);
	}

	/************************* INITIAL PHASE **********************************/

	private void initNewMsgAndReceiver() {
	        /**获取新消息view**/
	        newMsgView = findViewById(R.id.tv_dml_new_msg);
            newMsgView.setOnClickListener(new RefreshClickListener(this));
	        // Only intents with action "action_zhiyue_menu" reach the receiver, and it just raises
	        // menuChanged.
	        menuReceiver = new MenuBroadReceiver();
	        IntentFilter intentFilter = new IntentFilter();
	        intentFilter.addAction("action_zhiyue_menu");
	        activity.registerReceiver(menuReceiver, intentFilter);
	}

	private void initPublishButton() {
		findViewById(R.id.iv_dml_publish).setOnClickListener(new PublishClickListener(this));
	}

	private void loadInitialData() {

		if (zhiyueApp.getModel().getUser() == null) {
			UserInfoLoadTask task = new UserInfoLoadTask(getActivity());

            task.setCallback(new SuccessListener(this));
            Void[] params = new Void[0];
            // AsyncTask instances start through NBSAsyncTaskInstrumentation.execute and others
            // through their own execute; both get an empty parameter array.
            if (!(task instanceof AsyncTask)) {
                task.execute(params);
            } else {
                NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
            }
		}

		if (this.zhiyueApp.getModel().getAppClips() == null) {
			// Clips are read local-first, passing the app's isHnavEnabled and isNaviStyleOne
			// flags.
			ClipMetaLoadTask task = new ClipMetaLoadTask(this.zhiyueApp.getModel(),
					ApiCachePolicy.FetchPolicy.LOCAL_FIRST, this.zhiyueApp.isHnavEnabled(),
					this.zhiyueApp.isNaviStyleOne(), false).setCallback(new ClipLoadErrorHandler(this));
			Void[] params = new Void[0];
			if (!(task instanceof AsyncTask)) {
				task.execute(params);
			} else {
				NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
			}
		}
	}


	@Override
	public boolean inflateViewStub(Bundle savedInstanceState,Object args) {
		super.inflateViewStub(savedInstanceState, args);
		// Captured once here; setLoading compares against it to detect a different user.
		currentUserId = zhiyueModel.getUserId();
		
		// Must run before any feed reload, because loadFeed hides newMsgView.
		initNewMsgAndReceiver();
		setupHeadline(null);
		initNavigationPager();


		onAfterInit();

		initPublishButton();

		LoadMoreListView pinnedListView = (LoadMoreListView) findViewById(R.id.main_list);

        DistrictFeedKillListener killListener=new DistrictFeedKillListener(this);
        // The adapter takes its header from getPagerView, which setupHeadline and
        // initNavigationPager have already filled above. It starts out reporting no more pages.
        feedList =new DistrictFeedListAdapter(this,getActivity(), pinnedListView, getPagerView(),
                new DistrictFeedItemClickHandler(this,killListener),
                new DistrictListStateListener(this));
		feedList.setHasMore(false);
		
		initSearchAndListeners(pinnedListView);



		// The resource is reloaded when it is missing and also whenever the menu's startup work has
		// not run.
		if (zhiyueApp.getModel().getAppResource() == null || !zhiyueApp.isStartupTaskDone()) {
			loadAppResource();
		}


        MixFeedItemBvo squareAD=zhiyueModel.getSquareAD();
        if (squareAD!=null && squareAD.getShow()!=null && StringUtils.isNotBlank(squareAD.getShow().getItemId())) {
            UserSettings userSettings = zhiyueModel.getSystemManagers().getUserSettings();
            String squareAdMd5 = squareAD.getShow().getMd5();
            /**广告md5变化时才显示弹窗**/
            if (!StringUtils.equals(userSettings.getSquareAdMd5(),squareAdMd5)){
                showSquareAd(squareAD);
                // Stored after showing, so each md5 value shows the dialog only once.
                userSettings.setSquareAdMd5(squareAdMd5);
            }
        }
        // Runs only when args are ClipArgs. The chatView created here is the one request code 2
        // uses in onActivityResult.
        if (args!=null && (args instanceof ClipArgs)) {
            getNavigationHelper().rememberClipId(mainActivityData.getClipId());
            chatView =new PushActionHandler(getActivity(),2, 5, 8);
            FeedNavigator navigator=new FeedNavigator((ClipArgs)args, getActivity(), this,this,chatView);
            navigator.launchNext();
            Logger.d("DistrictMenuWithFeedController", "THREAD ID = " + Thread.currentThread().getId());
        }
        contentReady = true;//内容完成
		return true;
	}




	public class MenuBroadReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only flags the change; no reload happens here.
			if(null!=intent && "action_zhiyue_menu".equals(intent.getAction())){
				menuChanged = true;
				Logger.e("DistrictMenuWithFeedController", "ON RECEIVER");
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Skips a new refresh while one is already loading or refreshing.
		if (!feedList.isLoading() && !feedList.isRefreshing()) {
			feedList.setRefreshing();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	private View getPagerView() {
		// Inflated once and cached, so every later caller gets the same header, and the layout
		// listener is added only on that first inflation.
		if (pagerView != null) return pagerView;
		pagerView = View.inflate(getActivity(),
				R.layout.nav_district_menu_pager_with_headline, null);
		ViewTreeObserver vto1 = pagerView.getViewTreeObserver();
		vto1.addOnGlobalLayoutListener(new GrabLayoutListener(this));
		return pagerView;
	}

	protected void onAfterInit() {
	}

	protected void initNavigationPager() {
		UninterceptableViewPager navPager = (UninterceptableViewPager) getPagerView().findViewById(R.id.nav_grid_pager);
		LinearLayout pagerFooter = (LinearLayout) getPagerView().findViewById(R.id.nav_footer);
		LoadMoreListView pinnedListView = (LoadMoreListView) findViewById(R.id.main_list);
        // This pager and the headline pager are both given the feed list's refreshable view
        // through setRequestEventView.
        navPager.setRequestEventView((ViewGroup) pinnedListView.getRefreshableView());


        navigationPager = new NavPagerController(activity, navPager,
				pagerFooter, navigationHelper);
	}
	
	protected void setupHeadline(List<ScoreTaskMete> scoreTask) {
		
		ViewGroup headlineRoot = (ViewGroup)getPagerView().findViewById(R.id.headline_root);
		// City or banner mode uses the user header widget, created once and then reused; every
		// other mode uses the headline carousel.
		if(isCity == 1 || homeBannerEnabled){
			getPagerView().findViewById(R.id.view).setVisibility(View.GONE);
			if(this.bannerHeader == null){
				this.bannerHeader = new UserHeaderWidget(this, activity,homeBannerEnabled);
			}

			// A null scoreTask requests score tasks from the model through ScoreTaskCallback; a
			// non-null list skips the request.
			if(scoreTask == null){
                zhiyueModel.newTask(activity, "",new ScoreTaskCallback(this));
			}
			this.bannerHeader.setHomebanner(homeBannerEnabled);
            // Anonymous users get a banner pager that cannot scroll.
            if (zhiyueModel.getUser().isAnonymous()) {
                bannerHeader.getBannerPager().setScrollable(false);
            }else {
                bannerHeader.getBannerPager().setScrollable(true);
            }
			headlineRoot.addView(this.bannerHeader.getView());
		}else{
			setupHeadlineBanner(headlineRoot);
		}
		
		
	}

	private void setupHeadlineBanner(ViewGroup headlineRoot) {
		// Width is the screen width minus 12 dp on each side, and height is 0.3441 of it. On a
		// 1080 px screen at density 3, left is 36, width is 1008 and height is (int) 346.85 = 346.
		int left = DisplayUtils.dp2px(headlineRoot.getContext(),12.0F);
		int width = zhiyueApp.getDisplayMetrics().widthPixels - 2*left;
		int height = (int) (width * 0.3441F);
		if (headlineBanner == null) {
			headlineBanner = new HeadLineView(getActivity(), width, 0.3441F,4000,new CardClickListener(this),true);
		}
        headlineBanner.getViewPager().setRequestEventView((ViewGroup)((LoadMoreListView) findViewById(R.id.main_list)).getRefreshableView());
		headlineBanner.setHeight(height);
		headlineRoot.addView(headlineBanner.getRootView());
		// Fills the carousel from whatever resource is cached at this moment, which may be null.
		applyAppResource(
				zhiyueApp.getModel().getAppResource());
	}


    final void applyAppResource(AppResource appResource) {
        // Headline handling applies only in non-city, non-banner mode, so otherwise the call
        // returns without changes.
        if (isCity == 1 || homeBannerEnabled) {
            return;
        }
        getPagerView().findViewById(R.id.view).setVisibility(View.VISIBLE);
        ImageView titleImage = (ImageView) getPagerView().findViewById(R.id.nav_grid_bg);
        ViewGroup headlineRoot = (ViewGroup) getPagerView().findViewById(R.id.headline_root);
        // There are three outcomes. Non-empty headlines show the carousel and hide the title
        // image; otherwise a non-blank title image URL is loaded and shown; with neither, the
        // whole headline root is hidden.
        if (appResource != null) {
            List<HeadLine> headlines = appResource.getHeadLines();
            if (headlines != null && headlines.size() > 0) {
                headlineBanner.setData(headlines);
                titleImage.setVisibility(View.GONE);
                headlineBanner.getRootView().setVisibility(View.VISIBLE);
                headlineRoot.setVisibility(View.VISIBLE);
                return;
            }
        }
        headlineBanner.getRootView().setVisibility(View.GONE);
        titleImage.setVisibility(View.VISIBLE);
        if (appResource == null
                || StringUtils.isBlank(appResource.getNaviTitleImg())) {
            headlineRoot.setVisibility(View.GONE);
        } else {
            imageLoader.displayImageAuto(appResource.getNaviTitleImg(),
                    titleImage);
            headlineRoot.setVisibility(View.VISIBLE);
        }
    }


    final void setPortalItemNoneVisible(boolean visible) {
        if (visible) {
            getPagerView().findViewById(R.id.lay_portal_item_none).setVisibility(View.VISIBLE);
        } else {
            getPagerView().findViewById(R.id.lay_portal_item_none).setVisibility(View.GONE);
        }
    }

    private void loadAppResource() {
        // ResourceLoadCallback receives the loaded resource. Execution follows the same AsyncTask
        // routing as loadInitialData.
        ResourceLoadTask task = new ResourceLoadTask(zhiyueApp).setCallback(new ResourceLoadCallback(this));
        Void[] params = new Void[0];
        if (!(task instanceof AsyncTask)) {
            task.execute(params);
        } else {
            NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
        }
    }

    /**菜单变更广播接收**/
    private MenuBroadReceiver menuReceiver;
    /**新消息控件**/
    View newMsgView;
    /**列表拖动时随方向显示或隐藏的控件**/
    boolean autoHideEnabled;
    View autoHideView;

}
