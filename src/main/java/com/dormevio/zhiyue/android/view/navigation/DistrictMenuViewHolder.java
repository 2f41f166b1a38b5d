/*
 * Binds one card's article into a district feed row. The two-argument constructor keeps the
 * Context and looks up every widget under the row by id. bindArticle, the ArticleBindingHost
 * callback, then sets the title with an optional share or top badge, the first image and image
 * count, the summary, the author, the date and the comment count. Most checks set the widgets on
 * both branches, so a reused row drops the last article's state, and a comment count of 0 leaves
 * the count text empty rather than showing 0.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.card.ArticleBindingHost;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;
import com.dormevio.zhiyue.android.view.controller.LocationBanner;

public class DistrictMenuViewHolder extends ItemAdapterBase.ItemViewHolder implements ArticleBindingHost.ArticleBindCallback{

	public FrameLayout firstImageLayout;
	public ImageView firstImageView;
	public TextView imagesCountText;
	public ImageView videoIcon;
	public FrameLayout avatarLayout;
	public TextView userNameText;
	public TextView clipNameText;
	public ImageView avatarView;
	public TextView commentsCountText;
	public LinearLayout imagesLayout;
	public LinearLayout imageCountLayout;
	public TextView titleText;
	public TextView titleHeightText;
	public TextView titleFlagText;
	public TextView titleFlagLeftText;
	public TextView contentText;
	public TextView dateText;
	public RelativeLayout textContentLayout;
	public LinearLayout dynamicRoot;
	public FeedDynamicView dynamicHelper;
	public LocationBanner feedController = null;
	public RelativeLayout relativeRoot;
	public LinearLayout rootLayout;
	
	/**
	 * Set only by the two-argument constructor; bindArticle reads strings and colors through it,
	 * so it must be non-null before binding.
	 */
	Context context;

	/**
	 * Leaves every widget field and the context null; they must be assigned before bindArticle
	 * runs.
	 */
	public DistrictMenuViewHolder() {
		super();
	}
	 
	/**
	 * findViewById returns null for an id the row does not contain, so the row layout must hold
	 * each of these ids.
	 */
	public DistrictMenuViewHolder(ViewGroup view , Context context) {
		super();
		this.context = context;
		this.imagesLayout = (LinearLayout) view.findViewById(R.id.ndmfi_ll_images);
		this.imageCountLayout =   (LinearLayout) view.findViewById(R.id.ndmfi_ll_image_count);
		this.firstImageLayout = (FrameLayout) view.findViewById(R.id.ndmfi_fl_image_1);
		this.firstImageView =   (ImageView) view.findViewById(R.id.ndmfi_riv_1);
		this.videoIcon = (ImageView) view.findViewById(R.id.iv_ndmfi_video);
		this.imagesCountText = (TextView) view.findViewById(R.id.ndmfi_tv_images_count);
		this.avatarLayout = (FrameLayout) view.findViewById(R.id.ndmfi_fl_user_avatar);
		this.userNameText = (TextView) view.findViewById(R.id.ndmfi_tv_user_name);
		this.clipNameText = (TextView) view.findViewById(R.id.ndmfi_tv_clip_name);
		this.avatarView = (ImageView) view.findViewById(R.id.ndmfi_riv_user_avatar);
		this.commentsCountText = (TextView) view.findViewById(R.id.ndmfi_tv_comments_count);
		this.titleText = (TextView) view.findViewById(R.id.ndmfi_tv_title);
		this.titleHeightText = (TextView) view.findViewById(R.id.ndmfi_tv_title_height);
		this.titleFlagText =   (TextView) view.findViewById(R.id.ndmfi_tv_title_flag);
		this.titleFlagLeftText =   (TextView) view.findViewById(R.id.ndmfi_tv_title_flag_left);
		this.contentText =   (TextView) view.findViewById(R.id.ndmfi_tv_content);
		this.dateText =   (TextView) view.findViewById(R.id.ndmfi_tv_date);
		this.textContentLayout =     (RelativeLayout) view.findViewById(R.id.ndmfi_rl_text_content);
		this.dynamicRoot = (LinearLayout) view.findViewById(R.id.ll_ndmfi_dynamic_root);
		this.rootLayout = (LinearLayout) view.findViewById(R.id.ll_ndmfi_root);
	}

	/**
	 * Returns with nothing changed when the card has no article.
	 */
	@Override
	public void bindArticle(final CardMetaAtom cardMetaAtom) {
		Article article = cardMetaAtom.getArticle();
		if (cardMetaAtom == null || article == null) {
			return;
		}
		// titleFlag
		if (article.getShareExtScore() == 1) {
			// A share score of exactly 1 outranks pinning: a shared article that is also pinned
			// gets this share badge, with its own text or the default share string. Only an
			// unshared article with pin above 0 reaches the top badge.
			titleFlagText.setVisibility(View.VISIBLE);
			if (StringUtils.isNotBlank(article.getShareExtScoreText())) {
				titleFlagText.setText(article.getShareExtScoreText());
			} else {
				titleFlagText.setText(context.getString(R.string.text_share_item_list));
			}
			titleFlagText.setBackgroundResource(R.drawable.bg_feed_share);
			titleFlagText.setTextColor(context.getResources().getColor(R.color.iOS7_k0__district));
			titleText.setText(article.getTitle());
		} else if (article.getPin() > 0) {
			titleFlagText.setVisibility(View.VISIBLE);
			titleFlagText.setText(context.getString(R.string.flag_top));
			titleFlagText.setBackgroundResource(R.drawable.bg_feed_pin);
			titleFlagText.setTextColor(context.getResources().getColor(R.color.iOS7_h0__district));
			titleText.setText(article.getTitle());
		} else {
			// Neither case: GONE removes the badge from the layout so the title takes its place.
			titleFlagText.setVisibility(View.GONE);
			titleText.setText(article.getTitle());
		}
		// imageCount  firstImage
		if (StringUtils.isNotBlank(article.getImageId())) {
			// The thumbnail is the entry in the content's image map keyed by the article's
			// imageId; this block only runs when imageId is non-blank.
			ImageInfo firstImage = article.getContent().getImages().get(article.getImageId());
			if (null != firstImage) {
				imagesLayout.setVisibility(View.VISIBLE);
				// first image
				if (null != firstImage
						&& StringUtils.isNotBlank(firstImage.getImageId())) {
					firstImageLayout.setVisibility(View.VISIBLE);
					ImageLoader.getInstance().displayInfoAvatar(firstImage, firstImageView,
							ImageLoader.getSquareStyle());
				} else {
					firstImageLayout.setVisibility(View.INVISIBLE);
				}
				// image count
				int size = article.getContent().getImages() == null ? 0 : article.getContent().getImages().size();
				imagesCountText.setText(String.valueOf(size));
				if (size > 1) {
					imageCountLayout.setVisibility(View.VISIBLE);
				} else {
					imageCountLayout.setVisibility(View.INVISIBLE);
				}

			}
			// Runs whether or not the map held the keyed image, so any non-blank imageId shows the
			// image block.
			imagesLayout.setVisibility(View.VISIBLE);
			contentText.setMinLines(2);
			// measure(0, 0) passes UNSPECIFIED specs and yields the image block's natural height,
			// which becomes the text block's minimum height so the text is at least as tall as the
			// image.
			imagesLayout.measure(0, 0);
			textContentLayout.setMinimumHeight(imagesLayout.getMeasuredHeight());
		} else {
			// No image id: the block is removed and both minimums are reset to 0, so the text
			// shrinks to its content.
			imagesLayout.setVisibility(View.GONE);
			contentText.setMinLines(0);
			textContentLayout.setMinimumHeight(0);
		}

		FrameLayout avatarLayout = this.avatarLayout;
		TextView userNameText = this.userNameText;
		ImageView avatarImageRoundView = this.avatarView;
		TextView clipNameText = this.clipNameText;
		TextView commentCountText = this.commentsCountText;
		TextView dateText = this.dateText;
		TextView content = this.contentText;

		// A blank summary with a non-blank imageId hides the summary and lets the title use 3
		// lines. Every other case shows the summary under a 2-line title, so a row with neither
		// summary nor image still shows an empty summary view.
		if (!StringUtils.isNotBlank(article.getSummary())
				&& !StringUtils.isBlank(article.getImageId())) {
			titleText.setMaxLines(3);
			content.setVisibility(View.GONE);
		} else {
			content.setText(article.getSummary());
			content.setVisibility(View.VISIBLE);
			titleText.setMaxLines(2);
		}

		// Only the creator-less branch below clears the avatar and name click listeners; this
		// branch leaves them as they were.
		if (article.getCreator() != null) {
			avatarLayout.setVisibility(View.VISIBLE);
			userNameText.setVisibility(View.VISIBLE);
			avatarImageRoundView.setVisibility(View.VISIBLE);
			userNameText.setText(article.getCreator().getName());

			ImageLoader.getInstance()
					.displayUrlWide(article.getCreator().getAvatar(), avatarImageRoundView,
							ImageLoader.getUserAvatarStyle());

		} else {

				// Without a creator, the admin name string and a fixed drawable avatar take the
				// author's place.
				userNameText.setVisibility(View.VISIBLE);
				avatarImageRoundView.setVisibility(View.VISIBLE);
				avatarLayout.setVisibility(View.VISIBLE);
				userNameText.setText(R.string.admin_name);
				ImageLoader.getInstance().displayUrlStyledCore(
						"drawable://2130838015", avatarImageRoundView,  ImageLoader.getUserAvatarStyle());
				avatarImageRoundView.setOnClickListener(null);
				userNameText.setOnClickListener(null);

		}
		// The clip name is hidden and its listener cleared for every article.
		clipNameText.setVisibility(View.GONE);
		clipNameText.setOnClickListener(null);
		// Set date text
		if (cardMetaAtom.getClip() != null && cardMetaAtom.getClip().getMeta() != null
				&& StringUtils.equals(cardMetaAtom.getClip().getMeta().getId(), "1028")) {
			// Cards whose clip meta id is exactly "1028" hide the date with INVISIBLE, keeping its
			// space. A missing clip or meta falls to the else branch and shows the formatted
			// update time.
			dateText.setVisibility(View.INVISIBLE);
		} else {
			dateText.setVisibility(View.VISIBLE);
			dateText.setText(DateUtils.formatDate(article.getUpdateTime()));
		}
		// Set comment count text
		if (article.getStat().getCommentCount() == 0)
			commentCountText.setText(null);
		else
			commentCountText.setText(Integer.toString(article.getStat()
					.getCommentCount()));

	}
	

}
