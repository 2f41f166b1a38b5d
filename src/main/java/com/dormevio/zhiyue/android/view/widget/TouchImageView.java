/*
 * Image view that drives its image through one Matrix. fitImage sets the fitted scale, stores the
 * fitted content size and centres the image; currentScale is then the zoom relative to that fit.
 * The pinch listener multiplies currentScale and scales the matrix around a pivot, then
 * fixTranslation pulls the image back to the edges. Touches go to TouchImageListener, which
 * receives this view.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Image view that fits its image, zooms it with two fingers between 1x and 3x, pans it with one
 * finger while it is larger than the view, and returns to the fitted size on a double tap.
 */
public class TouchImageView extends ImageView {
    static final float MIN_SCALE = 1f;
    static final float MAX_SCALE = 3f;

    Matrix matrix = new Matrix();
    int mode = 0;
    PointF lastPoint = new PointF();
    PointF startPoint = new PointF();
    float currentScale = 1f;
    float viewWidth;
    float viewHeight;
    /**
     * Image size at the fitted scale; the on-screen size at any zoom is this value times
     * currentScale.
     */
    float contentWidth;
    float contentHeight;
    ScaleGestureDetector scaleDetector;
    GestureDetector gestureDetector;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        super.setClickable(true);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        gestureDetector = new GestureDetector(context, new DoubleTapListener());
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);
        setOnTouchListener(new TouchImageListener(this));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Refits only while unzoomed, so a relayout does not discard the user's zoom.
        if (currentScale == MIN_SCALE) {
            fitImage();
        }
    }

    /**
     * Scales the image to fit the view and centres it.
     */
    final void fitImage() {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || viewWidth == 0 || viewHeight == 0) {
            return;
        }
        float imageWidth = drawable.getIntrinsicWidth();
        float imageHeight = drawable.getIntrinsicHeight();
        // The smaller ratio makes the whole image fit: a 540 by 540 image in a 1080 by 1920 view
        // gets scale 2, content of 1080 by 1080, and a downward shift of 420 to centre it.
        float scale = Math.min(viewWidth / imageWidth, viewHeight / imageHeight);
        matrix.setScale(scale, scale);
        contentWidth = scale * imageWidth;
        contentHeight = scale * imageHeight;
        matrix.postTranslate((viewWidth - contentWidth) / 2, (viewHeight - contentHeight) / 2);
        currentScale = MIN_SCALE;
        setImageMatrix(matrix);
    }

    /**
     * No drag along an axis where the image is not larger than the view.
     */
    final float clampDrag(float delta, float viewSize, float contentSize) {
        // For example, content 900 in a 1080 view returns 0 for any delta, while content 2160
        // returns the delta unchanged.
        return contentSize <= viewSize ? 0 : delta;
    }

    /**
     * Moves the image back so that no gap opens at an edge it covers.
     */
    final void fixTranslation() {
        float[] values = new float[9];
        matrix.getValues(values);
        float fixX = fixTrans(values[Matrix.MTRANS_X], viewWidth, contentWidth * currentScale);
        float fixY = fixTrans(values[Matrix.MTRANS_Y], viewHeight, contentHeight * currentScale);
        if (fixX != 0 || fixY != 0) {
            matrix.postTranslate(fixX, fixY);
        }
    }

    /**
     * Returns the shift that brings trans into range. For content larger than the view, trans must
     * lie in view minus content up to 0; with view 1080, content 2160 and trans 100 it returns
     * -100. Smaller content must stay between 0 and view minus content.
     */
    private float fixTrans(float trans, float viewSize, float contentSize) {
        float min;
        float max;
        if (contentSize <= viewSize) {
            min = 0;
            max = viewSize - contentSize;
        } else {
            min = viewSize - contentSize;
            max = 0;
        }
        if (trans < min) {
            return min - trans;
        }
        if (trans > max) {
            return max - trans;
        }
        return 0;
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            mode = 2;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float factor = detector.getScaleFactor();
            float origScale = currentScale;
            currentScale *= factor;
            if (currentScale > MAX_SCALE) {
                currentScale = MAX_SCALE;
                // The factor is recomputed so the matrix ends at exactly the clamped scale: at 2.8
                // with a factor of 1.2 the scale caps at 3, and the factor becomes 3 / 2.8, about
                // 1.07.
                factor = MAX_SCALE / origScale;
            } else if (currentScale < MIN_SCALE) {
                currentScale = MIN_SCALE;
                factor = MIN_SCALE / origScale;
            }
            // While either axis still fits inside the view, zoom about the view centre so the
            // image stays centred; once both axes exceed it, zoom about the fingers.
            if (contentWidth * currentScale <= viewWidth || contentHeight * currentScale <= viewHeight) {
                matrix.postScale(factor, factor, viewWidth / 2, viewHeight / 2);
            } else {
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
            }
            // Scaling about the fingers can open a gap at an edge, so the translation is corrected
            // after every step.
            fixTranslation();
            return true;
        }
    }

    private class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Resets to the fitted scale and centre, undoing both zoom and pan.
            fitImage();
            return true;
        }
    }
}
