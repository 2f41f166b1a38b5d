/*
 * Turns feed items of a mixed list into row views: it picks a layout for each item, builds the
 * view holder for that layout, and fills the holder from the item. layoutForItemFull maps an
 * item's type string, and for ads its template number, to a layout resource id. createViewHolder
 * returns the holder class that matches that same id. bindItem passes the item to its typeSwitch
 * together with a FeedTypeSwitchHandler built from this helper and the row's arguments. Each bind
 * method below casts view.getTag() to one holder class, so the tag must be the holder that
 * createViewHolder made for the same layout id.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AreaDesc;
import com.dormevio.zhiyue.android.api.model.meta.ArticleStatBvo;
import com.dormevio.zhiyue.android.api.model.meta.ClipInfo;
import com.dormevio.zhiyue.android.api.model.meta.FeedAdMeta;
import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.api.model.meta.VideoBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.feed.ClipSection;
import com.dormevio.zhiyue.android.feed.DynamicViewHolder;
import com.dormevio.zhiyue.android.feed.FeedViewHolder;
import com.dormevio.zhiyue.android.feed.MixFeedViewHolder;
import com.dormevio.zhiyue.android.feed.TabloidViewHolder;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.image.ImageLoader.ImageSizes;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.UserDynamic;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.user.HelpUser;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidFeedBvo;
import com.dormevio.zhiyue.android.view.activity.main.sub.SecondHandViewHolder;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase.BindInfo;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase.ItemViewHolder;
import com.dormevio.zhiyue.android.view.controller.LocationBanner;
import com.dormevio.zhiyue.android.view.navigation.DistrictMenuViewHolder;
import com.dormevio.zhiyue.android.view.navigation.FeedDynamicView;
import com.dormevio.zhiyue.android.view.navigation.MultiArticleItemViewHolder;
import com.dormevio.zhiyue.android.view.navigation.MultiArticleViewHolder;
import com.dormevio.zhiyue.android.view.navigation.MultiUserViewHolder;
import com.dormevio.zhiyue.android.view.navigation.SubjectListViewHolder;
import com.dormevio.zhiyue.android.view.navigation.UniversalViewHolder;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;

import java.util.List;

public class FeedItemViewHelper {

	/**
	 * Thumbnail size in dp, written by the size branch in bindArticleHolderOptions and read later
	 * in the same call to load a video cover at that size; the branch for rows with no media
	 * leaves the previous row's values, but no cover is loaded on that path.
	 */
	private int thumbHeightDp;
	private int thumbWidthDp;

	/**
	 * Supplies strings, colours and context to the bind methods, and is passed to holders and
	 * click listeners.
	 */
	Activity activity;
	/**
	 * This field and articleDetailHandler are set only by the four-argument constructor and stay
	 * null otherwise.
	 */
	MixFeedItemBvo.ITypeSwitchHandle typeSwitchHandle;
	ZhiyueModel zhiyueModel;
	ArticleDetailHandler articleDetailHandler;
	/**
	 * Attached to each bound row by bindItem, so code that holds only the row view can get it back
	 * through getFeedItemHandler.
	 */
	private FeedItemHandler feedItemHandler;

	/**
	 * Used as the key for View.setTag(int, Object), which requires an application resource id as
	 * key; a layout id meets that rule and cannot collide with the holder stored by the plain
	 * setTag.
	 */
	public static int feedDynamicLayout = R.layout.feed_dynamic_view;

	/**
	 * With this constructor feedItemHandler is null, and setFeedItemHandler then skips the row, so
	 * no handler is attached.
	 */
	public FeedItemViewHelper(Activity activity) {
		super();
		this.activity = activity;
		this.zhiyueModel = ZhiyueApplication.getInstance().getModel();
	}

	public FeedItemViewHelper(Activity activity,
			MixFeedItemBvo.ITypeSwitchHandle typeSwitchHandle,
			ArticleDetailHandler articleDetailHandler,
			FeedItemHandler feedItemHandler) {
		super();
		this.activity = activity;
		this.zhiyueModel = ZhiyueApplication.getInstance().getModel();
		this.typeSwitchHandle = typeSwitchHandle;
		this.articleDetailHandler = articleDetailHandler;
		this.feedItemHandler = feedItemHandler;
	}

	/**
	 * Callback that receives an article detail.
	 */
	public static interface ArticleDetailHandler {

		void handleArticleDetail(VoArticleDetail bvo);

	}

	/**
	 * Callback for a whole feed item; instances are stored on row views by setFeedItemHandler.
	 */
	public static interface FeedItemHandler {
		void handleFeedItem(MixFeedItemBvo item);
	}

	/**
	 * Returns null when the view is null, when nothing was stored under the key, or when the
	 * stored object is of another type.
	 */
	public static FeedItemHandler getFeedItemHandler(View view) {
		if (view != null) {
			Object tag = view.getTag(feedDynamicLayout);
			if (tag instanceof FeedItemHandler) {
				return (FeedItemHandler) tag;
			}
		}
		return null;
	}

	/**
	 * A null view or handler is ignored, so a recycled row keeps whatever handler was stored on it
	 * by an earlier bind.
	 */
	public static void setFeedItemHandler(View view, FeedItemHandler handler) {
		if (view != null && handler != null) {
			view.setTag(feedDynamicLayout, handler);
		}
	}

	/**
	 * A null item binds nothing: the row keeps its earlier content and listeners.
	 */
	public void bindItem(View view, final MixFeedItemBvo item,
			final BindInfo info, final FeedItemOptions options) {
		if (item != null) {
			setFeedItemHandler(view, feedItemHandler);

			item.typeSwitch(new FeedTypeSwitchHandler(this, options, view, info, item));
		}
	}

	/**
	 * Height of the large ad image is this ratio times the full width less 30dp, computed once
	 * when the class loads. For example, a full width of 1080 px at density 3 gives (1080 − 90) ×
	 * 0.2609 = 258.3, which truncates to 258 px.
	 */
	public static float adLargeImageRatio = 0.2609F;
	public static int adLargeImageHeight = (int) (adLargeImageRatio * (ImageSizes.fullWidthSize - DisplayUtils
			.dp2px(ZhiyueApplication.getInstance(), 30.0F)));
	/**
	 * Small and medium heights use the full width without the margin; at 1080 px, 0.192 gives 207
	 * px and 0.4267 gives 460 px after truncation.
	 */
	public static float adSmallImageRatio = 0.192F;
	public static int adSmallImageHeight = (int) (adSmallImageRatio * ImageSizes.fullWidthSize);
	public static float adMediumImageRatio = 0.4267F;
	public static int adMediumImageHeight = (int) (adMediumImageRatio * ImageSizes.fullWidthSize);

	/**
	 * Filled by createViewHolder. For feed_ad_item_3_4 only adImageView is found, and bindAdItem
	 * touches only that field for templates 3 to 5.
	 */
	public class AdViewHolder extends ItemViewHolder {
		public ImageView adImageView;
		public ImageView adLogoView;
		public TextView clipNameView;
		public TextView userNameView;
		public TextView titleView;
		public TextView commentsCountView;
		public ImageView avatarView;
	}

	/**
	 * Only the view, article and item are used; SecondHandViewHolder does all of the binding.
	 */
	final void bindArticleHolder(View view, BindInfo info,
			VoArticleDetail article, ClipMeta channel, FeedInfoBvo feedInfo,
			int viewType, boolean showDateInfo, MixFeedItemBvo item) {
		SecondHandViewHolder holder = (SecondHandViewHolder) view.getTag();
		holder.bindDynamic(view, article, item);
	}

	/**
	 * Fills a district menu row in this order: title flag, thumbnail, summary, a measurement that
	 * picks the row height, video cover, author or label line, date, comment count, then the
	 * dynamic or location banner slot and the row click. Rows are recycled, so each step resets
	 * the visibility, text and listeners that an earlier item may have left on the row.
	 */
	final void bindArticleHolderOptions(View view, BindInfo info,
			final VoArticleDetail article, ClipMeta channel,
			FeedInfoBvo feedInfo, int viewType, boolean showDateInfo,
			MixFeedItemBvo item, final FeedItemOptions options) {
		DistrictMenuViewHolder holder = (DistrictMenuViewHolder) view.getTag();

		if (article != null) {

			// A share score of 1 takes precedence over a pin. The flag text is drawn over the
			// start of the title, so the title is indented by the flag's character count to leave
			// room for it.
			if (article.getShareExtScore() == 1) {
				holder.titleFlagLeftText.setVisibility(View.INVISIBLE);

				if (StringUtils.isNotBlank(article.getShareExtScoreText())) {
					holder.titleFlagLeftText.setText(article
							.getShareExtScoreText());

					ViewUtils.setIndentedText(holder.titleText,
							article.getTitle(), article.getShareExtScoreText()
									.length());
				} else {
					// Without custom share text, the default share label is used, and its length
					// sets the indent.
					holder.titleFlagLeftText
							.setText(activity
									.getString(R.string.text_share_item_list));

					ViewUtils.setIndentedText(
							holder.titleText,
							article.getTitle(),
							activity.getString(R.string.text_share_item_list)
									.length());
				}

				holder.titleFlagLeftText
						.setBackgroundResource(R.drawable.bg_feed_share);
				holder.titleFlagLeftText
						.setTextColor(activity.getResources().getColor(
								R.color.iOS7_k0__district));

				// The flag is hidden while its text, background and colour change, and is shown
				// only after all three are set.
				holder.titleFlagLeftText.setVisibility(View.VISIBLE);
			} else if (article.getPin() > 0) {
				// "置顶"在title前面占位
				holder.titleFlagLeftText.setVisibility(View.INVISIBLE);

				holder.titleFlagLeftText.setText(activity
						.getString(R.string.flag_top));

				holder.titleFlagLeftText
						.setBackgroundResource(R.drawable.bg_feed_pin);

				holder.titleFlagLeftText.setTextColor(activity.getResources()
						.getColor(R.color.iOS7_h0__district));

				ViewUtils.setIndentedText(holder.titleText,
						article.getTitle(),
						activity.getString(R.string.flag_top).length());

				// The pin flag stays invisible here; the posted ShowTitleFlagRunnable runs from
				// the view's message queue after this bind returns.
				holder.titleFlagLeftText.post(new ShowTitleFlagRunnable(this,
						holder));
			} else {
				// GONE, not INVISIBLE, so the flag takes no space and the title is not indented.
				holder.titleFlagLeftText.setVisibility(View.GONE);
				holder.titleText.setText(article.getTitle());
			}

			String videoImageId = null;
			boolean bImage = false, bVideo = false;

			// Only the first video counts; its image becomes the cover, loaded once the thumbnail
			// size is known.
			List<VideoBvo> videoList = article.getVideos();
			if (videoList != null && videoList.size() > 0
					&& videoList.get(0) != null) {
				videoImageId = videoList.get(0).getImage();
				bVideo = true;
			}

			// A thumbnail is shown if any of four sources exists: the image id, the image id list,
			// the link image, or a video.
			if (StringUtils.isNotBlank(article.getImageId())
					|| (article.getImageIds() != null && article.getImageIds()
							.size() > 0)
					|| (article.getItemLink() != null && StringUtils
							.isNotBlank(article.getItemLink().getLinkImg()))
					|| bVideo) {

				bImage = true;
				holder.imagesLayout.setVisibility(View.VISIBLE);
				holder.firstImageLayout.setVisibility(View.VISIBLE);

				// Without a video the source order is image id, then the first listed image, then
				// the link image; a video cover is loaded further down instead.
				if (!bVideo) {
					if (StringUtils.isNotBlank(article.getImageId())) {
						ImageLoader.getInstance().displayUrlCover(
								article.getImageId(), holder.firstImageView,
								ImageLoader.getSquareStyle());
					} else if (article.getImageIds() != null
							&& article.getImageIds().size() > 0) {
						ImageLoader.getInstance().displayUrlCover(
								article.getImageIds().get(0),
								holder.firstImageView, ImageLoader.getSquareStyle());
					} else {
						ImageLoader.getInstance().displayUrlStyledCore(
								article.getItemLink().getLinkImg(),
								holder.firstImageView, ImageLoader.getSquareStyle());
					}
				}

				// The badge counts only the image id list, not the single image id, and appears
				// only for more than one image. INVISIBLE keeps its space, so a row with one image
				// lays out like a row with several.
				int imagesCount = article.getImageIds() == null ? 0 : article
						.getImageIds().size();

				holder.imagesCountText.setText(String.valueOf(imagesCount));

				if (imagesCount > 1) {
					holder.imageCountLayout.setVisibility(View.VISIBLE);
				} else {
					holder.imageCountLayout.setVisibility(View.INVISIBLE);
				}

				holder.imagesLayout.setVisibility(View.VISIBLE);
				holder.titleText.setMinLines(0);
				holder.contentText.setMinLines(2);
				// A spec of 0 means UNSPECIFIED with size 0, so the image block reports its
				// natural height, and the text block is made at least that tall.
				holder.imagesLayout.measure(0, 0);
				holder.textContentLayout.setMinimumHeight(holder.imagesLayout
						.getMeasuredHeight());
			} else {
				bImage = false;
				holder.imagesLayout.setVisibility(View.GONE);
				// The minimum height is reset to 0 because a recycled row may still carry the
				// image height.
				holder.textContentLayout.setMinimumHeight(0);
			}

			// The summary view is shown when there is summary text, or when there is no image id
			// even if the summary is blank.
			if (StringUtils.isNotBlank(article.getSummary())
					|| StringUtils.isBlank(article.getImageId())) {

				holder.contentText.setText(article.getSummary());
				holder.contentText.setVisibility(View.VISIBLE);
				holder.titleText.setMaxLines(2);

			} else {
				holder.titleText.setMaxLines(3);
				holder.contentText.setVisibility(View.GONE);
			}

			// The measurement below uses these limits, so title and summary each wrap to at most
			// two lines when their line counts are read.
			holder.titleText.setMinLines(0);
			holder.contentText.setMinLines(0);
			holder.titleText.setMaxLines(2);
			holder.contentText.setMaxLines(2);

			// 测量，是否增加高度
			int wSpec = View.MeasureSpec
					.makeMeasureSpec(
							(int) (ZhiyueApplication.getInstance()
									.getDisplayMetrics().widthPixels
									- 30.0F
									* ZhiyueApplication.getInstance()
											.getDisplayMetrics().density + 0.5),
							View.MeasureSpec.AT_MOST);

			int hSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			// The width spec is at most the screen width minus 30dp, rounded; for example 1080 px
			// at density 3 gives 1080 − 90 + 0.5, which truncates to 990. Measuring here makes
			// getLineCount reflect this item's text and not a recycled row's.
			holder.textContentLayout.measure(wSpec, hSpec);

			// Three or more lines in total, for example a two-line title plus a one-line summary,
			// select an 85×85dp thumbnail with an 84dp text block. A row with no image or video
			// gets a 58.5dp text block. Any other row gets an 85×65dp thumbnail with a 64dp text
			// block.
			if (holder.titleText.getLineCount()
					+ holder.contentText.getLineCount() >= 3) {
				// FrameLayout params are used because the image view sits inside firstImageLayout,
				// which is a FrameLayout.
				FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
				lp.width = DisplayUtils.dp2px(view.getContext(), 85);

				lp.height = DisplayUtils.dp2px(view.getContext(), 85);
				thumbHeightDp = 85;
				thumbWidthDp = 85;
				holder.firstImageView.setLayoutParams(lp);

				holder.textContentLayout.getLayoutParams().height = DisplayUtils
						.dp2px(view.getContext(), 84);
			} else if (!bImage && !bVideo) {
				holder.textContentLayout.getLayoutParams().height = DisplayUtils
						.dp2px(view.getContext(), (float) 58.5);
			} else {
				FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
				lp.width = DisplayUtils.dp2px(view.getContext(), 85);
				lp.height = DisplayUtils.dp2px(view.getContext(), 65);
				holder.firstImageView.setLayoutParams(lp);
				thumbHeightDp = 65;
				thumbWidthDp = 85;

				holder.textContentLayout.getLayoutParams().height = DisplayUtils
						.dp2px(view.getContext(), 64);
			}

			// The cover is requested at the exact pixel size of the thumbnail chosen above; for an
			// 85×65dp thumbnail at density 3 that is 255×195 px.
			if (StringUtils.isNotBlank(videoImageId)) {
				holder.videoIcon.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displaySizedStyledRound(
						holder.firstImageView,
						videoImageId,
						DisplayUtils.dp2px(activity, thumbWidthDp),
						DisplayUtils.dp2px(activity, thumbHeightDp),
						null,
						ImageLoader.getSquareStyle());
			} else {
				holder.videoIcon.setVisibility(View.GONE);
			}

			boolean bShowSkill = false;
			FrameLayout userAvatarFrame = holder.avatarLayout;
			TextView userNameView = holder.userNameText;

			ImageView userAvatarView = holder.avatarView;
			TextView clipNameView = holder.clipNameText;
			TextView countView = holder.commentsCountText;

			UserInfo articleCreator = article.getCreator();
			String strUserSkill = null;

			boolean bHelp = false;
			HelpUser helpUser = null;
			// Without a creator, the admin name and a fixed local avatar are shown, and no skill
			// or help label can appear.
			if (articleCreator != null) {
				strUserSkill = articleCreator.getSkillDesc();
				helpUser = articleCreator.getHelpUser();
				bHelp = helpUser != null && helpUser.getHelpCnt() > 0;

				userAvatarFrame.setVisibility(View.VISIBLE);
				userNameView.setVisibility(View.VISIBLE);
				userAvatarView.setVisibility(View.VISIBLE);
				userNameView.setText(article.getCreator().getName());

				ImageLoader.getInstance().displayUrlWide(
						article.getCreator().getAvatar(), userAvatarView,
						ImageLoader.getUserAvatarStyle());

			} else {
				userAvatarFrame.setVisibility(View.VISIBLE);
				userNameView.setVisibility(View.VISIBLE);
				userAvatarView.setVisibility(View.VISIBLE);
				userNameView.setText(R.string.admin_name);

				// Fallback avatar taken from a fixed resource URI, not from a user record.
				ImageLoader.getInstance().displayUrlStyledCore(
						"drawable://2130838015",
						userAvatarView, ImageLoader.getUserAvatarStyle());
			}

			// The label slot shows, in order of preference: the creator's skill, their help count,
			// the channel name, or nothing.
			bShowSkill = StringUtils.isNotBlank(strUserSkill);
			Resources res = ZhiyueApplication.getInstance().getResources();
			int iconBlockWidth = 0;

			// Passing resource id 0 for every side removes any icon that an earlier bind of this
			// recycled view set for the help label.
			if (bShowSkill) {
				clipNameView.setVisibility(View.VISIBLE);
				// The listener is cleared so that a recycled view does not keep a channel click
				// from an earlier item.
				clipNameView.setOnClickListener(null);
				clipNameView.setText("| " + strUserSkill);
				clipNameView.setTextColor(res.getColor(R.color.iOS7_c));
				clipNameView.setCompoundDrawablesWithIntrinsicBounds(
						iconBlockWidth, iconBlockWidth, iconBlockWidth,
						iconBlockWidth);
			} else if (bHelp) {
				clipNameView.setVisibility(View.VISIBLE);
				clipNameView.setOnClickListener(null);
				clipNameView.setText("");
				// The help count is put into a fixed phrase; for example, a count of 12 fills in
				// "12".
				clipNameView.setText(String.format("帮助了%1$s人",
						helpUser.getHelpCnt()));
				clipNameView.setTextColor(res
						.getColor(R.color.iOS7_h0__district));
				clipNameView.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.home_help_icon3x, iconBlockWidth,
						iconBlockWidth, iconBlockWidth);
				clipNameView.setCompoundDrawablePadding(DisplayUtils.dp2px(
						clipNameView.getContext(), 2));
			} else if (channel != null
					&& StringUtils.isNotBlank(channel.getName())) {
				clipNameView.setVisibility(View.VISIBLE);
				clipNameView.setTextColor(res.getColor(R.color.iOS7_c));
				clipNameView.setCompoundDrawablesWithIntrinsicBounds(
						iconBlockWidth, iconBlockWidth, iconBlockWidth,
						iconBlockWidth);
				clipNameView.setText(String.format(
						activity.getString(R.string.portal_item_clip_source),
						channel.getName()));
				// Only the channel label is clickable, and its listener opens from this article.
				clipNameView
						.setOnClickListener(new ClipClickListener(this, article));
			} else {
				// INVISIBLE, not GONE, so the author line keeps its layout when there is no label.
				clipNameView.setVisibility(View.INVISIBLE);
				clipNameView.setOnClickListener(null);
			}

			// Times are multiplied by 1000L to turn seconds into milliseconds; the long literal
			// keeps the product in long arithmetic. Items from ding show the update time and all
			// other items show the article time.
			if (showDateInfo) {
				holder.dateText.setVisibility(View.VISIBLE);
				if (item.isFromDing) {
					holder.dateText.setText(DateUtils.formatTime(1000L * article
							.getUpdateTime()));
				} else {
					holder.dateText.setText(DateUtils.formatTime(1000L * article
							.getArticleTime()));
				}
			}

			// Missing stats and a count of zero both show "0"; other counts go through
			// formatCount.
			if (article.getStat() != null && article.getStat().getComments()!=0) {
				countView.setText(StringUtils
						.formatCount(article.getStat().getComments()));
			} else {
				countView.setText("0");
			}

			// The slot is cleared first because a recycled row may still hold a dynamic view or a
			// banner. A dynamic takes precedence; the location banner is considered only when
			// options were passed and the model is in city mode.
			holder.dynamicRoot.removeAllViews();
			holder.rootLayout.setVisibility(View.VISIBLE);
			if (item.getDynamic() != null) {
				if (holder.dynamicHelper == null) {
					// Created once per holder and reused; bindDynamic returns the same helper, so
					// the close action is bound on it before its view is added.
					holder.dynamicHelper = new FeedDynamicView(activity);
				}
				holder.dynamicHelper
						.bindDynamic(item.getDynamic())
						.bindCloseAction(view, item);
				holder.dynamicRoot.addView(holder.dynamicHelper.getView());
			} else if (options != null && ZhiyueApplication.getInstance().getModel().isCity()) {
				AreaDesc areaDesc = item.getAreaDesc();
				if (areaDesc != null) {
					// A closed area hides the whole row content rather than only the banner.
					if (areaDesc.isClose()) {
						holder.rootLayout.setVisibility(View.GONE);
					} else {
						// The banner is built once with the first area it sees and is then given
						// the current area through updateArea on each bind.
						if (holder.feedController == null) {
							holder.feedController = new LocationBanner(activity,
									areaDesc, new HideBannerClickListener(this,
									holder));
						}

						holder.dynamicRoot.addView(holder.feedController
								.getRootView());
						holder.feedController.updateArea(areaDesc);
						holder.rootLayout.setVisibility(View.VISIBLE);
					}
				}
			}

			// The listener is rebuilt on every bind so that it carries this item, article, feed
			// info and channel.
			view.setOnClickListener(new ArticleDetailClickListener(this,
					viewType, item, options, article, feedInfo, channel));
		}
	}

	/**
	 * The list position from the bind info is stored on the item before setData, so the holder can
	 * read it while binding.
	 */
	final void bindDefaultItem(View view, BindInfo info,
			final MixFeedItemBvo item) {
		FeedViewHolder viewHolder = (FeedViewHolder) view.getTag();
		if (viewHolder != null) {
			item.setPostion(info.getPosition());
			viewHolder.setupHeader(activity, null);
			viewHolder.setData(activity, item, null);
		}
	}

	/**
	 * Templates 1 and 2 fill the header (logo, brand, title, channel, comments). Template 1 shows
	 * a large image at a fixed height, template 2 a square cover, templates 3 and 4 the small
	 * image, and template 5 the medium image. Every template, including unknown ones, still
	 * reaches bindAdClick.
	 */
	final void bindAdItem(View view, BindInfo info, final FeedAdMeta ad,
			FeedInfoBvo feedInfo, MixFeedItemBvo item) {
		int adId = ad.getId();
		AdViewHolder viewHolder = (AdViewHolder) view.getTag();
		if (ad != null) {

			int template = ad.getTemplate();
			VoArticleDetail articleDetail = ad.getArticle();
			ClipInfo clipInfo = ad.getClip();
			ArticleStatBvo articleStat = null;
			if (articleDetail != null) {
				articleStat = articleDetail.getStat();
			}

			if (template == 1) {

				ImageLoader.getInstance().displayUrlMedium(ad.getLogo(),
						viewHolder.avatarView, ImageLoader.getUserAvatarStyle());
				viewHolder.userNameView.setText(ad.getBrand());
				viewHolder.titleView.setText(ad.getTitle());

				if (clipInfo != null) {
					viewHolder.clipNameView.setText(String.format(activity
							.getString(R.string.portal_item_clip_source),
							clipInfo.getName()));
				} else {
					viewHolder.clipNameView.setText("");
				}

				// String concatenation gives the raw comment number, without formatCount.
				if (articleStat != null)
					viewHolder.commentsCountView.setText(""
							+ articleStat.getComments());

				// The height is set on the layout params before loading, so the view has its final
				// size even before the image arrives; the image is requested at full width by that
				// height.
				viewHolder.adImageView.getLayoutParams().height = adLargeImageHeight;
				ImageLoader.getInstance().displaySized(viewHolder.adImageView,
						ad.getPic(), ImageSizes.fullWidthSize,
						adLargeImageHeight);

				String adversePic = ad.getAdvertPic();
				// When an ad marker image exists it is shown and the title is indented by two
				// characters to make room for it.
				if (!TextUtils.isEmpty(adversePic)) {
					viewHolder.adLogoView.setVisibility(View.VISIBLE);
					ViewUtils.setIndentedText(viewHolder.titleView,
							ad.getTitle(), 2);
					ImageLoader.getInstance().displayUrlCard(adversePic,
							viewHolder.adLogoView);

				} else
					viewHolder.adLogoView.setVisibility(View.GONE);

			} else if (template == 2) {

				ImageLoader.getInstance().displayUrlMedium(ad.getLogo(),
						viewHolder.avatarView, ImageLoader.getUserAvatarStyle());
				viewHolder.userNameView.setText(ad.getBrand());
				viewHolder.titleView.setText(ad.getTitle());

				if (clipInfo != null) {
					viewHolder.clipNameView.setText(String.format(activity
							.getString(R.string.portal_item_clip_source),
							clipInfo.getName()));
				} else {
					viewHolder.clipNameView.setText("");
				}

				if (articleStat != null)
					viewHolder.commentsCountView.setText(""
							+ articleStat.getComments());

				ImageLoader.getInstance().displayUrlCover(ad.getPic(),
						viewHolder.adImageView, ImageLoader.getSquareStyle());

				String adversePic = ad.getAdvertPic();
				if (!TextUtils.isEmpty(adversePic)) {
					viewHolder.adLogoView.setVisibility(View.VISIBLE);
					ViewUtils.setIndentedText(viewHolder.titleView,
							ad.getTitle(), 2);
					ImageLoader.getInstance().displayUrlCard(adversePic,
							viewHolder.adLogoView);

				} else
					viewHolder.adLogoView.setVisibility(View.GONE);

			} else if (template == 3
					|| template == 4) {
				viewHolder.adImageView.getLayoutParams().height = adSmallImageHeight;
				ImageLoader.getInstance().displaySized(viewHolder.adImageView,
						ad.getPic(), ImageSizes.fullWidthSize,
						adSmallImageHeight);

			} else if (template == 5) {

				viewHolder.adImageView.getLayoutParams().height = adMediumImageHeight;
				ImageLoader.getInstance().displaySized(viewHolder.adImageView,
						ad.getPic(), ImageSizes.fullWidthSize,
						adMediumImageHeight);
			}

			bindAdClick(view, ad, feedInfo, adId, template, articleDetail, item);
		}
	}

	/**
	 * For templates 1, 2, 3 and 5 the ad type picks the action: 0 opens the link in a browser, 1
	 * opens the article, 2 a product detail, and 3 an activity link; any other type sets no
	 * listener here. Template 4 always opens the article, whatever the type. The int ad id is
	 * widened to long.
	 */
	private void bindAdClick(View view, final FeedAdMeta ad,
			FeedInfoBvo feedInfo, long adId, int template,
			VoArticleDetail articleDetail, MixFeedItemBvo item) {

		int clickType = ad.getType();
		String url = ad.getLink();
		if ((template == 1)
				|| (template == 2)
				|| (template == 3)
				|| (template == 5)) {

			if (clickType == 0) {

				view.setOnClickListener(new BrowserClickListener(this, url, feedInfo,
						item, adId));
			} else if (clickType == 1) {

				view.setOnClickListener(new FeedArticleClickListener(this,
						articleDetail, item, feedInfo, adId));
			} else if (clickType == 2) {

				view.setOnClickListener(new ProductDetailClickListener(this, url,
						feedInfo, item, adId));
			} else if (clickType == 3) {

				view.setOnClickListener(new ActivityLinkClickListener(this, url,
						feedInfo, item, adId));
			}
		} else if (template == 4) {

			view.setOnClickListener(new ArticleClickListener(this, articleDetail,
					item, feedInfo, adId));
		}
	}

	/**
	 * The holder does all of the binding for a row of several users.
	 */
	final void bindMultiUserItem(View view, BindInfo info, MixFeedItemBvo itemBvo) {
		MultiUserViewHolder holder = (MultiUserViewHolder) view.getTag();
		holder.bindMultiUser(itemBvo);
	}

	/**
	 * The holder does all of the binding, using the options for a row of several articles.
	 */
	final void bindMultiArticleOptions(View view, BindInfo info,
			MixFeedItemBvo itemBvo, FeedItemOptions options) {
		MultiArticleViewHolder holder = (MultiArticleViewHolder) view.getTag();
		holder.bindMultiArticle(itemBvo, options);
	}

	/**
	 * The holder binds the subject list and receives the options.
	 */
	final void bindSubjectOptions(View view, BindInfo info,
			MixFeedItemBvo item, FeedItemOptions options) {
		SubjectListViewHolder holder = (SubjectListViewHolder) view.getTag();
		holder.bindMultiSubject(item, options);
	}

	final void bindMultiArticleItem(View view, BindInfo info, MixFeedItemBvo item) {
		MultiArticleItemViewHolder holder = (MultiArticleItemViewHolder) view.getTag();
		holder.bindSubject(view, item);
	}

	/**
	 * The holder for the "any" type binds from the item alone.
	 */
	final void bindUniversalItem(View view, BindInfo info,
			final MixFeedItemBvo item) {
		UniversalViewHolder holder = (UniversalViewHolder) view.getTag();
		holder.bind(item);
	}

	/**
	 * The options object is passed to the holder as its action listener before the data is set;
	 * share is bound with false, whereas bindDynamicSubjectItem passes true.
	 */
	final void bindMixFeedItem(View view, BindInfo info,
			final MixFeedItemBvo item, FeedItemOptions options) {
		MixFeedViewHolder holder = (MixFeedViewHolder) view.getTag();
		holder.setActionListener(options);
		holder.setData(activity, item, null);
		holder.bindShare(activity, null, false);
	}

	/**
	 * The subject row is bound as an ad with sharing, then gets the same click routing as a feed
	 * ad, using the ad's own template and id; without an ad no click listener is set here.
	 */
	final void bindDynamicSubjectItem(View view, BindInfo info,
			final MixFeedItemBvo item, boolean bShowDateInfo) {
		MixFeedViewHolder holder = (MixFeedViewHolder) view.getTag();
		holder.bindAd(activity, item, null, true);
		holder.bindShare(activity, null, true);
		FeedAdMeta ad = item.getAd();
		if (ad != null)
			bindAdClick(view, ad, item.getFeedInfo(), ad.getId(),
					ad.getTemplate(), ad.getArticle(), item);
	}

	/**
	 * A row without a holder tag is left untouched; the same holds for tabloid rows below.
	 */
	final void bindUserDynamicItem(View view, BindInfo info,
			final UserDynamic item) {
		DynamicViewHolder holder = (DynamicViewHolder) view.getTag();
		if (holder != null) {
			holder.bindDynamic(activity, item);
		}
	}

	final void bindTabloidItem(View view, BindInfo info,
			final TabloidFeedBvo item) {
		TabloidViewHolder holder = (TabloidViewHolder) view.getTag();
		if (holder != null) {
			holder.bindTabloid(activity, item);
		}
	}

	/**
	 * Creates the view holder for the given item layout.
	 */
	public ItemViewHolder createViewHolder(View view, int itemViewType) {
		// The district menu holder is the only one whose views are found here by id; the other
		// known layouts get holders that look up their own views. Any layout id not listed falls
		// through to an AdViewHolder.
		if (itemViewType == R.layout.nav_district_menu_feed_item) {

			DistrictMenuViewHolder holder = new DistrictMenuViewHolder();
			holder.imagesLayout = (LinearLayout) view
					.findViewById(R.id.ndmfi_ll_images);
			holder.imageCountLayout = (LinearLayout) view
					.findViewById(R.id.ndmfi_ll_image_count);
			holder.firstImageLayout = (FrameLayout) view
					.findViewById(R.id.ndmfi_fl_image_1);
			holder.firstImageView = (ImageView) view
					.findViewById(R.id.ndmfi_riv_1);
			holder.videoIcon = (ImageView) view
					.findViewById(R.id.iv_ndmfi_video);
			holder.imagesCountText = (TextView) view
					.findViewById(R.id.ndmfi_tv_images_count);

			holder.avatarLayout = (FrameLayout) view
					.findViewById(R.id.ndmfi_fl_user_avatar);
			holder.userNameText = (TextView) view
					.findViewById(R.id.ndmfi_tv_user_name);
			holder.clipNameText = (TextView) view
					.findViewById(R.id.ndmfi_tv_clip_name);

			holder.avatarView = (ImageView) view
					.findViewById(R.id.ndmfi_riv_user_avatar);

			holder.commentsCountText = (TextView) view
					.findViewById(R.id.ndmfi_tv_comments_count);

			holder.titleText = (TextView) view.findViewById(R.id.ndmfi_tv_title);
			holder.titleHeightText = (TextView) view	
					.findViewById(R.id.ndmfi_tv_title_height);

			holder.titleFlagText = (TextView) view
					.findViewById(R.id.ndmfi_tv_title_flag);

			holder.titleFlagLeftText = (TextView) view.findViewById(R.id.ndmfi_tv_title_flag_left);

			holder.contentText = (TextView) view.findViewById(R.id.ndmfi_tv_content);
			holder.textContentLayout = (RelativeLayout) view.findViewById(R.id.ndmfi_rl_text_content);

			holder.dynamicRoot = (LinearLayout) view.findViewById(R.id.ll_ndmfi_dynamic_root);
			holder.rootLayout = (LinearLayout) view.findViewById(R.id.ll_ndmfi_root);
			holder.relativeRoot = (RelativeLayout) view.findViewById(R.id.rl_content);

			holder.dateText = (TextView) view.findViewById(R.id.ndmfi_tv_date);

			return holder;
		} else if (itemViewType == R.layout.feed_item_multi_user) {
			return new MultiUserViewHolder((ViewGroup) view,activity);
		} else if (itemViewType == R.layout.feed_item_multi_article) {
			return new MultiArticleViewHolder((ViewGroup) view, activity);
		} else if (itemViewType == R.layout.feed_item_multi_subject) {
			return new SubjectListViewHolder((ViewGroup) view, activity);
		} else if (itemViewType == R.layout.feed_item_universal) {
			return new UniversalViewHolder((ViewGroup) view, activity);
		} else if (itemViewType == R.layout.layout_item_list_subject) {
			return new MixFeedViewHolder(view);
		} else if (itemViewType == R.layout.layout_item_list_posts) {
			return new ClipSection(view);
		} else if (itemViewType == R.layout.secondhand_item_new) {
			return new SecondHandViewHolder(view, activity);
		} else if (itemViewType == R.layout.item_square_new_dynamic) {
			return new DynamicViewHolder(view);
		} else if (itemViewType == R.layout.item_square_tabloid) {
			return new TabloidViewHolder(view);
		} else if (itemViewType == R.layout.feed_item_multi_article_item) {
			return new MultiArticleItemViewHolder(view);
		}else {
			// Ad layouts 1 and 2 find the same seven views, and layout 3_4 finds only the image.
			// Any other id, such as the invalid-item layout, gets an AdViewHolder whose fields are
			// all null.
			AdViewHolder viewHolder = new AdViewHolder();
			if (itemViewType == R.layout.feed_ad_item_1) {
				viewHolder.titleView = (TextView) view.findViewById(R.id.text_title);
				viewHolder.userNameView = (TextView) view.findViewById(R.id.text_user_name);
				viewHolder.clipNameView = (TextView) view.findViewById(R.id.text_clip_name);
				viewHolder.avatarView = (ImageView) view.findViewById(R.id.image_user_avatar);
				viewHolder.commentsCountView = (TextView) view.findViewById(R.id.text_comments_count);
				viewHolder.adImageView = (ImageView) view.findViewById(R.id.iv);
				viewHolder.adLogoView = (ImageView) view.findViewById(R.id.iv_adLogo);

			} else if (itemViewType == R.layout.feed_ad_item_2) {

				viewHolder.userNameView = (TextView) view.findViewById(R.id.text_user_name);
				viewHolder.clipNameView = (TextView) view.findViewById(R.id.text_clip_name);
				viewHolder.avatarView = (ImageView) view.findViewById(R.id.image_user_avatar);
				viewHolder.commentsCountView = (TextView) view.findViewById(R.id.text_comments_count);
				viewHolder.titleView = (TextView) view.findViewById(R.id.text_title);
				viewHolder.adImageView = (ImageView) view.findViewById(R.id.iv);
				viewHolder.adLogoView = (ImageView) view.findViewById(R.id.iv_adLogo);

			} else if (itemViewType == R.layout.feed_ad_item_3_4) {
				viewHolder.adImageView = (ImageView) view.findViewById(R.id.iv);
			}
			return viewHolder;
		}
	}

	/**
	 * The plain default is not compact, with no posts style and no second-hand style.
	 */
	public static int layoutForItemDefault(MixFeedItemBvo item) {
		return layoutForItem(item, false);
	}

	public static int layoutForItem(MixFeedItemBvo item, boolean compact) {
		return layoutForItemFull(item, compact, false, false);
	}

	/**
	 * A null item or an item with an invalid type gives the invalid layout. Ad template 2 uses the
	 * subject list layout when compact. For articles the posts style wins over second-hand, which
	 * wins over the district menu: for example showPosts false with showSecondHand true gives
	 * secondhand_item_new. userDynamic and tabloid need no payload, while every other type needs
	 * its payload to be non-null.
	 */
	public static int layoutForItemFull(MixFeedItemBvo item, boolean compact,
			boolean showPosts, boolean showSecondHand) {
		if ((item != null) && item.isTypeValid()) {

			if ((StringUtils.equals(item.getType(), "ad"))
					&& (item.getAd() != null)) {

				int template = item.getAd().getTemplate();

				if (template == 1)
					return R.layout.feed_ad_item_1;

				else if (template == 2)
					return compact ? R.layout.layout_item_list_subject : R.layout.feed_ad_item_2;

				else if ((template == 3)
						|| (template == 4)
						|| (template == 5))
					return R.layout.feed_ad_item_3_4;

			} else if ((StringUtils.equals(item.getType(), "article"))
					&& (item.getArticle() != null)) {

				if (showPosts) {
					return R.layout.layout_item_list_posts;
				} else {
					if (showSecondHand) {
						return R.layout.secondhand_item_new;
					} else {
						return R.layout.nav_district_menu_feed_item;
					}
				}
			} else if ((StringUtils.equals(item.getType(), "multiUser"))	&& (item.getMultiUser() != null)) {
				return R.layout.feed_item_multi_user;
			} else if ((StringUtils.equals(item.getType(),"multiSubject"))&& (item.getMultiSubject() != null)) {
				return R.layout.feed_item_multi_subject;
			} else if ((StringUtils.equals(item.getType(),"multiArticle"))	&& (item.getMultiArticle() != null)) {
				return R.layout.feed_item_multi_article;
			} else if (StringUtils.equals(item.getType(),"any")&& (item.getShow() != null)) {
				return R.layout.feed_item_universal;
			} else if (StringUtils.equals(item.getType(), "userDynamic")) {
				return R.layout.item_square_new_dynamic;
			} else if (StringUtils.equals(item.getType(),"tabloid")) {
				return R.layout.item_square_tabloid;
			} else if (StringUtils.equals(item.getType(),"subjectArticle")	&& (item.getSubject() != null)) {
				return R.layout.layout_item_list_subject;
			} else if (StringUtils.equals(item.getType(),"newFeedSubject")&& (item.getSubject() != null)) {
				return R.layout.feed_item_multi_article_item;
			} else {
				return R.layout.feed_item_invalid;
			}
		} else {
			return R.layout.feed_item_invalid;
		}

		// Reached only by an ad item whose template is not 1 to 5.
		return R.layout.feed_item_invalid;
	}

	// -----------选项
	public static class FeedItemOptions {

		/**
		 * Display options passed through bindItem to the bind methods and holders; listMode starts
		 * at ClipNavigator.defaultMode and compact starts at false.
		 */
		int listMode = ClipNavigator.defaultMode;
		boolean showPin;
		boolean showDynamic;
		boolean compact = false;
		boolean showClip;
		boolean showDivider;
		String title;
		boolean add;

		public boolean add() {
			return add;
		}

		public void setShowDynamic(boolean showDynamic) {
			this.showDynamic = showDynamic;
		}

		public void setListMode(int listMode) {
			this.listMode = listMode;
		}

		public void setShowPin(boolean showPin) {
			this.showPin = showPin;
		}

		public boolean isCompact() {
			return compact;
		}

		public void setCompact(boolean compact) {
			this.compact = compact;
		}

		public boolean isShowDivider() {
			return showDivider;
		}

		public void setShowDivider(boolean showDivider) {
			this.showDivider = showDivider;
		}

		public boolean isShowClip() {
			return showClip;
		}

		public void setShowClip(boolean showClip) {
			this.showClip = showClip;
		}
	}

}
