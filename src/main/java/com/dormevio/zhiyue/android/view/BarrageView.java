/*
 * A TextView that paints its text itself with its own Paint, without calling the TextView's
 * drawing: x is the screen width and y is a random row position inside a parent layout, or 25.5 dp
 * when there is none. The color is picked at random when the view is created.
 */
package com.dormevio.zhiyue.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.utils.DisplayUtils;

import java.util.Random;

public class BarrageView extends TextView {

    RelativeLayout parentLayout;
    public int baseY;
    private int textSize;
    private Paint paint = new Paint();
    private int displayWidth;
    private int displayHeight;
    private int availableHeight;
    private int startX;
    private int rowCount;
    private Random random = new Random();
    static final int colorGreen = Color.parseColor("#baf28a");
    static final int colorBlue = Color.parseColor("#6fcaff");
    static final int colorYellow = Color.parseColor("#ffee79");
    static final int colorOrange = Color.parseColor("#f6bb37");
    static final int colorRed = Color.parseColor("#ff7070");
    static final int colorCoral = Color.parseColor("#fe8e53");
    static final int colorGray = Color.parseColor("#555555");

    int[] palette = new int[]{colorGreen, colorBlue, colorYellow, colorOrange, colorRed, colorCoral};

    public int animationSpeed = 8;

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = DisplayUtils.dp2px(getContext(), 17f);
        baseY = textSize;
        init();
    }

    protected void init() {
        paint.setTextSize(textSize);
        int index = (int)(5 * Math.random());
        paint.setColor(palette[index]);

        Rect rect = new Rect();
        getWindowVisibleDisplayFrame(rect);
        displayWidth = rect.width();
        displayHeight = rect.height();
        startX = DisplayUtils.getScreenWidth(getContext());
        // Called from the constructor, parentLayout is still null here, so computeRandomBaseY
        // returns 0 and baseY falls back to 25.5 dp.
        baseY = computeRandomBaseY();
        if (baseY == 0)
            baseY = DisplayUtils.dp2px(getContext(), 25.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // startX is set only in init, to the screen width, so the text is drawn from the right
        // screen edge onward.
        canvas.drawText(getDisplayText(), startX, baseY, paint);
    }

    private int computeRandomBaseY() {
        if (parentLayout == null)
            return 0;
        // Usable height is cached on first use: parent height minus 17 dp for the text and the
        // bottom padding.
        if (availableHeight == 0)
            availableHeight = parentLayout.getBottom() - parentLayout.getTop() - DisplayUtils.dp2px(getContext(), 17f) - parentLayout.getPaddingBottom();
        if (rowCount == 0) {
            // Rows are 25.5 dp tall; a parent too short for even one row throws.
            rowCount = availableHeight / DisplayUtils.dp2px(getContext(), 25.5f);
            if (rowCount == 0) {
                throw new RuntimeException("Not enough space to show text.");
            }
        }
        // Picks a random row and returns its top, e.g. 300 px of space split into 5 rows gives 0,
        // 60, 120, 180 or 240.
        return (int) (Math.random() * rowCount) * (availableHeight / rowCount);
    }

    private String getDisplayText() {
        if (getText() != null && !getText().toString().isEmpty()) {
            return getText().toString();
        }
        return "";
    }

    public void setAnimationSpeed(int speed) {
        this.animationSpeed = speed;
    }
}
