/*
 * Builds the emoticon pager by splitting the registry's emoticons into pages of 21 and creating
 * one grid fragment per page. The fragments go to a fragment state adapter, and a dot indicator
 * with the same page count is linked to the pager. The manager registers itself as the pager's
 * page change listener, so each page selection moves the indicator's highlight. Scroll offsets and
 * scroll state changes are ignored.
 */
package com.dormevio.zhiyue.android.utils.emoticon.input;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonRegistry;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class EmotionPagerManager implements ViewPager.OnPageChangeListener {

	final ViewPager emotionPager;

	final PageIndicator indicator;

	final View rootView;

	public EmotionPagerManager(Activity activity, FragmentManager fm,
			View rootView) {
		this.rootView = rootView;

		int emoticonCount = EmoticonRegistry.getEmoticons().length;
		// This is ceiling division. For example, 50 emoticons give 50 / 21 = 2 full pages plus a
		// remainder of 8, so pageCount becomes 3. With zero emoticons, no pages or indicator dots
		// are created.
		int pageCount = emoticonCount / 21;
		if (EmoticonRegistry.getEmoticons().length % 21 > 0) {
			pageCount++;
		}

		emotionPager = (ViewPager) rootView.findViewById(R.id.emotis_pager);
		emotionPager.setOnPageChangeListener(this);
		List<EmoticonGridFragment> fragments = new ArrayList<>(pageCount);
		for (int i = 0; i < pageCount; i++) {
			// Each fragment gets page size 21, the same value used to compute pageCount, together
			// with its page index i.
			fragments.add(EmoticonGridFragment.newInstance(21, i));
		}
		emotionPager.setAdapter(new EmoticonPagerAdapter(fm, fragments));
		emotionPager.setCurrentItem(0);

		LinearLayout emotionIndicator = (LinearLayout) rootView.findViewById(R.id.emotis_nav);
		indicator = new PageIndicator(emotionIndicator, pageCount);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
							   int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		NBSEventTraceEngine.onPageSelectedEnter(position, this);
		indicator.onPageSelected(position);
		NBSEventTraceEngine.onPageSelectedExit();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	/**
	 * Serves the prebuilt fragments by index. getItem hands back the same instance on every call
	 * rather than creating a new one, and the count is the list size.
	 */
	private static class EmoticonPagerAdapter extends FragmentStatePagerAdapter {

		private List<EmoticonGridFragment> fragments;

		public EmoticonPagerAdapter(FragmentManager fm,
				List<EmoticonGridFragment> fragments) {
			super(fm);

			this.fragments = fragments;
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
