/*
 * Shows two like lists for one user as two pages of a ViewPager, with two tabs and an indicator
 * line that slides under the selected tab. initActivity reads the user id and an optional start
 * page, then sets up the indicator geometry before the pager, because the page listener animates
 * with positions that initIndicator computes. Tab clicks only change the pager item; the page
 * listener then moves the line, swaps the tab colors and records currentIndex. Both pages are the
 * same fragment type for the same user, told apart by the "0" and "1" argument.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

public class ProfileUserAgreeActivity extends FrameActivity {
	private ViewPager viewPager;
	private List<Fragment> fragments;
	private View indicatorLine;
	private TextView tabZero;
	private TextView tabOne;
	private int indicatorWidth;
	private int firstTabX;
	private int secondTabX;
	/**
	 * Left margin that centers the indicator under the first quarter of the screen; the
	 * translation targets below are measured from this position.
	 */
	private int offset = 0;
	/**
	 * Page the indicator currently sits under; onPageSelected reads it to decide the direction of
	 * the slide before overwriting it.
	 */
	private int currentIndex = 0;
	private String userId;

	private ProfileUserAgreeFragment firstFragment, secondFragment;

	public static void start(Activity activity, String userId) {
		Intent intent = new Intent(activity, ProfileUserAgreeActivity.class);
		intent.putExtra("userId", userId);
		activity.startActivity(intent);
	}

	@Override
	protected void initActivity(Bundle savedInstanceState) {
		setContentView(R.layout.my_follow);
		setSlideBackEnabled(false);
		userId = getIntent().getStringExtra("userId");
		// Page to open on, 0 when the extra is absent.
		final int curItemPos = getIntent()
				.getIntExtra("cur_item_position", 0);
		initIndicator();
		initViewPager();
		// The page listener is registered by now, so a start page of 1 runs onPageSelected and
		// slides the line and recolors the tabs.
		viewPager.setCurrentItem(curItemPos);
	}

	/**
	 * 初始化动画
	 */
	private void initIndicator() {
		indicatorLine = findViewById(R.id.iv_bottom_line);
		indicatorWidth = indicatorLine.getLayoutParams().width;
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;
		// Example: screenW 1080 and indicatorWidth 60 give 270 - 30 = 240, so the line is centered
		// at x = 270, the middle of the left half.
		offset = (int) ((screenW / 4.0) - (indicatorWidth / 2.0));
		firstTabX = 0;
		// With the same numbers this is 810 - 30 = 780, the left edge that centers the line in the
		// right half.
		secondTabX = (int) ((screenW / 4.0) * 3 - (indicatorWidth / 2.0));
		// Translations are relative to the view's laid-out spot, which already includes the
		// margin: 780 - 240 = 540 px of travel, while firstTabX 0 means no shift.
		secondTabX = secondTabX - offset;
		LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
				indicatorLine.getLayoutParams());
		// The margin is copied into LinearLayout params, so the line is assumed to sit in a
		// LinearLayout.
		linearLayoutParams.setMargins(offset, 0, 0, 0);
		indicatorLine.setLayoutParams(linearLayoutParams);
	}

	private void initViewPager() {
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		fragments = new ArrayList<>();
		firstFragment = ProfileUserAgreeFragment.newInstance(userId,
				"0");
		secondFragment = ProfileUserAgreeFragment.newInstance(userId,
				"1");
		fragments.add(firstFragment);
		fragments.add(secondFragment);
		tabZero = (TextView) findViewById(R.id.tab_0);
		tabOne = (TextView) findViewById(R.id.tab_1);
		tabZero.setOnClickListener(new TabClickListener(0));
		tabOne.setOnClickListener(new TabClickListener(1));
		viewPager.setAdapter(new ProfileFragmentAdapter(getSupportFragmentManager()));
		viewPager.setCurrentItem(0);
		// Set after setCurrentItem(0), so this initial selection fires no callback.
		viewPager.setOnPageChangeListener(new PageChangeListener2());
		// Both branches set the same header; only the tab labels change, using "me" wording when
		// the shown user is the logged-in one and "TA" wording otherwise.
		if(StringUtils.equals(userId, ZhiyueApplication.getInstance().getModel().getUserId())){
			((TextView) findViewById(R.id.header_title)).setText("点赞列表");
			tabZero.setText("谁赞过我");
			tabOne.setText("我赞过谁");
		}else{
			((TextView) findViewById(R.id.header_title)).setText("点赞列表");
			tabZero.setText("谁赞过TA");
			tabOne.setText("TA赞过谁");
		}
	}
	
	@NBSInstrumented
	class TabClickListener implements View.OnClickListener {
		/**
		 * Page this tab selects; 0 or 1 as built in initViewPager.
		 */
		private int index = 0;

		public TabClickListener(int position) {
			index = position;
		}

		@Override
		public void onClick(View v) {
			NBSEventTraceEngine.onClickEventEnter(v, this);
			// Only moves the pager; the indicator and colors update through PageChangeListener2.
			viewPager.setCurrentItem(index);
			NBSEventTraceEngine.onClickEventExit();
		}
	}

	@NBSInstrumented
	class PageChangeListener2 implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageSelected(int position) {
			NBSEventTraceEngine.onPageSelectedEnter(position, this);
			// An animation is built only when the page actually switches to the other tab; the
			// selected tab gets color iOS7_d and the other iOS7_b.
			Animation animation = null;
			switch (position) {
			case 0:
				if (currentIndex == 1) {
					animation = new TranslateAnimation(secondTabX, firstTabX,
							0, 0);
					tabZero.setTextColor(getResources().getColor(
							DisplayUtils.resolveColorRes(getActivity(), R.color.iOS7_d)));
					tabOne.setTextColor(getResources().getColor(
							DisplayUtils.resolveColorRes(getActivity(), R.color.iOS7_b)));
				}

				break;
			case 1:
				if (currentIndex == 0) {
					animation = new TranslateAnimation(firstTabX, secondTabX, 0,
							0);
					tabZero.setTextColor(getResources().getColor(
							DisplayUtils.resolveColorRes(getActivity(), R.color.iOS7_b)));
					tabOne.setTextColor(getResources().getColor(
							DisplayUtils.resolveColorRes(getActivity(), R.color.iOS7_d)));
				}

				break;
			}
			currentIndex = position;
			// setFillAfter keeps the line at the end of the translation rather than jumping back
			// to its laid-out position; 200 ms is the slide time.
			animation.setFillAfter(true);
			animation.setDuration(200);
			indicatorLine.startAnimation(animation);
			NBSEventTraceEngine.onPageSelectedExit();
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}

	class ProfileFragmentAdapter extends FragmentPagerAdapter {
		public ProfileFragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Pages come from the list built in initViewPager, so position 0 is the "0" fragment
			// and position 1 the "1" fragment.
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
	}

}
