/*
 * Clips an ImageView to a circle or a rounded rectangle when it draws, and can add a border ring
 * and a foreground drawable. Each setter stores its value, converting dp to pixels where needed,
 * and calls invalidate. onDraw rebuilds the clip path from the current size on every pass. The
 * image and the foreground are drawn inside the clip; the border is drawn after the clip is
 * undone, inset by half its width, so it lands on the shape's edge.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.DisplayUtils;

/**
 * An image view drawn inside a circle (type 0) or a rectangle with round corners (type 1),
 * with an optional border and a foreground drawable over the image.
 */
public class RoundImageView extends ImageView {
    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND = 1;

    private int type = TYPE_CIRCLE;
    /**
     * The field initializer runs after the ImageView constructor, so getContext is already set
     * here; the default radius is 10dp in pixels.
     */
    private int borderRadius = DisplayUtils.dp2px(getContext(), 10);
    private int strokeWidth;
    private int strokeColor;
    private Drawable foreground;

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        // The XML type attribute picks the shape, with the circle as the default; recycle hands
        // the TypedArray back once the value is read.
        type = a.getInt(R.styleable.RoundImageView_type, TYPE_CIRCLE);
        a.recycle();
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    public void setType(int type) {
        // Redraws only when the type really changes.
        if (this.type != type) {
            this.type = type;
            invalidate();
        }
    }

    /**
     * The argument is in dp and stored in pixels, so setBorderRadius(8) keeps 8dp for the current
     * screen density.
     */
    public void setBorderRadius(int dp) {
        borderRadius = DisplayUtils.dp2px(getContext(), dp);
        invalidate();
    }

    public void setStrokeWidth(int dp) {
        strokeWidth = DisplayUtils.dp2px(getContext(), dp);
        invalidate();
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        invalidate();
    }

    /**
     * The drawable is stored as it is; onDraw stretches it to the full view bounds each time it
     * draws.
     */
    public void setForgground(int resId) {
        foreground = getResources().getDrawable(resId);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Before layout the size is zero and there is no shape to build, so nothing is drawn, not
        // even the image.
        if (width == 0 || height == 0) {
            return;
        }
        // The border stroke is centered on its path, so moving the path in by half the stroke
        // width keeps the whole ring inside the view. A 4px stroke gives a 2px inset.
        float inset = strokeWidth / 2f;
        clipPath.reset();
        if (type == TYPE_CIRCLE) {
            // For a 100x60 view the radius is min(100, 60) / 2 = 30, centered at (50, 30), so the
            // circle is cut to the shorter side.
            float radius = Math.min(width, height) / 2f;
            clipPath.addCircle(width / 2f, height / 2f, radius, Path.Direction.CW);
        } else {
            rect.set(0, 0, width, height);
            clipPath.addRoundRect(rect, borderRadius, borderRadius, Path.Direction.CW);
        }
        // Save and restoreToCount limit the clip to the image and the foreground; anything drawn
        // after the restore is no longer clipped.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        if (foreground != null) {
            foreground.setBounds(0, 0, width, height);
            foreground.draw(canvas);
        }
        canvas.restoreToCount(save);

        // A zero stroke width, the default, skips the border entirely.
        if (strokeWidth > 0) {
            strokePaint.setColor(strokeColor);
            strokePaint.setStrokeWidth(strokeWidth);
            if (type == TYPE_CIRCLE) {
                // In the 100x60 example with a 4px stroke the radius is 30 - 2 = 28, so the ring's
                // outer edge meets the clipped circle at 30.
                canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f - inset, strokePaint);
            } else {
                // The border rectangle is inset on all four sides by the same half-stroke, while
                // its corner radius stays the one used for the clip.
                rect.set(inset, inset, width - inset, height - inset);
                canvas.drawRoundRect(rect, borderRadius, borderRadius, strokePaint);
            }
        }
    }
}
