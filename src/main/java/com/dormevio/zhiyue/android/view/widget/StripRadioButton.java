/*
 * Radio button drawn without its circle. Its text colour starts from the checked state, and onDraw
 * paints a bar in the checked colour along the bottom while checked. The constructor registers
 * StripRadioButtonCheckListener through super, while the overridden setter only stores outside
 * listeners in checkedChangeListener.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.dormevio.zhiyue.android.utils.DisplayUtils;

/**
 * A tab-like radio button: its text takes the checked colour and a strip is drawn along its
 * bottom edge while it is checked.
 */
public class StripRadioButton extends RadioButton {
    int textCheckedColor = 0xffe74c3c;
    int textNormalColor = 0xff333333;
    OnCheckedChangeListener checkedChangeListener;
    private final Paint stripPaint = new Paint();
    /**
     * Two dp in pixels: at density 2 that is 4 px, so on a 96 px tall button the strip covers y 92
     * to 96.
     */
    private final int stripHeight;

    public StripRadioButton(Context context) {
        this(context, null);
    }

    public StripRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        stripHeight = DisplayUtils.dp2px(context, 2);
        setButtonDrawable(null);
        // Field initializers have already run once super returned, so both colour fields hold
        // their values here.
        setTextColor(isChecked() ? textCheckedColor : textNormalColor);
        // Goes through super because this class's own setter only stores a listener and does not
        // register it.
        super.setOnCheckedChangeListener(new StripRadioButtonCheckListener(this));
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        checkedChangeListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isChecked()) {
            stripPaint.setColor(textCheckedColor);
            canvas.drawRect(0, getHeight() - stripHeight, getWidth(), getHeight(), stripPaint);
        }
    }
}
