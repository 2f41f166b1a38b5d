/*
 * Draws a horizontal progress line as a ProgressBar subclass. Attribute values read in the
 * constructor override the field defaults. onMeasure picks a height when the parent does not fix
 * one. onSizeChanged stores the usable width, and onDraw scales the progress against it.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.DisplayUtils;

public class HorizontalProgressBar extends ProgressBar {
    protected Paint mPaint = new Paint();

    /**
     * Field initializers run before the constructor body, so these defaults hold until initAttrs
     * replaces them.
     */
    protected int mTextColor = 0xfffc00d1;
    protected int textSize = DisplayUtils.sp2px(getContext(), 10);
    protected int textOffset = DisplayUtils.dp2px(getContext(), 10);

    /**
     * All sizes are kept in whole pixels, and the dimension reads in initAttrs are truncated to
     * int.
     */
    protected int strokeWidth = DisplayUtils.dp2px(getContext(), 2);
    protected int progressColor = mTextColor;
    protected int backgroundColor = 0xffd3d6da;
    protected int underlineWidth = DisplayUtils.dp2px(getContext(), 2);
    protected boolean textVisible = true;

    /**
     * drawWidth is the width inside left and right padding; it is set in onSizeChanged and stays 0
     * until the first layout.
     */
    protected int drawWidth;

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);

        setHorizontalScrollBarEnabled(true);
        initAttrs(attrs);
        // The paint is configured only after initAttrs, so a text size or colour given in XML is
        // the one applied.
        mPaint.setTextSize(textSize);
        mPaint.setColor(mTextColor);
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.HorizontalProgressBar);
        // Attributes are read by index into the styleable array. Each getter falls back to the
        // current field value or the same literal used in the field initializers.
        mTextColor = typedArray.getColor(5, 0xfffc00d1);
        textSize = (int) typedArray.getDimension(4, textSize);
        progressColor = typedArray.getColor(1, mTextColor);
        backgroundColor = typedArray.getColor(0, 0xffd3d6da);
        strokeWidth = (int) typedArray.getDimension(2, strokeWidth);
        underlineWidth = (int) typedArray.getDimension(3, underlineWidth);
        textOffset = (int) typedArray.getDimension(6, textOffset);

        // Any non-zero value turns the flag off; a missing attribute reads as 0 and leaves it
        // true.
        int textVisibleInt = typedArray.getInt(7, 0);
        if (textVisibleInt != 0) {
            textVisible = false;
        }

        // The TypedArray must be recycled after the last read and must not be used again
        // afterward.
        typedArray.recycle();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec,
                                          int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Under an EXACTLY spec the parent's height is kept. Otherwise the height is padding plus
        // the largest of strokeWidth, underlineWidth and |descent + ascent|. For example, with no
        // padding, 4px lines and a magnitude of 12 the result is 12.
        if (heightMode != MeasureSpec.EXACTLY) {
            float textHeight = mPaint.descent() + mPaint.ascent();
            int heightVal = (int) (getPaddingTop() + getPaddingBottom() + Math
                    .max(Math.max(strokeWidth, underlineWidth),
                            Math.abs(textHeight)));

            heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightVal,
                    MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.save();
        // Moving the origin to the left padding and the vertical centre lets the line be drawn at
        // y = 0 from x = 0.
        canvas.translate(getPaddingLeft(), getHeight() / 2);

        // Worked example: progress 30 with max 100 gives 0.3. With drawWidth 200 the line ends at
        // 60 - textOffset/2, so a textOffset of 20 puts it at 50. The division by 2 is integer
        // division.
        float radio = getProgress() * 1.0f / getMax();
        int progressPosX = (int) (drawWidth * radio);
        float endX = progressPosX - textOffset / 2;

        // The line is drawn only when its end is past the origin, so low progress draws nothing.
        if (endX > 0) {
            mPaint.setColor(progressColor);
            mPaint.setStrokeWidth(strokeWidth);
            canvas.drawLine(0, 0, endX, 0, mPaint);
        }

        // restore undoes the translate, so later drawing on this canvas is not shifted.
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        drawWidth = w - getPaddingRight() - getPaddingLeft();
    }

}
