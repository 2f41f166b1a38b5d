/*
 * Draws a dashed divider drawable between RecyclerView rows. getItemOffsets reserves a band under
 * each row except the last adapter item, as tall as the drawable's intrinsic height. onDraw then
 * paints the drawable into that band across the padded width of the list.
 */
package com.dormevio.zhiyue.android.view.activity.demo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dormevio.zhiyue.android.R;

public class DashLineDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;

    public DashLineDecoration(Context context) {
        this.divider = context.getResources().getDrawable(R.drawable.shape_dash_line);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // No divider below the last item
        if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(0, 0, 0, this.divider.getIntrinsicHeight());
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawDividers(c, parent);
    }

    public void drawDividers(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Stops one short of childCount, so the last attached child gets no divider; with zero or
        // one child, nothing is drawn.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts just below the child's bottom margin, where the reserved offset
            // begins; for example, bottom 200, margin 4 and a drawable height of 2 give bounds
            // from 204 to 206.
            int top = params.bottomMargin + child.getBottom();
            this.divider.setBounds(left, top, right, this.divider.getIntrinsicHeight() + top);
            this.divider.draw(c);
        }
    }
}
