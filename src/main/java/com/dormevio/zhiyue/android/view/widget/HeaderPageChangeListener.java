/*
 * Adjusts the left margins of task pages in the header's banner pager when a page is selected. The
 * selected child gets 15dp and the child after it gets 12dp, so the current card sits further in
 * than the one peeking beside it. It reads the widget's adapter and pager directly, so the widget
 * must assign both before the pager can fire events. The scroll callbacks do nothing.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HeaderPageChangeListener implements ViewPager.OnPageChangeListener {
    final UserHeaderWidget header;
    final Activity context;

    HeaderPageChangeListener(UserHeaderWidget header, Activity activity) {
            this.header = header;
            this.context = activity;
    }

    @Override
    public void onPageSelected(int position) {
            NBSEventTraceEngine.onPageSelectedEnter(position, this);
            // The adapter reports Integer.MAX_VALUE pages whenever its list exists, so count - 1
            // is only reached at the very last possible page.
            if (header.taskAdapter != null) {
                    int count = header.taskAdapter.getCount();
                    // getChildAt takes a child index within the pager, not an adapter position.
                    // When the index is past the attached children it returns null, and the null
                    // checks below skip that view.
                    if (position < count - 1) {
                            View childAt = header.bannerPager.getChildAt(position);
                            View childAt2 = header.bannerPager.getChildAt(position + 1);
                            //处理前一个
                            if (childAt != null) {
                                    // The cast needs the sign-task view to sit directly in a
                                    // LinearLayout. requestLayout is needed because changing the
                                    // margin alone does not trigger a new layout pass.
                                    LinearLayout.LayoutParams relativeParams = (LinearLayout.LayoutParams)childAt.findViewById(R.id.ll_ldh_sign_task).getLayoutParams();
                                    if (relativeParams != null) {
                                            relativeParams.leftMargin = DisplayUtils.dp2px(context,15f);
                                            childAt.requestLayout();
                                    }
                            }
                            //处理后一个
                            if (childAt2 != null) {
                                    LinearLayout.LayoutParams relativeParams = (LinearLayout.LayoutParams)childAt2.findViewById(R.id.ll_ldh_sign_task).getLayoutParams();
                                    if (relativeParams != null) {
                                            relativeParams.leftMargin = DisplayUtils.dp2px(context,12f);
                                            childAt2.requestLayout();
                                    }
                            }


                    } else if (position == count-1) {//最后一个view控件
                            View childAt = header.bannerPager.getChildAt(position);
                            if (childAt != null) {
                                    LinearLayout.LayoutParams relativeParams = (LinearLayout.LayoutParams)childAt.findViewById(R.id.ll_ldh_sign_task).getLayoutParams();
                                    if (relativeParams != null) {
                                            relativeParams.leftMargin = DisplayUtils.dp2px(context,15f);
                                            childAt.requestLayout();
                                    }
                            }
                    }
            }
            NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
