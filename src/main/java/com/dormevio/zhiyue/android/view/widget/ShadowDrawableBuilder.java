package com.dormevio.zhiyue.android.view.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

/**
 * Drawable that paints only a rounded-rect shadow shape. Each shadow setter reapplies the whole
 * shadow layer to shadowPaint at once, so setters can be chained in any order.
 */
public class ShadowDrawableBuilder extends Drawable {

	private Paint paint;
	private Paint shadowPaint;
	private Path path;
	private int color = 0;
	private RectF shadowBounds;
	private int radius = 10;
	private int shadowDx = 0;
	private int offsetY = 10;
	private int shadowRadius = 20;
	/**
	 * ANDed with color to form the shadow colour. It caps alpha and keeps RGB, e.g. 0xFF336699 &
	 * 0x16FFFFFF = 0x16336699.
	 */
	private int colorMask = 0x16FFFFFF;
	private View parent;
	private int fixedHeight = 0;
	private int topMargin = 0;

	public ShadowDrawableBuilder() {
		paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		shadowPaint = new Paint();
		shadowPaint.setColor(Color.WHITE);
		shadowPaint.setAntiAlias(true);
		path = new Path();
	}

	/**
	 * The new radius only shows after the next onBoundsChange, because the path is built there.
	 */
	public ShadowDrawableBuilder setCornerRadius(int radius) {
		this.radius = radius;
		shadowPaint.setShadowLayer(shadowRadius, shadowDx, offsetY, color
				& colorMask);
		return this;
	}

	public ShadowDrawableBuilder setShadowRadius(int shadowRadius) {
		this.shadowRadius = shadowRadius;
		shadowPaint.setShadowLayer(this.shadowRadius, shadowDx, offsetY, color
				& colorMask);
		return this;
	}

	public ShadowDrawableBuilder setColor(int color) {
		this.color = color;
		shadowPaint.setShadowLayer(shadowRadius, shadowDx, offsetY, this.color
				& colorMask);
		return this;
	}

	public ShadowDrawableBuilder setColorMask(int colorMask) {
		this.colorMask = colorMask;
		shadowPaint.setShadowLayer(shadowRadius, shadowDx, offsetY, color
				& this.colorMask);
		return this;
	}

	public ShadowDrawableBuilder setShadowDx(int shadowDx) {
		this.shadowDx = shadowDx;
		shadowPaint.setShadowLayer(shadowRadius, this.shadowDx, offsetY, color
				& colorMask);
		return this;
	}

	public ShadowDrawableBuilder setShadowOffsetY(int offsetY) {
		this.offsetY = offsetY;
		shadowPaint.setShadowLayer(shadowRadius, shadowDx, this.offsetY, color
				& colorMask);
		return this;
	}

	public ShadowDrawableBuilder setTargetView(View parent) {
		// Hardware acceleration does not render setShadowLayer on shapes on older platform
		// versions, so the target view is moved to a software layer.
		parent.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		this.parent = parent;
		return this;
	}

	public ShadowDrawableBuilder setFixedHeight(int height) {
		this.fixedHeight = height;
		return this;
	}

	public void attachTo(ViewGroup.LayoutParams params) {
		if (parent == null) {
			throw new UnsupportedOperationException(
					"shadow drawable must have a parent");
		}
		// setBackground exists from API 16; earlier versions need the deprecated
		// setBackgroundDrawable.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			parent.setBackground(this);
		} else {
			parent.setBackgroundDrawable(this);
		}
		// With null params only the background is set. A fixedHeight of 0 keeps the caller's
		// height.
		if (params != null) {
			if (fixedHeight != 0) {
				params.height = fixedHeight;
			}
			parent.setLayoutParams(params);
			parent.requestLayout();
		}
		invalidateSelf();
	}

	@Override
	protected void onBoundsChange(Rect bounds) {
		super.onBoundsChange(bounds);
		path.reset();
		// Insets leave room for the blur on the sides and for blur plus downward offset at the
		// bottom. E.g. bounds 300x100, shadowRadius 20, offsetY 10 give (20,0)-(280,70).
		shadowBounds = new RectF(shadowRadius, topMargin, bounds.width()
				- shadowRadius, bounds.height() - offsetY - shadowRadius);
		path.addRoundRect(shadowBounds, new float[] { radius, radius, radius,
				radius, radius, radius, radius, radius }, Path.Direction.CW);
	}

	@Override
	public void draw(Canvas canvas) {
		// The shape is filled with shadowPaint, so its white fill and shadow layer are drawn
		// together.
		canvas.drawPath(path, shadowPaint);
	}

	@Override
	public void setAlpha(int alpha) {
		// Alpha affects only the shadow paint.
		shadowPaint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
	}

	@Override
	public int getOpacity() {
		// Translucent because the shadow is partly transparent.
		return PixelFormat.TRANSLUCENT;
	}

}
