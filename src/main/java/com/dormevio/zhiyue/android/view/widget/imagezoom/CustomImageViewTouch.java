/*
 * Customizes a touch-zoomable image view. Images are fitted so tall ones fill the width and are
 * pinned to the top, while others fit whole and are centred. Zoom runs from scale 1 up to half the
 * parent's maximum. Drags move the image directly, and fast flings post a timed scroll animation
 * to the shared handler.
 */
package com.dormevio.zhiyue.android.view.widget.imagezoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomImageViewTouch extends ImageViewTouch {

	/**
	 * Set true in onDown and false in onUp.
	 */
	boolean touching = false;

	public CustomImageViewTouch(Context context) {
		super(context);
	}

	public CustomImageViewTouch(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomImageViewTouch(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected float getZoomLimit(float scale, float zoom) {
		float limit = getScaleForFactor(mScaleFactor);
		float currentScale = getScale();
		if (currentScale == limit) { // 已达上限时取缩放值的一半
			limit = zoom / 2;
		}
		return limit;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		mScrolled = true;
		// Gesture distances run from the previous position to the current one, so negating them
		// makes the image follow the finger.
		scrollBy(-distanceX, -distanceY);
		invalidate();
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		boolean consumed = false;
		// Only flings faster than 800 on either axis are handled; slower ones return false.
		if (Math.abs(velocityX) > 800 || Math.abs(velocityY) > 800) {
			mScrolled = true;
			float mid = getScale();
			// At exactly scale 1 a fling of velocityX 1500 scrolls 500 over 3000 ms; when zoomed,
			// the same fling scrolls 300 over 300 ms.
			if (mid == 1) {
				animateScrollBy(velocityX / 3, velocityY / 3, 3000);
			} else
				animateScrollBy(velocityX / 5, velocityY / 5, 300);

			invalidate();
			consumed = true;
		}
		return consumed;
	}

	@Override
	protected void fitImageToView(Drawable drawable, Matrix matrix) {
		float dwidth = drawable.getIntrinsicWidth();
		float dheight = drawable.getIntrinsicHeight();
		float vwidth = mViewWidth;
		float vheight = mViewHeight;
		matrix.reset();
		float widthScale = vwidth / dwidth; // 图片宽度比例
		float heightScale = vheight / dheight; // 图片高度比例

		final float imageProportion = dheight / dwidth;
		final float viewProportion = vheight / vwidth;
		if (imageProportion > viewProportion) { // 长图：按较大比例缩放，顶部对齐
			// Example: a 100x400 image in a 200x300 view gives scale max(2, 0.75) = 2, so it
			// becomes 200x800 with dx 0 and overflows below.
			float scale = Math.max(widthScale, heightScale);
			matrix.postScale(scale, scale);
			float width = vwidth - scale * dwidth;
			float dx = width / 2f;
			float dy = 0;
			matrix.postTranslate(dx, dy);
		} else { // 宽图
			// The smaller ratio keeps the whole image visible, and the leftover space is split
			// evenly on each side.
			float scale = Math.min(widthScale, heightScale);
			matrix.postScale(scale, scale);
			float width = vwidth - scale * dwidth;
			float height = vheight - scale * dheight;
			float dx = width / 2f;
			float dy = height / 2f;
			matrix.postTranslate(dx, dy);
		}
	}

	@Override
	protected float getMaxZoomScale() {
		return super.getMaxZoomScale() / 2f;
	}

	@Override
	protected float getMinZoomScale() {
		return 1;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		touching = true;
		return super.onDown(e);
	}

	@Override
	public boolean onUp(MotionEvent e) {
		touching = false;
		return super.onUp(e);
	}

	@Override
	protected void animateScrollBy(float x, float y, double duration) {
		long startTime = System.currentTimeMillis();
		mHandler.post(new ScrollAnimation(this, duration, startTime, x, y));
	}
}
