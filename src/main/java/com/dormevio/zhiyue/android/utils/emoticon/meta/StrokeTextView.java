/*
 * Draws outlined text by rendering it twice. The first pass uses the stroke color with a stroke
 * width of 3 and fake bold; the second pass draws in the fill color with no stroke on top. The
 * text paint is shared by both passes, so each pass sets every paint property it depends on. When
 * strokeEnabled is false, only the single normal draw runs.
 */
package com.dormevio.zhiyue.android.utils.emoticon.meta;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import java.lang.reflect.Field;

public class StrokeTextView extends TextView {

    //描边
    private boolean strokeEnabled = true;

    TextPaint textPaint = getPaint();

    //设置字体的颜色
    int fillColor = Color.parseColor("#ffa902");
    //设置描边的颜色
    int strokeColor = Color.parseColor("#ffffff");

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (strokeEnabled) {
            setTextColorCompat(strokeColor);
            textPaint.setStrokeWidth(3);
            textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            textPaint.setFakeBoldText(true);
            textPaint.setShadowLayer(1f, 0, 0, 0);
            super.onDraw(canvas);

            setTextColorCompat(fillColor);
            textPaint.setStrokeWidth(0);
            textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            textPaint.setFakeBoldText(false);
            textPaint.setShadowLayer(0, 0, 0, 0);
        }
        super.onDraw(canvas);
    }

    /**
     * Writes TextView's private current-color field by reflection, so the color used for drawing
     * changes without calling setTextColor, which would request another redraw. If the field is
     * missing or inaccessible, the stack trace is printed and only the paint color is set.
     */
    private void setTextColorCompat(int color) {
        try {
            Field f = TextView.class.getDeclaredField("mCurTextColor");
            f.setAccessible(true);
            f.set(this, color);
            f.setAccessible(false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        textPaint.setColor(color);
    }
}
