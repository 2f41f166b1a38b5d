// Stand-in for BGABanner: pages through the given views in a ViewPager, binding each to its model through the adapter.
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class BGABanner extends RelativeLayout {

    /** Binds a page's view to its model. */
    public interface a_2<V extends View, M> {
        void a(BGABanner banner, V itemView, M model, int position);
    }

    private final ViewPager pager;
    private final List<View> views = new ArrayList<View>();
    private final List<Object> models = new ArrayList<Object>();
    private a_2 adapter;

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = views.get(position);
                if (adapter != null) {
                    adapter.a(BGABanner.this, view, position < models.size() ? models.get(position) : null, position);
                }
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(a_2 adapter) {
        this.adapter = adapter;
        pager.getAdapter().notifyDataSetChanged();
    }

    /** The pages to show and the model bound to each. */
    public void setData(List<? extends View> pages, List<?> pageModels) {
        views.clear();
        models.clear();
        if (pages != null) {
            views.addAll(pages);
        }
        if (pageModels != null) {
            models.addAll(pageModels);
        }
        pager.getAdapter().notifyDataSetChanged();
    }
}
