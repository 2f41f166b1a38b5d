/*
 * A GridView that draws cell divider lines on top of its children after the normal draw. It takes
 * the column count as its own width divided by the first child's width. For each visible child it
 * then draws a bottom line, a right line or both, depending on whether the cell ends a row or sits
 * in an incomplete last row. Last, it adds right-edge lines for the empty slots of that row.
 */
package com.dormevio.zhiyue.android.view.activity.order.street;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.dormevio.zhiyue.android.R;

public class LineGridView extends GridView {
    public LineGridView(Context context) {
        super(context);
    }

    public LineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // nothing to outline without cells
        if (this.getChildCount() == 0) {
            return;
        }
        //获得GridView中第一个child的宽度
        int childWidth = this.getChildAt(0).getWidth();
        //利用GridView的宽度除以第一个child的宽度,即得到了列数
        int columns = this.getWidth() / childWidth;
        //得到子元素的个数
        int childCount = this.getChildCount();

        // A new Paint is built on every draw pass, stroked in the iOS7_k color.
        Paint p = new Paint();
        p.setStyle(Paint.Style.STROKE);
        p.setColor(getContext().getResources().getColor(R.color.iOS7_k));

        for (int i = 0; i < childCount; i++) {
            View cellView = this.getChildAt(i);

            // With 4 columns, i = 3, 7 and so on end a row and get only a bottom line; with 10
            // children, 10 - 10 % 4 = 8, so i = 8 and 9 get only a right line.
            if (((i + 1) % columns) == 0) {
                //每行的最后一列不画
                canvas.drawLine(cellView.getLeft(),
                        cellView.getBottom(),
                        cellView.getRight(),
                        cellView.getBottom(),
                        p);
            } else if ((i + 1) > (childCount - (childCount % columns))) {
                //最后一行不画底边
                canvas.drawLine(cellView.getRight(),
                        cellView.getTop(),
                        cellView.getRight(),
                        cellView.getBottom(),
                        p);
            } else {
                // Any other cell gets both its right and bottom lines.
                canvas.drawLine(cellView.getRight(),
                        cellView.getTop(),
                        cellView.getRight(),
                        cellView.getBottom(),
                        p);
                canvas.drawLine(cellView.getLeft(),
                        cellView.getBottom(),
                        cellView.getRight(),
                        cellView.getBottom(),
                        p);
            }
        }
        //把最大列排出（确切说补足）,为了弥补数据不够columns除了的不足，加空白画线
        if (childCount % columns != 0) {
            // With 10 children and 4 columns, 4 - 2 = 2 lines are drawn at the last child's right
            // edge shifted by 0 and 1 cell widths; j = 0 repeats that child's own right line.
            for (int j = 0; j < (columns - childCount % columns); j++) {
                View cellView = getChildAt(childCount - 1);
                canvas.drawLine(cellView.getRight() + cellView.getWidth() * j,
                        cellView.getTop(),
                        cellView.getRight() + cellView.getWidth() * j,
                        cellView.getBottom(),
                        p);
            }
        }
    }
}
