/*
 * Wires a ViewPager to a fragment list through a FragmentPagerAdapter that reads the list live, so
 * callers change the list and then notify the adapter. getItemPosition lets the pager drop any
 * fragment that is no longer in the list. It also drops any index queued in pendingRemovals, and
 * that entry is used up when it matches. Item ids come from each fragment's hash code, so a
 * fragment keeps its id when its index shifts.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.List;

public class CommentPagerController {

	private ViewPager viewPager;

	private FragmentManager fragmentManager;

	private List<Fragment> fragments;

	private ViewPager.OnPageChangeListener pageChangeListener;

	private List<Integer> pendingRemovals;

	public CommentPagerController(ViewPager viewPager,
			FragmentManager fragmentManager, List<Fragment> fragments,
			ViewPager.OnPageChangeListener pageChangeListener) {
		this.viewPager = viewPager;
		this.fragmentManager = fragmentManager;
		this.fragments = fragments;
		this.pageChangeListener = pageChangeListener;
	}

	public void initPager() {
		viewPager.setAdapter(new CommentPagerAdapter(fragmentManager));
		viewPager.setCurrentItem(0);
		viewPager.addOnPageChangeListener(pageChangeListener);
	}

	class CommentPagerAdapter extends FragmentPagerAdapter {

		public CommentPagerAdapter(FragmentManager fm) {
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

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// use our getItemId in instantiateItem

			return super.instantiateItem(container, position);
		}

		@Override
		public int getItemPosition(Object object) {
			int index = fragments.indexOf(object);
			if (index < 0)
				return POSITION_NONE;
			if (pendingRemovals != null && pendingRemovals.size() > 0) {
				Iterator<Integer> iterator = pendingRemovals.iterator();
				while (iterator.hasNext()) {
					Integer removeIndex = iterator.next();
					// For example, with pendingRemovals [2], the fragment at index 2 gets
					// POSITION_NONE and the queue becomes empty. A later call for that fragment
					// returns 2.
					if (removeIndex == index) {
						iterator.remove();
						return POSITION_NONE;
					}
				}
				return index;
			}

			return index;
		}

		@Override
		public long getItemId(int position) {
			return fragments.get(position).hashCode();
		}

	}

}
