/*
 * Drives an auto-scrolling image carousel of headlines, with a title line and dot indicators.
 * setData drops entries that lack an image, ids or a title. Only when the filtered list differs
 * from the current one does it hand the list to the pager adapter, notify it and rebuild the
 * indicators. A Handler reposts HeadLineAutoScroll every autoScrollDelay milliseconds while not
 * paused, and the touch listeners set userTouching so a held page is not advanced. The page-change
 * listener keeps the title and indicators in step with the visible page, and onPause and onResume
 * stop and restart the timer.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.HeadLine;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

public class HeadLineView {

    final Context context;
    final LayoutInflater inflater;
    ViewGroup rootView;
    final UninterceptableViewPager viewPager;
    final RelativeLayout headlineLayout;
    final LinearLayout navLayout;
    final TextView title;
    /**
     * One dot per page; updateIndicators rebuilds the array only when there are two or more pages.
     */
    ImageView[] indicators;
    HeadLinePagerAdapter pagerAdapter;
    /**
     * The last filtered list setData accepted, compared against on every call; the adapter draws
     * from its own field, which setData points at the same list.
     */
    List<HeadLine> headLines;
    View footer;
    final HeadLineListener listener;
    private final int width;
    /**
     * When set, each page image gets a border radius of 4 and setHeight adds padding around the
     * layout.
     */
    private boolean roundCorners;

    public HeadLineView(Context context, int width, float aspectRatio,
            int autoScrollDelay, HeadLineListener listener) {
        // Delegates with rounded corners turned off.
        this(context, width, aspectRatio, autoScrollDelay, listener, false);
    }

    public HeadLineView(Context context, int width, int autoScrooldelay,
            HeadLineListener listener) {
        // Reads the static aspectRatio at call time: 0.5625 unless it has been reassigned.
        this(context, width, aspectRatio, autoScrooldelay, listener);
    }

    public HeadLineView(Context context, int width, float aspectRatio,
            int autoScrooldelay, HeadLineListener listener, boolean roundCorners) {
        this.listener = listener;
        this.context = context;
        this.inflater =  (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.roundCorners = roundCorners;
        this.width = width;
        this.aspectRatio = aspectRatio;
        this.autoScrollDelay = autoScrooldelay;
        // Height follows width: a width of 720 at 0.5625 gives 405. Truncation to int can give 0,
        // for example with a zero width or ratio, and then 117 dp is used instead, which is 351 px
        // at density 3.
        this.height = (int) (this.width * aspectRatio);
        if (this.height == 0) {
            this.height = (int) (117f * context.getResources().getDisplayMetrics().density);
        }
        rootView = (ViewGroup) inflater.inflate(R.layout.headline, null);
        headlineLayout = (RelativeLayout) rootView.findViewById(R.id.headline);
        viewPager = (UninterceptableViewPager) rootView
                .findViewById(R.id.headline_pager);
        viewPager.getOffscreenPageLimit();
        // Keeps two pages on each side of the current one alive, so the pager does not rebuild
        // neighbours while swiping.
        viewPager.setOffscreenPageLimit(2);
        title = (TextView) rootView.findViewById(R.id.headline_title);
        footer = rootView.findViewById(R.id.headline_footer);
        navLayout = (LinearLayout) rootView.findViewById(R.id.headline_nav);

        // Touches anywhere on the layout mark the user as touching, which holds the auto-advance.
        headlineLayout.setOnTouchListener(new HeadLineTouchListener(this));

        viewPager.setOnPageChangeListener(new HeadLinePageChangeListener());

        // The adapter starts with no list, so its count is 0 until setData supplies headlines.
        pagerAdapter = new HeadLinePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // Starts the timer right away; each step reschedules even while the adapter is empty.
        scheduleAutoScroll();
    }

    /**
     * Updates the pager's layout height and the height later requested for page images. With round
     * corners it also pads the layout by 16 dp on the left and right and 12 dp on the top and
     * bottom.
     */
    public void setHeight(int height) {
        this.height = height;
        viewPager.getLayoutParams().height = this.height;
        if (roundCorners) {
            if (headlineLayout != null) {
                headlineLayout.setPadding(DisplayUtils.dp2px(context, 16f),
                        DisplayUtils.dp2px(context, 12f), DisplayUtils.dp2px(context, 16f),
                        DisplayUtils.dp2px(context, 12f));
            }
        }
    }

    /**
     * Public and mutable; the four-argument constructor reads it each time it runs.
     */
    public static float aspectRatio = 0.5625f;
    /**
     * Milliseconds between auto-advance steps; zero or a negative value means scheduleAutoScroll
     * never posts.
     */
    int autoScrollDelay;
    private int height;

    /**
     * A null on only one side, a size difference, or any index where equals fails counts as a
     * change; two nulls or equal elements in order count as unchanged.
     */
    private boolean isListChanged(List<HeadLine> newList, List<HeadLine> oldList) {
        if ((newList == null) || (oldList == null)) {
            return (newList != null) || (oldList != null);
        }

        if (newList.size() != oldList.size())
            return true;

        for (int i = 0; i < newList.size(); i++) {
            if (!newList.get(i).equals(oldList.get(i))) {
                return true;
            }
        }

        return false;
    }

    public void setData(List<HeadLine> headlineList) {
        // Filtering first keeps invalid entries out of the comparison; filterValid returns an
        // empty list rather than null.
        List<HeadLine> headLinesValid = filterValid(headlineList);
        final boolean needRefresh = isListChanged(headLinesValid, headLines);

        Logger.d("MainListHeadLine", "needRefresh = " + needRefresh);

        if (needRefresh) {
            pagerAdapter.getHeadLines();
            if (headLinesValid == null || headLinesValid.size() == 0) {
                // Clears the pager's child views when no valid headline remains.
                viewPager.removeAllViews();
            }

            headLines = headLinesValid;

            // getHeadLines2 returns the list just stored in the field, so the view and the adapter
            // share one list.
            List<HeadLine> headLines2 = getHeadLines2();
            pagerAdapter.setHeadLines(headLines2);

            // Because getItemPosition returns POSITION_NONE, this makes the pager destroy and
            // rebuild every page.
            notifyDataSetChanged();

            // Must follow the adapter update, because the indicators are sized from the adapter's
            // count.
            updateIndicators();
        }
    }

    /**
     * Keeps, in order, only entries with image info, a non-blank image id, a non-blank item id and
     * a non-null title. Null or empty input gives an empty list, and each element must be
     * non-null.
     */
    private List<HeadLine> filterValid(List<HeadLine> headlineList) {
        List<HeadLine> headLinesValid = new ArrayList<HeadLine>();
        if (headlineList != null && headlineList.size() > 0) {
            for (int i = 0; i < headlineList.size(); i++) {
                HeadLine headLine = headlineList.get(i);
                if (headLine.getImageInfo() != null
                        && StringUtils.isNotBlank(headLine.getImageId())
                        && StringUtils.isNotBlank(headLine.getItemId())
                        && headLine.getTitle() != null) {
                    headLinesValid.add(headLine);
                }
            }
        }
        return headLinesValid;
    }

    public void notifyDataSetChanged() {
        pagerAdapter.notifyDataSetChanged();
    }

    public ViewGroup getRootView() {
        return rootView;
    }

    /**
     * 获得焦点tab的样式
     */
    public static LinearLayout.LayoutParams createFocusedIndicatorParams() {

        final ZhiyueApplication application = ZhiyueApplication.getInstance();

        // All three sizes are pixel values from dimension resources, read through the application
        // singleton so no context argument is needed.
        final int size = application.getResources().getDimensionPixelSize(
                R.dimen.headline_pager_indicator_size);
        final int width = application.getResources().getDimensionPixelSize(
                R.dimen.headline_pager_indicator_width);
        final int edge = application.getResources().getDimensionPixelSize(
                R.dimen.headline_pager_indicator_edge);

        // Indicator width by indicator size, so the focused dot can be wider than the square
        // normal dots; both share the same left margin.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, size);
        layoutParams.setMargins(edge, 0, 0, 0);
        return layoutParams;
    }

    /**
     * 非焦点tab的样式
     */
    public static LinearLayout.LayoutParams createIndicatorParams() {

        final ZhiyueApplication application = ZhiyueApplication.getInstance();

        final int size = application.getResources().getDimensionPixelSize(
                R.dimen.headline_pager_indicator_size);
        final int edge = application.getResources().getDimensionPixelSize(
                R.dimen.headline_pager_indicator_edge);

        // A square dot of the indicator size, with the same left margin as the focused dot.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
        layoutParams.setMargins(edge, 0, 0, 0);
        return layoutParams;
    }

    /**
     * 更新tab的样式，主要是加载新的头条的时候进行调用
     */
    private void updateIndicators() {
        // This one params object is shared by every unfocused dot.
        LinearLayout.LayoutParams params = createIndicatorParams();
        // Old dots are always cleared. With zero or one page none are added, and the nav and
        // footer visibility are left as they were.
        navLayout.removeAllViews();

        if (pagerAdapter.getCount() > 1 && pagerAdapter.getCount() > 0) {
            indicators = new ImageView[pagerAdapter.getCount()];
            for (int index = 0; index < pagerAdapter.getCount(); index++) {
                final ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(params);
                indicators[index] = imageView;
                // The first dot starts focused, to match the reset to page 0 below.
                if (index == 0) {
                    indicators[index].setBackgroundResource(R.drawable.indicator_headline_pager_focus_new);
                    indicators[index].setLayoutParams(createFocusedIndicatorParams());
                } else {
                    indicators[index].setBackgroundResource(R.drawable.indicator_headline_pager_normal);
                }
                navLayout.addView(indicators[index]);
            }

            // Resets the pager to the first page, and the title is then taken from headline 0
            // directly.
            viewPager.setCurrentItem(0);

            title.setText(pagerAdapter.getHeadLines().get(0).getTitle());
            navLayout.setVisibility(View.VISIBLE);
            footer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets paused under the view's lock so scheduleAutoScroll cannot post in between, then drops
     * any pending step.
     */
    public void onPause() {
        synchronized (this) {
            paused = true;
            if (handler != null && runnable != null)
                handler.removeCallbacks(runnable);
        }
    }

    /**
     * Clears paused and posts the next step; nothing is posted if autoScrollDelay is not positive.
     */
    public void onResume() {
        synchronized (this) {
            paused = false;
            scheduleAutoScroll();
        }

    }

    private boolean paused = false;

    /**
     * Created on first scheduling and then reused; a Handler built this way posts to the looper of
     * the thread that created it.
     */
    Handler handler;
    Runnable runnable;
    /**
     * The page the auto-scroll last set or observed; comparing it with the pager's current item
     * detects a manual swipe.
     */
    int currentPage = 0;
    /**
     * Written by both touch listeners and read by HeadLineAutoScroll.
     */
    boolean userTouching = false;

    /**
     * Removing before posting keeps at most one pending step, even when onResume and the runnable
     * itself both call this.
     */
    final void scheduleAutoScroll() {
        synchronized (this) {
            if (autoScrollDelay > 0 && !paused) {
                if (handler == null) {
                    handler = new Handler();
                }
                if (runnable == null) {
                    runnable = new HeadLineAutoScroll(this);
                }

                if (handler != null && runnable != null) {
                    handler.removeCallbacks(runnable);
                }
                handler.postDelayed(runnable, autoScrollDelay);
            }
        }
    }

    class HeadLinePagerAdapter extends PagerAdapter {
        final HeadLineView headLineView = HeadLineView.this;

        /**
         * The list the pages are drawn from; setData sets it to the same list it stores in the
         * view.
         */
        List<HeadLine> headLines;

        private HeadLinePagerAdapter() {
        }

        public List<HeadLine> getHeadLines() {
            return headLines;
        }

        public void setHeadLines(List<HeadLine> headLines) {
            this.headLines = headLines;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return headLines == null ? 0 : headLines.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by their root view, which instantiateItem returns as the key object.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is inflated fresh with a white background, and its headline is read from
            // the adapter's current list at this position.
            View headLineView = inflater.inflate(R.layout.headline_item, null);
            headLineView.setBackgroundColor(Color.WHITE);
            final HeadLine headLine = headLines.get(position);
            // A headline without an atom gives a page view that is returned but never added to the
            // container.
            if (headLine != null && headLine.getAtom() != null) {
                final CardMetaAtom atom = headLine.getAtom();

                final RoundImageView img = (RoundImageView) headLineView
                        .findViewById(R.id.img);
                final ZhiyueApplication zhiyueApplication = (ZhiyueApplication) context
                        .getApplicationContext();
                // The image and click handler are bound unless sharing is enabled with share type
                // 1 and the article carries a non-blank Android ad value. In that case the page
                // stays a white view with no image or click handler.
                if (!zhiyueApplication.isShareEnabled()
                        || zhiyueApplication.getShareType() != 1
                        || headLine.getAtom().getArticle() == null
                        || headLine.getAtom().getArticle().getAd() == null
                        || !StringUtils
                        .isNotBlank(headLine.getAtom().getArticle().getAd()
                                .getAndroid())) {

                    // Requests the image at the view's width and current height.
                    ImageLoader.getInstance().displaySizedStyledRound(img,
                            headLines.get(position).getImageId(), width, height, null,
                            ImageLoader.getHeadlineStyle());

                    if (atom != null) {
                        headLineView.setOnClickListener(new HeadLineItemClickListener(this, atom, position));
                    } else {
                        headLineView.setOnClickListener(null);
                    }
                }

                if (roundCorners) {
                    img.setBorderRadius(4);
                }
                // Only pages whose headline has an atom are attached to the pager.
                container.addView(headLineView);

                headLineView.setOnLongClickListener(new HeadLineLongClickListener(this));
                headLineView.setOnTouchListener(new HeadLineItemTouchListener(this));

            }
            return headLineView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the page, then, if it is a layout, removes its children as well.
            container.removeView((View) object);
            if (object instanceof ViewGroup) {
                ((ViewGroup) object).removeAllViews();
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every existing page as stale, so notifyDataSetChanged rebuilds
            // all of them.
            return POSITION_NONE;
        }

    }

    @NBSInstrumented
    private class HeadLinePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
            // Forwards every scroll-state change together with the pager's current index.
            listener.onPageChanged(state, viewPager.getCurrentItem());
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            NBSEventTraceEngine.onPageSelectedEnter(position, this);
            // The title follows the selected page.
            title.setText(pagerAdapter.getHeadLines().get(position).getTitle());
            LinearLayout.LayoutParams params = createIndicatorParams();

            // Resets every other dot to the square style, then gives the selected one the focused
            // drawable and size.
            for (int index = 0; index < indicators.length; index++) {
                if (position != index) {
                    indicators[index].setBackgroundResource(R.drawable.indicator_headline_pager_normal);
                    indicators[index].setLayoutParams(params);
                }
            }

            indicators[position].setBackgroundResource(R.drawable.indicator_headline_pager_focus_new);
            indicators[position].setLayoutParams(createFocusedIndicatorParams());

            navLayout.setVisibility(View.VISIBLE);
            footer.setVisibility(View.VISIBLE);
            NBSEventTraceEngine.onPageSelectedExit();
        }

    }

    /**
     * Returns the view's current filtered list field, the same list setData compared and stored.
     */
    public List<HeadLine> getHeadLines2() {
        List<HeadLine> headLines2 = new ArrayList<HeadLine>();
        List<HeadLine> mpHeadLine = new ArrayList<HeadLine>();
        ZhiyueApplication zhiyueApplication = (ZhiyueApplication) context
                .getApplicationContext();
        return headLines;
    }

    public UninterceptableViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Host callbacks: onItemClick gets the atom and adapter position of a tapped page, and
     * onPageChanged gets each scroll state with the current item index.
     */
    public interface HeadLineListener {
        void onItemClick(CardMetaAtom headLineAtom, int position);

        void onPageChanged(int state, int index);
    }
}
