package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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

/**
 * 我的抢楼: the grabs the user started and the grabs the user joined, one tab each.
 */
public class MyGrabActivity extends FrameActivity {
    static final int[] TAB_IDS = {R.id.rb1, R.id.rb2};
    static final String[] TAB_TITLES = {"我发起的", "我参与的"};

    ViewPager viewPager;
    RadioGroup tabGroup;
    Fragment[] fragments;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MyGrabActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout body = new LinearLayout(this);
        body.setOrientation(LinearLayout.VERTICAL);
        tabGroup = new RadioGroup(this);
        tabGroup.setOrientation(RadioGroup.HORIZONTAL);
        for (int i = 0; i < TAB_IDS.length; i++) {
            RadioButton tab = new RadioButton(this);
            tab.setId(TAB_IDS[i]);
            tab.setText(TAB_TITLES[i]);
            tabGroup.addView(tab, new RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        body.addView(tabGroup);
        viewPager = new ViewPager(this);
        viewPager.setId(R.id.viewpager);
        body.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(body);

        fragments = new Fragment[] {MyGrabFragment.newInstance("0"), MyGrabFragment.newInstance("1")};
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabGroup.check(TAB_IDS[position]);
            }
        });
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                viewPager.setCurrentItem(checkedId == TAB_IDS[1] ? 1 : 0);
            }
        });
        tabGroup.check(TAB_IDS[0]);
    }
}
