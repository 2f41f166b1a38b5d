/*
 * Binds one mixed-feed article to a reused row view: setData fills the time, the summary, a media
 * area, an optional link card and the agree, comment and share buttons from the article in the
 * feed item. The media area shows either the first video's cover with a play icon, or up to three
 * square thumbnails with a count badge. It is rebuilt each time it is shown. Clicks are handled by
 * separate listener classes that receive this holder. For example, the share listener turns the
 * article into an Article with buildArticle and passes it to shareArticle. The article field is
 * set in setData and read by those listeners at click time, so they act on the latest bind.
 */
package com.dormevio.zhiyue.android.feed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.api.client.url.ImageUrlBuilder;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VideoBvo;
import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.draft.ItemLink;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.model.transform.ArticleAbstractTransform;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.share.ListItemData;
import com.dormevio.zhiyue.android.utils.share.ShareItemProvider;
import com.dormevio.zhiyue.android.utils.share.ShareSNSManager;
import com.dormevio.zhiyue.android.view.commen.FeedItemViewHelper;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.dormevio.zhiyue.android.view.order.ActionRequest;
import com.dormevio.zhiyue.android.view.widget.ArticleLinkBar;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;
import com.dormevio.zhiyue.android.view.activity.community.ShareLinkContent;
import com.dormevio.zhiyue.android.view.activity.community.ShareContent;

import java.util.ArrayList;
import java.util.List;

public class MixFeedArticleHolder extends AppHolder {
	protected final View view;

	protected TextView titleView;

	protected TextView summaryView;

	protected TextView summaryMoreView;

	/**
	 * Holds dp until the constructor converts it to pixels. imageWidth and imageHeight work the
	 * same way, so after construction all three are pixel sizes.
	 */
	protected int iconSize = 36;

	protected FrameLayout mediaContainer;
	protected LinearLayout imageArea;

	protected RelativeLayout linkContainer;
	protected ArticleLinkBar linkCardView;

	protected RelativeLayout commentContainer;
	protected TextView commentCountView;

	protected RelativeLayout agreeContainer;
	protected TextView agreeCountView;

	protected RelativeLayout shareContainer;
	protected TextView shareCountView;

	protected float density;

	protected ArticleBvo article;

	/**
	 * Screen width less 40dp, in pixels. showSummary assumes this is the width of one summary line
	 * when it estimates the line count.
	 */
	protected float summaryMaxWidth;

	private final String TAG = getClass().getSimpleName();

	/**
	 * Screen width in pixels. It sizes the image URLs that are handed to the image viewer, and
	 * stands in for the image area's width until that is laid out.
	 */
	private int width = ZhiyueApplication.getInstance().getDisplayMetrics().widthPixels;
	/**
	 * Video cover box of 93 by 163 dp, converted to pixels in the constructor. A landscape cover
	 * swaps the two values.
	 */
	protected int imageWidth = 93;

	protected int imageHeight = 163;

	/**
	 * Created on this holder's first share and reused by its later shares.
	 */
	protected ShareItemProvider shareHelper;

	/**
	 * Static, so one manager and one registered share listener serve every holder. Each
	 * setupShareButton call replaces that listener.
	 */
	static ShareSNSManager shareSNSManager = ZhiyueApplication.getInstance()
			.getZhiyueModel().getShareSNSManager();

	public MixFeedArticleHolder(final View view) {
		super(view);
		this.view = view;

		// The three function slots map to the buttons: 1 is agree, 2 is comment, 3 is share.
		agreeContainer = (RelativeLayout) view
				.findViewById(R.id.rl_lilff_function_1);
		agreeCountView = (TextView) view
				.findViewById(R.id.tv_lilff_function_1);
		commentContainer = (RelativeLayout) view
				.findViewById(R.id.rl_lilff_function_2);
		commentCountView = (TextView) view
				.findViewById(R.id.tv_lilff_function_2);
		shareContainer = (RelativeLayout) view
				.findViewById(R.id.rl_lilff_function_3);
		shareCountView = (TextView) view
				.findViewById(R.id.tv_lilff_function_3);

		if (view != null) {
			DisplayMetrics displayMetrics = view.getResources()
					.getDisplayMetrics();
			density = displayMetrics.density;
			// For example, a 1080px screen with density 3 gives 1080 - 120 = 960px.
			summaryMaxWidth = (displayMetrics.widthPixels - 40 * density);
		}

		// These turn the dp defaults into pixels. They run once per holder, so the fields must not
		// be converted again elsewhere.
		imageWidth = DisplayUtils.dp2px(view.getContext(), imageWidth);
		imageHeight = DisplayUtils.dp2px(view.getContext(), imageHeight);
		iconSize = DisplayUtils.dp2px(view.getContext(), iconSize);

	}

	@Override
	public void setData(final Context context, final MixFeedItemBvo mixFeedBvo, User currentUser) {
		Logger.d(TAG, "setData is called");
		super.setData(context, mixFeedBvo, currentUser);
		article = mixFeedBvo.getArticle();
		if (article != null) {
			// updateTime is multiplied by 1000 as a long, so a large value cannot overflow int
			// arithmetic.
			timeView.setText(DateUtils.formatTime(article.getUpdateTime() * 1000L));

			showSummary(article);

			// 显示视频封面
			List<VideoBvo> videos = article.getVideos();
			// Video takes precedence. When any video is present, the article's images are not
			// shown.
			if (videos != null && videos.size() > 0) {
				mediaContainer.setVisibility(View.VISIBLE);
				VideoBvo bvo = videos.get(0);
				if (bvo != null) {
					showVideoCover(context, bvo.getImage(), bvo.getMp4(),article.getClipId(),article.getId(), mixFeedBvo.getPostion(), ActionRecords.getActionKind(article));
				} else {
					// A null first entry leaves the container visible but empty.
					mediaContainer.removeAllViews();
				}
			} else {

				// 显示图片
				List<String> imageIds = article.getImageIds();
				if (imageIds != null && imageIds.size() > 0) {

					mediaContainer.setVisibility(View.VISIBLE);
					showImages(context, imageIds);
				} else {
					mediaContainer.setVisibility(View.GONE);
				}
			}
			// 展示点赞数，分享数，评论数

			showItemLink(context);

			// Each button gets a new click listener on every bind, so a reused row never keeps
			// listeners that point at an old article's feed item.
			setupAgreeButton(context, mixFeedBvo);

			setupCommentButton(context);

			setupShareButton(context);
		}
	}

	/**
	 * 显示第一个视频的封面
	 */
	protected void showVideoCover(Context context, String image, String mp4,
			String clipId, String articleId, final int position,
			final ActionRecords.ActionKind feedKind) {
		// Cleared first so a rebind never stacks a second cover on the old one. If the image name
		// is empty or cannot be parsed, the container is left empty.
		mediaContainer.removeAllViews();
		if (!TextUtils.isEmpty(image)) {
			ImageUrlBuilder.buildSizedUrl(image, imageWidth, imageHeight);
			// The image name is split on dots, and pieces 1 and 2 are parsed as the source width
			// and height. More than three pieces are required. A non-numeric piece makes parseInt
			// throw.
			String[] imageBit = image.split("\\.");
			if (imageBit != null && imageBit.length > 3) {
				String imgUrlwidth = imageBit[1];
				String imgUrlhight = imageBit[2];
				if (!TextUtils.isEmpty(imgUrlwidth)
						&& !TextUtils.isEmpty(imgUrlhight)) {

					int width = Integer.parseInt(imgUrlwidth);
					int height = Integer.parseInt(imgUrlhight);
					ImageView imageView = new ImageView(context);
					imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					int prew = 0;
					int preh = 0;
					// Orientation picks the box. For a source of width 640 and height 360, the box
					// becomes imageHeight wide by imageWidth tall, that is 163 by 93 dp. Otherwise
					// it is 93 wide by 163 tall.
					if (width > height) {
						prew = imageHeight;
						preh = imageWidth;
					} else {
						prew = imageWidth;
						preh = imageHeight;
					}
					FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
							prew, preh);
					imageView.setLayoutParams(lp);
					imageView.setOnClickListener(new VideoClickListener(this,context,mp4,clipId,articleId,position,feedKind));
					ImageLoader.getInstance().displaySizedStyledRound(
							imageView, image, imageWidth, imageHeight, null,
							ImageLoader.getSquareStyle());
					mediaContainer.addView(imageView);
					// The play icon, iconSize square, is added after the cover so it is drawn
					// centred on top of it.
					ImageView ivVideo = new ImageView(context);
					ivVideo.setImageResource(R.drawable.iv_video_open);
					FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
							iconSize, iconSize);
					layoutParams.gravity = Gravity.CENTER;

					mediaContainer.addView(ivVideo, layoutParams);
					// 设置父容器的宽高
					mediaContainer.setLayoutParams(new LinearLayout.LayoutParams(
							prew, preh + mediaContainer.getPaddingBottom()
							+ mediaContainer.getPaddingTop()));
				}
			}
		}
	}

	/**
	 * Shows the link card only when the article has a link with a non-blank URL. Otherwise it
	 * hides the whole link container.
	 */
	protected void showItemLink(final Context context) {
		final ItemLink itemLink = article.getItemLink();

		if (itemLink != null && StringUtils.isNotBlank(itemLink.getLinkUrl())) {
			linkContainer.setVisibility(View.VISIBLE);
			linkCardView.setContent(itemLink.getLinkTitle(), itemLink.getLinkUrl());
			linkCardView.setPic(itemLink.getLinkImg());
			linkCardView.setType(itemLink.getLinkType());
			// The listener captures this link object, so a tap opens the URL of the article bound
			// at that time.
			linkCardView.setOnClickListener(new LinkClickListener(this,context,itemLink));
		} else {
			linkContainer.setVisibility(View.GONE);
		}

	}

	/**
	 * A zero count shows a fixed text label instead of the digit 0, and any other count is shown
	 * as a number. The comment and agree counts follow the same rule.
	 */
	protected void setupShareButton(final Context context) {
		int shareCount = article.getStat().getShares();
		if (shareCount == 0) {
			shareCountView.setText("分享");
		} else {
			shareCountView.setText(String.valueOf(shareCount));
		}

		shareContainer.setOnClickListener(new ShareClickListener(this,context));
		// This replaces the shared manager's listener. The callback reports using the article id
		// carried in the share content, not its stored article.
		shareSNSManager.setShareListener(new ShareCallback(article));
	}

	/**
	 * Reports a completed share to the server. Failed and cancelled shares are ignored.
	 */
	private static class ShareCallback implements ShareSNSManager.ShareListener {
		ArticleBvo articleBvo;

		public ShareCallback(ArticleBvo articleBvo) {
			this.articleBvo = articleBvo;
		}

		@Override
		public void onShare(com.dormevio.zhiyue.android.utils.share.ShareContent shareInfo) {
			// The empty string, null and 1 are passed to the share report as they stand, together
			// with the content's target and text.
			new ActionRequest(zhiyueModel).reportShare(shareInfo.getArticleId(), "",
					shareInfo.getTarget(), shareInfo.getShareText(), null,
					1, new ShareReportCallback(this));
		}

		@Override
		public void onShareFailed(com.dormevio.zhiyue.android.utils.share.ShareContent shareInfo) {
		}

		@Override
		public void onShareCancel(com.dormevio.zhiyue.android.utils.share.ShareContent shareInfo) {
		}

	}

	protected void setupCommentButton(final Context context) {
		int commentCount = article.getStat().getComments();
		if (commentCount == 0) {
			commentCountView.setText("评论");
		} else {
			commentCountView.setText(String.valueOf(commentCount));
		}

		commentContainer.setOnClickListener(new CommentClickListener(this,context));
	}

	protected void setupAgreeButton(Context context,
			final MixFeedItemBvo mixFeedBvo) {
		// setAgrees applies the zero-label rule. The icon then shows the pressed or unpressed
		// drawable, depending on whether the article is marked as agreed.
		setAgrees(article.getStat().getAgrees());
		if (article.isAgreed()) {
			agreeCountView.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.icon_zan, 0, 0, 0);
		} else {
			agreeCountView.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.icon_zan_unpressed, 0, 0, 0);
		}
		agreeContainer.setOnClickListener(new AgreeClickListener(this,context,mixFeedBvo));
	}

	/**
	 * Estimates the line count by measuring the whole summary on one line, dividing by
	 * summaryMaxWidth and rounding up. For example, 1000px of text over a 300px line gives
	 * ceil(3.33) = 4. That is more than 3, so the text is cut to three lines with an ellipsis and
	 * the more view is shown.
	 */
	protected void showSummary(ArticleBvo article) {
		String summary = article.getSummary();
		// 有文字
		if (StringUtils.isNotBlank(summary)) {
			summaryView.setVisibility(View.VISIBLE);
			summaryView.setText(summary);
			// Reset to four on every bind, since an earlier truncated bind may have left the limit
			// at three.
			summaryView.setMaxLines(4);
			// 三行显示不下
			if ((int) Math.ceil(summaryView.getPaint().measureText(summary) / summaryMaxWidth) > 3) {
				// Each branch sets line spacing explicitly, so the value from an earlier bind does
				// not carry over.
				summaryView.setLineSpacing(12F, 1.0F);
				summaryView.setMaxLines(3);
				summaryView.setEllipsize(TextUtils.TruncateAt.END);
				summaryMoreView.setVisibility(View.VISIBLE);
			} else {
				summaryView.setLineSpacing(0.0F, 1.0F);
				summaryMoreView.setVisibility(View.GONE);
			}
		} else {
			summaryView.setVisibility(View.GONE);
			summaryMoreView.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds share content and opens the full share dialog. When the article carries social-share
	 * data, its title, description, URL, images and weibo text are used as given. Otherwise they
	 * come from the article's own fields.
	 */
	protected void shareArticle(final Context context,final Article article) {
		if (context != null && article != null) {

			ShareContent shareContent;
			List<ImageInfo> imageInfos;
			String weiboShareText;
			if (article != null && article.getSocialShare() != null) {
				imageInfos = ShareContent.toImageInfos(article.getSocialShare()
						.getImage());
				shareContent = new ShareLinkContent("", article
						.getSocialShare().getTitle(), article.getId(),
						article.getItemId(), article.getSocialShare()
								.getDesc(), 0, article.getSocialShare()
								.getUrl(), imageInfos, null, ZhiyueApplication
								.getInstance().getUserSettings().getShareParam());
				weiboShareText = article.getSocialShare().getWeiboDesc();
			} else {
				imageInfos = article.getContent().getImageInfos();
				String title = article.getTitle();
				// A blank title is replaced by the creator's name plus a fixed suffix and the app
				// name, or by a fixed admin label and the app name when there is no creator. A
				// non-blank title gets the app name appended only for category 11.
				if (StringUtils.isBlank(title)) {
					if (article.getCreator() != null) {
						title = article.getCreator().getName() + "的动态——"
								+ ZhiyueApplication.appInfo.getAppName();
					} else {
						title = "管理员的动态——"
								+ ZhiyueApplication.appInfo.getAppName();
					}
				} else {
					if (article.getCat() == 11) {
						title += ("——" + ZhiyueApplication.appInfo.getAppName());
					}
				}
				shareContent = new ShareLinkContent("", title, article.getId(),
						article.getItemId(), article.getShareText(), 0,
						article.getShareUrl(), imageInfos, null, ZhiyueApplication
								.getInstance().getUserSettings().getShareParam());
				weiboShareText = article.getWeiboShareText();
			}

			// Only the first image becomes the share image, resolved through the article
			// transform. With no images, no image URL is set.
			if (imageInfos != null && !imageInfos.isEmpty()) {
				ImageInfo imageInfo = imageInfos.get(0);
				String imgPrefUrl = ZhiyueApplication.getInstance().getArticleTransform()
						.getImageUrl(imageInfo.getImageId(), imageInfo);
				shareContent.setImageUrl(imgPrefUrl);
			}
			if (shareHelper == null) {
				shareHelper = new ShareItemProvider(context);
			}
			List<ListItemData> shareItems = shareHelper
					.getShareItems();
			// The cast requires the context to be an Activity. Any other Context type throws
			// ClassCastException here.
			CommonDialogs.showListDialogFull(ZhiyueApplication.getInstance(), context,
					((Activity) context).getLayoutInflater(), shareItems,
					shareContent, 0, null, null,
					1, false, "", weiboShareText);
		}
	}

	// 打开文章
	protected void openArticle(Context context, MixFeedItemBvo mixFeedBvo,
							   ArticleBvo article, boolean videoAuto, FeedItemViewHelper.FeedItemOptions feedItemOptions) {
		// 判断原文是否已删除
		ArticleOpener articleOpener = new ArticleOpener((Activity) context, mixFeedBvo, feedItemOptions);
		// A deleted article only shows a toast. Otherwise the link is loaded asynchronously by
		// item id, and the opener receives the feed item and the options.
		if (article.isDeleted()) {
			ToastUtils.show(context, "原文已删除，无法查看");
		} else {
			articleOpener.loadLinkAsync(
					article.getItemId(),
					true,
					0,
					0,
					videoAuto);
		}
	}

	protected void openArticleDirect(Context context, ArticleBvo article, boolean videoAuto){
		// Works like openArticle, but the opener gets no feed item or options. Both methods need
		// an Activity context.
		ArticleOpener articleOpener = new ArticleOpener((Activity) context);
		if (article.isDeleted()) {
			ToastUtils.show(context, "原文已删除，无法查看");
		} else {
			articleOpener.loadLinkAsync(
					article.getItemId(),
					true,
					0,
					0,
					videoAuto);
		}
	}

	protected void setAgrees(int agrees) {
		// Zero shows a text label instead of 0.
		if (agrees == 0) {
			this.agreeCountView.setText("点赞");
		} else {
			this.agreeCountView.setText(String.valueOf(agrees));
		}
	}

	/**
	 * Rebuilds the media area with at most three thumbnails side by side. Every image id,
	 * including those past the third, is also turned into a screen-width URL.
	 */
	protected void showImages(final Context context, List<String> imageIds) {
		Logger.d(TAG, "imageSize = " + imageIds.size());
		mediaContainer.removeAllViews();
		Logger.d(TAG,"run is called");
		{
			// Three square thumbnails share the width of the image area, with two 6px gaps (12 in
			// total). For example, (336 - 0 - 12) / 3 = 108px each. Before the area has been laid
			// out its width is 0, so the screen width stands in for it.
			final int width = ((imageArea.getWidth() > 0 ? imageArea.getWidth() : this.width)
					- imageArea.getPaddingRight()
					- imageArea.getPaddingLeft() - 12) / 3;
			Logger.d(TAG,"width = " + width);
			// 设置父容器的宽高
			mediaContainer.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, width+mediaContainer.getPaddingBottom()+mediaContainer.getPaddingTop()));

			// The same list goes to every thumbnail's listener and is still being filled while the
			// loop runs. When the loop ends it holds one URL per image id, in order. With five ids
			// it has five URLs, but only three views exist.
			final List<String> imgRes = new ArrayList<>();
			int i = 0;
			for (String imageId : imageIds) {
				if (i >= 3) {
					// No view is made past the third image, but the URL is still added so the list
					// stays aligned with imageIds.
					imgRes.add(ImageUrlBuilder.buildSizedUrl(imageId, this.width, 0));
					continue;
				}
				imgRes.add(ImageUrlBuilder.buildSizedUrl(imageId, this.width, 0));

				RoundImageView imageView =  new RoundImageView(context);
				FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width,
						width);
				// All thumbnails sit in one FrameLayout, so each one's position comes from its
				// left margin. With a width of 108 the margins are 0, 114 and 228.
				lp.setMargins((width + 6) * i, 0, 0, 0);
				imageView.setLayoutParams(lp);
				imageView.setType(1);
				imageView.setStrokeWidth(1);
				imageView.setStrokeColor(context.getResources().getColor(R.color.iOS7_e0__district));
				imageView.setBorderRadius(2);

				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

				Logger.d(TAG, imageId);

				ImageLoader.getInstance().displaySizedStyledRound(imageView,
						imageId, width, width, null,
						ImageLoader.getSquareStyle());
				mediaContainer.addView(imageView);

				// The tag stores which entry of imgRes this thumbnail shows. i counts only the
				// views that were created, so its largest value is 2.
				imageView.setTag(R.id.image_delete, i);
				imageView.setOnClickListener(new ImageClickListener(this,context,imgRes));
				i += 1;
			}
			// Added after the thumbnails, so the badge is drawn over the third one at the top
			// right.
			addImageCountBadge(imageIds, context);
		}
	}

	/**
	 * Shows the total number of images, for example 5, at the top right of the media area. It
	 * appears only when there are more than three.
	 */
	private void addImageCountBadge(List<String> imageIds, Context context) {
        if(imageIds.size()>3){
            TextView countView = new TextView(context);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins and padding are raw pixels. Only the text size is given in dp.
            layoutParams.setMargins(0,10,10,0);
            layoutParams.gravity = Gravity.RIGHT;
            countView.setLayoutParams(layoutParams);
            countView.setBackgroundResource(R.drawable.shape_image_count_bg);
            countView.setText(String.valueOf(imageIds.size()));
            countView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,11);
            countView.setPadding(8,0,8,0);
            countView.setTextColor(context.getResources().getColor(R.color.iOS7_h__district));
            countView.setCompoundDrawablePadding(10);
            countView.setGravity(Gravity.CENTER_VERTICAL);
			countView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.feed_item_image_count_ico,0,0,0);
            mediaContainer.addView(countView);
        }
    }

	/**
	 * Converts the feed article into a full Article using the app's HTML parser and its maximum
	 * article image width. Any exception is printed and swallowed, so the result is null on
	 * failure. shareArticle handles that by doing nothing.
	 */
	protected Article buildArticle(ArticleBvo article) {
		HtmlParserImpl htmlParserImpl = ZhiyueApplication.getInstance()
				.getHtmlParserImpl();

		Article res = null;
		try {
			res = ArticleBuilder.make(article, new ArticleAbstractTransform(htmlParserImpl.getSize(),
					htmlParserImpl), htmlParserImpl, ZhiyueApplication.getInstance().getZhiyueModel().getMaxArticleImageWidth());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

}
