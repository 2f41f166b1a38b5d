// Stand-in for BGABaseAdapter's list divider (shortened name a.a_2): draws the given drawable below each row but the last.
package cn.bingoogolapple.a.a.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class a_2 extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int size;

    public a_2(Context context, int drawableRes) {
        divider = context.getResources().getDrawable(drawableRes);
        size = divider.getIntrinsicHeight() > 0 ? divider.getIntrinsicHeight() : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, 0, 0, position < state.getItemCount() - 1 ? size : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) >= state.getItemCount() - 1) {
                continue;
            }
            int top = child.getBottom();
            divider.setBounds(left, top, right, top + size);
            divider.draw(c);
        }
    }
}
