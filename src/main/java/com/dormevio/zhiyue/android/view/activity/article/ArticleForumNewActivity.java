/*
 * Shows a category-7 "grab the floor" forum article: the article body, a list header with author,
 * likes, prize floors and winners, and a footer whose comment input changes with the article's
 * status. onCreateContent builds the header and footer through initHeaderViews. Only when the
 * article has both a stat and a user stat does it also build the comment panel and comment list
 * and start loadWinnerList. bindArticleData fills the views from the article and drives
 * handleStatus and updateFooterByStatus from status values 2, 3 and 4. A once-a-second countdown
 * moves status 2 to 3, and a handler-posted barrage runs while the status is 3; the lifecycle
 * methods stop and restart these handlers, save comment drafts and report deletion or commenting
 * through the result code.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AgreeUser;
import com.dormevio.zhiyue.android.api.model.meta.AreaDesc;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.api.model.meta.UserMeAdminUrls;
import com.dormevio.zhiyue.android.database.table.CommentContentTableSql;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueBundle;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleGrabDialog;
import com.dormevio.zhiyue.android.model.meta.article.ArticleStat;
import com.dormevio.zhiyue.android.model.meta.article.UserStat;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.grab.GrabBarrageMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerFloorMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapUtils;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmoticonGridFragment;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmotionInputFragment;
import com.dormevio.zhiyue.android.utils.emoticon.meta.Emoticon;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;
import com.dormevio.zhiyue.android.utils.JsonParser;
import com.dormevio.zhiyue.android.utils.JsonSerializer;
import com.dormevio.zhiyue.android.utils.share.ListItemData;
import com.dormevio.zhiyue.android.utils.share.ShareContent;
import com.dormevio.zhiyue.android.utils.share.ShareItemProvider;
import com.dormevio.zhiyue.android.utils.share.ShareSNSManager;
import com.dormevio.zhiyue.android.utils.audio.AdapterCallback;
import com.dormevio.zhiyue.android.view.activity.article.comment.CommentListController;
import com.dormevio.zhiyue.android.view.activity.article.comment.HotCommentAdapter;
import com.dormevio.zhiyue.android.view.activity.article.comment2.CommentPanel;
import com.dormevio.zhiyue.android.view.activity.article.comment2.VoiceCommentInputView;
import com.dormevio.zhiyue.android.view.activity.article.comment2.CommentPanel.CommentDraft2;
import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeListDialog;
import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeView;
import com.dormevio.zhiyue.android.view.activity.community.TypedShareInfo;
import com.dormevio.zhiyue.android.view.activity.header.UserInfoBinder;
import com.dormevio.zhiyue.android.view.activity.intent.ArticleLauncher;
import com.dormevio.zhiyue.android.view.activity.intent.BrowserLauncher;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.controller.LocationBarController;
import com.dormevio.zhiyue.android.view.order.ActionRequest;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.dormevio.zhiyue.android.view.widget.GridViewForEmbed;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;
import com.dormevio.zhiyue.android.view.widget.ZenClockSurface;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ArticleForumNewActivity extends ArticleActivityView implements
		EmoticonGridFragment.OnEmoticonClickListener,
		EmotionInputFragment.OnEmotionInputListener,
		HotCommentAdapter.OnCommentActionListener {

	/**
	 * Static, so every instance of this activity shares one value; each onCreateContent overwrites
	 * it with the current screen width.
	 */
	static int screenWidth;

	LoadFailedHandler grabLoadFailedView;

	CommentListController commentList;
	public CommentPanel commentBar;
	VoiceCommentInputView voiceRecordController;
	View headerView;
	View footerView;
	LinearLayout barrageRootLayout;
	Button openBarrageButton;
	RelativeLayout barrageLayout;
	ImageView closeBarrageButton;
	Button postCommentButton;
	RelativeLayout fakeCommentKeyboard;
	EmoticonTextEdit fakeCommentEdit;
	/**
	 * Grabs left for this user, copied from the article in bindArticleData. updateFooterByStatus
	 * shows the used-up button when this is zero or below and no share is pending.
	 */
	int remainTimes;

	ZenClockSurface barrageView;

	Runnable barrageRunnable;

	/**
	 * Wall-clock milliseconds of the last barrage post. startBarrage posts again only when more
	 * than 5000 ms have passed since this value.
	 */
	long lastBarrageTime;

	ArticleStat stat;
	UserInfoBinder authorInfoHelper;

	ArticleMoreDialog moreDialogHelper = null;

	LinearLayout shareNoticeLayout;

	ImageView likeButton;
	ShareItemProvider shareItemProvider;

	LikeView likeView = null;

	ViewGroup agreeLayout;

	GridViewForEmbed agreeImagesGrid;

	LikedUsersAdapter agreeAdapter;

	UserInfo articleAuthor;

	AdapterCallback recorderHelper;

	float scale;

	MediaPlayer mediaPlayer;

	ArticleGrabDialog grabDialog;

	TextView shareCountView;

	/**
	 * finish() returns result code 2 when this or finishedFlag is true, and that takes precedence
	 * over the commented result.
	 */
	boolean deleted = false;

	/**
	 * Makes finish() return result code 5 with the article id, unless deletion already chose code
	 * 2. It survives recreation under the bundle_commented key.
	 */
	boolean commented = false;

	private boolean finishedFlag = false;

	/**
	 * When true, onDestroy runs SaveMyArticleReverseTask.
	 */
	private boolean clearCacheFlag = false;

	/**
	 * true becomes comment sort value 0 and false becomes 1, both in onCreateContent and in
	 * ArticleMoreDialog.refreshComments.
	 */
	boolean reverseOrder = false;

	boolean pendingRequest = false;

	/**
	 * Id of the comment being replied to. "0" means a plain comment on the article, and comment
	 * drafts are saved under this id.
	 */
	String commentTargetId = "0";

	int likeCount = 0;

	/**
	 * Returns null for a blank article id, so callers must check the result before starting it.
	 * The card atom is not put into the intent directly: it is handed to the ZhiyueBundle
	 * singleton, and whatever put returns is stored under the "atom" extra.
	 */
	public static Intent newIntent(Context context, String articleId,
			CardMetaAtom atom) {
		if (StringUtils.isBlank(articleId)) {
			return null;
		}
		Intent newIntent = new Intent(context, ArticleForumNewActivity.class);
		newIntent.putExtra("ITEM_ID", articleId);
		newIntent.putExtra(
				"atom",
				ZhiyueBundle.getInstance().put(
						atom));
		return newIntent;
	}

	@Override
	protected void onCreateContent(Bundle savedInstanceState) {
		super.onCreateContent(savedInstanceState);

		// Without a card atom there is nothing to show, so only a toast appears and the rest of
		// setup is skipped.
		if (cardAtom == null) {
			showToastRes(R.string.error_article_data);
			return;
		}

		// finish() does not return from this method, so the setup below still runs for articles
		// whose category is not 7.
		if (cardAtom.getArticle().getCat() != 7) {
			finish();
		}

		screenWidth = DisplayUtils.getScreenWidth(this);
		setContentView(R.layout.article_forum_for_grab);
		setSlideBackEnabled(false);
		setHeaderTitle("");

		// article, stat, author and user stat all come from the card atom here; the rest of the
		// class reads these fields rather than the atom.
		article = cardAtom.getArticle();

		stat = article.getStat();
		articleAuthor = article.getCreator();
		userStat = article.getUserStat();
		mixFeedItemBvo = cardAtom.getMixFeedItemBvo();
		// Only in city mode with a feed item. The area id and name come from its area description,
		// and if the location bar yields a view, that view is added to the location container and
		// the list gets a scroll touch listener. The next-button and has-more flags are read from
		// the intent.
		if (mixFeedItemBvo != null && zhiyueModel.isCity()) {
			// 同城相关设置
			AreaDesc desc = mixFeedItemBvo.getAreaDesc();
			if (desc != null) {
				areaId = desc.getAreaId();
				article.setAddress(desc.getName());

				boolean showNextBtn = getIntent().getBooleanExtra("showNext",
						false);
				boolean hasMore = getIntent().getBooleanExtra("hasMore", true);
				locationController = new LocationBarController(this,
						mixFeedItemBvo, desc, article, showNextBtn, hasMore);
				if (locationController.getView() != null) {
					((LinearLayout) findViewById(R.id.ll_af_location_container))
							.addView(locationController.getView(),
									new LinearLayout.LayoutParams(
											ViewGroup.LayoutParams.MATCH_PARENT,
											ViewGroup.LayoutParams.WRAP_CONTENT));
					((LoadMoreListView) findViewById(R.id.list))
							.setOnTouchEventListener(new ArticleScrollTouchListener(
									this));
				}
			}
		}

		// Set before the more-dialog and the comment list are built, because both read it.
		reverseOrder = true;

		// The stored like count is keyed by both the article id and the current user id.
		likeCount = zhiyueApplication.getUserSettings().getLikeCount(
				article.getId(),
				zhiyueApplication.getModel()
						.getUserId());

		// Must run before the stat block below, because it assigns footerView, where the voice
		// record buttons are looked up.
		initHeaderViews();

		dataLoader = new ArticleOpener(this,
				ArticleLauncher.fromIntent(getIntent()));

		// 加载正文
		articleHolder.setData(article, article.getContent());

		User user = zhiyueModel.getUser();
		// ownerFlag is true for an admin or for the article's author. deletable is true whenever
		// the viewer is not known to be the author, including when the user or the author is
		// missing.
		boolean ownerFlag = article != null && user != null
				&& (user.isAdmin() || articleAuthor != null
						&& StringUtils.equals(user.getId(), articleAuthor.getUserId()));
		boolean deletable = user == null || articleAuthor == null
				|| !StringUtils.equals(user.getId(), articleAuthor.getUserId());
		// The dialog's parameter order is (ownerName, liked, reverseOrder, deletable, blockable,
		// article, user), so ownerFlag fills its deletable slot and the non-author flag fills its
		// blockable slot. liked is true when the user stat's liked value is above zero.
		moreDialogHelper = new ArticleMoreDialog(articleAuthor == null ? null
				: articleAuthor.getUserId(), userStat == null ? false
				: userStat.getLiked() > 0, reverseOrder, ownerFlag, deletable,
				article, user);
		// Comment input, voice recording and the comment list are built only when both stat and
		// user stat exist; otherwise commentBar, commentList and recorderHelper stay null.
		if (stat != null && userStat != null) {
			// Text that onSaveInstanceState stored under bundle_comment_state; on a fresh start it
			// is the empty string.
			String state = savedInstanceState != null ? savedInstanceState
					.getString("bundle_comment_state") : "";
			RelativeLayout mRecordBtn = (RelativeLayout) footerView
					.findViewById(R.id.lay_start_record);
			RelativeLayout mCancelBtn = (RelativeLayout) footerView
					.findViewById(R.id.lay_cancel_record);
			View voicePostBg = findViewById(R.id.voice_post_bg);

			voiceRecordController = new VoiceCommentInputView(
					footerView, state, mRecordBtn,
					mCancelBtn, voicePostBg,
					new ArticleEmoticonBackListener(this),
					zhiyueModel.getUserId(), article.getId(), "0", "article");

			// Request codes 11, 21 and 22 given here are the ones onActivityResult routes back to
			// this panel.
			commentBar = new CommentPanel(this,
					voiceRecordController,
					11, true,
					new CommentDraft2("", article.getId(), null, article.getItemId()),
					21, 22, null);
			// Kept hidden until bindArticleData finds both stats and shows it.
			commentBar.setVisible(false);
			recorderHelper = new AdapterCallback();

			if (mixFeedItemBvo != null && mixFeedItemBvo.getAreaDesc() != null) {
				commentBar.setAreaId(mixFeedItemBvo.getAreaDesc().getAreaId());
			}

			// 评论
			commentList = new CommentListController(getActivity(),
					(LoadMoreListView) findViewById(R.id.list), headerView,
					article.getId(),
					article.getCreator(),
					new ArticleForumReplyListener(
							this),
					new CommentCountDecrementCallback(this),
					recorderHelper,
					reverseOrder ? 0 : 1,
					1, "",
					getString(R.string.forum_no_more_comment),
					article.getCmts(), true, true,
					articleAuthor == null ? null : articleAuthor.getUserId(),
					!article.isClientContribItem(),
					new ArticleRefreshListener(
							this), this, false);
			if (mixFeedItemBvo != null && mixFeedItemBvo.getAreaDesc() != null) {
				commentList.setAreaId(mixFeedItemBvo.getAreaDesc().getAreaId());
			}
			// Needs commentList, so it can only be called inside this block.
			loadWinnerList();
			// Reads back what onSaveInstanceState wrote: the commented flag, the attached comment
			// images as JSON, and the replied comment id with its reserved text. Any exception
			// silently abandons the remaining restore steps.
			if (savedInstanceState != null) {
				try {
					commented = savedInstanceState.getBoolean(
							"bundle_commented", false);
					String imagesJson = savedInstanceState
							.getString("bundle_comment_images");
					if (StringUtils.isNotBlank(imagesJson)) {
						List images = JsonParser.parseList(
								imagesJson, ImageDraftImpl.class);
						if (images != null) {
							commentBar.setImageList(images);
							commentBar.setImagePanelVisible(true);
						}
					}
					String repliedCommentId = savedInstanceState
							.getString("bundle_comment_id");
					if (StringUtils.isNotBlank(repliedCommentId)) {
						String reseverdText = savedInstanceState
								.getString("bundle_comment_reseved_text");
						commentBar.applyDraft(new CommentDraft2(reseverdText,
								article.getId(), repliedCommentId, article.getItemId()));
					}

					// Restoring the dialog state also refreshes the comment list with the restored
					// owner filter and order.
					moreDialogHelper.onRestoreInstanceState(savedInstanceState);
				} catch (Exception e) {
				}
			}
		}

		// 自动打开评论框
		if (ArticleLauncher.isAutoOpen(getIntent())) {
			// For auto-open intents, DelayedCommentScrollRunnable runs after 2000 ms on a handler
			// created here.
			new Handler().postDelayed(new DelayedCommentScrollRunnable(this), 2000);
		}
	}

	/**
	 * Inflates the list header and finds the header, like, share, footer and barrage views,
	 * attaching their listeners. It only assigns fields and listeners; the article's values are
	 * filled in later by bindArticleData.
	 */
	private void initHeaderViews() {
		headerView = getLayoutInflater().inflate(
				R.layout.forum_article_item_grab, null);
		initViews(headerView);

		agreeLayout = (ViewGroup) headerView.findViewById(R.id.agree_layout);
		agreeImagesGrid = (GridViewForEmbed) headerView
				.findViewById(R.id.agree_images_layout);
		// The agree grid shows avatars from LikedUsersAdapter, which bindAgreeUsers fills.
		agreeAdapter = new LikedUsersAdapter(getActivity());
		agreeImagesGrid.setAdapter(agreeAdapter);

		agreeLayout.setOnClickListener(new ArticleAgreeUsersClickListener(this));
		authorInfoHelper = new UserInfoBinder(headerView
				.findViewById(R.id.lay_user_info), cardAtom);
		authorInfoHelper.setMixFeedItemBvo(mixFeedItemBvo);

		grabLoadFailedView = new LoadFailedHandler((ViewStub) findViewById(R.id.grab_load_failed_stub), new ArticleGrabResultCallback(this));
		// The failure view starts hidden.
		grabLoadFailedView.setState(View.GONE, false);

		themeStyle = ((ZhiyueApplication) getApplication()).getThemeResId();
		likeButton = (ImageView) findViewById(R.id.btn__to_like);
		// Only the District, Grey, Blue and Pink themes create a LikeView, each with its own like
		// and liked drawables. Under any other theme likeView stays null, and createLikeHandler
		// returns that null.
		if (themeStyle == R.style.cuttThemeStyle_District
				|| themeStyle == R.style.cuttThemeStyle_Grey) {
			if (themeStyle == R.style.cuttThemeStyle_District) {
				likeView = new LikeView(
						findViewById(R.id.lay_like_view),
						likeButton,
						(TextView) findViewById(R.id.count_article_like),
						R.drawable.ico_like_article_header_up,
						R.drawable.ico_zan_article_down, false);
			} else {
				likeView = new LikeView(
						findViewById(R.id.lay_like_view),
						likeButton,
						(TextView) findViewById(R.id.count_article_like),
						R.drawable.ico_zan_article_up,
						R.drawable.ico_zan_article_down, false);
			}

		} else if (themeStyle == R.style.cuttThemeStyle_Blue) {
			likeView = new LikeView(
					findViewById(R.id.lay_like_view),
					likeButton,
					(TextView) findViewById(R.id.count_article_like),
					R.drawable.icon_like_article_blue,
					R.drawable.icon_liked_article_blue, false);
		} else if (themeStyle == R.style.cuttThemeStyle_Pink) {
			likeView = new LikeView(
					findViewById(R.id.lay_like_view),
					likeButton,
					(TextView) findViewById(R.id.count_article_like),
					R.drawable.icon_like_article_pink,
					R.drawable.icon_liked_article_pink, false);
		}
		shareNoticeLayout = (LinearLayout) findViewById(R.id.img_notice_share);
		shareNoticeLayout
				.setOnClickListener(new ArticleBottomBarClickListener(this));

		findViewById(R.id.header_more).setVisibility(View.VISIBLE);
		findViewById(R.id.header_more).setOnClickListener(
				new ArticleDialogClickListener(this));
		findViewById(R.id.header_share).setOnClickListener(
				new ArticleContentClickListener(this));

		likeButton.setOnClickListener(new ArticleLikeClickListener(this));
		headerView
				.setOnTouchListener(new ArticleTouchHideKeyboardListener(this));

		articleHolder.webView
				.setOnTouchListener(new ArticleActionDownTouchListener(this));
		articleHolder.webView
				.setOnFocusChangeListener(new ArticleSoftInputFocusListener(this));

		// 评论弹幕
		fakeCommentEdit = (EmoticonTextEdit) findViewById(R.id.false_text);
		fakeCommentKeyboard = (RelativeLayout) findViewById(R.id.false_comment_keyboard);
		postCommentButton = (Button) findViewById(R.id.post_comment_grab);

		// The footer is taken from the activity layout rather than inflated, so it exists before
		// onCreateContent builds the voice controls from it.
		footerView = findViewById(R.id.footer);

		barrageLayout = (RelativeLayout) findViewById(R.id.layout_barrage);
		agreeAvatarViews = new ArrayList<RelativeLayout>();
		barrageView = (ZenClockSurface) findViewById(R.id.barrage_text);

		// The barrage surface reports data updates to ArticleBarrageRestartCallback.
		barrageView.setDataUpdateListener(new ArticleBarrageRestartCallback(this));

		barrageRootLayout = (LinearLayout) findViewById(R.id.root_lay_barrage);

		openBarrageButton = (Button) findViewById(R.id.btn_open_barrage);
		openBarrageButton.setOnClickListener(new ArticleBarrageOpenClickListener(this));
		barrageRootLayout.setOnClickListener(new ArticleEmptyClickListener(this));

		closeBarrageButton = (ImageView) barrageLayout
				.findViewById(R.id.btn_close_barrage);

		shareCountView = (TextView) findViewById(R.id.count_article_share);

		// The close button on the barrage layout goes to ArticleStopAutoRefreshClickListener.
		closeBarrageButton.setOnClickListener(new ArticleStopAutoRefreshClickListener(this));

	}

	/**
	 * Acts for category 7 only. It creates the winner adapter, hands it to the comment list, and
	 * fetches the article again by id, with ArticleGrabLoadCallback receiving the result.
	 */
	final void loadWinnerList() {
		if (article.getCat() == 7) {
			winnerAdapter = new ArticleWinnerAdapter(getActivity());
			commentList.setWinnerAdapter(winnerAdapter);

			(new ArticleOpener(getActivity()))
					.loadArticleFromLink(article.getId(), new ArticleGrabLoadCallback(this));
		}
	}

	/**
	 * Fills the header and footer from article. The like state, comment bar, footer status and
	 * comment count are bound only when both stat and user stat are present.
	 */
	final void bindArticleData() {
		if (StringUtils.isNotBlank(article.getPrefix())) {
			String prefix = article.getPrefix();
			// A prefix is wrapped in brackets unless it already has both. For example, "Hot"
			// becomes "[Hot]" of length 5, so the title "[Hot] News" is colored on characters 0 to
			// 5, which covers the bracketed prefix but not the space.
			if (!prefix.startsWith("[") || !prefix.endsWith("]")) {
				prefix = "[" + prefix + "]";
			}
			int length = prefix.length();
			String title = prefix + " " + article.getTitle();
			SpannableStringBuilder span = new SpannableStringBuilder(title);
			span.setSpan(
					new ForegroundColorSpan(getActivity().getResources()
							.getColor(R.color.iOS7_f0__district)), 0, length,
					Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			((TextView) headerView.findViewById(R.id.article_title_field))
					.setText(span);
		} else {
			((TextView) headerView.findViewById(R.id.article_title_field))
					.setText("");
		}

		// Read before handleStatus and updateFooterByStatus, which decide the grab button from it.
		remainTimes = article.getRemainTimes();

		commentList.setStatus(article.getStatus());

		handleStatus();

		bindAgreeUsers(article.getAgreeUsers(), article.getStat()
				.getAgrees(), 6);

		refreshShareCount();

		// Author info is bound here with an avatar-click listener. When stats are present, the
		// block below binds it again and replaces this listener with the name-click one, because a
		// view keeps only one click listener.
		if (articleAuthor != null) {
			authorInfoHelper.bindCreator(
					getActivity(),
					false,
					DateUtils.formatTime(article
							.getArticleTime()), articleAuthor,
					article.getContact());
			headerView.findViewById(R.id.lay_user_info).setOnClickListener(
					new ArticleAuthorAvatarClickListener(this));
		} else {
			// Without an author, a placeholder user named with the admin string and a bundled
			// drawable avatar is shown, and no click listener is attached.
			UserInfo fakeUserInfo = new UserInfo();
			fakeUserInfo.setName(getString(R.string.admin_name));
			fakeUserInfo.setAvatar("drawable://2130838015");
			fakeUserInfo.setRoleTitle(getString(R.string.admin_name));
			authorInfoHelper.bindCreator(
					getActivity(),
					true,
					DateUtils.formatTime(article
							.getArticleTime()), fakeUserInfo, null);
		}

		if (stat != null && userStat != null) {
			if (articleAuthor != null) {
				authorInfoHelper.bindCreator(
						getActivity(),
						false,
						DateUtils.formatTime(article
								.getArticleTime()), articleAuthor,
						article.getContact());
				headerView.findViewById(R.id.lay_user_info).setOnClickListener(
						new ArticleAuthorNameClickListener(this));
			} else {
				UserInfo fakeUserInfo = new UserInfo();
				fakeUserInfo.setName(getString(R.string.admin_name));
				fakeUserInfo.setAvatar("drawable://2130838015");
				fakeUserInfo.setRoleTitle(getString(R.string.admin_name));
				authorInfoHelper.bindCreator(
						getActivity(),
						true,
						DateUtils.formatTime(article
								.getArticleTime()), fakeUserInfo, null);

			}
			likeView.updateCount(stat.getAgrees(), 999999);

			// This only marks the like; a false isAgreed leaves the LikeView as it was.
			if (userStat.isAgreed()) {
				likeView.markLiked();
			}

			commentBar.setVisible(true);
			updateFooterByStatus();

			setCommentCount(stat.getCommentCount());
			commentBar.setActionListener(new ArticleCommentCallback(this));

			// A failure to generate the local CSS file is only printed, and binding goes on.
			try {
				zhiyueApplication.getModel().genLocalCssFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Runs whether or not stats are present, so the more-dialog's owner id and article follow
		// the most recently bound article.
		moreDialogHelper.updateOwner(
				articleAuthor == null ? null : articleAuthor.getUserId(),
				article);
	}

	/**
	 * 1 to 999 shows the number, above 999 shows " 999+", and zero or negative shows nothing. For
	 * example, 1500 shows " 999+". Without an article or stat the view is left unchanged.
	 */
	final void refreshShareCount() {
		if (article != null && article.getStat() != null) {
			int shareCount = article.getStat().getShareCount();
			if (shareCount > 0 && shareCount <= 999) {
				shareCountView.setText("" + shareCount);
			} else if (shareCount > 999) {
				shareCountView.setText(" 999+");
			} else {
				shareCountView.setText("");
			}
		}
	}

	/**
	 * Status 2 starts the countdown and hides every barrage view. Status 3 starts the barrage.
	 * Status 4 hides the barrage and loads the winner list through OrderItemLoader. Any other
	 * value changes nothing.
	 */
	private void handleStatus() {
		switch (article.getStatus()) {
		case 2:
			startCountdown(article.getRemainSeconds());
			barrageLayout.setVisibility(View.GONE);
			barrageView.stop();
			openBarrageButton.setVisibility(View.GONE);
			break;
		case 3:
			startBarrage();
			break;
		case 4:
			barrageLayout.setVisibility(View.GONE);
			barrageView.stop();
			openBarrageButton.setVisibility(View.GONE);
			new OrderItemLoader(zhiyueModel).load(article.getId(), new ArticleWinnerListCallback(this));
			break;
		default:
			break;
		}
	}

	/**
	 * Runs only at status 3. The handler and runnable are created once and then reused. A post
	 * happens only if more than 5000 ms have passed since lastBarrageTime: with lastBarrageTime at
	 * 10000 and the clock at 13000 nothing is posted, while at 15001 the runnable is posted and
	 * the time becomes 15001.
	 */
	final void startBarrage() {
		if (article.getStatus() == 3) {
			barrageEnabled = true;
			if (barrageHandler == null) {
				barrageHandler = new Handler();
			}
			if (barrageRunnable == null) {
				barrageRunnable = new ArticleBarrageRunnable(this);
			}
			long curTime = System.currentTimeMillis();
			if (curTime - lastBarrageTime > 5000) {
				lastBarrageTime = curTime;
				barrageHandler.post(barrageRunnable);
			}
		}
	}

	/**
	 * Created lazily by startBarrage. stopBarrage removes pending posts from it but keeps the
	 * handler.
	 */
	Handler barrageHandler;

	/**
	 * Avatars with a blank URL are skipped, but the label still shows the full agreesCount.
	 */
	final void bindAgreeUsers(List<AgreeUser> agreeUsers, int agreesCount,
			int count) {
		List<String> images = new ArrayList<String>();
		// A null or empty list hides the whole agree row, even when agreesCount is above zero. For
		// example, three users with one blank avatar and agreesCount 12 give two images and the
		// label 赞:12.
		if (agreeUsers != null && agreeUsers.size() > 0) {
			for (AgreeUser user : agreeUsers) {
				if (user != null && StringUtils.isNotBlank(user.getAvatar())) {
					images.add(user.getAvatar());
				}
			}
			agreeAdapter.setData(images, agreesCount);
			agreeLayout.setVisibility(View.VISIBLE);
			((TextView) agreeLayout.findViewById(R.id.count_article_agree))
					.setText("赞:" + agreesCount);
		} else {
			agreeLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Theme resource id read in initHeaderViews, where it chooses the LikeView drawables.
	 */
	int themeStyle;

	UserStat userStat;

	/**
	 * Grey and unclickable. setTextSize is given pixels here, so the 14 sp size is converted with
	 * sp2px first.
	 */
	@SuppressWarnings("deprecation")
	private void showGrabFinishedButton() {
		postCommentButton.setBackgroundResource(R.drawable.bg_btn_grab_grey);
		postCommentButton.setClickable(false);
		postCommentButton.setText("中奖机会已用完,去看看别的抢楼");
		postCommentButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DisplayUtils.sp2px(getActivity(), 14));
	}

	/**
	 * Reverses showGrabFinishedButton: selector background, clickable, the action string and 18 sp
	 * text converted to pixels.
	 */
	private void showGrabButton() {
		postCommentButton.setBackgroundResource(R.drawable.selector_btn_grab);
		postCommentButton.setClickable(true);
		postCommentButton.setText(getString(R.string.action_grab_post));
		postCommentButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				DisplayUtils.sp2px(getActivity(), 18));
	}

	/**
	 * Shows the grab info block with start and end dates, the in-progress layout at status 2 only,
	 * the command words, the prize floors and the winners.
	 */
	final void bindGrabInfo(View grabInfoView, Article article) {
		grabInfoView.setVisibility(View.VISIBLE);

		setDateText(article.getStartTime(),
				(TextView) grabInfoView.findViewById(R.id.date_grab_start));
		setDateText(article.getEndTime(),
				(TextView) grabInfoView.findViewById(R.id.date_grab_end));

		if (article.getStatus() == 2) {
			headerView.findViewById(R.id.grab_doing_layout).setVisibility(
					View.VISIBLE);
		} else {
			headerView.findViewById(R.id.grab_doing_layout).setVisibility(
					View.GONE);
		}

		// Non-blank command words also turn on the comment bar's words display; blank ones hide
		// the whole command row instead.
		if (StringUtils.isNotBlank(article.getCmtWords())) {
			commentBar.setCmtWordsVisible(true);
			String cmtwords = article.getCmtWords();
			((TextView) grabInfoView.findViewById(R.id.grab_command_article))
					.setText(cmtwords);
		} else {
			grabInfoView.findViewById(R.id.lay_grab_cmt).setVisibility(View.GONE);
		}

		// 楼层奖励情况
		if (article.getBonus() != null && article.getBonus().size() > 0) {
			// removeAllViews runs first, so rows from an earlier call are replaced rather than
			// added to.
			LinearLayout root = (LinearLayout) headerView
					.findViewById(R.id.grab_winner_floor_root);
			root.removeAllViews();
			root.setVisibility(View.VISIBLE);
			// At most two prize rows are added. A third entry makes the show-more button visible
			// and ends the loop. A null entry adds no row but still uses its index, so nulls at
			// positions 0 and 1 leave the block empty.
			for (int i = 0; i < article.getBonus().size(); i++) {
				GrabWinnerFloorMeta meta = article.getBonus().get(i);
				if (i >= 2) {
					// 只显示两条奖项，多余的现实采用“全部”显示
					headerView.findViewById(R.id.btn_show_more_floor)
							.setVisibility(View.VISIBLE);
					headerView.findViewById(R.id.btn_show_more_floor)
							.setOnClickListener(new ArticleWinnerListClickListener(this, article));
					break;
				}
				if (meta != null) {
					View floorItem = getLayoutInflater().inflate(
							R.layout.activity_grab_winner_floor_item, null);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					params.setMargins(0, 0, 0,
							DisplayUtils.dp2px(this, 10));
					TextView textViewFloor = ((TextView) floorItem
							.findViewById(R.id.floor));
					TextView textViewMoney = ((TextView) floorItem
							.findViewById(R.id.money));
					textViewFloor.setText("获奖楼层:" + meta.getFloors());
					// The bonus is a numeric string divided by 100, so "1500" shows as 15.0元. A
					// string that Double.parseDouble cannot read throws NumberFormatException.
					textViewMoney.setText(Double.parseDouble(meta.getBonus())
							/ 100 + "元");
					floorItem.setLayoutParams(params);
					root.addView(floorItem);
				}
			}
		}

		// Winners from the article only reveal the result grid; its rows come from setWinners.
		if (article.getWinners() != null && article.getWinners().size() > 0) {
			showWinners(article.getWinners());
		}
	}

	/**
	 * Acts only while the fake keyboard is hidden, so repeated calls do nothing until something
	 * hides it again.
	 */
	final void showCommentInput() {
		if (fakeCommentKeyboard.getVisibility() == View.GONE) {
			fakeCommentKeyboard.setVisibility(View.VISIBLE);
			ViewUtils.toggleKeyboard(
					findViewById(R.id.text), getActivity(), true);
			commentBar.refreshInput();
			// For a plain comment the typed text is copied into the fake edit, except at status 3.
			// Empty text clears the fake edit and sets a status hint: "即将开始" at status 2 and "已结束"
			// at status 4.
			if (StringUtils.equals(commentTargetId, "0")) {
				// 普通评论
				String text = ((EmoticonTextEdit) findViewById(R.id.text))
						.getText().toString().trim();
				if (StringUtils.isNotBlank(text)) {
					if (article.getStatus() != 3) {
						fakeCommentEdit.setText(text);
					}
				} else {
					fakeCommentEdit.setText("");
					if (article.getStatus() == 2) {
						fakeCommentEdit.setHint("即将开始");
					} else if (article.getStatus() == 4) {
						fakeCommentEdit.setHint("已结束");
					}
				}
			}

		}
	}

	List<RelativeLayout> agreeAvatarViews;

	/**
	 * Formats epoch milliseconds in the device's default time zone; SimpleDateFormat.format
	 * accepts the long as a Number. A new formatter is built on each call.
	 */
	@SuppressLint("SimpleDateFormat")
	private void setDateText(long time, TextView textView) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		textView.setText(formatter.format(time));
	}

	/**
	 * Only makes the result grid visible; setWinners gives it the data.
	 */
	private void showWinners(List<UserInfo> infos) {
		headerView.findViewById(R.id.grid_grab_result).setVisibility(
				View.VISIBLE);
	}

	@Override
	public void onEmotionInputClick() {
		// The emotion input click opens the fake comment input.
		showCommentInput();
	}

	/** A comment row's reply: ArticleForumReplyListener.replyTo, which follows, aims the input at it. */
	@Override
	public void onReplyClick() {
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Nothing here runs while article is still unset.
		if (article != null && article.getStatus() == 3) {
			// lastBarrageTime is set after the post, so any other startBarrage call within the
			// next 5000 ms posts nothing.
			startBarrage();
			lastBarrageTime = System.currentTimeMillis();
		}

		// awaitingShare is set by shareGrab, so this runs when the user comes back from the share
		// dialog of a grab article.
		if (article != null
				&& article.getCat() == 7
				&& awaitingShare) {
			ShareSNSManager shareManager = zhiyueModel.getShareSNSManager();
			// When the share manager no longer requires a share, the method returns and
			// awaitingShare stays true.
			if (!shareManager.isShareRequired(article.getId())) {
				return;
			}
			// shareTypeSet 6 gives "6". Otherwise "5" is used when no share is required or a
			// required share is not done yet, and "54" is used in any other case. For example,
			// requireShare 1 with shared 1 gives "54".
			String shareType = null;
			if (shareTypeSet == 6) {
				shareType = "6";
			} else {
				if (article.getRequireShare() == 0
						|| (article.getRequireShare() == 1 && article
						.getShared() == 0)) {

					shareType = "5";
				} else {
					shareType = "54";
				}
			}

			ShareContent shareContent = shareManager.getShareContent(
					article.getId(), shareType);
			if (shareContent != null) {
				// The result code is parsed with Integer.valueOf, so a non-numeric code throws
				// NumberFormatException. Code 0 dismisses the grab dialog, records the share in
				// user settings, clears the wait and reports it with ActionRequest. Code -2 only
				// clears the wait. Any other code keeps waiting for a later resume.
				switch (Integer.valueOf(shareContent.getResultCode())) {
					case 0:
						if (grabDialog != null) {
							grabDialog.dismissDialog();
						}
						zhiyueApplication.getUserSettings().setShareDone(zhiyueApplication
								.getModel().getUserId(), true);
						awaitingShare = false;
						new ActionRequest(zhiyueModel)
								.send(shareContent.getArticleId(),
										"",
										shareContent.getTarget(),
										shareContent.getShareText(), null,
										Integer.valueOf(shareContent.getType()),
										new ArticleShareCallback(this), areaId);
						break;
					case -2:
						awaitingShare = false;
						break;
					default:
						break;
				}
			}
		}
	}

	/**
	 * True while no countdown is running. startCountdown starts one only when this is true, and
	 * updateCountdown sets it back to true once the end time has passed.
	 */
	boolean cancel = true;

	/**
	 * The runnable is built once with remainSeconds and then reused until stopCountdown nulls it,
	 * so a later call with a different value keeps the old runnable.
	 */
	private void startCountdown(long remainSeconds) {
		if (cancel) {
			cancel = false;
			if (handler == null) {
				handler = new Handler();
			}
			if (runnable == null) {
				runnable = new ArticleTimedRunnable(this, remainSeconds);
			}
			postCountdown();
		}
	}

	/**
	 * Clears pending ticks and drops both the handler and the runnable, so the next startCountdown
	 * builds fresh ones.
	 */
	private void stopCountdown() {
		cancel = true;
		if (handler != null && runnable != null) {
			handler.removeCallbacks(runnable);
			handler = null;
			runnable = null;
		}
	}

	Handler handler;

	Runnable runnable;

	/**
	 * Schedules the next tick 1000 ms ahead. It does nothing after stopCountdown has nulled the
	 * handler or the runnable.
	 */
	final void postCountdown() {
		if (handler != null && runnable != null) {
			handler.postDelayed(runnable, 1000l);
		}
	}

	/**
	 * The remaining time comes from grabEndTime and the clock, not from the second argument.
	 */
	final void updateCountdown(long second) {
		RelativeLayout grabWaitingTimeLayout = (RelativeLayout) findViewById(R.id.lay_grab_waiting_time);
		TextView hourTextView = (TextView) grabWaitingTimeLayout
				.findViewById(R.id.hour);
		TextView minTextView = (TextView) grabWaitingTimeLayout
				.findViewById(R.id.min);
		TextView secTextView = (TextView) grabWaitingTimeLayout
				.findViewById(R.id.sec);
		long now = System.currentTimeMillis();
		long remainSeconds = (grabEndTime - now) / 1000;
		// Once the end time has passed, the article is set to status 3 locally, the command words
		// go to the comment bar, the barrage starts, the footer switches to the grab button, and
		// cancel allows a new countdown.
		if (remainSeconds < 0) {
			grabWaitingTimeLayout.setVisibility(View.GONE);
			headerView.findViewById(R.id.grab_doing_layout).setVisibility(
					View.GONE);
			article.setStatus(3);
			commentBar.setCmtWords(article.getCmtWords());
			startBarrage();
			updateFooterByStatus();
			cancel = true;
		} else {
			// The seconds are split into hours, minutes and seconds, each padded to two digits.
			// For example, 3725 seconds shows 01, 02 and 05. Hours are not wrapped, so 100 hours
			// shows 100.
			long hour = remainSeconds / 3600;
			long min = remainSeconds % 3600 / 60;
			long sec = remainSeconds % 60;
			grabWaitingTimeLayout.setVisibility(View.VISIBLE);
			hourTextView
					.setText(hour < 10 ? "0" + Long.toString(hour) : Long
							.toString(hour));
			minTextView.setText(min < 10 ? "0" + Long.toString(min) : Long
					.toString(min));
			secTextView.setText(sec < 10 ? "0" + Long.toString(sec) : Long
					.toString(sec));
		}
	}

	/**
	 * Shows the result layout, gives the list to the winner adapter if loadWinnerList has created
	 * it, and sets the adapter on the grid again on each call.
	 */
	public void setWinners(List<GrabWinnerMeta> winners) {
		GridViewForEmbed grid = (GridViewForEmbed) headerView
				.findViewById(R.id.grid_grab_result);
		headerView.findViewById(R.id.lay_grab_result).setVisibility(
				View.VISIBLE);
		if (winnerAdapter != null) {
			winnerAdapter.setList(winners);
		}
		grid.setAdapter(winnerAdapter);
	}

	/**
	 * The fake keyboard is always made visible, then its setup depends on the status. Status 2 and
	 * status 4 keep the fake edit tappable with a hint and hide the post button. Status 3 shows
	 * the post button and disables list comments.
	 */
	final void updateFooterByStatus() {
		fakeCommentKeyboard.setVisibility(View.VISIBLE);
		switch (article.getStatus()) {

			case 2:
				fakeCommentEdit.setHint("即将开始");
				fakeCommentEdit.setEnabled(true);
				postCommentButton.setVisibility(View.GONE);
				// The share notice appears only when a share is required and not yet done.
				if (article.getRequireShare() == 1 && article.getShared() == 0) {
					shareNoticeLayout.setVisibility(View.VISIBLE);
				} else {
					shareNoticeLayout.setVisibility(View.GONE);
				}
				fakeCommentEdit.setOnClickListener(new ArticleSortResetClickListener(this));
				commentBar.setStatusTextUpdater(new ArticleStatusTextUpdater(this));
				commentBar.refreshInput();
				break;

			// At status 3 the real send action is bound to postCommentButton, and comments from
			// the list are turned off.
			case 3:
				postCommentButton.setVisibility(View.VISIBLE);
				commentList.setCommentEnabled(false);
				fakeCommentEdit.setEnabled(false);
				if (StringUtils.isNotBlank(article.getCmtWords())) {
					commentBar.setCmtWords(article.getCmtWords());
				}
				commentBar.bindSendButton(postCommentButton);
				commentBar
						.setBackSoundListener(new ArticleBackSoundListener(this));
				// A pending required share shows the grab button even when remainTimes is zero;
				// the used-up button can appear only when no share is pending.
				if (article.getRequireShare() == 1 && article.getShared() == 0) {
					shareNoticeLayout.setVisibility(View.VISIBLE);
					showGrabButton();
				} else {
					shareNoticeLayout.setVisibility(View.GONE);
					// 判断客户端是否达到最大抢楼次数
					if (remainTimes <= 0) {
						showGrabFinishedButton();
					} else {
						showGrabButton();
					}
				}

				break;

			case 4:
				shareNoticeLayout.setVisibility(View.GONE);
				postCommentButton.setVisibility(View.GONE);
				fakeCommentEdit.setEnabled(true);
				fakeCommentEdit.setHint("已结束");
				fakeCommentEdit.setOnClickListener(new ArticleNoReplyClickListener(this));
				commentBar.setStatusTextUpdater(new ArticleStatusTextSetter(this));
				commentBar.refreshInput();
				break;
			default:
				break;

		}
	}

	/**
	 * Sent with the share action in onResume. It stays "0" unless city mode sets it from the area
	 * description.
	 */
	private String areaId = "0";

	/**
	 * Set by shareGrab and cleared in onResume on result code 0 or -2.
	 */
	boolean awaitingShare = false;

	boolean ownerFlag = false;

	/**
	 * Builds the share parameters from the article and opens the share list dialog with
	 * RewardShareListener.
	 */
	final void shareGrab() {
		String content = article.getShareText();
		List<ImageInfo> images = new ArrayList<>();
		// An article image id gives a single-image list; otherwise the content's image infos are
		// used, which may be null.
		if (StringUtils.isNotBlank(article.getImageId())) {
			images = com.dormevio.zhiyue.android.view.activity.community.ShareContent.createSingleImageList(article.getImageId());
		} else {
			images = article.getContent().getImageInfos();
		}

		TypedShareInfo shareParams = new TypedShareInfo(article.getShareTitle(),
				article.getId(), content, getImagePosition(),
				article.getShareUrl(), images, zhiyueApplication.getAppConfig().getAppName(), false);
		// getImagePosition always returns 0, so the first image becomes the share picture.
		if (images != null && !images.isEmpty()) {
			ImageInfo imageInfo = images.get(getImagePosition());
			shareParams.setImageUrl(articleContentTransform.getImageUrl(
					imageInfo.getImageId(), imageInfo));
		}

		if (mixFeedItemBvo != null && zhiyueModel.isCity()) {
			AreaDesc desc = mixFeedItemBvo.getAreaDesc();
			if (desc != null) {
				shareParams.setAreaId(desc.getAreaId());
			}
		}

		if (shareItemProvider == null) {
			shareItemProvider = new ShareItemProvider(getActivity());
		}
		List<ListItemData> itemDatas = shareItemProvider.getShareItems();
		// Set before the dialog opens so that the next onResume checks the share result.
		awaitingShare = true;

		CommonDialogs.showListDialogWithTitle(zhiyueApplication, getActivity(),
				inflater, itemDatas, shareParams,
				3,
				article.getWeiboShareText(), new RewardShareListener(this));
	}

	Article article;

	/** A reloaded article becomes the one the page's web content refers to. */
	final void updateArticle(Article article) {
		setCurrentArticle(article);
	}

	/**
	 * Only the value 6 changes how onResume picks the share type; with the default 5 the article's
	 * share requirement decides.
	 */
	int shareTypeSet = 5;

	List<GrabWinnerMeta> winnersList = new ArrayList<GrabWinnerMeta>();

	List<GrabWinnerMeta> winnersListCopy = new ArrayList<GrabWinnerMeta>();

	ArticleWinnerAdapter winnerAdapter;

	LocationBarController locationController;

	float scrollRatio;

	/**
	 * Cleared in onPause and set again by startBarrage.
	 */
	boolean barrageEnabled = true;

	/**
	 * showBarrage draws nothing while this is false.
	 */
	boolean barrageAllowed = true;

	/**
	 * Opens the like list dialog for the current article, passing the debug flag from the
	 * application.
	 */
	public void showLikeDialog(LikeListDialog.LikeListCallback callback) {
		LikeListDialog likeListDialog = new LikeListDialog(getActivity(), zhiyueModel);
		boolean debug = zhiyueApplication.isDebugMode();
		likeListDialog.toggleStar(article, debug, callback);
	}

	/**
	 * A count above zero shows the formatted text, and zero or less hides the view. For a
	 * category-7 article the view is then always shown with the grab text, so 15 comments show the
	 * grab text rather than the count.
	 */
	final void setCommentCount(int count) {
		String countText = "" + count;
		if (count > 0) {
			((TextView) findViewById(R.id.text_count_comment))
					.setText(String.format(getString(R.string.text_count_comment), countText));
			((TextView) findViewById(R.id.text_count_comment)).setVisibility(View.VISIBLE);
		} else {
			((TextView) findViewById(R.id.text_count_comment)).setVisibility(View.GONE);
		}
		if (article.getCat() == 7) {
			((TextView) findViewById(R.id.text_count_comment)).setText(getString(R.string.grab_comment_text));
			((TextView) findViewById(R.id.text_count_comment)).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * State and view building for the article's more-actions menu. The flags are set at
	 * construction or restore, while the views are found again from a fresh layout on each show().
	 */
	class ArticleMoreDialog {
		final ArticleForumNewActivity activity = ArticleForumNewActivity.this;
		String ownerName;
		boolean ownerFlag;
		public boolean reverseOrder;
		User user;
		boolean liked;
		Article article;
		boolean deletable;
		boolean starred;
		boolean blockable;

		View ownerView;
		View ownerCancelView;
		View starView;
		View starCancelView;
		View deleteView;
		View replacementView1;
		View replacementView2;
		View replacementView3;
		View blockView;

		View openDeleteManagerView;
		View moveView;
		View replacementBlackView;
		View replacementManagerView;

		View shareView;
		View informView;
		LinearLayout articleMoreLayout;

		/**
		 * ownerFlag always starts false; only onRestoreInstanceState changes it.
		 */
		ArticleMoreDialog(String ownerName, boolean liked, boolean reverseOrder,
				boolean deletable, boolean blockable, Article article, User user) {
			this.ownerName = ownerName;
			this.liked = liked;
			this.ownerFlag = false;
			this.reverseOrder = reverseOrder;
			this.user = user;
			this.deletable = deletable;
			this.blockable = blockable;
			this.article = article;
			// Reads starred from the article's user stat at construction time. Without a user stat
			// it starts false.
			this.starred = article.getUserStat() != null
					&& article.getUserStat().isStarred();
		}

		/**
		 * Writes the keys that onRestoreInstanceState reads. Any exception is ignored.
		 */
		public void onSaveInstanceState(Bundle outState) {
			try {
				outState.putBoolean("bundle_is_owner", ownerFlag);
				outState.putBoolean("bundle_is_reverse", reverseOrder);
			} catch (Exception e) {
			}
		}

		/**
		 * After reading both flags it reloads the comment list with type 0, so the restored owner
		 * filter and order take effect right away.
		 */
		public void onRestoreInstanceState(Bundle savedInstanceState) {
			if (savedInstanceState != null) {
				try {
					ownerFlag = savedInstanceState.getBoolean("bundle_is_owner",
							false);
					reverseOrder = savedInstanceState.getBoolean(
							"bundle_is_reverse", false);
					refreshComments(ownerFlag,
							reverseOrder,
							0);
				} catch (Exception e) {
				}
			}
		}

		/**
		 * With ownerFlag the list is filtered by ownerName, and otherwise by null. reverseOrder
		 * maps to sort value 0 and false to 1, as in onCreateContent.
		 */
		public void refreshComments(boolean ownerFlag, boolean reverseOrder,
				int type) {
			commentList
					.refreshList(
							ownerFlag ? ownerName : null,
							reverseOrder ? 0 : 1,
							1,
							type);
		}

		public void updateOwner(String ownerName, Article article) {
			this.ownerName = ownerName;
			this.article = article;
		}

		public void setDeletable(boolean deletable) {
			this.deletable = deletable;
		}

		/**
		 * Builds a full-screen dialog sized to the default display in both the minimum layout size
		 * and the window attributes.
		 */
		public void show() {
			Dialog dialog = new Dialog(getActivity(), R.style.common_dialog);
			dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			// 初始化菜单
			View layout = inflater.inflate(R.layout.article_more_action, null);

			layout.findViewById(R.id.lay_more_action).setOnClickListener(new MoreDialogDismissClickListener(this, dialog));
			dialog.setOnDismissListener(new DismissViewCleanupListener(this, layout));

			Window window = dialog.getWindow();
			Display d = getActivity().getWindowManager().getDefaultDisplay();

			((LinearLayout) layout.findViewById(R.id.lay_more_action))
					.setMinimumHeight(d.getHeight());
			((LinearLayout) layout.findViewById(R.id.lay_more_action))
					.setMinimumWidth(d.getWidth());

			bindMoreActions(dialog, layout);
			dialog.setContentView(layout);
			// Taps outside the dialog do not cancel it; taps on the full-screen lay_more_action go
			// to MoreDialogDismissClickListener instead.
			dialog.setCanceledOnTouchOutside(false);
			WindowManager.LayoutParams wl = window.getAttributes();
			wl.width = d.getWidth();
			wl.height = d.getHeight();
			window.setAttributes(wl);
			dialog.show();
		}

		/**
		 * Finds the menu views in this layout and sets their listeners and visibility from
		 * deletable, blockable, starred and the user's admin URLs.
		 */
		private void bindMoreActions(final Dialog dialog, View layout) {
			ownerView = layout.findViewById(R.id.lay_owner);
			ownerCancelView = layout.findViewById(R.id.lay_owner_cancel);
			starView = layout.findViewById(R.id.lay_star);
			starCancelView = layout.findViewById(R.id.lay_star_cancel);
			deleteView = layout.findViewById(R.id.lay_delete);
			replacementView1 = layout.findViewById(R.id.lay_replacement_1);
			replacementView2 = layout.findViewById(R.id.lay_replacement_2);
			replacementView3 = layout.findViewById(R.id.lay_replacement_3);
			blockView = layout.findViewById(R.id.lay_block);
			shareView = layout.findViewById(R.id.lay_share);
			informView = layout.findViewById(R.id.lay_inform);
			articleMoreLayout = (LinearLayout) layout.findViewById(R.id.lay_article_more);

			// getUser() is dereferenced without a null check, so the menu needs a user object.
			UserMeAdminUrls me = zhiyueModel.getUser().getAdminUrls();
			// The management section appears only when the user has admin URLs with an article
			// management entry.
			if (me != null && me.getArticleMC() != null) {
				layout.findViewById(R.id.ll_ama_container).setVisibility(
						View.VISIBLE);
				openDeleteManagerView = layout
						.findViewById(R.id.lay_open_delete_manager);
				moveView = layout.findViewById(R.id.lay_move);
				replacementBlackView = layout.findViewById(R.id.lay_replacement_black);
				replacementManagerView = layout
						.findViewById(R.id.lay_replacement_manager);
				// The query passed to the management listeners; item id 42 gives "?itemIds=42".
				String target = "?itemIds=" + article.getItemId();
				openDeleteManagerView.setOnClickListener(new DialogCancelClickListener(this, dialog));
				moveView.setOnClickListener(new MoreDialogMoveBlockClickListener(this,
						me, target, dialog));
				// For roles 2 and 3 the blacklist row is hidden when removeBlocking is "1" and
				// shown without a click listener otherwise. Other roles get it with
				// BlockingClickListener.
				if (user.getRole() == 3 || user.getRole() == 2) {
					if (TextUtils.equals("1", me.getRemoveBlocking())) {
						replacementBlackView.setVisibility(View.GONE);
					} else {
						replacementBlackView.setVisibility(View.VISIBLE);

					}
				} else {
					replacementBlackView.setVisibility(View.VISIBLE);
					replacementBlackView
							.setOnClickListener(new BlockingClickListener(this, me,
									target, dialog));
				}

				replacementManagerView
						.setOnClickListener(new ForumManagerClickListener(this, me,
								target, dialog));
			} else {
				layout.findViewById(R.id.ll_ama_container).setVisibility(
						View.GONE);
			}
			starView.setOnClickListener(new MoreDialogLikeClickListener(this, dialog));
			starCancelView.setOnClickListener(new UnlikeClickListener(this, dialog));
			deleteView.setOnClickListener(new DismissClickListener(this, dialog));
			blockView.setOnClickListener(new BlockUserClickListener(this, dialog));
			shareView.setOnClickListener(new MoreDialogGrabShareClickListener(this, dialog));
			informView.setOnClickListener(new InformArticleClickListener(this, dialog));

			// 统计可见的菜单项数量，决定分隔占位的显示
			int count = 0;
			// count adds 1 for delete, 2 for block plus inform, and 1 for share, which is always
			// shown, so it ranges from 1 to 4.
			if (deletable) {
				count++;
				deleteView.setVisibility(View.VISIBLE);
			} else {
				deleteView.setVisibility(View.GONE);
			}

			ownerView.setVisibility(View.GONE);
			ownerCancelView.setVisibility(View.GONE);

			if (blockable) {
				count++;
				blockView.setVisibility(View.VISIBLE);
				informView.setVisibility(View.VISIBLE);
				count++;
			} else {
				blockView.setVisibility(View.GONE);
				informView.setVisibility(View.GONE);
			}

			count++;
			shareView.setVisibility(View.VISIBLE);

			if (starred) {
				starView.setVisibility(View.GONE);
				starCancelView.setVisibility(View.VISIBLE);
			} else {
				starView.setVisibility(View.VISIBLE);
				starCancelView.setVisibility(View.GONE);
			}

			// count - 1 placeholder views are shown. For example, deletable false and blockable
			// true give count 3, so two placeholders are shown and the third is hidden.
			if (count - 1 == 3) {
				replacementView1.setVisibility(View.VISIBLE);
				replacementView2.setVisibility(View.VISIBLE);
				replacementView3.setVisibility(View.VISIBLE);
			} else if (count - 1 == 2) {
				replacementView1.setVisibility(View.VISIBLE);
				replacementView2.setVisibility(View.VISIBLE);
				replacementView3.setVisibility(View.GONE);
			} else if (count - 1 == 1) {
				replacementView1.setVisibility(View.VISIBLE);
				replacementView2.setVisibility(View.GONE);
				replacementView3.setVisibility(View.GONE);
			} else if (count - 1 == 0) {
				replacementView1.setVisibility(View.GONE);
				replacementView2.setVisibility(View.GONE);
				replacementView3.setVisibility(View.GONE);
			} else if (count - 1 >= 4) {
				articleMoreLayout.setVisibility(View.GONE);
			}
		}

		/**
		 * Asks for delete confirmation of the article's item with ArticleDeleteCallback, then
		 * dismisses the menu dialog.
		 */
		final void moveArticle(Dialog dialog) {
			showDeleteConfirm(article.getItemId(), article.getTitle(),
					new ArticleDeleteCallback(this));
			dialog.dismiss();
		}
	}

	/**
	 * Grid adapter for the grab winners. It shows at most ten cells, and the last cell shown is a
	 * load-more entry.
	 */
	public class ArticleWinnerAdapter extends BaseAdapter {

		List<GrabWinnerMeta> list;
		Activity activity;
		final ArticleForumNewActivity owner = ArticleForumNewActivity.this;

		public ArticleWinnerAdapter(Activity activity) {
			this.activity = activity;
		}

		public void setList(List<GrabWinnerMeta> winners) {
			this.list = winners;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// Caps at ten: 15 winners give 10, 3 give 3, and a null or empty list gives 0.
			return list != null && list.size() > 0 ? list.size() < 10 ? list
					.size() : 10 : 0;
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflateItemView();
			}
			GrabWinnerMeta meta = list.get(position);

			TextView nameTextView = (TextView) convertView
					.findViewById(R.id.grab_reward_name);
			RoundImageView avatarImageView = (RoundImageView) convertView
					.findViewById(R.id.grab_reward_avatar);
			ImageView moreImageView = (ImageView) convertView
					.findViewById(R.id.grab_reward_more);
			TextView priceTextView = (TextView) convertView
					.findViewById(R.id.grab_reward_price);

			if (meta != null) {
				if (StringUtils.isNotBlank(meta.getAvatar())) {

					ImageLoader.getInstance().displayUrlAvatar(meta.getAvatar(), avatarImageView,
							ImageLoader.getUserAvatarStyle());
				} else {
					ImageLoader.getInstance().displayUrlAvatar("drawable://2130837934",
							avatarImageView, ImageLoader.getUserAvatarStyle());
				}
				// The last shown cell, position 9 or the last winner, becomes the load-more cell.
				// With three winners, position 2 shows the load-more text instead of the third
				// winner.
				if (position == 9 || position == list.size() - 1) {
					moreImageView.setVisibility(View.VISIBLE);
					nameTextView.setText(getString(R.string.user_info_load_more));
					priceTextView.setVisibility(View.GONE);
				} else {
					moreImageView.setVisibility(View.GONE);
					priceTextView.setVisibility(View.VISIBLE);
					nameTextView.setText(meta.getName());
					// The amount is in hundredths, so 2500 shows as 25.0元.
					priceTextView.setText(Double.valueOf("" + meta.getAmount()) / 100 + "元");
				}
			}
			// A new click listener is attached for each bound position, so recycled views get the
			// right position.
			convertView.setOnClickListener(new GrabResultClickListener(this, position));
			return convertView;
		}

		private View inflateItemView() {
			return View.inflate(activity, R.layout.article_grab_result_item, null);
		}

	}

	/**
	 * Stops the countdown and the barrage, recycles bitmaps under the root and the header, and
	 * finishes the barrage surface.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		stopCountdown();

		findViewById(R.id.list);
		BitmapRecycler.recycleViews(findViewById(R.id.article_root));
		BitmapRecycler.recycleViews(headerView);
		// Runs SaveMyArticleReverseTask only when clearCacheFlag was set.
		if (clearCacheFlag) {
			new SaveMyArticleReverseTask(this).execute();
		}
		stopBarrage();
		barrageView.finish();
	}

	/**
	 * Removes pending barrage posts but keeps the handler and the runnable, so startBarrage can
	 * post again.
	 */
	public void stopBarrage() {
		if (barrageHandler != null && barrageRunnable != null) {
			barrageHandler.removeCallbacks(barrageRunnable);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Codes 1 to 3 are share results, 11, 21 and 22 belong to the comment panel built in
		// onCreateContent, and 99 is a forward.
		switch (requestCode) {
			case 1:
			case 2:
			case 3:
				onShareResult(requestCode, resultCode, data, getArticle());
				break;
			case 11:
				commentBar.refreshState(true);
				break;
			case 21:
			case 22:
				commentBar.onActivityResult(requestCode, resultCode, data);
				break;
			case 99:
				// 转发回调
				if (resultCode == Activity.RESULT_OK) {
					if (article != null && article.getStat() != null) {
						article.getStat().setShareCount(
								article.getStat().getShareCount() + 1);
						refreshShareCount();
					}
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void onPause() {
		Logger.d("ArticleActivityView", "onPause(), cancel all");
		super.onPause();
		// Turning off barrageEnabled and removing pending posts stops the barrage until onResume
		// calls startBarrage again.
		barrageEnabled = false;
		stopBarrage();
		// recorderHelper exists only when both stats were present.
		if (recorderHelper != null) {
			recorderHelper.recycle();
		}
	}

	public void onFinishClick(View v) {
		finish();
	}

	public void onLinkClick(View v) {
		if (cardAtom != null) {
			BrowserLauncher.startBrowserWithParams(getActivity(),
							cardAtom.getArticleTitle(),
							cardAtom.getArticle().getUrl(), false,
							true, null, true);
		}
	}

	/**
	 * A null article means setup never got that far, so it finishes at once. Otherwise it sets the
	 * result code and saves any comment draft before finishing.
	 */
	@Override
	public void finish() {
		Logger.d("ArticleActivityView", "finish()");
		if (article == null) {
			super.finish();
			return;
		}
		ViewUtils.toggleKeyboard(findViewById(R.id.text),
				getActivity(), true);
		BitmapUtils.recycle(findViewById(R.id.list));
		// deleted or finishedFlag gives code 2. Otherwise commented gives code 5 with ARTICLE_ID.
		// If none of these is set, the result is left as it was.
		if (deleted || finishedFlag) {
			setResult(2);
		} else if (commented) {
			Intent data = new Intent();
			data.putExtra("ARTICLE_ID",
					getArticle().getId());
			setResult(5, data);
		}
		// 保存评论草稿
		String draft = ((TextView) findViewById(R.id.text)).getText().toString().trim();
		// A non-blank draft is saved unless the status is 3. It is keyed by user, "article",
		// article id and commentTargetId, with the current time in milliseconds.
		if (StringUtils.isNotBlank(draft) && article.getStatus() != 3) {
			commentBar.setCommentId(commentTargetId);
			commentBar.setUserId(zhiyueModel.getUserId());
			commentBar.saveDraft(new CommentContentTableSql(zhiyueModel.getUserId(), "article", article.getId(),
					commentTargetId, draft, System.currentTimeMillis() + ""));
		}
		super.finish();
	}

	/**
	 * Stores the input text, the commented flag, the comment images as JSON, the reply target, and
	 * the more-dialog flags under the keys that onCreateContent reads back. It also saves a
	 * non-blank draft unless the status is 3. Any exception stops the remaining steps silently.
	 */
	@Override
	protected void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		try {
			outState.putString("bundle_comment_state",
					((EditText) findViewById(R.id.text)).getText().toString());
			outState.putBoolean("bundle_commented", commented);
			if (commentBar != null && commentBar.getImageInfos() != null
					&& commentBar.getImageInfos().size() > 0) {
				outState.putString(
						"bundle_comment_images",
						JsonSerializer.toJson(commentBar.getImageInfos()));
			}
			CommentDraft2 commentDraft = commentBar.getCurrentDraft();
			if (commentDraft != null
					&& StringUtils.isNotBlank(commentDraft.getCommentId())) {
				outState.putString("bundle_comment_id",
						commentDraft.getCommentId());
				outState.putString("bundle_comment_reseved_text",
						commentDraft.getReservedText());
			}

			String draft = ((TextView) findViewById(R.id.text)).getText().toString().trim();
			if (StringUtils.isNotBlank(draft) && article.getStatus() != 3) {
				commentBar.setCommentId(commentTargetId);
				commentBar.setUserId(zhiyueModel.getUserId());
				commentBar.saveDraft(new CommentContentTableSql(zhiyueModel.getUserId(), "article", article.getId(),
						commentTargetId, draft, System.currentTimeMillis() + ""));
			}
			moreDialogHelper.onSaveInstanceState(outState);
		} catch (Exception e) {
		}
	}

	/**
	 * Saves the current input as a draft again, with the same rules as finish().
	 */
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		String draft = ((TextView) findViewById(R.id.text)).getText().toString().trim();
		if (StringUtils.isNotBlank(draft) && article.getStatus() != 3) {
			commentBar.setCommentId(commentTargetId);
			commentBar.setUserId(zhiyueModel.getUserId());
			commentBar.saveDraft(new CommentContentTableSql(zhiyueModel.getUserId(), "article", article.getId(),
					commentTargetId, draft, System.currentTimeMillis() + ""));
		}
	}

	@Override
	protected LikeView createLikeHandler() {
		// Null when initHeaderViews matched none of the themed LikeView branches.
		return likeView;
	}

	@Override
	protected int getImagePosition() {
		return 0;
	}

	@Override
	public void onEmoticonClick(Emoticon emoticon) {
		// Emoticon input goes straight to the comment panel.
		commentBar.insertEmoticon(emoticon);
	}

	@Override
	public void onEmoticonBackspaceClicked(View v) {
		commentBar.onEmoticonBackspaceClicked(v);

	}

	Handler passwordHideHandler;

	/**
	 * End time in epoch milliseconds that updateCountdown counts down to.
	 */
	long grabEndTime;

	/**
	 * Shows a centered custom toast with the given text and hands it to ToastCancelRunnable after
	 * 1000 ms, or after 2000 ms when the trimmed text equals the article's command words.
	 */
	public void showPasswordToast(String content) {
		View toastView = getLayoutInflater().inflate(
				R.layout.article_grab_toast, null);
		TextView textView = (TextView) toastView
				.findViewById(R.id.text_grab_password);
		textView.setText(content);
		Toast toast = new Toast(getApplicationContext());
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setView(toastView);
		int time = 1000;
		if (StringUtils.equals(textView.getText().toString().trim(),
				article.getCmtWords())) {
			time = 2000;
		}
		toast.show();
		(new Handler()).postDelayed(new ToastCancelRunnable(this, toast), time);
	}

	/**
	 * Shows the error text in the second password layout and posts HideViewRunnable for it after
	 * 1000 ms, reusing one lazily created handler.
	 */
	public void showPasswordView(String errorText) {
		View passwordSearchLayout = findViewById(R.id.lay_grab_password_2);
		((TextView) passwordSearchLayout.findViewById(R.id.text_grab_password_2))
				.setText(errorText);
		passwordSearchLayout.setVisibility(View.VISIBLE);
		if (passwordHideHandler == null) {
			passwordHideHandler = new Handler();
		}
		passwordHideHandler.postDelayed(new HideViewRunnable(this, passwordSearchLayout), 1000);
	}

	/**
	 * Requires barrageAllowed and a non-null meta. It shows the barrage layout, starts the surface
	 * and feeds it a transparent, on-top text list.
	 */
	public void showBarrage(GrabBarrageMeta meta) {
		if (barrageAllowed && meta != null) {
			barrageLayout.setVisibility(View.VISIBLE);
			openBarrageButton.setVisibility(View.GONE);
			barrageView.start();
			List<String> list = new ArrayList<String>();
			if (meta.getNormal() != null && meta.getNormal().size() > 0) {
				list.addAll(meta.getNormal());
			}
			// The list order is the normal lines, then the command words, then the now lines:
			// normal [a, b] and now [c] give [a, b, words, c].
			list.add(article.getCmtWords());
			if (meta.getNow() != null && meta.getNow().size() > 0) {
				list.addAll(meta.getNow());
			}
			barrageView.getHolder().setFormat(PixelFormat.TRANSPARENT);// 设置背景透明
			barrageView.setData(list);
			barrageView.setZOrderOnTop(true);
		}
	}

}
