/*
 * Custom-drawn toggle that keeps its state as an int and redraws only when that int changes. A
 * click works out the opposite state and hands it to whichever listener is set. The two
 * setOnStateChangedListener overloads clear each other, so at most one kind of listener is active.
 * Only when no listener is set does the click change the state itself.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch. A tap asks the listener to turn the switch over (the listener sets the new
 * state with {@link #setState(boolean)}); without a listener the tap turns it over directly.
 * {@link #getState()} is {@link #STATE_SWITCH_ON} (4) or {@link #STATE_SWITCH_OFF} (1).
 */
public class SwitchView extends View implements View.OnClickListener {
    public static final int STATE_SWITCH_OFF = 1;
    public static final int STATE_SWITCH_ON = 4;

    public interface OnStateChangedListener {
        void onStateOn();

        void onStateOff();
    }

    public interface SwitchListener {
        void onSwitchOn();

        void onSwitchOff();
    }

    public interface OnSwitchListener extends SwitchListener {
    }

    private int state = STATE_SWITCH_OFF;
    private OnStateChangedListener stateListener;
    private SwitchListener switchListener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        stateListener = listener;
        switchListener = null;
    }

    public void setOnStateChangedListener(SwitchListener listener) {
        switchListener = listener;
        stateListener = null;
    }

    public int getState() {
        return state;
    }

    public void setState(boolean on) {
        setSwitchState(on ? STATE_SWITCH_ON : STATE_SWITCH_OFF);
    }

    /**
     * An equal value skips invalidate, so repeated setState calls with the same value cause no
     * redraw.
     */
    public void setSwitchState(int state) {
        if (this.state != state) {
            this.state = state;
            invalidate();
        }
    }

    @Override
    public void onClick(View v) {
        boolean turnOn = state != STATE_SWITCH_ON;
        // A listener only receives the request; the state stays as it is until the listener calls
        // setState, so a listener that does nothing leaves the switch unchanged.
        if (stateListener != null) {
            if (turnOn) {
                stateListener.onStateOn();
            } else {
                stateListener.onStateOff();
            }
        } else if (switchListener != null) {
            if (turnOn) {
                switchListener.onSwitchOn();
            } else {
                switchListener.onSwitchOff();
            }
        } else {
            setState(turnOn);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        boolean on = state == STATE_SWITCH_ON;
        // The track is a pill with half-circle ends. For a 100 by 40 content area with no padding
        // the radius is 20, and the knob centre sits at x 80 when on or x 20 when off, with a knob
        // radius of 18.
        float radius = height / 2f;
        rect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(on ? 0xff4cd964 : 0xffd3d6da);
        if (!isEnabled()) {
            // Half opacity applies to the track only; setColor for the knob below also resets
            // alpha from that colour, so the knob stays opaque.
            paint.setAlpha(128);
        }
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(Color.WHITE);
        float cx = on ? rect.right - radius : rect.left + radius;
        canvas.drawCircle(cx, rect.centerY(), radius - 2, paint);
    }
}
