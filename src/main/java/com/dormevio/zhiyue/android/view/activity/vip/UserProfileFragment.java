/*
 * Builds the profile header for the user whose id arrives in the launching Intent, and fills it
 * for a host Activity. The constructor reads the Intent extras and inflates the header layout.
 * bindViews then finds views in that header and in the Activity's own layout, and routes their
 * clicks to onClick. bindUserInfo takes a loaded User and fills the counts, avatar, cover, follow,
 * message, share, menu, ad and tag views; a code-blacklisted user gets zeroed, disabled views
 * instead. The flags and fields here (followed, liked, blacklisted, redPackets, userId) are handed
 * to the listener and callback classes, which receive this instance and call back into
 * updateFollowState, bindTags or bindAd.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.api.model.meta.UserAd;
import com.dormevio.zhiyue.android.api.model.meta.UserShareMeta;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.NumberUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.activity.article.topic.NormalListTagView;
import com.dormevio.zhiyue.android.view.activity.community.ShareContent;
import com.dormevio.zhiyue.android.view.activity.community.ShareCodeContent;
import com.dormevio.zhiyue.android.view.activity.intent.BrowserLauncher;
import com.dormevio.zhiyue.android.view.activity.intent.UserProfileNavigator;
import com.dormevio.zhiyue.android.view.activity.vip.master.MasterListActivity;
import com.dormevio.zhiyue.android.view.commen.OnScrollListener;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.dormevio.zhiyue.android.view.order.UserInfoLoadTask;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.dormevio.zhiyue.android.view.widget.ListDialogFactory;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class UserProfileFragment implements View.OnClickListener {

	/**
	 * getIndex reduces the last character of the user id modulo 4, and the same index is used for
	 * all three drawable arrays. Each array therefore needs four entries. For an id ending in '7',
	 * the index is 7 % 4 = 3, which selects the fourth entry.
	 */
	private static final int[] backgroundResIds = {
			R.drawable.bg_profile_back_1,
			R.drawable.bg_profile_back_2,
			R.drawable.bg_profile_back_3,
			R.drawable.bg_profile_back_4
	};

	/**
	 * Avatar frame backgrounds. They are indexed with the same value as the cover, so the frame
	 * and the cover always form a matching pair.
	 */
	private static final int[] avatarBackgroundResIds = {
			R.drawable.bg_profile_personpicture_1,
			R.drawable.bg_profile_personpicture_2,
			R.drawable.bg_profile_personpicture_3,
			R.drawable.bg_profile_personpicture_4
	};

	/**
	 * Cover backgrounds used by bindAd in place of backgroundResIds when the user has an ad. The
	 * avatar frame still comes from avatarBackgroundResIds.
	 */
	private static final int[] adBackgroundResIds = {
			R.drawable.bg_profile_ad_1,
			R.drawable.bg_profile_ad_2,
			R.drawable.bg_profile_ad_3,
			R.drawable.bg_profile_ad_4,
	};

	/**
	 * A new popup is created on every onActionClick; the field keeps the last one, so listeners
	 * can dismiss it.
	 */
	PopupWindow popupWindow;
	TextView likeButton;
	/**
	 * Raw liked-content count from the user's ext info. It is parsed to an int only for display,
	 * and is "0" for a code-blacklisted user.
	 */
	String likeCount;

	/**
	 * Looked up only in bindShowDialogButton, so it stays null until that runs; the blacklisted
	 * branch of bindUserInfo checks for this.
	 */
	ImageView showDialogButton;
	TextView blacklistText;
	TextView followButton;
	FrameLayout followLayout;
	TextView messageButton;
	LinearLayout bottomBar;

	private ImageButton shareButton;
	private ProfileActionListener profileListener;

	ImageView avatarView;

	private TextView headerTitle;
	private TextView userNameView;
	private TextView jobView;
	private ImageView talentIcon;
	TextView nameAndGenderView;
	/**
	 * Raw gender code from the user: "1" and "2" pick the two gender icons, and any other value
	 * shows no icon. It is passed as is to MasterListActivity.
	 */
	String gender;
	private TextView mutualText;
	private TextView helpView;
	private TextView mutualFindView;
	private ImageView helpIcon;
	private View mutualLayout;
	ImageView levelIcon;
	TextView descView;
	TextView addressDaysView;
	TextView followersView;
	private LinearLayout followersLayout;
	TextView followingView;
	private LinearLayout followingLayout;
	TextView scoreView;
	TextView postsTag;
	TextView subjectTag;
	TextView commentTag;
	private ImageView avatarBgView;
	LinearLayout userInfoLayout;
	/**
	 * Set to null once the ad layout has been inflated; from then on adView is shown or hidden
	 * again instead of inflating a second time.
	 */
	private ViewStub adStub;
	private RelativeLayout adAddLayout;
	private View adView;
	private TextView filterView;// 筛选
	private TextView tagView;
	/**
	 * bindUserInfo sets blocked and blacklisted to the same value; updateBlacklistState copies
	 * blacklisted back into blocked after a change.
	 */
	boolean blocked;
	boolean blacklisted;
	boolean followed;
	boolean liked;
	/**
	 * emptyStub is inflated at most once, on the first call that makes the empty state visible;
	 * emptyLayout holds the inflated result.
	 */
	private ViewStub emptyStub;
	private LinearLayout emptyLayout;

	TextView editButton;

	String userPortrait;
	String userId;
	String userName;

	View headerView;
	// the header progress bar, shown while the user loads and while a follow request runs
	ProgressToggle loadingView;
	/**
	 * Same ProgressToggle instance as loadingView. Both stay null when the Activity layout has no
	 * header progress view.
	 */
	ProgressToggle loadingIndicator;
	private final NormalListTagView tagListView;
	OnScrollListener callback;
	Activity activity;
	ZhiyueApplication application;
	Resources resources;
	/**
	 * Decided once in the constructor by asking the model whether the Intent's user id is the
	 * current user; it is not recomputed after login changes.
	 */
	boolean isOwnProfile;
	/**
	 * Read from the Intent's send-as-finish extra.
	 */
	boolean openedFromChat;
	UserSettings userSettings;
	ZhiyueModel zhiyueModel;
	/**
	 * Null means the red-packet list has not been received yet. showRedPacketFollow uses that
	 * state to request the list instead of drawing it.
	 */
	List<RedPacketData> redPackets;
	LinearLayout redPacketView;

	/**
	 * Copied from the user in bindUserInfo; it stays false for a code-blacklisted user.
	 */
	boolean isAdmin = false;

	/**
	 * Read once from the current app in the constructor.
	 */
	private boolean vipEnabled;

	/**
	 * The order matters. The Intent extras and isOwnProfile are read first, the header is
	 * inflated, and bindViews runs last because it needs headerView. bindViews also looks up views
	 * in the Activity's own layout, so the Activity's content view must already be set before this
	 * object is built.
	 */
	public UserProfileFragment(Activity activity, OnScrollListener callback) {
		this.activity = activity;
		application = (ZhiyueApplication) activity.getApplication();
		resources = activity.getResources();
		vipEnabled = application.getCurrentApp().isVipEnabled();

		zhiyueModel = application.getModel();
		userId = UserProfileNavigator.getUserIdExtra(activity.getIntent());
		isOwnProfile = zhiyueModel.isMe(userId);
		userSettings = ZhiyueApplication.instance.getUserSettings();
		userName = UserProfileNavigator.getUsernameExtra(activity.getIntent());

		openedFromChat = UserProfileNavigator.getSendAsFinishExtra(activity.getIntent());
		// Inflated with no parent, so the header is not attached anywhere here; the host gets it
		// from getHeaderView and places it itself.
		headerView = activity.getLayoutInflater().inflate(R.layout.layout_other_profile_headerview, null);
		tagListView = (NormalListTagView) headerView.findViewById(R.id.loph_nltv);

		this.callback = callback;
		bindViews(headerView);
	}

	/**
	 * Dispatches header clicks by view id. Every case that opens a screen passes userId. The
	 * filter view is registered in bindViews but has no case, so it falls to default and does
	 * nothing.
	 */
	@Override
	public void onClick(View v) {
		// The trace-engine enter and exit calls bracket the whole switch, so every case must reach
		// the exit call after the break.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.tv_loph_posts_tag:
			OtherProfilePostsActivity.start(activity, userId);
			break;

		case R.id.tv_loph_subject_tag:
			OtherProfileSubjectsActivity.start(activity, userId);
			break;

		case R.id.tv_loph_comment_tag:
			OtherProfileCommentsActivity.start(activity, userId);
			break;
		case R.id.iv_loph_talent:
			MasterListActivity.start(activity, userId, userName, gender, userPortrait);
			break;
		case R.id.ll_loph_followers:
			// The string argument chooses the list: "1" opens this user's followers and "0" opens
			// the users they follow.
			ProfileFollowActivity.start(activity, userId, "1");
			break;

		case R.id.ll_loph_following:
			ProfileFollowActivity.start(activity, userId, "0");
			break;
		case R.id.tv_loph_agree:
			// Anonymous users are sent to login with request code 2 instead of liking; logged-in
			// users go through agreeProfile.
			if(!zhiyueModel.isUserAnonymous()) {
				agreeProfile();
			} else {
				VipLoginActivity.startForResultDefault(activity, 2);
			}
			break;
		case R.id.tv_ou_edit:
			// 编辑
			VipInfoActivityV2.start(activity);
			break;
		case R.id.rl_loph_advertisement_add:
			ProfileADTypeSelectActivity.start(activity);
			break;

		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * If the profile is already liked, or it is the viewer's own profile, this opens the list of
	 * users who liked it. Otherwise it runs UserAgreeTask, and LikeCallback receives the result
	 * and updates this instance.
	 */
	public void agreeProfile() {
		if (liked || isOwnProfile) {
			ProfileUserAgreeActivity.start(activity, userId);
		} else {
			new UserAgreeTask(this).setCallback(new LikeCallback(this)).execute();
		}
	}

	/**
	 * Rebinds the help and skill tags from the model's logged-in user rather than from a freshly
	 * loaded profile, so it only reflects the shown profile when that profile is the viewer's own.
	 */
	public void refreshFromCurrentUser() {
		User user = ZhiyueApplication.getInstance().getModel().getUser();
		bindTags(user);
	}

	public void setProfileListener(ProfileActionListener profileListener) {
		this.profileListener = profileListener;
	}

	public ProfileActionListener getProfileListener() {
		return profileListener;
	}

	public View getHeaderView() {
		return headerView;
	}

	public NormalListTagView getTagListView() {
		return tagListView;
	}

	/**
	 * There is no default view in this header: the getter returns null and the two setters below
	 * leave everything unchanged.
	 */
	public View getDefaultView() {
		return null;
	}

	public void setDefaultVisibility(int visibility) {

	}

	public void setDefaultText(String text) {

	}

	/**
	 * Finds every view the class uses and registers this object as their click handler. Header
	 * views come from the given view; the message, share, title, bottom bar and progress views
	 * come from the Activity.
	 */
	private void bindViews(View view) {

		avatarView = (ImageView) view.findViewById(R.id.iv_loph_avatar);
		nameAndGenderView = (TextView) view.findViewById(R.id.tv_loph_name_and_gender);

		mutualText = (TextView) view.findViewById(R.id.tv_loph_mutual);

		helpView = (TextView) view.findViewById(R.id.tv_loph_help);
		mutualFindView = (TextView) view.findViewById(R.id.tv_loph_mutual_find);
		mutualLayout = view.findViewById(R.id.ll_loph_mutual);
		helpIcon = (ImageView) view.findViewById(R.id.iv_loph_icon);
		levelIcon = (ImageView) view.findViewById(R.id.iv_loph_level);
		descView = (TextView) view.findViewById(R.id.tv_loph_desc);
		addressDaysView = (TextView) view.findViewById(R.id.tv_loph_addr_and_days);
		followersView = (TextView) view.findViewById(R.id.tv_loph_followers);
		followersLayout = (LinearLayout) view.findViewById(R.id.ll_loph_followers);
		followingView = (TextView) view.findViewById(R.id.tv_loph_following);
		followingLayout = (LinearLayout) view.findViewById(R.id.ll_loph_following);
		scoreView = (TextView) view.findViewById(R.id.tv_loph_score);

		postsTag = (TextView) view.findViewById(R.id.tv_loph_posts_tag);
		subjectTag = (TextView) view.findViewById(R.id.tv_loph_subject_tag);
		commentTag = (TextView) view.findViewById(R.id.tv_loph_comment_tag);
		userInfoLayout = (LinearLayout) view.findViewById(R.id.ll_loph_userinfo);

		avatarBgView = (ImageView) view.findViewById(R.id.iv_loph_avatar_bg);
		filterView = (TextView) view.findViewById(R.id.tv_loph_filter);
		tagView = (TextView) view.findViewById(R.id.tv_loph_tag);
		emptyStub = (ViewStub) view.findViewById(R.id.vs_loph_empty);
		likeButton = (TextView) view.findViewById(R.id.tv_loph_agree);

		adStub = (ViewStub) view.findViewById(R.id.viewstub_loph_profile_ad);
		adAddLayout = (RelativeLayout) view.findViewById(R.id.rl_loph_advertisement_add);
		redPacketView = (LinearLayout) view.findViewById(R.id.layout_notice_follow_red_packet);
		followLayout = (FrameLayout) view.findViewById(R.id.fl_ou_follow);
		followButton = (TextView) view.findViewById(R.id.tv_ou_follow);
		editButton = (TextView) view.findViewById(R.id.tv_ou_edit);
		// These views live in the Activity layout, not in the header, and later binders use them
		// without null checks.
		messageButton = (TextView) activity.findViewById(R.id.tv_ou_message);
		shareButton = (ImageButton) activity.findViewById(R.id.header_share);
		headerTitle = (TextView) activity.findViewById(R.id.tv_real_header_title);
		bottomBar = (LinearLayout) activity.findViewById(R.id.ll_ou_bottom);
		View progress = activity.findViewById(R.id.header_progress);
		// The header progress view is optional; without it, both ProgressToggle fields remain
		// null.
		if (progress != null) {
			loadingView = new ProgressToggle(progress);
			loadingIndicator = loadingView;
		}
		talentIcon = (ImageView) view.findViewById(R.id.iv_loph_talent);
		userNameView = (TextView) view.findViewById(R.id.loph_tv_user_name);
		jobView = (TextView) view.findViewById(R.id.tv_loph_job);

		// Only these ten views route through onClick. The follow, share, menu and message buttons
		// get their own listener objects later, during binding.
		followingLayout.setOnClickListener(this);
		followersLayout.setOnClickListener(this);
		postsTag.setOnClickListener(this);
		subjectTag.setOnClickListener(this);
		commentTag.setOnClickListener(this);
		filterView.setOnClickListener(this);
		adAddLayout.setOnClickListener(this);
		talentIcon.setOnClickListener(this);
		editButton.setOnClickListener(this);
		likeButton.setOnClickListener(this);
	}

	/**
	 * Showing the empty state inflates the stub on first use and sets the placeholder text. Hiding
	 * goes through the stub, because ViewStub.setVisibility applies to the inflated layout once
	 * the stub has been inflated.
	 */
	public void setEmptyVisibility(int visibility) {
		if (visibility == View.VISIBLE) {
			if (emptyStub != null && emptyLayout == null) {
				emptyLayout = (LinearLayout) emptyStub.inflate();
				emptyLayout.setVisibility(visibility);
			} else if (emptyLayout != null) {
				emptyLayout.setVisibility(visibility);
			}

			// The placeholder text is written on every show, not only on the first inflate.
			if (emptyLayout != null) {
				((TextView) emptyLayout.findViewById(R.id.tv_le_empty)).setText("这里什么也没有");
			}

		} else {
			// Before any inflate, hiding just hides the stub itself, so nothing is inflated.
			if (emptyStub != null) {
				emptyStub.setVisibility(visibility);
			} else if (emptyLayout != null) {
				emptyLayout.setVisibility(visibility);
			}
		}
	}

	/**
	 * Picks the default cover and the matching avatar frame from the same index.
	 */
	private void setCoverByUserId(String userId) {
		int idx = getIndex(userId);
		postBackground(backgroundResIds[idx], idx);
		avatarBgView.setImageResource(avatarBackgroundResIds[idx]);
	}

	/**
	 * Precondition: the id must be non-empty, because its last character is read. For a digit the
	 * result is 0 to 3; for example, the id "10023" gives 3 % 4 = 3.
	 */
	private int getIndex(String userId) {
		String lastNumber = userId.charAt(userId.length() - 1) + "";
		int position = NumberUtils.parseInt(lastNumber) % 4;
		return position;
	}

	/**
	 * Posts BackgroundBitmapScaler to the user-info layout's queue, so the cover is applied later
	 * on the UI thread rather than during the current bind.
	 */
	private void postBackground(final int bgResId, int idx) {
		userInfoLayout.post(new BackgroundBitmapScaler(this, bgResId));
	}

	/**
	 * Prefers the user's social-share block, with its own title, description, URL and image, over
	 * the share-user block, which uses the avatar as the image. It returns null when the user is
	 * null or when neither block is present.
	 */
	ShareContent buildShareData(User userMeta) {
		if (userMeta == null) {
			return null;
		}

		ShareContent shareData = null;
		List<ImageInfo> images = null;
		if (userMeta.getSocialShare() != null) {

			String title = userMeta.getSocialShare().getTitle();
			String content = userMeta.getSocialShare().getDesc();
			String url = userMeta.getSocialShare().getUrl();
			images = ShareContent.createSingleImageList(userMeta.getSocialShare().getImage());
			shareData = new ShareCodeContent(title, userMeta.getId(), content, 0, url, images, application.getActiveSettings().getAppName());

		} else if (userMeta.getShareUser() != null) {

			UserShareMeta userShare = userMeta.getShareUser();
			String title = userShare.getTitle();
			String content = userShare.getText();
			String url = userShare.getUrl();
			images = ShareContent.createSingleImageList(userMeta.getAvatar());
			shareData = new ShareCodeContent(title, userMeta.getId(), content, 0, url, images, application.getActiveSettings().getAppName());

		}

		// images is non-null only if one of the two branches ran, so shareData is also set
		// whenever this block runs. The first image is resolved to a full URL through the app's
		// article transform.
		if (images != null && !images.isEmpty()) {
			ImageInfo imageInfo = images.get(0);
			shareData.setImageUrl(application.getArticleTransform().getImageUrl(imageInfo.getImageId(), imageInfo));
		}

		return shareData;
	}

	/**
	 * Shows the share button; each call replaces its listener with one bound to the given user.
	 */
	private void bindShareButton(final User userMeta) {
		shareButton.setVisibility(View.VISIBLE);
		shareButton.setOnClickListener(new ShareClickListener(this, userMeta));
	}

	/**
	 * Shows the menu button and assigns showDialogButton. Later code, such as the own-profile
	 * branch of bindUserInfo, relies on this having run.
	 */
	final void bindShowDialogButton() {
		showDialogButton = (ImageView) activity.findViewById(R.id.btn_show_dialog);
		showDialogButton.setVisibility(View.VISIBLE);
		showDialogButton.setOnClickListener(new ActionClickListener(this));
	}

	/**
	 * Inflates a fresh menu each time and shows it as a dropdown under the anchor. While it is
	 * open, the window behind is dimmed to alpha 0.7.
	 */
	final void onActionClick(View anchor) {
		View contentView = activity.getLayoutInflater().inflate(R.layout.dialog_other_userinfo, null);
		// The final true makes the popup focusable. Together with the transparent background set
		// below, this lets a touch outside the popup dismiss it.
		popupWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		bindBlockButton(contentView);
		popupWindow.setTouchable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Dimming changes the Activity window's attributes directly, so WindowAlphaResetListener
		// has to restore them when the popup is dismissed.
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = 0.7f;
		activity.getWindow().setAttributes(lp);
		popupWindow.setOnDismissListener(new WindowAlphaResetListener(this));
		popupWindow.showAsDropDown(anchor);
	}

	// blocked follows the blacklist flag after a block or unblock
	final void updateBlacklistState() {
		blocked = blacklisted;
	}

	/**
	 * The label is one of two fixed strings, chosen by whether the user is currently blacklisted.
	 */
	private void bindBlockButton(View root) {
		blacklistText = (TextView) root.findViewById(R.id.btn_block);
		blacklistText.setText(blacklisted ? "取消黑名单" : "加入黑名单");
		blacklistText.setOnClickListener(new BlacklistClickListener(this));
	}

	/**
	 * Restyles the follow button from the followed flag and swaps its listener, so the next tap
	 * unfollows or follows. It is called again after each follow change to keep the text, colours
	 * and listener in step.
	 */
	final void updateFollowState() {
		if (followed) {
			followButton.setText(R.string.follow_user);
			followButton.setTextColor(activity.getResources().getColor(R.color.iOS7_b__district));
			followLayout.setBackgroundResource(R.drawable.shape_corner_e0);
			followButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_following, 0, 0, 0);
			// set padding
			followButton.setCompoundDrawablePadding(DisplayUtils.dp2px(followButton.getContext(), 8));
			followLayout.setOnClickListener(new UnfollowClickListener(this));
		} else {
			followButton.setText(R.string.follow);
			followButton.setTextColor(activity.getResources().getColor(R.color.iOS7_h__district));
			followLayout.setBackgroundResource(R.drawable.shape_corner_h0);
			followButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			followButton.setCompoundDrawablePadding(0);
			// The red-packet lookup runs only on other users' profiles and only while they are not
			// followed.
			if (!isOwnProfile) {
				showRedPacketFollow();
			}
			followLayout.setOnClickListener(new FollowClickListener(this));
		}
	}

	private void showRedPacketFollow() {
		// On the first call the red-packet list is requested from the model, with
		// RedPacketCallback as the callback. Nothing is drawn here until redPackets is set.
		if (redPackets == null) {
			zhiyueModel.isHaveRedPacket(activity, 2, userId,
					new RedPacketCallback(this));
		} else {
			// Only entries with source type 1 change the button. The notice is shown while the
			// per-device counter is below 2: a count of 0 shows it and stores 1, 1 shows it and
			// stores 2, and 2 skips it. The button is restyled in every case.
			for (RedPacketData data : redPackets) {
				if ((data.getSourceType() == 1)) {
					int followTime = userSettings.getFollowNoticeCount(ZhiyueApplication.instance.getAppDeviceId());
					if (followTime < 2) {
						redPacketView.setVisibility(View.VISIBLE);
						userSettings.setFollowNoticeCount(ZhiyueApplication.instance.getAppDeviceId(), followTime + 1);
						// HideViewRunnable hides the notice again after 2000 ms.
						redPacketView.postDelayed(new HideViewRunnable(this), 2000);
					}
					followButton.setText(activity.getString(R.string.follow_user));
					followButton.setTextColor(activity.getResources().getColor(R.color.bg_white));
					followButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_red_packet_in_follow, 0, 0, 0);
					followButton.setCompoundDrawablePadding(DisplayUtils.dp2px(followButton.getContext(), 8));
					followLayout.setBackgroundResource(R.drawable.shape_corner_k0);
				}
			}
		}
	}

	/**
	 * Shows the message button in the bottom bar and gives it a private-chat listener bound to
	 * this instance.
	 */
	final void bindMessageButton() {
		messageButton.setVisibility(View.VISIBLE);
		messageButton.setOnClickListener(new PrivateChatClickListener(this));
	}

	/**
	 * Precondition: user is non-null. It fills every header field from the user, sets the liked,
	 * blocked and followed flags, and then calls the per-section binders. Own-profile rules are
	 * applied after those binders, so they win over the defaults set above.
	 */
	public void bindUserInfo(final User user) {

		// A code-blacklisted user gets zero counts, hidden action buttons and disabled controls.
		// The method returns early, so share, message, menu, ad and tag binding never run and
		// their listeners are not set.
		if (user.getCodeBlackList()) {
			avatarView.setImageResource(R.drawable.default_avatar_man);
			nameAndGenderView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			mutualText.setVisibility(View.GONE);
			levelIcon.setVisibility(View.GONE);
			descView.setVisibility(View.GONE);
			addressDaysView.setVisibility(View.GONE);
			helpView.setVisibility(View.GONE);

			followersView.setText("0");
			followingView.setText("0");
			scoreView.setText("0");

			postsTag.setText(buildCountText(
					String.format(activity.getString(R.string.other_profile_posts_tag), "0"),
					"0"));
			subjectTag.setText(buildCountText(
					String.format(activity.getString(R.string.other_profile_subject_tag), "0"),
					"0"));
			commentTag.setText(buildCountText(
					String.format(activity.getString(R.string.other_profile_comment_tag), String.valueOf(0)),
					String.valueOf(0)));

			likeCount = "0";
			int agreeCount = NumberUtils.parseInt(likeCount);
			likeButton.setText(StringUtils.formatCount(agreeCount));
			liked = false;

			blocked = false;
			blacklisted = blocked;
			followed = false;

			bottomBar.setVisibility(View.GONE);
			followLayout.setVisibility(View.GONE);
			editButton.setVisibility(View.GONE);
			adAddLayout.setVisibility(View.GONE);
			// The menu button may never have been looked up on this path, so it is only hidden if
			// it exists.
			if (showDialogButton != null) {
				showDialogButton.setVisibility(View.GONE);
			}
			talentIcon.setVisibility(View.GONE);
			// The cover is still chosen from the user's id so the header keeps its background.
			setCoverByUserId(user.getId());

			followingView.setEnabled(false);
			followersView.setEnabled(false);
			postsTag.setEnabled(false);
			subjectTag.setEnabled(false);
			commentTag.setEnabled(false);
			filterView.setEnabled(false);
			likeButton.setEnabled(false);
			adAddLayout.setEnabled(false);
			talentIcon.setEnabled(false);
			return;
		}

		userName = user.getName();
		isAdmin = user.isAdmin();

		String sex = user.getGender();
		gender = sex;
		userPortrait = user.getAvatar();
		String head = user.getAvatar();
		ImageLoader.getInstance().displayUrlStyledCore(head, avatarView, ImageLoader.getUserAvatarStyle());
		// The gender code maps to the end-side drawable of the name line: "1" and "2" pick an
		// icon, and anything else clears it.
		if (StringUtils.equals(user.getGender(), "1")) {
			nameAndGenderView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_user_info_man, 0);
		} else if (StringUtils.equals(user.getGender(), "2")) {
			nameAndGenderView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_user_info_woman, 0);
		} else {
			nameAndGenderView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}
		// A tap on the avatar previews the same avatar URL that was just loaded into it.
		avatarView.setOnClickListener(new ImagePreviewClickListener(this, head));

		// The level icon is loaded only when ext info exists; ImageSizeRequestListener receives
		// the loaded image.
		if(user.getExtInfo() != null){
			ImageLoader.getInstance().displayImage(user.getExtInfo().getLevelImg(), levelIcon, null,
					new ImageSizeRequestListener(this));
		}

		if (StringUtils.isNotBlank(user.getDesc())) {
			descView.setVisibility(View.VISIBLE);
			descView.setText(user.getDesc());
		} else {
			descView.setVisibility(View.GONE);
		}

		// The area name is shown only in city mode; otherwise the line is cleared to an empty
		// string with no drawable.
		if (zhiyueModel.isCity()) {
			String cityAreaName = user.getBigcityAreaName();
			if (TextUtils.isEmpty(cityAreaName)) {
				addressDaysView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				addressDaysView.setText("");
			} else {
				addressDaysView.setCompoundDrawablePadding(8);
				addressDaysView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				addressDaysView.setText(cityAreaName);
			}
		} else {
			addressDaysView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			addressDaysView.setText("");
		}

		// Each count falls back to "0" when ext info is missing or the value is blank, so these
		// lines never show an empty field.
		followersView.setText(String.format("%1$s", (user.getExtInfo() != null && StringUtils.isNotBlank(user.getExtInfo().getFollowed())) ? user.getExtInfo().getFollowed() : "0"));
		followingView.setText(String.format("%1$s", (user.getExtInfo() != null && StringUtils.isNotBlank(user.getExtInfo().getFollows())) ? user.getExtInfo().getFollows() : "0"));
		scoreView.setText(String.format("积分 %1$s", (user.getScore() != null) ? user.getScore().getScore() : "0"));

		String articles = "0";
		if (user.getExtInfo() != null && StringUtils.isNotBlank(user.getExtInfo().getPosts())) {
			articles = user.getExtInfo().getPosts();
		}
		postsTag.setText(buildCountText(
				String.format(activity.getString(R.string.other_profile_posts_tag), articles),
				articles));

		String articlesISubject = "0";
		if (user.getExtInfo() != null && StringUtils.isNotBlank(user.getExtInfo().getSubject())) {
			articlesISubject = user.getExtInfo().getSubject();
		}
		subjectTag.setText(buildCountText(
				String.format(activity.getString(R.string.other_profile_subject_tag), articlesISubject),
				articlesISubject));

		// The comment tag shows the sum of the agree and reply counts. With agree "3" and reply
		// "5", both the tag text and the highlighted number become "8".
		int agreeCount = NumberUtils.parseInt(user.getExtInfo() != null ? user.getExtInfo().getAgree() : "0");
		int commentCount = NumberUtils.parseInt(user.getExtInfo() != null ? user.getExtInfo().getReply() : "0");
		commentTag.setText(buildCountText(
				String.format(activity.getString(R.string.other_profile_comment_tag),
						String.valueOf(agreeCount + commentCount)),
				String.valueOf(commentCount + agreeCount)));

		// Without ext info, the like count is "0" and liked is false.
		likeCount = user.getExtInfo() != null ? user.getExtInfo().getContentAgreed() : "0";
		int agreeCount1 = NumberUtils.parseInt(likeCount);
		likeButton.setText(StringUtils.formatCount(agreeCount1));
		liked = user.getExtInfo() != null && user.getExtInfo().userAgreed();

		// One server flag drives both blacklist fields.
		blocked = user.isBlock();
		blacklisted = blocked;
		followed = user.isFollowing();

		// These are the defaults for another user's profile; the own-profile block below overrides
		// them after the binders have run.
		bottomBar.setVisibility(View.VISIBLE);
		followLayout.setVisibility(View.VISIBLE);
		editButton.setVisibility(View.GONE);
		if (isOwnProfile) {
			adAddLayout.setVisibility(View.VISIBLE);
		} else {
			adAddLayout.setVisibility(View.GONE);
		}
		// Order matters. updateFollowState reads followed, which was set above, and
		// bindShowDialogButton must run before the own-profile block, which hides showDialogButton
		// without a null check.
		updateFollowState();
		bindMessageButton();
		bindShareButton(user);
		bindShowDialogButton();
		bindAd(user);
		bindTags(user);

		// On the viewer's own profile, the follow, message and menu controls are replaced by the
		// edit button.
		if (isOwnProfile) {// 自己
			bottomBar.setVisibility(View.GONE);
			followLayout.setVisibility(View.GONE);
			editButton.setVisibility(View.VISIBLE);
			showDialogButton.setVisibility(View.GONE);

		}
		// A user with none of the three talent flags keeps the icon only on their own profile,
		// where it shows a different image; on other profiles it is hidden.
		if (!user.isTalent() && !user.isBooleanBreakNewsTalent() && !user.isBooleanShareTalent()) {
			if (isOwnProfile) {
				talentIcon.setImageResource(R.drawable.profile_talenticon3x);
			} else {
				talentIcon.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Binds the skill line and the help-tag row. The help-tag row is hidden entirely when the
	 * model has no help clip. A shown skill description suppresses the help-count line.
	 */
	final void bindTags(User user) {
		boolean hasSkill = bindSkill(user);


		// With help clips turned off, the whole tag row is hidden whatever the user data says.
		if(!zhiyueModel.hasHelpClip()){
			headerView.findViewById(R.id.ll_loph_tag).setVisibility(View.GONE);
		}else {
			if (user.getHelpUser() != null) {
				headerView.findViewById(R.id.ll_loph_tag).setVisibility(View.VISIBLE);
				mutualText.setVisibility(View.VISIBLE);
				// A warm user with help data shows their tag name, the coloured icon and the help
				// counts, and hides the description. Otherwise a grey prompt is shown, and only on
				// the viewer's own profile is it tappable.
				if (TextUtils.equals("1", user.getIsWarmUser()) && user.getHelpUser() != null) {
					mutualText.setVisibility(View.VISIBLE);
					mutualText.setOnClickListener(new HelpTagClickListener(this));
					mutualText.setText(user.getHelpUser().getTagName());
					helpIcon.setImageResource(R.drawable.home_help_icon3x);
					helpIcon.setVisibility(View.VISIBLE);
					mutualFindView.setVisibility(View.VISIBLE);
					mutualText.setTextColor(activity.getResources().getColor(R.color.iOS7_h0__district));
					int helpCount = user.getHelpUser().getHelpCnt();
					int agreedCount = user.getHelpUser().getAgreedCnt();
					// Each count is capped at 999 for display. With 1500 helped and 20 agreed, the
					// line shows 999 and 20; with both at 0, the line is hidden.
					if (helpCount != 0 || agreedCount != 0) {
						if (helpCount > 999) {
							helpCount = 999;
						}
						if (agreedCount > 999) {
							agreedCount = 999;
						}
						helpView.setVisibility(View.VISIBLE);
						helpView.setText("帮助过" + helpCount + "人,得到" + agreedCount + "赞");
					} else {
						helpView.setVisibility(View.GONE);
					}
					// The help tag takes the description's place, overriding the visibility
					// bindUserInfo set earlier.
					descView.setVisibility(View.GONE);
				} else {
					if (!TextUtils.isEmpty(user.getDesc())) {
						descView.setVisibility(View.VISIBLE);
					} else {
						descView.setVisibility(View.GONE);
					}
					helpView.setVisibility(View.GONE);
					mutualFindView.setVisibility(View.GONE);
					mutualText.setText("点亮社区热心人 互帮互助");
					mutualText.setTextColor(activity.getResources().getColor(R.color.iOS7_b));
					helpIcon.setImageResource(R.drawable.home_help_icon3x_gray);
					helpIcon.setVisibility(View.VISIBLE);
					// Only the profile owner can open the tag selector; other viewers get the
					// prompt row hidden.
					if (isOwnProfile) {
						mutualLayout.setVisibility(View.VISIBLE);
						mutualText.setOnClickListener(new HelpTagSelectorClickListener(this));
					} else {
						mutualLayout.setVisibility(View.GONE);
					}
				}
			} else if (isOwnProfile) {

				// Own profile with no help data: show the description if any, and offer the grey
				// prompt, which opens TagPickerClickListener.
				if (!TextUtils.isEmpty(user.getDesc())) {
					descView.setVisibility(View.VISIBLE);
				} else {
					descView.setVisibility(View.GONE);
				}

				helpView.setVisibility(View.GONE);
				mutualFindView.setVisibility(View.GONE);
				mutualText.setVisibility(View.VISIBLE);
				mutualText.setText("点亮社区热心人 互帮互助");
				mutualText.setTextColor(activity.getResources().getColor(R.color.iOS7_b));
				helpIcon.setImageResource(R.drawable.home_help_icon3x_gray);
				helpIcon.setVisibility(View.VISIBLE);
				mutualLayout.setVisibility(View.VISIBLE);
				mutualText.setOnClickListener(new TagPickerClickListener(this));
			} else {
				// Another user with no help data shows no tag row at all.
				headerView.findViewById(R.id.ll_loph_tag).setVisibility(View.GONE);
			}
			// This runs after every branch, so a skill description always hides the help-count
			// line.
			if (hasSkill) {
				helpView.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * Returns whether a skill description was shown; a blank description clears and hides the job
	 * line.
	 */
	private boolean bindSkill(User userInfo) {
		String skillDesc = userInfo.getSkillDesc();
		if (StringUtils.isNotBlank(skillDesc)) {
			jobView.setText(skillDesc);
			jobView.setVisibility(View.VISIBLE);
			return true;
		} else {
			jobView.setText("");
			jobView.setVisibility(View.GONE);
			return false;
		}
	}

	/**
	 * With an ad, the ad layout is inflated once or shown again and filled, the cover switches to
	 * the ad background set, and the add-ad entry is hidden. Without one, the ad is hidden, the
	 * default cover returns, and the add entry shows only on the viewer's own profile.
	 */
	final void bindAd(User user) {
		if (user != null && user.getUserAd() != null) {
			// The stub can be inflated only once, so it is dropped afterwards and the kept adView
			// is reused on later calls.
			if (adStub != null) {
				adView = adStub.inflate();
				adStub = null;
			} else {
				adView.setVisibility(View.VISIBLE);
			}
			ImageView imgView = (ImageView) adView.findViewById(R.id.iv_lpa_pic);
			ImageView adPhone = (ImageView) adView.findViewById(R.id.iv_lpa_ad_phone);
			TextView title = (TextView) adView.findViewById(R.id.tv_lpa_title);
			TextView content = (TextView) adView.findViewById(R.id.tv_lpa_ad_content);
			ViewUtils.attachTextWatcher(content);
			ImageLoader.getInstance().displayUri(user.getUserAd().getImage(), imgView, ImageLoader.getSquareStyle());
			title.setText(user.getUserAd().getTitle());
			content.setText(user.getUserAd().getContent());
			if (StringUtils.isNotBlank(user.getUserAd().getPhone())) {
				adPhone.setVisibility(View.VISIBLE);
				adPhone.setOnClickListener(new CallPhoneClickListener(this, user));
			} else {
				adPhone.setVisibility(View.GONE);
			}

			adView.setOnClickListener(new ProfileActionClickListener(this, user));

			// The cover index comes from the userId field, the id from the Intent, not from the
			// passed user.
			postBackground(adBackgroundResIds[getIndex(userId)], getIndex(userId));
			avatarBgView.setImageResource(avatarBackgroundResIds[getIndex(userId)]);
			adAddLayout.setVisibility(View.GONE);
		} else {
			// adView is null if no ad has ever been inflated, so there is nothing to hide.
			if (adView != null) {
				adView.setVisibility(View.GONE);
			}
			if (isOwnProfile) {
				adAddLayout.setVisibility(View.VISIBLE);
			} else {
				adAddLayout.setVisibility(View.GONE);
			}
			setCoverByUserId(userId);
		}
	}

	/**
	 * Shows the ad's action menu. The preview entry is added only when the ad has a link type
	 * other than NOURL, and each item list has its own dialog listener, because the positions
	 * differ.
	 */
	final void showUserAdMenu(final User user) {
		if (user == null) {
			return;
		}

		if (user.getUserAd() != null && !(user.getUserAd().getUrlType() == UserAd.URLType.NOURL.ordinal())) {
			CharSequence[] items = { "预览", "编辑", "删除", "取消" };
			ListDialogFactory.createListDialog(activity, activity.getLayoutInflater(),
					activity.getString(R.string.btn_draft_next), items, new ProfileMenuDialogListener(this, user)).show();
		} else {
			CharSequence[] items = { "编辑", "删除", "取消" };
			ListDialogFactory.createListDialog(activity, activity.getLayoutInflater(),
					activity.getString(R.string.btn_draft_next), items,
					new ProfileSecondaryMenuDialogListener(this, user)).show();
		}
	}

	/**
	 * Asks for confirmation before dialing; DialPhoneClickListener receives the number for the OK
	 * action.
	 */
	final void callPhone(final String phone) {
		CommonDialogs.showTextDialog(activity, activity.getLayoutInflater(), activity.getString(R.string.call), phone,
				activity.getString(R.string.btn_ok), activity.getString(R.string.btn_cancel), true,
				new DialPhoneClickListener(this, phone), null);
	}

	/**
	 * Shows a cancelable confirmation dialog; DeleteUserClickListener performs the delete.
	 */
	void deleteUserAd(final UserAd userAd) {
		CommonDialogs.showSimpleCancelableDialog(activity, activity.getLayoutInflater(), "是否确定删除个人信息广告位？", null,
				activity.getString(R.string.btn_ok), true, new DeleteUserClickListener(this));
	}

	/**
	 * Copies the ad's title, text, image, link and phone into a new draft so the edit screen can
	 * prefill it. The draft holds exactly one image, marked with false.
	 */
	void editUserAd(final UserAd userAd) {
		if (userAd == null) {
			return;
		}

		TougaoDraft tmpDraft = new TougaoDraft();
		tmpDraft.setTitle(userAd.getTitle());
		tmpDraft.setPostText(userAd.getContent());
		String realImage = userAd.getImage();

		List<ImageDraftImpl> imgs = new ArrayList<>();
		imgs.add(new ImageDraftImpl(realImage, false));
		tmpDraft.setImages(imgs);

		tmpDraft.setUrl(userAd.getUrl());
		tmpDraft.setUrlType(userAd.getUrlType());
		Contact contact = new Contact();
		contact.setPhone(userAd.getPhone());
		tmpDraft.setContact(contact);

		// Mode 1 edits an ad that links to an article id; every other link type opens in mode 2.
		if (userAd.getUrlType() == UserAd.URLType.ARTICLEID.ordinal()) {
			ProfileADEditActivity.start(activity, tmpDraft, 1);
		} else {// 链接
			ProfileADEditActivity.start(activity, tmpDraft, 2);
		}
	}

	/**
	 * Opens the ad's link: an article id opens in-app and is recorded as a profile-ad event, and a
	 * URL opens the browser. A blank URL, or any other link type, does nothing.
	 */
	void viewUserAd(final UserAd userAd) {
		if (userAd == null) {
			return;
		}

		int urlType = userAd.getUrlType();
		String url = userAd.getUrl();
		if (StringUtils.isBlank(url)) {
			return;
		}
		// Only the article branch records a tracking event.
		if (urlType == UserAd.URLType.ARTICLEID.ordinal()) {
			new ArticleOpener(activity).openLinkWithOptions(url, true, 0, 0, false);
			EventTracker.record(ActionRecords.create(ActionRecords.EventType.PROFILEAD,
							url, ActionRecords.ActionKind.UNKNOW));

		} else if (urlType == UserAd.URLType.URL.ordinal()) {// 网址
			BrowserLauncher.startBrowserUrl(activity, url, false, false);
		}
	}

	/**
	 * Returns null when the count is blank, which leaves the tag with no text. Otherwise it styles
	 * only the first count.length() characters, so the formatted text must begin with the count.
	 */
	private SpannableStringBuilder buildCountText(String text, String count) {
		SpannableStringBuilder stringBuilder = null;
		if (StringUtils.isNotBlank(count)) {
			stringBuilder = new SpannableStringBuilder(text);
			// The true flag makes 16 a size in dip. For the count "12", characters 0 and 1 get
			// that size and the highlight colour.
			stringBuilder.setSpan(new AbsoluteSizeSpan(16, true), 0, count.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			stringBuilder.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.iOS7_a__district)), 0,
					count.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return stringBuilder;
	}

	/**
	 * Loads this profile's user info in the background; ProfileUserInfoLoadCallback receives the
	 * result for this instance.
	 */
	public void loadProfileTalents() {
		new UserInfoLoadTask(zhiyueModel, userId).setCallback(new ProfileUserInfoLoadCallback(this)).execute();
	}

	/**
	 * Callback slots that the owner can register through setProfileListener and read back with
	 * getProfileListener.
	 */
	public interface ProfileActionListener {
		void onActionOne();

		void onActionTwo();

		void onActionThree();
	}

	/**
	 * Wraps the Activity's header progress view, which is visible while loading and gone
	 * otherwise.
	 */
	static class ProgressToggle {
		final View progress;

		ProgressToggle(View progress) {
			this.progress = progress;
		}

		void showLoading() {
			progress.setVisibility(View.VISIBLE);
		}

		void hideLoading() {
			progress.setVisibility(View.GONE);
		}

		/**
		 * startLoading and stopLoading are aliases of showLoading and hideLoading.
		 */
		void startLoading() {
			showLoading();
		}

		void stopLoading() {
			hideLoading();
		}
	}
}
