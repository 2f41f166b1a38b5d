// Stand-in for BGABanner: a ViewPager of banner pages, each bound to its model by the adapter.
// The app hands it no pages, so the pager stays empty and the adapter has nothing to bind.
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class BGABanner extends RelativeLayout {

    /** Binds a page's view to its model. */
    public interface a_2<V extends View, M> {
        void a(BGABanner banner, V itemView, M model, int position);
    }

    public BGABanner(Context context) {
        super(context);
        addView(new ViewPager(context), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The adapter is ignored, so no page is ever bound; BGABanner itself keeps it and calls it to
     * bind each page.
     */
    public void setAdapter(a_2 adapter) {
    }
}
