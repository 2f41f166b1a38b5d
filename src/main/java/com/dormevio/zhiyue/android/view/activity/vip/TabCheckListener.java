/*
 * Keeps a view pager in step with a radio-group tab bar: checking rb1, rb2 or rb3 moves the pager
 * to page 0, 1 or 2. Any other checked id, including -1 when the group is cleared, leaves the
 * pager where it is.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.dormevio.zhiyue.android.R;

class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final TabPagerActivity activity;
    final ViewPager pager;

    TabCheckListener(TabPagerActivity activity, ViewPager pager) {
        this.activity = activity;
        this.pager = pager;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb1:
                pager.setCurrentItem(0);
                break;
            case R.id.rb2:
                pager.setCurrentItem(1);
                break;
            case R.id.rb3:
                pager.setCurrentItem(2);
                break;
        }
    }
}
