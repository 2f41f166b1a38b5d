/*
 * Holds the views of one product review row and fills them from a ProductReviewMeta. bind sets the
 * name, avatar, rating, time and text, then hands the images to showImages, which maps them onto
 * eight fixed thumbnail slots and calls showImage for each slot shown. Each shown thumbnail gets a
 * ReviewImageClickListener with the full draft list and its position, plus a
 * ReviewImageBitmapCallback that hides the slot's progress bar once its bitmap loads. The avatar
 * opens the reviewer's profile through ReviewerAvatarClickListener.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMeta;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ProductReviewViewHolder {

	/**
	 * Every lookup runs once here, so view must be an inflated review row containing these ids.
	 */
	public ProductReviewViewHolder(View view, Activity activity) {
		avatarImage = (ImageView) view.findViewById(R.id.avatar_user);
		nameText = (TextView) view.findViewById(R.id.ueser_name);
		ratingBar = (RatingBar) view.findViewById(R.id.product_comment_score);
		timeText = (TextView) view.findViewById(R.id.comment_time);
		contentText = (TextView) view.findViewById(R.id.product_comment_text);
		picsView = view.findViewById(R.id.comment_pic);
		this.activity = activity;
	}

	final ImageView avatarImage;
	final TextView nameText;
	final RatingBar ratingBar;
	final TextView timeText;
	final TextView contentText;
	final View picsView;
	/**
	 * Set by the constructor; bind and the image helpers use their own activity argument instead.
	 */
	Activity activity;

	public void bind(ProductReviewMeta review, TrackingImageLoader loader,
			Activity activity) {
		nameText.setText(review.getCreator().getName());
		// A blank avatar URL falls back to the bundled default avatar drawable instead of a
		// network load.
		if (StringUtils.isNotBlank(review.getCreator().getAvatar())) {
			ImageLoader.getInstance().displayUrlAvatar(
					review.getCreator().getAvatar(), avatarImage,
					ImageLoader.getDefaultAvatarStyle());
		} else {
			avatarImage.setImageDrawable(activity.getResources().getDrawable(
					R.drawable.default_avatar_ios7));
		}
		// A new listener is set on each bind, so a reused row opens the profile of the review it
		// shows now.
		avatarImage
				.setOnClickListener(new ReviewerAvatarClickListener(
						this, activity, review));
		ratingBar.setRating(review.getRating());
		timeText.setText(DateUtils.formatDate(review.getCreateTime()));
		if (StringUtils.isBlank(review.getReview())) {
			contentText.setVisibility(View.GONE);
		} else {
			contentText.setVisibility(View.VISIBLE);
			contentText.setText(review.getReview());
		}
		// A null or empty image list hides the whole picture area.
		if (review.getImages() == null || review.getImages().size() == 0) {
			picsView.setVisibility(View.GONE);
		} else {
			picsView.setVisibility(View.VISIBLE);
			showImages(review.getImages(), picsView, loader, activity);
		}
		if (StringUtils.isBlank(review.getReview())
				&& (review.getImages() == null || review.getImages().size() == 0)) {
			picsView.setVisibility(View.GONE);
			contentText.setVisibility(View.GONE);
		}
	}

	private void showImages(List<ImageInfo> infos, View parent,
			TrackingImageLoader loader, Activity activity) {
		if (infos == null || infos.size() == 0) {
			parent.findViewById(R.id.comment_pic).setVisibility(View.GONE);
			return;
		}
		parent.findViewById(R.id.comment_pic).setVisibility(View.VISIBLE);
		// Eight fixed slots: a review with 3 images shows slots 1 to 3 and keeps 4 to 8 hidden,
		// and images past the eighth are not shown.
		int[] containers = new int[] { R.id.comment_pics_inc1,
				R.id.comment_pics_inc2, R.id.comment_pics_inc3,
				R.id.comment_pics_inc4, R.id.comment_pics_inc5,
				R.id.comment_pics_inc6, R.id.comment_pics_inc7,
				R.id.comment_pics_inc8 };
		List<ImageDraftImpl> drafts = new ArrayList<ImageDraftImpl>();
		for (ImageInfo info : infos) {
			ImageDraftImpl draft = new ImageDraftImpl(info);
			drafts.add(draft);
		}
		// Hiding every slot first clears thumbnails left from an earlier bind of a reused row.
		for (int id : containers) {
			parent.findViewById(id).setVisibility(View.GONE);
		}
		// The loop stops at whichever is shorter, the draft list or the eight slots.
		for (int i = 0; i < drafts.size() && i < containers.length; i++) {
			int id = containers[i];
			ImageDraftImpl draft = drafts.get(i);
			View container = parent.findViewById(id);
			showImage(container, i, draft, drafts, loader, activity);
		}
	}

	private void showImage(View container, int pos, ImageDraftImpl draft,
			List<ImageDraftImpl> drafts, TrackingImageLoader imageLoader,
			Activity activity) {
		container.setVisibility(View.VISIBLE);
		float density = ((ZhiyueApplication) activity.getApplication())
				.getDisplayMetrics().density;
		// Thumbnails are requested at 50 dp square; at a density of 2.0 that is 100 by 100 pixels.
		int spec = (int) (50 * density);
		// pos is the draft's index, so tapping the third thumbnail opens the dialog at index 2 of
		// the same list.
		container.setOnClickListener(new ReviewImageClickListener(
				this, activity, drafts, pos));
		ImageView image = (ImageView) container.findViewById(R.id.shop_pics1);
		imageLoader.displayImageWithListener(draft.getPath(), spec, spec, image,
				new ReviewImageBitmapCallback(this, container));
	}

}
