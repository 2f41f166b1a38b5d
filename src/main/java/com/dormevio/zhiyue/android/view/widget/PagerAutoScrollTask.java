/*
 * One tick of a pager's auto-scroll, run on the owner's schedule. It reads and updates the owner's
 * adapter, pager, currentPage and touching fields. It moves to the next page only when the pager
 * still shows the page the last tick left and no touch is in progress, and it then asks the owner
 * to schedule the next tick.
 */
package com.dormevio.zhiyue.android.view.widget;

/**
 * One auto-scroll tick. It always reschedules, and startAutoScroll does nothing while paused.
 */
class PagerAutoScrollTask implements Runnable {
    final AutoScrollPager owner;


    PagerAutoScrollTask(AutoScrollPager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // This return also skips startAutoScroll, so ticks stop until something else starts them
        // again.
        if (owner.pagerAdapter == null || owner.viewPager == null)
            return;
        if (owner.pagerAdapter.getCount() > 0) {
            int ni = owner.viewPager.getCurrentItem();

            // Resyncing currentPage makes the next idle tick advance from the page the user left.
            if (ni != owner.currentPage || owner.touching) {
                // 如果手指离开屏幕时，viewpager自己也在滚动，那么不进行滚动
                owner.currentPage = ni;
            } else {
                // 自己需要滚动
                owner.currentPage = (owner.currentPage + 1)
                        % owner.pagerAdapter.getCount();
                owner.viewPager.setCurrentItem(owner.currentPage);
            }
        }

        // This is reached with zero pages too, so an empty adapter keeps ticking without moving.
        owner.startAutoScroll();
    }
}
