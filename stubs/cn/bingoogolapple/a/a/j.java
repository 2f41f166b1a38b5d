// Stand-in for BGABaseAdapter's item child touch listener (shortened name j): told of touches on row views registered with p.bm.
package cn.bingoogolapple.a.a;

import android.view.MotionEvent;
import android.view.View;

public interface j {
    boolean a(n holder, View view, MotionEvent event);
}
