/*
 * Base activity that builds its whole layout in code: a horizontal radio group of tabs above a
 * ViewPager that fills the rest of the screen. Subclasses call showTabs once with the titles and
 * fragments. The pager listener checks the tab of the selected page, and TabCheckListener is
 * attached to the tab group for changes in the other direction.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

import java.util.List;

/**
 * The tabbed lists of the profile: a row of tabs over a pager of their pages, kept in step, the
 * first tab checked.
 */
abstract class TabPagerActivity extends FrameActivity {
    /**
     * Tab ids come only from this table, so showTabs accepts at most three titles and three pages.
     * A fourth title or page would throw ArrayIndexOutOfBoundsException.
     */
    static final int[] TAB_IDS = {R.id.rb1, R.id.rb2, R.id.rb3};

    ViewPager viewPager;
    RadioGroup tabGroup;
    List<Fragment> fragments;

    final void showTabs(String[] titles, List<Fragment> pages) {
        LinearLayout body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        tabGroup = new RadioGroup(this);
        tabGroup.setOrientation(RadioGroup.HORIZONTAL);
        for (int i = 0; i < titles.length; i++) {
            RadioButton tab = new RadioButton(this);
            tab.setId(TAB_IDS[i]);
            tab.setText(titles[i]);
            // Width 0 with weight 1 splits the row equally, so three tabs each get a third of the
            // width.
            tabGroup.addView(tab, new RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        body.addView(tabGroup);
        viewPager = new ViewPager(this);
        // The pager needs an id because FragmentPagerAdapter names the fragments it adds after
        // their container's id.
        viewPager.setId(R.id.viewpager);
        // Height 0 with weight 1 gives the pager all the height left under the tab row.
        body.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(body);

        // fragments must be set before the adapter is attached, because PagesAdapter reads it for
        // both the count and the items.
        fragments = pages;
        viewPager.setAdapter(new PagesAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabGroup.check(TAB_IDS[position]);
            }
        });
        tabGroup.setOnCheckedChangeListener(new TabCheckListener(this, viewPager));
        // The first tab is checked after the check listener is attached, so this initial check
        // reaches TabCheckListener just as a user tap would.
        tabGroup.check(TAB_IDS[0]);
    }

    class PagesAdapter extends FragmentPagerAdapter {
        PagesAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
