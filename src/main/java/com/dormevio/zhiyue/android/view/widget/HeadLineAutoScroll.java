/*
 * Periodic auto-scroll step of the headline carousel. If the pager still shows the page this step
 * last set and no finger is down, it advances one page, wrapping to 0 after the last. Either way
 * it then reschedules itself through the owner.
 */
package com.dormevio.zhiyue.android.view.widget;

 class HeadLineAutoScroll implements Runnable {
    final HeadLineView owner;

    HeadLineAutoScroll(HeadLineView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        if (owner.pagerAdapter != null && owner.viewPager != null) {
            if (owner.pagerAdapter.getCount() > 0) {
                int currentPage = owner.viewPager.getCurrentItem();

                // A manual swipe makes the pager's page differ from currentPage, so that page is
                // adopted without advancing. Example with 3 pages at page 2: the increment gives
                // 3, and modulo 3 gives 0.
                if (currentPage == owner.currentPage && !owner.userTouching) {
                    ++owner.currentPage;
                    owner.currentPage %= owner.pagerAdapter.getCount();
                    owner.viewPager.setCurrentItem(owner.currentPage);
                } else
                    owner.currentPage = currentPage;
            }

            owner.scheduleAutoScroll();
        }
    }
}
