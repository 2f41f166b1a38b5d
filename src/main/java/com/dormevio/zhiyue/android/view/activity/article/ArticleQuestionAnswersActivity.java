/*
 * Shows a question-style article with its list of answers, plus a footer for writing an answer by
 * text, images or voice. onCreateImpl reads the article from cardAtom and builds the header and
 * footer in initViews. It then creates a CommentsController for the list and either renders the
 * cached article with setArticleData or reloads it through loadComments. Several fields are shared
 * across the lifecycle: the article, commentPanel, replyCommentId and sortNewest, and the
 * commented/agreedChanged/deleted flags. finish turns those flags into a result for the caller.
 * finish, onSaveInstanceState and onRestoreInstanceState all save any typed but unsent text as a
 * comment draft.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;
import com.dormevio.zhiyue.android.database.table.CommentContentTableSql;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleStat;
import com.dormevio.zhiyue.android.model.meta.article.UserStat;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.TraceUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapUtils;
import com.dormevio.zhiyue.android.utils.audio.AdapterCallback;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmoticonGridFragment;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmotionInputFragment;
import com.dormevio.zhiyue.android.utils.emoticon.meta.Emoticon;
import com.dormevio.zhiyue.android.utils.JsonParser;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;
import com.dormevio.zhiyue.android.utils.share.ListItemData;
import com.dormevio.zhiyue.android.utils.share.ShareItemProvider;
import com.dormevio.zhiyue.android.utils.share.ShareSNSManager;
import com.dormevio.zhiyue.android.view.activity.article.comment.CommentCallbacks;
import com.dormevio.zhiyue.android.view.activity.article.comment.CommentsController;
import com.dormevio.zhiyue.android.view.activity.article.comment2.CommentPanel;
import com.dormevio.zhiyue.android.view.activity.article.comment2.CommentPanel.CommentDraft2;
import com.dormevio.zhiyue.android.view.activity.article.comment2.VoiceCommentInputView;
import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeView;
import com.dormevio.zhiyue.android.view.activity.community.ShareContent;
import com.dormevio.zhiyue.android.view.activity.community.ShareLinkContent;
import com.dormevio.zhiyue.android.view.activity.header.OptionDialog;
import com.dormevio.zhiyue.android.view.activity.header.NamedBadge;
import com.dormevio.zhiyue.android.view.activity.intent.ArticleLauncher;
import com.dormevio.zhiyue.android.view.activity.intent.BrowserLauncher;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.dormevio.zhiyue.android.view.widget.DragView;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;
import com.dormevio.zhiyue.android.view.widget.UnMutualDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 问答解答列表
 */
public class ArticleQuestionAnswersActivity extends ArticleActivityView implements EmoticonGridFragment.OnEmoticonClickListener,
		EmotionInputFragment.OnEmotionInputListener, CommentCallbacks.CommentActionCallback {
	/**
	 * Passed to CommentsController; when a reply is requested on an answer, its replyTo fills the
	 * input with a reply prefix aimed at that comment.
	 */
	ReplyCallback replyCallback;
	/**
	 * Also handed to CommentsController; its deletion hook marks the screen as commented and
	 * lowers the stored comment count.
	 */
	CommentAddedCallback commentAddedCallback;
	CommentsController commentsController;
	Article article;
	/**
	 * Read only in finish, where true takes precedence and sets result code 2.
	 */
	private boolean deleted = false;
	/**
	 * Floor taken from the launching intent; a non-empty value switches the list to newest-first
	 * order in initViews.
	 */
	private String floor;

	// 底部评论框部分
	public CommentPanel commentPanel;

	/**
	 * Request code handled in onActivityResult: it dismisses optionsDialog and, on RESULT_OK,
	 * opens the comment input.
	 */
	private static final int REQ_MUTUAL_VIEW = 52;

	/**
	 * Set by CommentAddedCallback and restored from the saved bundle; when true, finish returns
	 * result 5 with the article id.
	 */
	boolean commented = false;
	/**
	 * When true at onDestroy, an ArticleReverseSaveTask is started for this activity.
	 */
	boolean needsCacheCleanup = false;
	boolean unusedFlag = false;
	/**
	 * Makes finish attach the agree count and agree state to the result, as result 6 alone or as
	 * extras on result 5.
	 */
	boolean agreedChanged = false;
	/**
	 * Starts true and is cleared once setArticleData has rendered the article.
	 */
	boolean firstLoad = true;

	/**
	 * false means earliest-first and maps to order value 1, true means newest-first and maps to 0,
	 * both for CommentsController and for loadArticleFromLink.
	 */
	boolean sortNewest = false;
	/**
	 * The button bar and the comment panel take turns in the footer; setFooterVisible shows one
	 * and hides the other.
	 */
	View footerButtonLayout;
	ViewGroup footerContainer;
	VoiceCommentInputView voiceRecordPanel;

	/**
	 * "0" means a top-level answer; replyTo sets it to the replied comment's id, and drafts are
	 * saved under this id.
	 */
	String replyCommentId = "0";

	/**
	 * Copy of article.getFollow() taken by updateFollowButton; 1 means followed.
	 */
	int follow;
	/**
	 * Turned into a string and passed to UnMutualDialog when that dialog is first created.
	 */
	int userCnt;

	/**
	 * Stub below the header that the red-packet notice inflates into, at most once.
	 */
	ViewStub belowHeaderStub;
	public View redPacketNoticeView;
	/**
	 * Remembers the agree-type (source type 2) packet found by showRedPacketNotice.
	 */
	RedPacketData redPacketData;

	boolean redPacketEligible = false;

	/**
	 * Share extension score string copied from article.getUrls() when it is not blank.
	 */
	String shareExtScore;

	/**
	 * The order of steps matters here. super.onCreateImpl must supply cardAtom, and the method
	 * stops with an error screen when it is null. setContentView must come before initHeader and
	 * any findViewById call. The article, stat and creator fields must be assigned before
	 * initViews, which reads article and articleCreator.
	 */
	@Override
	protected void onCreateImpl(Bundle savedInstanceState) {

		TraceUtils.beginTracer("ArticleForumActivity_onCreateImpl");

		super.onCreateImpl(savedInstanceState);

		if (cardAtom == null) {
			showErrorRes(R.string.error_article_data);
			return;
		}

		setContentView(R.layout.article_question_and_answers);

		super.initHeader(false);

		article = cardAtom.getArticle();
		articleStat = article.getStat();
		articleCreator = article.getCreator();
		userStat = article.getUserStat();

		// Text the footer had when state was saved; initViews hands it to VoiceCommentInputView so
		// the input comes back with it.
		String commentState = "";
		if (savedInstanceState != null)
			commentState = savedInstanceState.getString("bundle_comment_state");

		TraceUtils.beginTracer("ArticleForumActivity_init_view");

		initHeaderRightButton();

		initViews(commentState);

		TraceUtils.endTracer("ArticleForumActivity_init_view");

		cacheRecycler = new AdapterCallback();
		shareSNSManager = zhiyueModel.getShareSNSManager();

		replyCallback = new ReplyCallback();
		commentAddedCallback = new CommentAddedCallback();

		// The list header is the headerView built in initViews. The sort value is 0 for newest and
		// 1 for earliest. The author id is null when the article has no creator. The floor and the
		// used comment id let the controller jump to a specific answer.
		commentsController = new CommentsController(this, (LoadMoreListView) findViewById(R.id.list), headerView,
				article.getId(), article.getCreator(), replyCallback, commentAddedCallback, sortNewest ? 0 : 1, 1, "", getString(R.string.forum_no_more_comment),
				article.getCmts(), true, article.getItemId(), articleCreator != null ? articleCreator.getUserId() : null,
				!article.isClientContribItem(), new ArticleQuestionAnswersRefreshListener(this), this, ArticleLauncher.getFloor(getIntent()), article.getUsedCommentId());

		// The cached article is reloaded from the server when its content is empty, when it is not
		// full, when its category is 11, or when its help-user list is missing or empty. Otherwise
		// it is rendered straight away, with the saved state passed in. loadHelpInfo runs in both
		// cases.
		if (article.isContentEmpty() || !article.isFull() || article.getCat() == 11
				|| (article.getCmts() == null || article.getCmts().getHelpUsers() == null || article.getCmts().getHelpUsers().size() <= 0)) {
			loadComments();
		} else {
			setArticleData(savedInstanceState);
		}
		loadHelpInfo();

		TraceUtils.endTracer("ArticleForumActivity_onCreateImpl");

	}

	/**
	 * This header button doubles as the follow toggle; initViews sets its text and click listener
	 * once the article is known.
	 */
	private void initHeaderRightButton() {
		headerRightButton = (Button) findViewById(R.id.btn_header_right_0);
	}

	/**
	 * The bold span covers the whole title, from index 0 to its length. Tapping the title opens
	 * the answer/copy/report menu. A blank title hides the view.
	 */
	private void setupTitle() {
		if (StringUtils.isNotBlank(article.getTitle())) {
			SpannableStringBuilder mSpan = new SpannableStringBuilder(article.getTitle());
			mSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, article.getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			titleView.setText(mSpan);
			titleView.setVisibility(View.VISIBLE);
			titleView.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					showOptionsMenu();
				}

			});
		} else {
			titleView.setVisibility(View.GONE);
		}
	}

	/**
	 * pop answer, copy or report
	 */
	final void showOptionsMenu() {
		// The three entries carry ids 0, 1 and 3, which ActionMenuItemListener receives when one
		// is picked.
		List<NamedBadge> items = new ArrayList<NamedBadge>();
		NamedBadge itemReply = new NamedBadge(
				"回答",
				0);
		NamedBadge itemCopy = new NamedBadge(
				"复制",
				1);
		NamedBadge itemReport = new NamedBadge(
				"举报",
				3);
		items.add(itemReply);
		items.add(itemCopy);
		items.add(itemReport);

		OptionDialog.showOptionDialog(this, items, new ActionMenuItemListener(this));
	}

	/**
	 * Fills the header from article and shows the comment panel. It wires the help, sort and share
	 * controls and restores a saved draft. It may also schedule the help dialog. It runs either
	 * directly from onCreateImpl or after a reload.
	 */
	public void setArticleData(Bundle savedInstanceState) {
		TraceUtils.beginTracer("ArticleForumActivity_setArticleData");
		firstLoad = false;

		if (article.getUrls() != null && StringUtils.isNotBlank(article.getUrls().getShareExtScore()))
			shareExtScore = cardAtom.getArticle().getUrls().getShareExtScore();

		articleHolder.setData(article, article.getContent());

		setupTitle();
		// An edit time of 0 means the article was never edited, so the label keeps its layout
		// visibility.
		if (article.getEditTime() != 0) {
			headerView.findViewById(R.id.tv_last_edit_time).setVisibility(View.VISIBLE);
			((TextView) headerView.findViewById(R.id.tv_last_edit_time)).setText("最后编辑于" + DateUtils.formatTime(article.getEditTime()));
		}

		if (StringUtils.isNotBlank(article.getAddress())) {
			((TextView) headerView.findViewById(R.id.tv_subject_address)).setText(article.getAddress());
			headerView.findViewById(R.id.tv_subject_address).setVisibility(View.VISIBLE);
		}

		// Passes null when the article has no comment data; showHelpUsers then hides the help-user
		// row.
		showHelpUsers(article.getCmts()!=null?article.getCmts().getHelpUsers():null);

		loadFailedHolder.setState(View.GONE, false);

		// Author info, the input panel and the help/sort/share controls are set up only when both
		// stats objects exist; otherwise they stay unwired.
		if (articleStat != null && userStat != null) {
			setupUserInfo();

			commentPanel.setVisible(true);

			if (floor != null && floor.length() > 0) {
				headerView.postDelayed(new Runnable() {
					@Override
					public void run() {
					}
				}, 1500);
			}
			setupHelpButton();
			setupSortButton();
			setupShareEntry();

			// Reads the keys written by onSaveInstanceState. Any exception, for example from
			// malformed image JSON, is swallowed, so the panel keeps whatever it had already
			// applied.
			if (savedInstanceState != null) {
				try {
					commented = savedInstanceState.getBoolean("bundle_commented", false);
					String imagesJson = savedInstanceState.getString("bundle_comment_images");
					if (StringUtils.isNotBlank(imagesJson)) {
						List<ImageDraftImpl> articleImages = JsonParser.parseList(imagesJson, ImageDraftImpl.class);
						if (articleImages != null) {
							commentPanel.setImageList(articleImages);
							commentPanel.setImagePanelVisible(true);
						}
					}

					// A non-blank saved comment id means the user was replying, so the reply
					// prefix text is applied again as a draft aimed at that comment.
					String commentId = savedInstanceState.getString("bundle_comment_id");
					if (StringUtils.isNotBlank(commentId)) {
						String reservedText = savedInstanceState.getString("bundle_comment_reseved_text");
						commentPanel.applyDraft(new CommentDraft2(reservedText, article.getId(), commentId, article.getItemId()));
					}
				} catch (Exception e) {
				}
			}

			// Once the panel grows above zero height, the help button shown for answer-less
			// questions is hidden so it does not sit under the input.
			commentPanel.setHeightListener(new CommentPanel.HeightListener() {
				@Override
				public void onIncrease(int height) {
					if (height > 0) {
						findViewById(R.id.btn_aqaa_help_list_with_no_comment).setVisibility(View.GONE);
					}
				}
			});
		}

		// A failure to write the local CSS file is only printed; rendering goes on.
		try {
			zhiyueApplication.getModel().genLocalCssFile();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// When the intent asks for it, the help dialog opens after a 2000 ms delay.
		if (ArticleLauncher.shouldShowHelp(getIntent())) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					showHelpDialog();
				}
			}, 2000);
		}
		TraceUtils.endTracer("ArticleForumActivity_setArticleData");
	}

	private UnMutualDialog optionsDialog;

	/**
	 * headerView is inflated without a parent because it becomes the list header passed to
	 * CommentsController. It must exist before super.initViews and before setArticleData reads its
	 * children. This method also fixes the owner flags and the sort order, and builds the footer
	 * input.
	 */
	private void initViews(String state) {

		headerView = getLayoutInflater().inflate(R.layout.article_item_question, null);
		shareDragView = (DragView) findViewById(R.id.img_btn_share_sorce);
		helpUsersContainer = (ViewGroup) headerView.findViewById(R.id.ll_aiq_help_user);

		super.initViews(headerView);

		titleView = (TextView) headerView.findViewById(R.id.tv_aiq_title);
		helpUsersLayout = (LinearLayout) headerView.findViewById(R.id.ll_aiq_help_users_root);
		allShareView = headerView.findViewById(R.id.ll_aiq_all_share);

		articleInfoView = new ArticleHeaderLoader(getActivity());
		articleInfoView.setArticleId(article.getId());
		// The retry action on the load-failed view simply reloads the article and comments.
		loadFailedHolder = new LoadFailedHandler((ViewStub) findViewById(R.id.article_load_failed_stub), new LoadFailedHandler.GrabCallback() {
			@Override
			public void onRetry() {
				loadComments();
			}
		});

		// One holder sits inside the list header and one in the activity layout; setupUserInfo
		// binds both with the same author data.
		topUserInfoView = new AnswerHeaderHolder(headerView.findViewById(R.id.rl_aqi_user_info), getActivity());
		bottomUserInfoView = new AnswerHeaderHolder(findViewById(R.id.rl_aqi_user_info), getActivity());

		belowHeaderStub = (ViewStub) findViewById(R.id.below_header_content);

		currentUser = zhiyueModel.getUser();

		// isAdminOrOwner is true for admins and for the article's creator. isNotOwner is false
		// only for the creator. For example, an admin viewing another user's question gets
		// isAdminOrOwner true and isNotOwner true.
		isAdminOrOwner = false;
		isNotOwner = true;

		if (article != null && currentUser != null
				&& (currentUser.isAdmin() || (articleCreator != null && StringUtils.equals(currentUser.getId(), articleCreator.getUserId())))) {
			isAdminOrOwner = true;
		}

		if (currentUser != null && articleCreator != null && StringUtils.equals(currentUser.getId(), articleCreator.getUserId())) {
			isNotOwner = false;
		}

		sortNewest = false;

		floor = ArticleLauncher.getFloor(getIntent());

		if (floor != null && floor.length() > 0) {
			sortNewest = true;
		}

		footerContainer = (ViewGroup) findViewById(R.id.footer);
		// The record buttons are looked up inside footerContainer, so the item inflated by
		// setupFooterComment must already be in place.
		setupFooterComment();

		footerButtonLayout = findViewById(R.id.ll_aqaa_footer_btn);

		RelativeLayout startRecordButton = (RelativeLayout) footerContainer.findViewById(R.id.lay_start_record);
		RelativeLayout cancelRecordButton = (RelativeLayout) footerContainer.findViewById(R.id.lay_cancel_record);
		View voiceBackground = findViewById(R.id.voice_post_bg);

		// The voice panel starts with comment id "0" (a top-level answer) and type "article". Its
		// login request runs the same login and phone-binding check as the text input.
		voiceRecordPanel = new VoiceCommentInputView(footerContainer, state, startRecordButton, cancelRecordButton, voiceBackground, new VoiceCommentInputView.PanelCallback() {

			@Override
			public void requestLoginPanelOpen() {
				checkLoginBeforeComment();
			}

		}, zhiyueModel.getUserId(), article.getId(), "0", "article");

		voiceRecordPanel.init();

		// The 21 and 22 given here are the request codes that onActivityResult forwards back to
		// commentPanel.
		commentPanel = new CommentPanel(this, voiceRecordPanel, 11, false, new CommentDraft2("", article.getId(), null, article.getItemId()),
				21, 22, null);
		commentPanel.setReadyCheck(new CommentReadyChecker(this));
		commentPanel.setActionListener(new CommentSubmitCallback(this));

		commentPanel.setPanelCallback(new VoiceCommentInputView.PanelCallback() {

			@Override
			public void requestLoginPanelOpen() {
				checkLoginBeforeComment();
			}

		});

		// Touching the header clears focus from whatever input in the footer group holds it.
		// Returning false lets the touch carry on to the header's own handling.
		headerView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (findViewById(R.id.footer_input_group) != null && findViewById(R.id.footer_input_group).findFocus() != null)
					findViewById(R.id.footer_input_group).findFocus().clearFocus();
				return false;
			}
		});

		// The web view takes focus at start, which keeps the footer input from grabbing it when
		// the screen opens.
		articleHolder.webView.setFocusable(true);
		articleHolder.webView.setFocusableInTouchMode(true);
		articleHolder.webView.requestFocus();

		articleHolder.webView.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
			}
		});

		// Focusability is switched back on with every touch, in case the footer input changed it.
		// Returning false leaves scrolling and clicks to the web view.
		articleHolder.webView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				articleHolder.webView.setFocusable(true);
				articleHolder.webView.setFocusableInTouchMode(true);
				return false;
			}
		});


		// 分享
		findViewById(R.id.btn_aqaa_share).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				shareArticle();
			}
		});

		if (article != null) {
			updateFollowButton();
			headerRightButton.setOnClickListener(new ArticleQuestionAnswersFollowClickListener(this));
		}
	}

	/**
	 * adjust depending on follow status of article
	 */
	final void updateFollowButton() {
		// Any follow value other than 1 is written back to the article as 0, so the article only
		// ever holds 0 or 1 after this runs.
		follow = article.getFollow();
		if (follow == 1) {
			headerRightButton.setText("已关注");
			headerRightButton.setTextColor(getResources().getColor(R.color.iOS7_b));
			article.setFollow(1);
		} else {
			headerRightButton.setText("+关注");
			headerRightButton.setTextColor(getResources().getColor(R.color.iOS7_h0__district));
			article.setFollow(0);
		}
	}

	/**
	 * Passing false here shows the button bar and collapses the input; in setFooterVisible, the
	 * flag refers to the input, not the bar.
	 */
	final void showFooter() {
		setFooterVisible(false);
	}

	/**
	 * Builds the share payload in one of two ways. When the article carries social-share data,
	 * that data supplies the title, description and URL. Otherwise they come from the article
	 * itself, and the title rules depend on the category. For category 11, a title "Q" becomes
	 * "Q——" plus the app name. For every category, a blank title becomes the creator's name plus
	 * "的动态——" plus the app name, or "管理员的动态——" plus the app name when there is no creator.
	 */
	private ShareContent buildShareData() {
		List<ImageInfo> images;
		ShareContent shareData;

		if (article != null && article.getSocialShare() != null) {
			images = ShareContent.toImageInfos(article.getSocialShare().getImage());
			shareData = new ShareLinkContent("", article.getSocialShare().getTitle(), article.getId(), article.getItemId(), article.getSocialShare().getDesc(),
					getImagePosition(), article.getSocialShare().getUrl(), images, null, zhiyueApplication.getAppConfig().getAppName());
		} else {
			images = article.getContent().getImageInfos();
			String title = article.getTitle();
			if (article.getCat() == 11) {
				if (StringUtils.isBlank(title)) {
					if (article.getCreator() != null) {
						title = article.getCreator().getName() + "的动态——" + zhiyueApplication.getAppName();
					} else {
						title = "管理员的动态——" + zhiyueApplication.getAppName();
					}
				} else {
					title = title + "——" + zhiyueApplication.getAppName();
				}
			} else {
				if (StringUtils.isBlank(title)) {
					if (article.getCreator() != null) {
						title = article.getCreator().getName() + "的动态——" + zhiyueApplication.getAppName();
					} else {
						title = "管理员的动态——" + zhiyueApplication.getAppName();
					}
				}
			}
			shareData = new ShareLinkContent("", title, article.getId(), article.getItemId(), article.getShareText(),
					getImagePosition(), article.getShareUrl(), images, null, zhiyueApplication.getAppConfig().getAppName());
		}

		// 获取分享的图片
		if (images != null && !images.isEmpty()) {
			// getImagePosition() returns 0, so a non-empty list always has this index.
			ImageInfo imageInfo = images.get(getImagePosition());
			// The image URL is resolved by articleContentTransform from the first image's id.
			shareData.setImageUrl(articleContentTransform.getImageUrl(imageInfo.getImageId(), imageInfo));
		}

		// The share listener is set again on each build, so the article whose share was built last
		// receives the callbacks.
		shareSNSManager.setShareListener(new ArticleShareListener(this));
		return shareData;
	}

	/**
	 * true hides the button bar, leaving room for the comment input. false shows the bar and
	 * collapses the panel.
	 */
	protected void setFooterVisible(boolean isVisible) {
		if (isVisible) {
			footerButtonLayout.setVisibility(View.GONE);
		} else {
			footerButtonLayout.setVisibility(View.VISIBLE);
			ViewUtils.toggleKeyboard(footerButtonLayout, getActivity(), true);
			commentPanel.collapse();
		}
	}

	/**
	 * Clearing first keeps repeated calls from stacking footer items.
	 */
	protected void setupFooterComment() {
		footerContainer.removeAllViews();
		View commentItemView = getLayoutInflater().inflate(R.layout.help_article_footer_comment_item, null);
		footerContainer.addView(commentItemView);
	}

	/**
	 * Reloads the article and its comments by item id. The order value is 0 for newest and 1 for
	 * earliest, matching CommentsController. It is called from onCreateImpl, the retry button, the
	 * sort toggle and request code 50.
	 */
	final void loadComments() {
		ArticleQuestionAnswersLoadCallback callback = new ArticleQuestionAnswersLoadCallback(this);
		if (sortNewest) {
			new ArticleOpener(getActivity()).loadArticleFromLink(article.getItemId(), true, 0, callback);
		} else {
			new ArticleOpener(getActivity()).loadArticleFromLink(article.getItemId(), true, 1, callback);
		}
	}

	ShareSNSManager shareSNSManager;
	ShareItemProvider shareItemProvider;
	View headerView;
	DragView shareDragView;
	ViewGroup helpUsersContainer;
	LinearLayout helpUsersLayout;
	View allShareView;

	ArticleHeaderLoader articleInfoView;
	LoadFailedHandler loadFailedHolder;
	AnswerHeaderHolder topUserInfoView;
	AnswerHeaderHolder bottomUserInfoView;
	AdapterCallback cacheRecycler;

	ArticleStat articleStat;
	UserStat userStat;

	TextView titleView;
	Button headerRightButton;
	boolean isAdminOrOwner;
	boolean isNotOwner;

	User currentUser;
	UserInfo articleCreator;


	/**
	 * The floating share button appears only when getShareExtScore() is 1; any other value makes
	 * it INVISIBLE, which keeps its layout space.
	 */
	private void setupShareEntry() {

		if (article != null) {
			if (article.getShareExtScore() == 1) {
				if (article.getUrls() != null && StringUtils.isNotBlank(article.getUrls().getShareExtScore()))
					shareExtScore = article.getUrls().getShareExtScore();
				if (shareDragView.getVisibility() != View.VISIBLE) {
					shareDragView.setVisibility(View.VISIBLE);
				}
				shareDragView.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// Returning true on DOWN keeps the gesture coming to this listener. UP
						// opens the share dialog. Every other action is consumed.
						switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
							return true;
						case MotionEvent.ACTION_UP:
							showShareDialog();
							return false;
						default:
							return true;
						}
					}
				});
				shareDragView.setClickable(true);
			} else {
				shareDragView.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * 显示分享对话框
	 */
	final void showShareDialog() {
		ShareContent shareContent = buildShareData();
		if (shareItemProvider == null) {
			shareItemProvider = new ShareItemProvider(getActivity());
		}
		List<ListItemData> ls_data;
		ls_data = shareItemProvider.getShareItems();
		CommonDialogs.showListDialogFull(zhiyueApplication, getActivity(), inflater, ls_data, shareContent, 0, new ArticleShareRewardCallback(this),
				null, 1, true, article.getUrls() != null ? article.getUrls().getShareExtScore() : "",article.getSocialShare() != null? article.getSocialShare().getWeiboDesc(): article.getWeiboShareText());
	}

	/**
	 * Adds one 32 dp round avatar per non-null user. Each avatar has a 5 dp right margin, except
	 * the user at the last list index, which gets 27 dp. With three users, the gaps are 5, 5 and
	 * then 27 dp. A null entry is skipped but still counts toward the index. Tapping any avatar
	 * opens the help dialog.
	 */
	private void showHelpUsers(List<VoUserMe> cmts) {
		int size = DisplayUtils.dp2px(getActivity(), 32);
		int margin = DisplayUtils.dp2px(getActivity(), 5);

		if (cmts != null && cmts.size() > 0) {
			helpUsersLayout.removeAllViews();
			VoUserMe voUserMe = null;
			for (int i = 0; i < cmts.size(); i++) {
				voUserMe = cmts.get(i);
				if (voUserMe != null) {
					RoundImageView roundImageView = new RoundImageView(getActivity());
					roundImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					roundImageView.setType(0);
					if (i == cmts.size() - 1) {
						LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
						layoutParams.setMargins(0, 0, DisplayUtils.dp2px(getActivity(), 27), 0);
						roundImageView.setLayoutParams(layoutParams);
					} else {
						LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
						layoutParams.setMargins(0, 0, margin, 0);
						roundImageView.setLayoutParams(layoutParams);
					}
					if (StringUtils.isNotBlank(voUserMe.getAvatar())) {
						ImageLoader.getInstance().displayUrlDetailDefault(voUserMe.getAvatar(), roundImageView);
					} else {
						roundImageView.setImageResource(R.drawable.default_avatar_ios7);
					}

					helpUsersLayout.addView(roundImageView);

					roundImageView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							showHelpDialog();
						}
					});
				}
			}
			// The row is shown only after at least one entry was handled; an empty or null list
			// hides it.
			helpUsersContainer.setVisibility(View.VISIBLE);

			allShareView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showShareDialog();
				}
			});
		} else {
			helpUsersContainer.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}



	/**
	 * 默认最早
	 */
	private void setupSortButton() {
		// The initial label comes from string resources, while taps switch between the literal
		// labels "最新" and "最早". Each tap flips sortNewest and reloads through loadComments.
		final TextView view = (TextView) headerView.findViewById(R.id.tv_aiq_sort_answers);
		if (sortNewest) {
			view.setSelected(true);
			view.setText(getString(R.string.new_article_comment));
		} else {
			view.setSelected(false);
			view.setText(getString(R.string.early_article_comment));
		}

		view.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sortNewest = !sortNewest;
				if (sortNewest) {
					view.setSelected(true);
					view.setText("最新");
				} else {
					view.setSelected(false);
					view.setText("最早");
				}
				loadComments();
			}
		});

	}

	/*
	 * 帮助
	 */
	private void setupHelpButton() {
		// Sets the same panel login callback that initViews set. The help button then checks login
		// and phone binding before opening the input.
		commentPanel.setPanelCallback(new VoiceCommentInputView.PanelCallback() {

			@Override
			public void requestLoginPanelOpen() {
				checkLoginBeforeComment();
			}

		});
		commentPanel.refreshInput();
		findViewById(R.id.btn_aqaa_do_help).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				User user = zhiyueModel.getUser();
				if (user == null || user.isAnonymous()) {
					VipLoginActivity.startWithAutoLogin(getActivity(), false);
					return;
				}

				if (user != null && !user.isBinded()) {
					VipBindPhoneActivity.start(getActivity(), null, "bind");
					return;
				}

				setFooterVisible(true);
			}
		});

	}

	/**
	 * check => login => bind phone => reset comment input
	 */
	final void checkLoginBeforeComment() {
		// An anonymous or missing user is sent to login and an unbound user to phone binding; only
		// a fully set-up user gets the input reset for a fresh answer.
		User user = this.zhiyueModel.getUser();
		if (user == null || user.isAnonymous()) {
			VipLoginActivity.startWithAutoLogin(getActivity(), false);
			return;
		}

		if (!user.isBinded()) {
			VipBindPhoneActivity.start(getActivity(), null, "bind");
			return;
		}
		resetCommentInput();
	}

	/**
	 * Does nothing without an article. It shares without the reward extras, then toggles the
	 * keyboard for the text field and collapses the panel so the dialog is not hidden behind the
	 * input.
	 */
	final void shareArticle() {
		if (article == null)
			return;
		ShareContent shareContent = buildShareData();
		if (shareItemProvider == null) {
			shareItemProvider = new ShareItemProvider(getActivity());
		}
		List<ListItemData> ls_data;
		ls_data = shareItemProvider.getShareItems();
		CommonDialogs.showListDialogFull(zhiyueApplication, getActivity(), inflater, ls_data, shareContent, 0, new ArticleShareRewardListener(this),
				null, 1, false, "",article.getSocialShare() != null? article.getSocialShare().getWeiboDesc(): article.getWeiboShareText());
		ViewUtils.toggleKeyboard(findViewById(R.id.text), this, true);
		commentPanel.collapse();
	}

	/**
	 * Opens the input and points it back at a top-level answer, with id "0". It then applies the
	 * panel's default draft, so any reply prefix from replyTo is dropped.
	 */
	protected void resetCommentInput() {
		setFooterVisible(true);
		if (!commentPanel.isInputVisible())
			commentPanel.showInput();
		commentPanel.setCommentId("0");
		replyCommentId = "0";
		commentPanel.applyDraft(commentPanel.getDefaultDraft());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Bitmaps in both the activity layout and the detached headerView are recycled, since the
		// header is not part of the article_root tree.
		BitmapRecycler.recycleViews(findViewById(R.id.article_root));
		BitmapRecycler.recycleViews(headerView);

		if (needsCacheCleanup) {
			new ArticleReverseSaveTask(this).execute();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The request codes are dispatched as follows. Codes 1–3 are share results. Code 9 adds
		// one to the share count on RESULT_OK. Code 11 opens the input when the result is 1. Codes
		// 21 and 22 belong to the comment panel. Code 50 reloads the list, and 52 is
		// REQ_MUTUAL_VIEW.
		switch (requestCode) {

		case 1:
		case 2:
		case 3:
			onShareResult(requestCode, resultCode, data, getArticle());
			break;

		case 9:
			if (resultCode == Activity.RESULT_OK && article != null && article.getStat() != null) {
				article.getStat().setShareCount(article.getStat().getShareCount() + 1);
			}
			break;

		case 11:
			if (resultCode == 1) {
				commentPanel.showInput();
			}
			break;
		case 21:
		case 22:
			commentPanel.onActivityResult(requestCode, resultCode, data);
			break;
		case 50:
			loadComments();
			break;
		case REQ_MUTUAL_VIEW:
			if (optionsDialog != null && optionsDialog.isShowing()) {
				optionsDialog.dismiss();
			}
			if (resultCode == Activity.RESULT_OK) {
				commentPanel.showInput();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Compares the user's warm-user flag with "1"; it requires a logged-in user, because getUser()
	 * is dereferenced directly.
	 */
	final boolean isWarmUser() {
		return "1".equals(zhiyueModel.getUser().getIsWarmUser());
	}

	/**
	 * The first call builds the dialog with the current userCnt, and later calls show that same
	 * instance, so the count text is fixed when the dialog is first built.
	 */
	final void showHelpDialog() {
		if (optionsDialog == null) {
			optionsDialog = new UnMutualDialog(this, String.valueOf(userCnt));
		}else {
			optionsDialog.show();
		}
	}

	@Override
	protected void onPause() {
		Logger.d("ArticleActivityView", "onPause(), cancel all");
		super.onPause();
		// The keyboard for the text field is toggled, and then cached views held by cacheRecycler
		// are released while the screen is not visible.
		ViewUtils.toggleKeyboard(findViewById(R.id.text), this, true);

		if (this.cacheRecycler != null)
			this.cacheRecycler.recycle();
	}

	/**
	 * View click handler that closes the screen through the finish override below, so its result
	 * and draft logic still run.
	 */
	public void onFinishClick(View view) {
		finish();
	}

	/**
	 * Opens the article's own URL in the in-app browser, titled with the card's article title; it
	 * does nothing without cardAtom.
	 */
	public void onLinkClick(View view) {
		if (cardAtom != null)
			BrowserLauncher.startBrowserWithParams(getActivity(), cardAtom.getArticleTitle(), cardAtom.getArticle().getUrl(), false, true, null, true);
	}

	@Override
	public void finish() {
		Logger.d("ArticleActivityView", "finish()");
		ViewUtils.toggleKeyboard(findViewById(R.id.text), getActivity(), true);
		BitmapUtils.recycle(findViewById(R.id.list));

		// The result codes are checked in order. A deletion gives 2. A new comment gives 5 with
		// the article id, plus agree extras if the agree state changed. An agree change alone
		// gives 6. When none apply, no result is set.
		if (deleted) {
			setResult(2);
		} else if (this.commented) {
			Intent intent = new Intent();
			intent.putExtra("ARTICLE_ID", getArticle().getId());
			if (agreedChanged) {
				intent.putExtra("ARTICLE_AGREED_COUNT", article.getStat().getAgrees());
				intent.putExtra("ARTICLE_IS_AGREE", article.isAgreed());
			}
			setResult(5, intent);
		} else if (agreedChanged) {
			Intent intent = new Intent();
			intent.putExtra("ARTICLE_AGREED_COUNT", article.getStat().getAgrees());
			intent.putExtra("ARTICLE_IS_AGREE", article.isAgreed());
			setResult(6, intent);
		}

		// Typed but unsent text is saved as a draft. It is keyed by the user id, "article", the
		// article id and replyCommentId, with the current millisecond time, so the next visit can
		// restore it.
		String content = "";
		if (findViewById(R.id.text) != null)
			content = ((TextView) findViewById(R.id.text)).getText().toString().trim();
		if (StringUtils.isNotBlank(content) && this.commentPanel != null) {
			commentPanel.setCommentId(replyCommentId);
			commentPanel.setUserId(zhiyueModel.getUserId());
			commentPanel.saveDraft(new CommentContentTableSql(zhiyueModel.getUserId(), "article", article.getId(), replyCommentId, content,
					"" + System.currentTimeMillis()));
		}

		if (optionsDialog != null && optionsDialog.isShowing()) {
			optionsDialog.dismiss();
		}
		super.finish();
	}

	/**
	 * Saves the input text, the commented flag, the image list as JSON, and the reply target with
	 * its prefix, under the keys that setArticleData reads back. It also writes a draft. Any
	 * failure is swallowed so that saving state never throws.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		try {
			outState.putString("bundle_comment_state", ((EditText) findViewById(R.id.text)).getText().toString());
			outState.putBoolean("bundle_commented", this.commented);

			if (this.commentPanel != null && this.commentPanel.getImageInfos() != null && this.commentPanel.getImageInfos().size() > 0) {
				outState.putString("bundle_comment_images", JsonWriter.toJson(this.commentPanel.getImageInfos()));
			}

			CommentDraft2 commentItem = this.commentPanel.getCurrentDraft();
			if (commentItem != null && StringUtils.isNotBlank(commentItem.getCommentId())) {
				outState.putString("bundle_comment_id", commentItem.getCommentId());
				outState.putString("bundle_comment_reseved_text", commentItem.getReservedText());
			}

			String content = ((TextView) findViewById(R.id.text)).getText().toString().trim();
			if (StringUtils.isNotBlank(content)) {
				commentPanel.setCommentId(replyCommentId);
				commentPanel.setUserId(zhiyueModel.getUserId());
				commentPanel.saveDraft(new CommentContentTableSql(zhiyueModel.getUserId(), "article", article.getId(), replyCommentId, content,
						"" + System.currentTimeMillis()));
			}
		} catch (Exception e) {
		}
	}

	/**
	 * After the framework restores the view text, any non-blank input is saved again as a draft
	 * under the current reply id.
	 */
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		String content = ((TextView) findViewById(R.id.text)).getText().toString().trim();
		if (StringUtils.isNotBlank(content)) {
			commentPanel.setCommentId(replyCommentId);
			commentPanel.setUserId(zhiyueModel.getUserId());
			commentPanel.saveDraft(new CommentContentTableSql(zhiyueModel.getUserId(), "article", article.getId(), replyCommentId, content,
					"" + System.currentTimeMillis()));
		}
	}

	/**
	 * 回复
	 */
	class ReplyCallback implements CommentCallbacks.ArticleReplyCallback {
		@Override
		public void replyTo(String commentId, String userName) {
			voiceRecordPanel.reset();
			userName = "回复 " + (userName.length() > 10 ? userName.substring(0, 10) + ".." : userName) + "：";
			setFooterVisible(true);
			voiceRecordPanel.setCommentId(commentId);
			replyCommentId = commentId;
			CommentDraft2 commentItem = new CommentDraft2(userName, article.getId(), commentId, article.getItemId());
			commentPanel.setDraft(commentItem);
			commentPanel.applyDraft(commentItem);
		}
	}

	/**
	 * A deletion from the list is routed through onCommentAdded.
	 */
	class CommentAddedCallback implements CommentCallbacks.CommentDeletedCallback {
		@Override
		public void onDeleted() {
			onCommentAdded();
		}

		/**
		 * Marks the screen as commented so finish reports it. It then lowers the article's comment
		 * count by one, never below zero: a count of 0 gives -1 and is stored as 0. When the list
		 * has no comments left, the "all comments" tag is hidden.
		 */
		public void onCommentAdded() {
			commented = true;
			if (articleStat != null) {
				int result = articleStat.getCommentCount() - 1;
				cardAtom.getArticle().getStat().setCommentCount(result < 0 ? 0 : result);
				if (!commentsController.hasComments()) {
					findViewById(R.id.lay_all_comment_tag).setVisibility(View.GONE);
				}
			}

		}
	}

	/**
	 * This screen has no like control, so no handler is created.
	 */
	@Override
	protected LikeView createLikeHandler() {
		return null;
	}

	@Override
	protected int getImagePosition() {
		return 0;
	}

	/**
	 * Emoticon input from the grid is forwarded to the comment panel, which owns the text field.
	 */
	@Override
	public void onEmoticonClick(Emoticon emoticon) {
		commentPanel.insertEmoticon(emoticon);
	}

	@Override
	public void onEmoticonBackspaceClicked(View v) {
		commentPanel.onEmoticonBackspaceClicked(v);
	}

	/**
	 * When the input collapses while the button bar is hidden, the bar is brought back so the
	 * footer is never empty.
	 */
	@Override
	public void onInputCollapsed() {
		if (footerButtonLayout.getVisibility() == View.GONE) {
			showFooter();
		}
	}


	/**
	 * The red-packet check runs only when the viewer does not follow the author or has not agreed.
	 * With an author, both header holders are bound and made clickable. Without one, both show an
	 * admin placeholder with a bundled avatar and no click action.
	 */
	private void setupUserInfo() {
		if (articleCreator != null && userStat != null && (articleCreator.getFollowing() == 0 || !userStat.isAgreed())) {
			checkFollowRedPacket();
		}
		if (articleCreator != null) {
			topUserInfoView.bindData(articleCreator, DateUtils.formatTime(article.getArticleTime()));
			headerView.findViewById(R.id.rl_aqi_user_info).setOnClickListener(new ArticleAuthorClickListener(this));

			bottomUserInfoView.bindData(articleCreator, DateUtils.formatTime(article.getArticleTime()));
			findViewById(R.id.user_info).setOnClickListener(new ArticleQuestionAnswersAuthorClickListener(this));
		} else {
			UserInfo dummyCreator = new UserInfo();
			dummyCreator.setName(getString(R.string.admin_name));
			dummyCreator.setAvatar("drawable://2130838015");
			dummyCreator.setRoleTitle(getString(R.string.admin_name));
			topUserInfoView.bindData(dummyCreator, DateUtils.formatTime(article.getArticleTime()));
			bottomUserInfoView.bindData(dummyCreator, DateUtils.formatTime(article.getArticleTime()));
		}

	}

	/**
	 * Asks the model for red packets of type 1 on this item; the result arrives in
	 * RedPacketListCallback.
	 */
	private void checkFollowRedPacket() {
		if (!userStat.isAgreed()) {
			redPacketEligible = false;
		}
		zhiyueModel.isHaveRedPacket(this, 1, article.getItemId(), new RedPacketListCallback(this));
	}

	/**
	 * Inflates the notice at most once and fixes its height at 40 dp, keeping it hidden until a
	 * packet applies. A type 1 packet shows the follow notice when the viewer is not the author
	 * and does not follow them. A type 2 packet shows the agree notice and is remembered when the
	 * viewer has not agreed. When both apply, the combined text replaces either one.
	 */
	final void showRedPacketNotice(List<RedPacketData> redPackets) {
		if (redPackets != null && redPackets.size() > 0) {
			// The layout resource has to be set before the first inflate, since a ViewStub can be
			// inflated only once.
			belowHeaderStub.setLayoutResource(R.layout.layout_notice_follow_red_packet_in_article);
			if (redPacketNoticeView == null) {
				redPacketNoticeView = belowHeaderStub.inflate();
			}
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(getActivity(), 40));
			redPacketNoticeView.setLayoutParams(layoutParams);

			TextView redPacketTextView = (TextView) redPacketNoticeView.findViewById(R.id.text_red_packet_in_follow);
			ImageButton ibCancelNotice = (ImageButton) redPacketNoticeView.findViewById(R.id.btn_cancel_notice_follow_red_packet);
			redPacketNoticeView.setVisibility(View.GONE);

			boolean hasFollow = false;
			boolean hasAgreed = false;
			for (RedPacketData redPacket : redPackets) {
				if (redPacket.getSourceType() == 1) {
					if (!StringUtils.equals(articleCreator.getUserId(), zhiyueModel.getUserId()) && articleCreator != null
							&& articleCreator.getFollowing() == 0) {
						redPacketNoticeView.setVisibility(View.VISIBLE);
						redPacketTextView.setText(getString(R.string.text_notice_follow_red_packet));
						hasFollow = true;
					}
				} else if (redPacket.getSourceType() == 2) {
					if (userStat != null && !userStat.isAgreed()) {
						redPacketNoticeView.setVisibility(View.VISIBLE);
						redPacketData = redPacket;
						redPacketTextView.setText(getString(R.string.text_notice_agree_red_packet));
						hasAgreed = true;
					}
				}
			}
			if (hasFollow && hasAgreed) {
				redPacketTextView.setText(getString(R.string.text_notice_follow_and_agree_red_packet));
			}

			// The close button only hides the notice; a later call to showRedPacketNotice can show
			// it again.
			ibCancelNotice.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					redPacketNoticeView.setVisibility(View.GONE);
				}
			});
		}
	}

	/**
	 * Requests help information for this screen; UserCountCallback receives the reply.
	 */
	private void loadHelpInfo() {
		zhiyueModel.getHelpInfo(ArticleQuestionAnswersActivity.this, new UserCountCallback(this));
	}
}
