package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dormevio.zhiyue.android.R;

import java.util.List;

/**
 * 自动轮播
 */
public abstract class AutoScrollPager<T> implements
        UninterceptableViewPager.OnDispatchEventListener {

    /**
     * Abstract auto-rotating pager: subclasses build each page, and the pager advances one page
     * every autoScrollInterval ms unless paused or touched.
     */
    UninterceptableViewPager viewPager;
    final LinearLayout indicatorContainer;

    private List<T> mList;

    /**
     * 上下文
     */
    private Context context;
    /**
     * 当前
     */
    int currentPage = 0;
    /**
     * 是否暂停
     */
    private boolean paused = false;
    /**
     * 是否是DOWN
     */
    boolean touching = false;
    /**
     * 滚动间隔要大于0，否则不滚动
     */
    int autoScrollInterval = 4000;

    /**
     * 指示器
     */
    ImageView[] indicators;
    /**
     * 处理
     */
    Handler handler;
    /**
     * 任务
     */
    Runnable runnable;

    /**
     * View
     */
    private View rootView;

    /**
     * 适配器
     */
    PagerAdapter pagerAdapter;

    /**
     * Inflates viewpage_item into parent and looks up pager and indicator container inside parent.
     * Auto-scroll starts right away.
     */
    public AutoScrollPager(LinearLayout parent, Context context, List<T> list,
                           LinearLayout.LayoutParams params) {
        rootView = parent;
        this.context = context;
        View view = View.inflate(context, R.layout.viewpage_item, null);
        parent.addView(view, params);
        viewPager = (UninterceptableViewPager) parent.findViewById(R.id.uvp_vi);
        indicatorContainer = (LinearLayout) parent.findViewById(R.id.headline_nav);
        mList = list;
        pagerAdapter = new ItemPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        updateIndicators();
        viewPager.addOnPageChangeListener(new PageIndicatorListener(this));
        viewPager.setOnDispatchEvent(this);
        startAutoScroll();
    }

    public void setIndicatorLayoutParams(ViewGroup.LayoutParams params) {
        rootView.setLayoutParams(params);
    }

    public UninterceptableViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Replaces the list, refreshes pages, rebuilds indicators and returns to page 0.
     */
    public void setData(List<T> list) {
        if (pagerAdapter == null)
            pagerAdapter = new ItemPagerAdapter();

        this.mList = list;
        pagerAdapter.notifyDataSetChanged();
        updateIndicators();
    }

    /**
     * A null or empty list leaves the container empty and keeps the current page. Indicators are
     * built only for two or more items.
     */
    private void updateIndicators() {
        indicatorContainer.removeAllViews();
        if (mList == null || mList.size() <= 0)
            return;
        int size = mList.size();
        if (size > 1) {
            LinearLayout.LayoutParams ps = HeadLineView.createIndicatorParams();
            indicators = new ImageView[size];
            ImageView iv;
            for (int i = 0; i < size; i++) {
                iv = new ImageView(context);
                iv.setLayoutParams(ps);
                indicators[i] = iv;
                // The first indicator starts focused to match setCurrentItem(0).
                if (i == 0) {
                    indicators[i]
                            .setBackgroundResource(R.drawable.indicator_headline_pager_focus_new);
                    indicators[i]
                            .setLayoutParams(HeadLineView.createFocusedIndicatorParams());
                } else {
                    indicators[i]
                            .setBackgroundResource(R.drawable.indicator_headline_pager_normal);
                }
                indicatorContainer.addView(indicators[i]);
            }
        }
        viewPager.setCurrentItem(0);
    }

    public abstract ImageView createItemView(Context context, ViewGroup parent,
                                             int position, List<T> list);

    class ItemPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return (null == mList ? 0 : mList.size());
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * destroyItem removes the returned view from container and isViewFromObject compares
         * identity, so createItemView must add its view to container.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createItemView(context, container, position, mList);
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            container.removeView((View) object);
        }
    }

    public void setIndicatorContainerLayoutParams(RelativeLayout.LayoutParams params) {
        indicatorContainer.setLayoutParams(params);
    }

    /**
     * Only tracks whether a finger is down. It returns false, so it never consumes the event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN)
            touching = true;

        else if (ev.getAction() == MotionEvent.ACTION_UP
                || ev.getAction() == MotionEvent.ACTION_CANCEL
                || ev.getAction() == MotionEvent.ACTION_OUTSIDE)
            touching = false;

        return false;
    }

    /**
     * Synchronised with onResume and startAutoScroll so the paused flag and pending post change
     * together.
     */
    public void onPause() {
        synchronized (this) {
            paused = true;
            if (handler != null && runnable != null)
                handler.removeCallbacks(runnable);
        }
    }

    public void onResume() {
        synchronized (this) {
            paused = false;
            startAutoScroll();
        }
    }

    /**
     * Drops handler and runnable; a later onResume creates new ones through startAutoScroll.
     */
    public void destory() {
        paused = true;
        if (handler != null)
            handler.removeCallbacks(runnable);
        runnable = null;
        handler = null;
    }

    /**
     * 开始轮播滚动
     */

    final void startAutoScroll() {
        synchronized (this) {
            if (autoScrollInterval > 0 && !paused) {
                if (handler == null)
                    handler = new Handler();
                if (runnable == null)
                    runnable = new PagerAutoScrollTask(this);
                if (handler != null && runnable != null)
                    handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, autoScrollInterval);
            }
        }
    }
}
