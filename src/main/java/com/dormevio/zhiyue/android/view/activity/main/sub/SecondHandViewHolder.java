/*
 * Binds one second-hand post (VoArticleDetail) into the views of a list row. The constructor looks
 * up every child view once. bindArticle resets the avatar and the title flag and sets the title.
 * It then builds an Article and fills from it the price, a video cover or one of two image
 * layouts, the creator area, the date and the comment count. bindDynamic runs bindArticle and then
 * adds a FeedDynamicView below the post when the feed item has a dynamic part.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.api.model.meta.VideoBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleContent;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.api.client.url.ImageUrlBuilder;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;
import com.dormevio.zhiyue.android.view.navigation.FeedDynamicView;

import java.util.HashMap;
import java.util.List;

/**
 * Holder for second hand, second hand same as feed customized view
 */
public class SecondHandViewHolder extends ItemAdapterBase.ViewHolderBase {

	/**
	 * Width of each strip image: the screen width less 35dp, split four ways. At 1080 px and
	 * density 3 that is (1080 − 105) / 4 = 243 px; it is computed once, at class load.
	 */
	static int itemImageSize = (int) (ZhiyueApplication.getInstance()
			.getDisplayMetrics().widthPixels - 35
			* ZhiyueApplication.getInstance().getDisplayMetrics().density) / 4;
	/**
	 * Left margin of each strip image, 3dp, which is 9 px at density 3.
	 */
	static int imageMargin = (int) (3 * ZhiyueApplication.getInstance()
			.getDisplayMetrics().density);

	ViewGroup rootView;
	Context context;
	TextView titleText;
	TextView priceText1;
	TextView priceText2;
	TextView userNameText;
	TextView dateText;
	TextView typeText;
	TextView commentsCountText;
	FrameLayout image1Frame;
	ImageView image1View;
	LinearLayout image1CountLayout;
	TextView image1CountText;
	ImageView userAvatarView;
	FrameLayout imagesFrame;
	LinearLayout imagesLayout;
	LinearLayout imagesCountLayout;
	TextView imagesCountText;
	TextView titleFlagText;
	LinearLayout dynamicRootLayout;
	FeedDynamicView dynamicController;

	/**
	 * convertView must be a ViewGroup; every field is looked up once here, so binding needs no
	 * further lookups.
	 */
	public SecondHandViewHolder(View convertView, Context context) {

		rootView = (ViewGroup) convertView;
		this.context = context;

		titleText = (TextView) rootView.findViewById(R.id.tv_shin_title);
		priceText1 = (TextView) rootView.findViewById(R.id.tv_shin_price1);
		priceText2 = (TextView) rootView.findViewById(R.id.tv_shin_price2);
		userNameText = (TextView) rootView.findViewById(R.id.tv_shin_user_name);
		dateText = (TextView) rootView.findViewById(R.id.tv_shin_date);
		typeText = (TextView) rootView.findViewById(R.id.tv_shin_type);
		commentsCountText = (TextView) rootView
				.findViewById(R.id.tv_shin_comments_count);
		image1Frame = (FrameLayout) rootView.findViewById(R.id.fl_shin_image1);
		image1View = (ImageView) rootView.findViewById(R.id.iv_shin_image1);
		image1CountLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_shin_image1_count);
		image1CountText = (TextView) rootView
				.findViewById(R.id.tv_shin_image1_count);
		userAvatarView = (ImageView) rootView
				.findViewById(R.id.iv_shin_user_avatar);
		commentsCountText = (TextView) rootView
				.findViewById(R.id.tv_shin_comments_count);
		imagesFrame = (FrameLayout) rootView
				.findViewById(R.id.fl_shin_images);
		imagesLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_shin_images);
		imagesCountLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_shin_images_count);
		imagesCountText = (TextView) rootView
				.findViewById(R.id.tv_shin_images_count);
		titleFlagText = (TextView) rootView
				.findViewById(R.id.tv_shin_title_flag);

		dynamicRootLayout = (LinearLayout) convertView.findViewById(R.id.ll_shin_dynamic_root);
	}

	/**
	 * view and item go to the dynamic view's close action; the controller is created on first need
	 * and reused by later binds of this holder.
	 */
	public void bindDynamic(View view, VoArticleDetail article, MixFeedItemBvo item) {

		bindArticle(article);

		// Cleared on every bind, so a recycled row never keeps the previous item's dynamic view;
		// it stays empty without a dynamic or without an Activity context.
		dynamicRootLayout.removeAllViews();
		if (item.getDynamic() != null && context instanceof Activity) {
			if (dynamicController == null) {
				dynamicController = new FeedDynamicView((Activity) context);
			}
			dynamicController.bindDynamic(item.getDynamic()).bindCloseAction(view, item);

			dynamicRootLayout.addView(dynamicController.getView());
		}
	}

	/**
	 * A null detail returns before any view changes. Everything after the title runs in one try
	 * block, so an exception is printed and skips all remaining steps.
	 */
	public void bindArticle(VoArticleDetail detail) {
		if (detail == null) {
			return;
		}

		resetHolder();

		titleText.setText(detail.getTitle());

		try {
			Article article = ArticleBuilder.make(detail, null, ZhiyueApplication.sharedApp.getHtmlParserImpl(),
					ZhiyueApplication.sharedApp.getWallpaperDesiredMinimumWidth());
			if (article == null) {
				return;
			}

			ArticleContent content = article.getContent();
			if (content != null) {

				String priceString;

				// For trade type 1, a positive price gets 元 and the price_limit string, otherwise
				// a fixed literal. Other types use fixed literals for zero and for negative
				// prices, and the formatted number plus 元 for a positive one.
				if (article.getTradeType() == 1) {
					double salePrice = article.getSalePrice();
					if (salePrice > 0)
						priceString = StringUtils.formatDecimal(salePrice) + "元" + context.getString(R.string.price_limit);
					else
						priceString = "面议";
				} else {
					double salePrice = article.getSalePrice();
					if (salePrice == 0)
						priceString = "免费";
					else if (salePrice > 0)
						priceString = StringUtils.formatDecimal(salePrice) + "元";
					else
						priceString = "面议";
				}
				// A post with a video shows the cover of its first video instead of any images.
				// The cover is requested at 85dp square, overlaid by VideoOverlayTransform and
				// placed by DetailImageTarget.
				List<VideoBvo> videos = detail.getVideos();
				if (videos != null && videos.size() > 0) {
					if (videos.get(0) != null) {
						String imageUrl = ImageUrlBuilder.buildSizedUrl(videos.get(0).getImage(), DisplayUtils.dp2px(context, 85), DisplayUtils.dp2px(context, 85));
						Glide.with(context).load(imageUrl)
								.asBitmap()
								.transform(new VideoOverlayTransform(this, context))
								.into(new DetailImageTarget(this));
					}

					priceText1.setVisibility(View.VISIBLE);
					priceText2.setVisibility(View.GONE);
					priceText1.setText(priceString);

				} else {

					// images
					HashMap<String, ImageInfo> images = content.getImages();
					int imagesSize = images != null ? images.size() : 0;
					// More than 2 images use the strip with the price in priceText2; 1 or 2 use
					// the single image with the price in priceText1; 0 hides both frames.
					if (imagesSize > 2) {
						image1Frame.setVisibility(View.GONE);
						imagesFrame.setVisibility(View.VISIBLE);

						imagesLayout.removeAllViews();
						int ii = 0;
						for (ImageInfo imageInfo : images.values()) {
							// At most four images are added, in HashMap iteration order, each
							// itemImageSize square with imageMargin on its left.
							if (ii >= 4){
								break;
							}
							View imgItemView = View.inflate(context,
									R.layout.secondhand_hsv_item_img, null);
							ImageView iv = (ImageView) imgItemView
									.findViewById(R.id.iv);
							FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
									itemImageSize, itemImageSize);
							flp.setMargins(imageMargin, 0, 0, 0);
							iv.setLayoutParams(flp);
							ImageLoader.getInstance().displayInfoSizedStyled(
									imageInfo,
									iv,
									itemImageSize,
									itemImageSize,
									ImageLoader
											.getSquareStyle());
							imagesLayout.addView(imgItemView);
							ii++;
						}

						priceText1.setVisibility(View.GONE);
						priceText2.setVisibility(View.VISIBLE);
						priceText2.setText(priceString);

						// The total badge appears only when images were left out, so 6 images show
						// four thumbnails and the number 6.
						if (imagesSize > 4) {
							imagesCountLayout.setVisibility(View.VISIBLE);
							imagesCountText.setText(String.valueOf(imagesSize));
						} else {
							imagesCountLayout.setVisibility(View.GONE);
						}

					} else if (imagesSize > 0) {
						image1Frame.setVisibility(View.VISIBLE);
						imagesFrame.setVisibility(View.GONE);

						// Picks the image keyed by the article's image id, else the first entry of
						// the content's image info list; with neither, image1View is left
						// unchanged.
						ImageInfo imageInfo = null;
						if (StringUtils.isNotBlank(article.getImageId()) && images != null)
							imageInfo = images.get(article.getImageId());

						if (imageInfo == null && content.getImageInfos() != null
								&& content.getImageInfos().size() > 0)
							imageInfo = article.getContent().getImageInfos().get(0);

						if (imageInfo != null)
							ImageLoader.getInstance().displayInfoAvatar(imageInfo, image1View, ImageLoader.getSquareStyle());

						priceText1.setVisibility(View.VISIBLE);
						priceText2.setVisibility(View.GONE);
						priceText1.setText(priceString);

						// With 2 images the badge shows 2; with 1 it is hidden.
						if (imagesSize > 1) {
							image1CountLayout.setVisibility(View.VISIBLE);
							image1CountText.setText(String.valueOf(imagesSize));
						} else {
							image1CountLayout.setVisibility(View.GONE);
						}

					} else {
						image1Frame.setVisibility(View.GONE);
						imagesFrame.setVisibility(View.GONE);
						priceText1.setVisibility(View.GONE);
						priceText2.setVisibility(View.VISIBLE);
						priceText2.setText(priceString);
					}

				}
			}

			// Category 11 hides both price views, whichever branch ran above.
			if (article.getCat() == 11) {
				priceText1.setVisibility(View.GONE);
				priceText2.setVisibility(View.GONE);
			}

			// The type line shows the creator's skill text, else a help count with an icon, else
			// nothing. Without a creator, the admin name and launcher icon are shown and made
			// unclickable.
			UserInfo cuser = article.getCreator();
			if (cuser != null) {
				String skill = cuser.getSkillDesc();
				if (StringUtils.isNotBlank(skill)) {
					typeText.setText(skill);
					typeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					typeText.setTextColor(context.getResources().getColor(R.color.iOS7_c));
				} else if (cuser.getHelpUser() != null) {
					typeText.setText(String.format("帮助了%1$s人", cuser.getHelpUser().getHelpCnt()));
					typeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.iv_mutual_item_question, 0, 0, 0);
					typeText.setTextColor(context.getResources().getColor(R.color.iOS7_h0__district));
				} else {
					typeText.setVisibility(View.GONE);
				}

				PortalRegion region = cuser.getRegion();
				userNameText.setText(cuser.getName());
				ImageLoader.getInstance().displayUrlWide(cuser.getAvatar(), userAvatarView, ImageLoader.getUserAvatarStyle());
			} else {
				typeText.setVisibility(View.GONE);
				userNameText.setText(R.string.admin_name);
				userAvatarView.setClickable(false);
				userNameText.setClickable(false);
				ImageLoader.getInstance().displayResource(R.drawable.ic_launcher, userAvatarView);
				typeText.setVisibility(View.GONE);
			}

			// date
			dateText.setVisibility(View.VISIBLE);
			// The date is set before the comment count, so a failure while reading the stat still
			// leaves the date shown.
			dateText.setText(DateUtils.formatTime(article.getUpdateTime()));
			if (article.getStat().getCommentCount() == 0) {
				commentsCountText.setText("0");
			} else {
				commentsCountText.setText(Integer.toString(article.getStat().getCommentCount()));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only the avatar and the title flag are reset here; every other view is left to the branches
	 * of bindArticle.
	 */
	private void resetHolder() {

		userAvatarView.setImageResource(R.drawable.default_avatar);
		titleFlagText.setVisibility(View.GONE);

	}

}
