// Stand-in for BGABaseAdapter's view holder helper (shortened name p): finds and caches a row's views and sets their content.
package cn.bingoogolapple.a.a;

import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class p {

    private final n holder;
    private final SparseArray<View> views = new SparseArray<View>();

    p(n holder) {
        this.holder = holder;
    }

    public <T extends View> T bn(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = holder.itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public ImageView bo(int viewId) {
        return bn(viewId);
    }

    public TextView bp(int viewId) {
        return bn(viewId);
    }

    public p a(int viewId, CharSequence text) {
        bp(viewId).setText(text);
        return this;
    }

    public p Z(int viewId, int imageResId) {
        bo(viewId).setImageResource(imageResId);
        return this;
    }

    /** Reports touches on this view of the row to the adapter's child touch listener. */
    public void bm(int viewId) {
        View view = bn(viewId);
        if (view != null) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return holder.adapter.childTouchListener != null
                            && holder.adapter.childTouchListener.a(holder, v, event);
                }
            });
        }
    }

    public n fl() {
        return holder;
    }

    public View fm() {
        return holder.itemView;
    }
}
