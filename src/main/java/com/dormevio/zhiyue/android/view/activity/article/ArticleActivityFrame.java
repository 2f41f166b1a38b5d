/*
 * Base screen for a single article card. On create it takes the model, image loader and content
 * transform from the application, reads the launch flags from the intent, and restores the card
 * atom from saved state or the intent, finishing at once if there is none. Subclasses supply the
 * like view and the image position. The like, share and comment handlers pass the article to
 * controllers and dialogs, mostly reading it from the shared cardAtom. FooterHolder binds the
 * footer widgets, and refreshStats copies the article's stats into them. On finish, result 1 is
 * set when the liked state differs from the one captured at create.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.content.Context;
import com.dormevio.zhiyue.android.view.order.ActionTask;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleStat;
import com.dormevio.zhiyue.android.model.meta.article.UserStat;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.clip.Clip;
import com.dormevio.zhiyue.android.model.transform.ArticleContentTransform;
import com.dormevio.zhiyue.android.utils.TraceUtils;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.utils.analytics.EventReporter;
import com.dormevio.zhiyue.android.utils.share.ListItemData;
import com.dormevio.zhiyue.android.utils.share.ShareItemProvider;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.activity.article.comment2.CommentCountView;
import com.dormevio.zhiyue.android.view.activity.article.likeview.AreaLikeController;
import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeController;
import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeView;
import com.dormevio.zhiyue.android.view.activity.community.ArticleShareContent;
import com.dormevio.zhiyue.android.view.activity.community.CommunityActions;
import com.dormevio.zhiyue.android.view.activity.community.ShareContent;
import com.dormevio.zhiyue.android.view.activity.intent.ArticleIntentUtils;
import com.dormevio.zhiyue.android.view.activity.intent.ArticleLauncher;
import com.dormevio.zhiyue.android.view.controller.ViewController;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

public abstract class ArticleActivityFrame extends FrameActivityBase {

	public static interface AtomListener {

		void onAtomChanged(CardMetaAtom atom);

	}

	protected ArticleContentTransform articleContentTransform;
	protected boolean fromFeed;
	protected boolean fromNotification;
	public boolean fromComment;
	protected boolean fromLike;
	protected MixFeedItemBvo mixFeedItemBvo;

	/**
	 * Set by restoreAtom during onCreateImpl and saved under "atom" in onSaveInstanceState.
	 * getArticle, getArticleType and getClip dereference it without a check, so they need
	 * onCreateImpl to have found an atom.
	 */
	protected CardMetaAtom cardAtom;
	protected TrackingImageLoader bitmapCache;
	protected ViewController controller;
	public LayoutInflater inflater;
	public ZhiyueApplication zhiyueApplication;
	public ZhiyueModel zhiyueModel;

	/**
	 * Liked flag as it was when the screen opened; finish compares against it to decide the result
	 * code.
	 */
	protected int initialLiked;
	protected FooterHolder footer;
	/**
	 * Created on the first share and reused for later shares.
	 */
	ShareItemProvider shareHelper;

	protected String title;

	@Override
	protected void onCreateImpl(Bundle savedInstanceState) {
		super.onCreateImpl(savedInstanceState);
		TraceUtils.beginTracer("ArticleActivityFrame_onCreateImpl");
		zhiyueApplication = (ZhiyueApplication) getApplication();
		zhiyueModel = zhiyueApplication.getModel();
		inflater = getLayoutInflater();
		EventReporter.logViewArticle(this);
		bitmapCache = zhiyueApplication.getImageDisplay();
		articleContentTransform = zhiyueApplication.getArticleTransform();

		Intent intent = getIntent();
		fromFeed = ArticleLauncher.isFromFeed(intent);
		fromNotification = ArticleLauncher.isFromNotification(intent);
		fromComment = ArticleLauncher.isFromComment(intent);
		fromLike = ArticleLauncher.isFromLike(intent);
		// Must run before the null check below, which depends on the cardAtom it fills in.
		restoreAtom(savedInstanceState, intent);

		// Without an atom the screen has no article, so the user is told the data is incomplete
		// and the activity finishes. Returning skips the statistics and liked-state steps, which
		// would dereference the null atom.
		if (cardAtom == null) {
			notice("文章数据不完整");
			finish();
			return;
		} else {
			ZhiyueApplication.sharedApp.getDataStatistic().setCurrentArticle(ZhiyueApplication.sharedApp.getDataStatistic().ARTICLE_ARGS, cardAtom.getArticle().getItemId());
		}

		// Any failure while reading the liked flag, such as a missing user stat, is swallowed here
		// and initialLiked keeps its default of 0.
		try {
			setInitialLiked(cardAtom.getArticle().getUserStat().getLiked());
		} catch (Exception e) {
			e.printStackTrace();
		}
		TraceUtils.endTracer("ArticleActivityFrame_onCreateImpl");
	}

	/**
	 * The dialog's confirm action is a LoadClickListener bound to this activity, the article id
	 * and the callback; the clip id goes to the dialog itself.
	 */
	protected void showDeleteConfirm(String articleId, String clipId,
			ActionTask.ActionCallback callback) {
		CommonDialogs.showDeleteConfirmDialog(getActivity(),
				getLayoutInflater(), getString(R.string.ask_article_delete),
				clipId,
				new LoadClickListener(this, articleId, callback));
	}

	/**
	 * The "atom" entry in a saved bundle wins; if the bundle lacks it, the intent is used instead,
	 * and cardAtom may still end up null.
	 */
	private void restoreAtom(Bundle savedInstanceState, Intent intent) {
		if (savedInstanceState != null) {
			cardAtom = (CardMetaAtom) savedInstanceState
					.getSerializable("atom");
			if (cardAtom == null) {
				cardAtom = ArticleLauncher.getAtom(intent);
			}
		} else {
			cardAtom = ArticleLauncher.getAtom(intent);
		}
	}

	protected abstract LikeView createLikeHandler();

	/**
	 * Needs footer to be built. reset clears earlier marks first, so an article that was unliked
	 * does not keep showing as liked. Only a liked value of exactly 1 counts as liked.
	 */
	protected void refreshStats() {
		UserStat userStat = getArticle().getUserStat();
		footer.reset();
		if (userStat.getLiked() == 1)
			footer.markLiked();
		if (userStat.isCommented())
			footer.markCommented();

		ArticleStat stat = getArticle().getStat();
		footer.setLikeCount(stat.getLikeCount());
		footer.setCommentCount(stat.getCommentCount());
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Writes the atom before super so that restoreAtom finds it when the activity is
		// recreated.
		outState.putSerializable("atom", cardAtom);
		super.onSaveInstanceState(outState);
	}

	protected void setInitialLiked(int initialLiked) {
		this.initialLiked = initialLiked;
	}

	@Override
	public void finish() {
		// The atom check is needed because onCreateImpl calls finish when no atom was found.
		// Example: opened with liked 0 and liked now 1 gives result 1; liking then unliking
		// returns to 0, so no result is set.
		if (cardAtom != null && getArticle().getUserStat() != null) {
			// 点赞状态有变化时通知调用方
			boolean likeChanged = getArticle().getUserStat().getLiked() != initialLiked;
			if (likeChanged) {
				setResult(1);
			}
		}
		super.finish();
		// Runs after super.finish so the close uses the fade-in and push-right animations.
		super.overridePendingTransition(R.anim.fade_in_with_scale,
				R.anim.push_right_out);
	}

	protected abstract int getImagePosition();

	@Override
	protected void onResume() {
		super.onResume();
		if (bitmapCache != null) {
			bitmapCache.setPauseWork(false);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Image work is paused and the cache flushed while the screen is in the background;
		// onResume lets work go on again.
		if (bitmapCache != null) {
			bitmapCache.setPauseWork(true);
		}
		if (bitmapCache != null) {
			bitmapCache.flushCache();
		}
	}

	/**
	 * 点赞点击
	 */
	public void onLikeClick(View view) {
		// A View is not a Context, so this call resolves to the View overload below, which uses
		// the plain LikeController with no callback.
		onLikeClick(view, null);
	}

	/**
	 * 点赞点击
	 */
	public void onLikeClick(Context context,
			AreaLikeController.LikeCallback callback) {
		// Area-aware like path for the current article, with a fresh like handler from the
		// subclass.
		likeArticleInView(context, getArticle(), createLikeHandler(),
				callback);
	}

	public void onLikeClick(Context context, Article article,
			AreaLikeController.LikeCallback callback) {
		likeArticleInView(context, article, createLikeHandler(), callback);
	}

	/**
	 * The view argument is not used; the like always targets the current article.
	 */
	public void onLikeClick(View view, LikeController.LikeCallback callback) {
		likeArticle(getArticle(), createLikeHandler(), callback);
	}

	/**
	 * Kept apart from cardAtom; getArticle never reads this field.
	 */
	Article currentArticle;

	public void setCurrentArticle(Article mCurrentArticle) {
		this.currentArticle = mCurrentArticle;
	}

	public Article getCurrentArticle() {
		return currentArticle;
	}

	public void onShareClick(View view) {
		share(getArticle());
	}

	public void onCommentClick(View view) {
		openComments(getArticle());
	}

	protected void showComments() {
		openComments(getArticle());
	}

	protected Article getArticle() {
		return cardAtom.getArticle();
	}

	protected int getArticleType() {
		return cardAtom.getArticleType();
	}

	protected Clip getClip() {
		return cardAtom.getClip();
	}

	protected void openComments(Article article) {
		// The rate value of 5 and the false flag are passed through as the last two arguments of
		// the comment screen launch.
		int RATE_VALUE = 5;

		ArticleIntentUtils.startCommentActivity(this, article.getComment(),
				article.getUserStat(), article.getId(), article.getItemId(),
				article.getStat(), false, RATE_VALUE);
	}

	/**
	 * 分享
	 */
	protected void share(Article article) {
		// The share image is the one at getImagePosition, so that position must fall within the
		// image list when the list is non-empty, or get throws.
		List<ImageInfo> infos = article.getContent().getImageInfos();
		ShareContent sc = new ArticleShareContent("", article.getTitle(),
				article.getId(), article.getItemId(), article.getShareText(),
				getImagePosition(), article.getShareUrl(), infos, null,
				zhiyueApplication.getActiveSettings().getAppName());
		// With no images the share content keeps no explicit image URL.
		if (infos != null && !infos.isEmpty()) {
			ImageInfo img = infos.get(getImagePosition());
			String url = articleContentTransform.getImageUrl(img.getImageId(),
					img);
			sc.setImageUrl(url);
		}
		if (shareHelper == null)
			shareHelper = new ShareItemProvider(getActivity());
		List<ListItemData> items = shareHelper.getShareItems();
		CommonDialogs.showListDialogFull(zhiyueApplication, getActivity(),
				inflater, items, sc, 0, null, null, 1,
				false, "", article.getWeiboShareText());
	}

	/**
	 * Rebuilds the same share content as share() and hands it, with the bind-result codes 1, 2 and
	 * 3, to CommunityActions.
	 */
	protected void onShareResult(int requestCode, int resultCode, Intent data,
			Article article) {
		List<ImageInfo> infos = article.getContent().getImageInfos();
		ShareContent sc = new ArticleShareContent("", article.getTitle(),
				article.getId(), article.getItemId(), article.getShareText(),
				getImagePosition(), article.getShareUrl(), infos, null,
				zhiyueApplication.getActiveSettings().getAppName());
		if (infos != null && !infos.isEmpty()) {
			ImageInfo img = infos.get(getImagePosition());
			String url = articleContentTransform.getImageUrl(img.getImageId(),
					img);
			sc.setImageUrl(url);
		}
		CommunityActions.handleBindResult(requestCode, resultCode, data, getActivity(),
				sc, 1, 2, 3);
	}

	/**
	 * 点赞
	 * 
	 * @param article
	 * @param likeView
	 * @param callback
	 */
	protected void likeArticle(Article article,
			LikeView likeView, LikeController.LikeCallback callback) {
		// Each click builds a new controller, and the application's debug mode is passed into the
		// like call.
		new LikeController(this, likeView, zhiyueModel).like(
				article,
				((ZhiyueApplication) getApplication()).isDebugMode(), callback);
	}

	/**
	 * 点赞
	 * 
	 * @param item
	 * @param likeView
	 * @param callback
	 */
	protected void likeArticleInView(Context context, Article item,
			LikeView likeView, AreaLikeController.LikeCallback callback) {
		// The area id is "0" when the screen has no feed item or the item has no area description;
		// otherwise it is that area's id.
		new AreaLikeController(context, zhiyueModel, likeView, callback).like(
				item,
				mixFeedItemBvo == null || mixFeedItemBvo.getAreaDesc() == null ? "0"
						: mixFeedItemBvo.getAreaDesc().getAreaId());
	}

	/**
	 * Looks up its views with findViewById and reads zhiyueApplication, so it must be built after
	 * the content view is set and after onCreateImpl.
	 */
	protected class FooterHolder {

		protected final View footerView;
		protected final LikeView likeView;

		protected final ImageButton shareButton;

		protected final CommentCountView commentView;

		public FooterHolder() {
			footerView = findViewById(R.id.footer);
			// The theme picks the unliked and liked icon pair; any theme other than blue or pink
			// gets the default icons.
			switch (zhiyueApplication.getThemeResId()) {
			case R.style.cuttThemeStyle_Blue:
				likeView = new LikeView(
						footerView.findViewById(R.id.btn_article_like_container),
						(ImageView) footerView.findViewById(R.id.btn_article_like_image),
						(TextView) footerView.findViewById(R.id.like_num),
						R.drawable.icon_like_article_blue,
						R.drawable.icon_liked_article_blue);
				break;
			case R.style.cuttThemeStyle_Pink:
				likeView = new LikeView(
						footerView.findViewById(R.id.btn_article_like_container),
						(ImageView) footerView.findViewById(R.id.btn_article_like_image),
						(TextView) footerView.findViewById(R.id.like_num),
						R.drawable.icon_like_article_pink,
						R.drawable.icon_liked_article_pink);
				break;
			default:
				likeView = new LikeView(
						footerView.findViewById(R.id.btn_article_like_container),
						(ImageView) footerView.findViewById(R.id.btn_article_like_image),
						(TextView) footerView.findViewById(R.id.like_num),
						R.drawable.icon_like_article,
						R.drawable.icon_liked_article);
				break;
			}

			shareButton = (ImageButton) footerView
					.findViewById(R.id.footer_share);

			commentView = new CommentCountView(
					footerView
							.findViewById(R.id.btn_article_comment_container),
					(ImageButton) footerView
							.findViewById(R.id.btn_article_comment_image),
					(TextView) findViewById(R.id.comment_num));
		}

		public void setFooterVisibility(boolean likeVisible,
				boolean shareVisible, boolean commentVisible) {
			likeView.setVisibility(likeVisible ? View.VISIBLE : View.GONE);

			shareButton.setVisibility(shareVisible ? View.VISIBLE : View.GONE);

			commentView.setVisibility(commentVisible ? View.VISIBLE : View.GONE);
		}

		public LikeView getLikeView() {
			return likeView;
		}

		public void setCommentCount(int commentCount) {
			commentView.setCommentCount(commentCount);
		}

		public void markCommented() {
			commentView.markCommented();
		}

		public void setLikeCount(int likeCount) {
			likeView.setLikeCount(likeCount);
		}

		public void markLiked() {
			likeView.markLiked();
		}

		/**
		 * Clears the like and comment marks before refreshStats applies fresh values.
		 */
		public void reset() {
			likeView.reset();
			commentView.reset();
		}
	}

	/**
	 * 
	 * @param headerTitle
	 *            标题栏文字
	 */
	protected void setHeaderTitle(String headerTitle) {
		// Stores the title and also shows it in the header_title view, which must exist in the
		// layout.
		setTitle(headerTitle);
		((TextView) findViewById(R.id.header_title)).setText(headerTitle);
	}

	protected void setTitle(String headerTitle) {
		title = headerTitle;
	}

	/** 初始化沉浸式 */
	@Override
	public void initStatusBar() {
		// Only when a dark status-bar font is supported; otherwise immersionBar is left as it was.
		if (ImmersionBar.isSupportStatusBarDarkFont()) {
			immersionBar = ImmersionBar.with(this);
			immersionBar
					.statusBarColor(R.color.bg_white)
					.statusBarDarkFont(true)
					.init();
		}
	}

	/**
	 * Returns "0" when there is no atom or its id is empty; for example, an atom id of "" gives
	 * "0".
	 */
	public String getArticleId() {
		if (cardAtom == null) {
			return "0";
		}
		String retId = cardAtom.getArticleId();
		if (TextUtils.isEmpty(retId)) {
			retId = "0";
		}
		return retId;
	}

	/**
	 * Like getArticleId, but it also returns "0" when the atom has no article.
	 */
	public String getClipId() {
		if (cardAtom == null) {
			return "0";
		}
		Article art = cardAtom.getArticle();
		if (art == null) {
			return "0";
		}
		String retId = art.getClipId();
		if (TextUtils.isEmpty(retId)) {
			retId = "0";
		}
		return retId;
	}

}
