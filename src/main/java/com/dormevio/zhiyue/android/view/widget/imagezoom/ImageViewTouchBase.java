package com.dormevio.zhiyue.android.view.widget.imagezoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view that shows its drawable through a matrix: a base matrix that places the image in
 * the view (by display type) and a second one that holds the user's zoom and scroll.
 */
public class ImageViewTouchBase extends ImageView {

    public enum DisplayType {
        NONE, FIT_TO_SCREEN, FIT_IF_BIGGER
    }

    protected final Matrix mBaseMatrix = new Matrix();
    protected final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDisplayMatrix = new Matrix();
    private final float[] mMatrixValues = new float[9];
    private final RectF mBitmapRect = new RectF();
    protected Handler mHandler = new Handler();
    protected DisplayType mDisplayType = DisplayType.FIT_IF_BIGGER;
    protected int mViewWidth;
    protected int mViewHeight;

    public ImageViewTouchBase(Context context) {
        this(context, null);
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.MATRIX);
    }

    public void setDisplayType(DisplayType type) {
        if (type != mDisplayType) {
            mDisplayType = type;
            resetMatrix();
        }
    }

    public DisplayType getDisplayType() {
        return mDisplayType;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (mSuppMatrix != null) {
            resetMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewWidth = w;
        mViewHeight = h;
        resetMatrix();
    }

    protected void resetMatrix() {
        Drawable drawable = getDrawable();
        mSuppMatrix.reset();
        mBaseMatrix.reset();
        if (drawable != null && mViewWidth > 0 && mViewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            boolean bigger = drawable.getIntrinsicWidth() > mViewWidth
                    || drawable.getIntrinsicHeight() > mViewHeight;
            if (mDisplayType == DisplayType.FIT_TO_SCREEN
                    || (mDisplayType == DisplayType.FIT_IF_BIGGER && bigger)) {
                fitImageToView(drawable, mBaseMatrix);
            } else {
                mBaseMatrix.postTranslate((mViewWidth - drawable.getIntrinsicWidth()) / 2f,
                        (mViewHeight - drawable.getIntrinsicHeight()) / 2f);
            }
        }
        setImageMatrix(getImageViewMatrix());
    }

    /**
     * Scales the drawable to fit inside the view, centred.
     */
    protected void fitImageToView(Drawable drawable, Matrix matrix) {
        float dwidth = drawable.getIntrinsicWidth();
        float dheight = drawable.getIntrinsicHeight();
        matrix.reset();
        float scale = Math.min(mViewWidth / dwidth, mViewHeight / dheight);
        matrix.postScale(scale, scale);
        matrix.postTranslate((mViewWidth - dwidth * scale) / 2f, (mViewHeight - dheight * scale) / 2f);
    }

    public Matrix getImageViewMatrix() {
        mDisplayMatrix.set(mBaseMatrix);
        mDisplayMatrix.postConcat(mSuppMatrix);
        return mDisplayMatrix;
    }

    /**
     * The user's zoom over the base placement; 1 is the image as first shown.
     */
    public float getScale() {
        mSuppMatrix.getValues(mMatrixValues);
        return mMatrixValues[Matrix.MSCALE_X];
    }

    protected float getMaxZoomScale() {
        return 4f;
    }

    protected float getMinZoomScale() {
        return 1f;
    }

    public void zoomTo(float scale, float centerX, float centerY) {
        scale = Math.max(getMinZoomScale(), Math.min(getMaxZoomScale(), scale));
        float delta = scale / getScale();
        mSuppMatrix.postScale(delta, delta, centerX, centerY);
        center();
        setImageMatrix(getImageViewMatrix());
    }

    public void scrollBy(float dx, float dy) {
        mSuppMatrix.postTranslate(dx, dy);
        center();
        setImageMatrix(getImageViewMatrix());
    }

    protected void animateScrollBy(float x, float y, double duration) {
        mHandler.post(new ScrollAnimation(this, duration, System.currentTimeMillis(), x, y));
    }

    /**
     * Keeps the image on screen: an image smaller than the view is centred, a larger one may not
     * leave a gap at any edge.
     */
    protected void center() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        mBitmapRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageViewMatrix().mapRect(mBitmapRect);
        float dx = 0;
        float dy = 0;
        if (mBitmapRect.width() <= mViewWidth) {
            dx = (mViewWidth - mBitmapRect.width()) / 2f - mBitmapRect.left;
        } else if (mBitmapRect.left > 0) {
            dx = -mBitmapRect.left;
        } else if (mBitmapRect.right < mViewWidth) {
            dx = mViewWidth - mBitmapRect.right;
        }
        if (mBitmapRect.height() <= mViewHeight) {
            dy = (mViewHeight - mBitmapRect.height()) / 2f - mBitmapRect.top;
        } else if (mBitmapRect.top > 0) {
            dy = -mBitmapRect.top;
        } else if (mBitmapRect.bottom < mViewHeight) {
            dy = mViewHeight - mBitmapRect.bottom;
        }
        mSuppMatrix.postTranslate(dx, dy);
    }
}
