/*
 * Pages over a list of LoadMoreListView instances that the caller must assign to the list field
 * before the pager asks for a count. Each page object is the list view itself, added to and
 * removed from the pager's container.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import java.util.List;

public class GrabPagerAdapter extends PagerAdapter {
    List<LoadMoreListView> list;

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LoadMoreListView view = list.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager drop and rebuild every page on
        // notifyDataSetChanged, so a replaced list is shown.
        return POSITION_NONE;
    }
}
