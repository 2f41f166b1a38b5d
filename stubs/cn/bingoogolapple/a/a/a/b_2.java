// Stand-in for BGABaseAdapter's grid divider (shortened name a.b_2): thin light lines right of and below each cell.
package cn.bingoogolapple.a.a.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class b_2 extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int size;

    public b_2(Context context) {
        size = Math.max(1, (int) context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.rgb(0xE5, 0xE5, 0xE5));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, size, size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom() + size, paint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
        }
    }
}
