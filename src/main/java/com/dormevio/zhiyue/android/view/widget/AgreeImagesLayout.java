/*
 * Draws a row of round avatar images for users who agreed, as equal squares sized from the
 * layout's own height. setAgreeUsers gathers the avatar URLs and hands them to showAvatars, which
 * rebuilds the row. When the total exceeds the number of slots, the last slot is drawn dimmed with
 * a spot image on top, either through drawSpotOverlay or through an image-load listener.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.AgreeUser;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AgreeImagesLayout extends LinearLayout {
	private List<String> imageIds;

	Context mContext;

	public AgreeImagesLayout(Context context) {
		super(context);
		this.mContext = context;
	}

	public AgreeImagesLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// mContext is assigned by both constructors, and showAvatars depends on it.
		this.mContext = context;
	}

	public void setImageIds(List<String> imageIds) {
		this.imageIds = imageIds;
	}

	/**
	 * Avatar strings are collected in user order with blank ones included, so each user keeps a
	 * slot; size is passed through unchanged as the total count.
	 */
	public void setAgreeUsers(List<AgreeUser> agreeUsers, int size, int maxShowNum) {
		List<String> imageIds = new ArrayList<String>();
		for (AgreeUser agreeUser : agreeUsers) {
			imageIds.add(agreeUser.getAvatar());
		}
		showAvatars(imageIds, size, maxShowNum);
	}

	public void showAvatars(List<String> imageIds, int size, int maxShowNum) {
		removeAllViews();
		// Each avatar is a square as wide as this layout is tall, with a 10 dp right margin; the
		// layout params must already be set before this call.
		int w = getLayoutParams().height;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, w);
		params.setMargins(0, 0, DisplayUtils.dp2px(mContext, 10f), 0);
		// Views are cleared before this check, so a null or empty list leaves the row empty.
		if (imageIds == null || imageIds.size() <= 0)
			return;
		int count = 0;
		for (String imageId : imageIds) {
			count++;
			RoundImageView avatar = new RoundImageView(mContext);
			avatar.setLayoutParams(params);
			// count is one-based, so this branch handles the maxShowNum-th avatar. With fewer ids
			// than maxShowNum, or a maxShowNum of zero or less, it is never reached and every id
			// is shown plainly.
			if (count == maxShowNum) {
				// size is the caller's total, which may be larger than the list. Example:
				// maxShowNum 5 with size 8 gives four plain avatars and a dimmed fifth, while size
				// 5 shows all five plainly.
				if (size > maxShowNum) {
					if (StringUtils.isNotBlank(imageId)) {
						// For a URL the avatar is not added here; it goes to
						// AgreeImageLoadListener together with this layout and the shared params,
						// and the loop ends.
						ImageLoader.getInstance().displayUrlTransform(imageId, avatar, ImageLoader.getDefaultAvatarStyle(), new AgreeImageLoadListener(this, avatar, params));
						break;
					} else {
						avatar.setImageResource(R.drawable.default_avatar_ios7);
						// Without a URL the overlay is drawn at once from the default avatar into
						// a second view, and only that second view is added.
						RoundImageView drawImageView = new RoundImageView(mContext);
						drawImageView.setLayoutParams(params);
						drawSpotOverlay(avatar, drawImageView);
						addView(drawImageView);
						break;
					}
				} else {
					if (StringUtils.isNotBlank(imageId)) {
						ImageLoader.getInstance().displayUrlWide2(imageId, avatar, ImageLoader.getDefaultAvatarStyle());
					} else {
						avatar.setImageResource(R.drawable.default_avatar_ios7);
					}
					addView(avatar);
					break;
				}
			} else {
				if (StringUtils.isNotBlank(imageId)) {
					ImageLoader.getInstance().displayUrlWide2(imageId, avatar, ImageLoader.getDefaultAvatarStyle());
				} else {
					avatar.setImageResource(R.drawable.default_avatar_ios7);
				}
				addView(avatar);
			}
		}
	}

	final void drawSpotOverlay(ImageView agreeImage, ImageView drawImageView) {

		// Both drawables are cast to BitmapDrawable, and the avatar bitmap is copied as a mutable
		// ARGB_8888 bitmap.
		BitmapDrawable drawable = (BitmapDrawable) agreeImage.getDrawable();
		Bitmap agreeBitmap = drawable.getBitmap().copy(Bitmap.Config.ARGB_8888, true);

		BitmapDrawable drawable2 = (BitmapDrawable) mContext.getResources().getDrawable(R.drawable.spot_agree);
		Bitmap spotBitmap = drawable2 == null ? null : drawable2.getBitmap();
		// If either bitmap is missing, the method returns and drawImageView stays without an
		// image.
		if (agreeBitmap == null || spotBitmap == null)
			return;
		Bitmap tmp = Bitmap.createBitmap(agreeBitmap);
		Canvas mCanvas = new Canvas(tmp);

		Paint zonePaint = new Paint();
		zonePaint.setColor(Color.parseColor("#99808080"));

		// The whole avatar is covered with a semi-transparent gray before the spot is drawn on
		// top.
		mCanvas.drawRect(0, 0, agreeBitmap.getWidth(), agreeBitmap.getHeight(), zonePaint);

		Matrix m = new Matrix();
		// The spot scales with the avatar against a 70-pixel base and is then centered. Example: a
		// 140-pixel avatar gives scale 2, a 30-pixel spot becomes 60 pixels, and both offsets are
		// (140 - 60) / 2 = 40.
		float xScale = (float) agreeBitmap.getWidth() / 70f;
		float scale = xScale;
		m.setScale(scale, scale);
		// 居中
		float px = Math.abs(agreeBitmap.getWidth() - spotBitmap.getWidth() * scale) / 2;
		float py = Math.abs(agreeBitmap.getHeight() - spotBitmap.getHeight() * scale) / 2;
		m.postTranslate(px, py);
		mCanvas.drawBitmap(spotBitmap, m, new Paint());

		mCanvas.save(Canvas.ALL_SAVE_FLAG);

		mCanvas.restore();

		drawImageView.setImageBitmap(tmp);

		// The intermediate copy is recycled once drawing is done; the image view shows tmp.
		agreeBitmap.recycle();
	}
}
