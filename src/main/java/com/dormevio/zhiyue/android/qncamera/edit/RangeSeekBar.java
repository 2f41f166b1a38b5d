package com.dormevio.zhiyue.android.qncamera.edit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar with two thumbs that select a range between an absolute minimum and maximum. The two
 * selected values are kept at least min_cut_time apart.
 */
public class RangeSeekBar<T extends Number> extends View {

    public interface RangeChangeListener {
        void onSeekStart(View view, boolean fromUserInteraction);

        void onSeekStop(View view, boolean fromUserInteraction);

        void onThumbValue(View view, Number thumbValue);

        void onRangeValue(View view, Number minValue, Number maxValue);
    }

    /**
     * Width in pixels of each thumb. It is also the margin left at both ends of the track, so
     * values map inside [THUMB_WIDTH, width - THUMB_WIDTH].
     */
    private static final int THUMB_WIDTH = 24;

    private final T absoluteMin;
    private final T absoluteMax;
    /**
     * Double copies of the generic bounds, so the pixel math needs no boxing. toT converts results
     * back to the caller's number type.
     */
    private final double absMin;
    private final double absMax;
    /**
     * Current selection, kept as doubles between absMin and absMax. The getters convert it through
     * toT.
     */
    private double selectedMin;
    private double selectedMax;
    /**
     * Smallest allowed gap between the two selected values. It is applied by moveThumb while
     * dragging; the setters do not apply it.
     */
    private double minCutValue;
    private boolean notifyWhileDragging;
    private RangeChangeListener listener;
    private final Paint paint = new Paint();
    /** 0 none, 1 the minimum thumb, 2 the maximum thumb. */
    private int pressedThumb;

    /**
     * Selection starts as the full range. The minimum height is 3 × 24 = 72 px, which onMeasure
     * uses when the height spec allows it.
     */
    public RangeSeekBar(Context context, T absoluteMin, T absoluteMax) {
        super(context);
        this.absoluteMin = absoluteMin;
        this.absoluteMax = absoluteMax;
        absMin = absoluteMin.doubleValue();
        absMax = absoluteMax.doubleValue();
        selectedMin = absMin;
        selectedMax = absMax;
        setMinimumHeight(THUMB_WIDTH * 3);
    }

    public T getSelectedMinValue() {
        return toT(selectedMin);
    }

    public T getSelectedMaxValue() {
        return toT(selectedMax);
    }

    public void setSelectedMinValue(T value) {
        // Clamped into [absMin, selectedMax]: with bounds 0..10000 and selectedMax 6000, setting
        // 8000 stores 6000.
        selectedMin = Math.max(absMin, Math.min(value.doubleValue(), selectedMax));
        invalidate();
    }

    public void setSelectedMaxValue(T value) {
        selectedMax = Math.min(absMax, Math.max(value.doubleValue(), selectedMin));
        invalidate();
    }

    public void setMin_cut_time(long minCutTime) {
        this.minCutValue = minCutTime;
    }

    public void setNotifyWhileDragging(boolean notifyWhileDragging) {
        this.notifyWhileDragging = notifyWhileDragging;
    }

    public void setOnRangeSeekBarChangeListener(RangeChangeListener listener) {
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    private T toT(double value) {
        Number number;
        // The type is chosen from absoluteMin's runtime class. Integer kinds round, so 1234.6
        // becomes 1235. Anything unlisted falls back to Double.
        if (absoluteMin instanceof Long) {
            number = Long.valueOf(Math.round(value));
        } else if (absoluteMin instanceof Integer) {
            number = Integer.valueOf((int) Math.round(value));
        } else if (absoluteMin instanceof Float) {
            number = Float.valueOf((float) value);
        } else {
            number = Double.valueOf(value);
        }
        return (T) number;
    }

    private float valueToX(double value) {
        float usable = getWidth() - 2 * THUMB_WIDTH;
        double span = absMax - absMin;
        // Linear map with a left margin. At width 248 the usable width is 200; in range 0..10000,
        // value 2500 gives 24 + 0.25 × 200 = 74. A zero or negative span puts everything at the
        // left margin instead of dividing by zero.
        return (float) (THUMB_WIDTH + (span <= 0 ? 0 : (value - absMin) / span * usable));
    }

    private double xToValue(float x) {
        float usable = getWidth() - 2 * THUMB_WIDTH;
        // Before layout the width is 0, so usable is negative. Returning absMin then avoids a
        // negative or infinite ratio.
        if (usable <= 0) {
            return absMin;
        }
        // Inverse of valueToX, clamped to the ends: x = 74 at width 248 gives 2500, and any x past
        // either margin gives absMin or absMax.
        double ratio = Math.max(0, Math.min(1, (x - THUMB_WIDTH) / usable));
        return absMin + ratio * (absMax - absMin);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float toMin = Math.abs(x - valueToX(selectedMin));
                float toMax = Math.abs(x - valueToX(selectedMax));
                // The nearer thumb is grabbed. A tie goes to the minimum thumb, which is what
                // happens when both thumbs sit at the same x.
                pressedThumb = toMin <= toMax ? 1 : 2;
                setPressed(true);
                if (listener != null) {
                    listener.onSeekStart(this, true);
                }
                // The thumb jumps to the touch point on press, not only when the finger moves.
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != 0) {
                    moveThumb(x);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // UP or CANCEL without a grabbed thumb reports nothing. When not notifying while
                // dragging, the final values are reported once here, before onSeekStop.
                if (pressedThumb != 0) {
                    moveThumb(x);
                    double value = pressedThumb == 1 ? selectedMin : selectedMax;
                    // pressedThumb is cleared only after its value is read, because the read
                    // depends on which thumb was held.
                    pressedThumb = 0;
                    setPressed(false);
                    if (!notifyWhileDragging && listener != null) {
                        listener.onThumbValue(this, toT(value));
                        listener.onRangeValue(this, toT(selectedMin), toT(selectedMax));
                    }
                    if (listener != null) {
                        listener.onSeekStop(this, true);
                    }
                }
                return true;
            default:
                // Returning true for every action keeps the rest of the gesture coming to this
                // view.
                return true;
        }
    }

    private void moveThumb(float x) {
        double value = xToValue(x);
        if (pressedThumb == 1) {
            // Math.max is applied last, so absMin wins when the gap does not fit. With selectedMax
            // 10000 and gap 3000, dragging the minimum to 8000 stores 7000.
            selectedMin = Math.max(absMin, Math.min(value, selectedMax - minCutValue));
            value = selectedMin;
        } else {
            // Mirror of the minimum case. With selectedMin 2000 and gap 3000, dragging the maximum
            // to 4000 stores 5000, capped at absMax.
            selectedMax = Math.min(absMax, Math.max(value, selectedMin + minCutValue));
            value = selectedMax;
        }
        invalidate();
        if (notifyWhileDragging && listener != null) {
            listener.onThumbValue(this, toT(value));
            listener.onRangeValue(this, toT(selectedMin), toT(selectedMax));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width comes from the parent's spec. Height takes the 72 px minimum unless the spec
        // forces a smaller size.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float minX = valueToX(selectedMin);
        float maxX = valueToX(selectedMax);
        int height = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.argb(0x88, 0, 0, 0));
        // Dims the parts of the track outside the selection.
        canvas.drawRect(0, 0, minX, height, paint);
        canvas.drawRect(maxX, 0, getWidth(), height, paint);
        paint.setColor(Color.WHITE);
        // The thumbs are drawn just outside the selected edges, inside the margins that valueToX
        // leaves.
        canvas.drawRect(minX - THUMB_WIDTH, 0, minX, height, paint);
        canvas.drawRect(maxX, 0, maxX + THUMB_WIDTH, height, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        // The outline is inset by 2 px so the 4 px stroke is not clipped at the top and bottom.
        canvas.drawRect(minX, 2, maxX, height - 2, paint);
    }
}
