/*
 * A view that draws a square outline in one of three colours, or nothing. Each state change sets
 * the colour and visibility, then requests a redraw.
 */
package com.dormevio.zhiyue.android.qncamera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Square outline drawn where the camera focuses: white while focusing, green when focus
 * succeeded, red when it failed; cleared, it shows nothing.
 */
public class FocusIndicator extends View {
    private final Paint paint = new Paint();
    /**
     * Decides whether onDraw paints anything. The paint colour is left as it was when the
     * indicator is cleared.
     */
    private boolean shown;

    public FocusIndicator(Context context) {
        this(context, null);
    }

    public FocusIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
    }

    public void focus() {
        show(Color.WHITE);
    }

    public void showSuccess() {
        show(Color.GREEN);
    }

    public void showFail() {
        show(Color.RED);
    }

    public void clear() {
        shown = false;
        invalidate();
    }

    private void show(int color) {
        paint.setColor(color);
        shown = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (shown) {
            // A stroke is centred on the rectangle edge. Insetting by half the 4 px width keeps
            // the whole line inside the view bounds.
            float half = paint.getStrokeWidth() / 2;
            canvas.drawRect(half, half, getWidth() - half, getHeight() - half, paint);
        }
    }
}
