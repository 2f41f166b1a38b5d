/*
 * Supplies the pages of the tab pager in MutualManager's header. Each page is a two-column grid of
 * the help users stored under that page's index in the manager's map. The page count follows the
 * map's size, and each created grid is also kept in the manager's gridViews array.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.view.widget.GridViewForEmbed;

import java.util.ArrayList;

class MutualPagerAdapter extends PagerAdapter {
  final MutualManager page;

  MutualPagerAdapter(MutualManager page) {
    this.page = page;
  }

  @Override
  public int getCount() {
    return page.map.size();
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // instantiateItem returns the grid view itself, so a page matches only by identity.
    return view == object;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    // Keys are page indexes as strings, and a missing entry yields no page. position must stay
    // below 3, the size of gridViews.
    Object o = page.map.get(String.valueOf(position));
    if (o != null) {
      @SuppressWarnings("unchecked")
      ArrayList<VoUserMe> list = (ArrayList<VoUserMe>) o;
      GridViewForEmbed gridView = new GridViewForEmbed(page.activity);
      // Converts 10dp to pixels, for example 30 px at density 3.
      int padding = (int) (page.density * 10);
      gridView.setVerticalSpacing(padding);

      gridView.setNumColumns(2);
      gridView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      MutualHotAdapter adapter = new MutualHotAdapter(this, list);
      gridView.setAdapter(adapter);
      container.addView(gridView);
      page.gridViews[position] = gridView;
      // The tag keeps the grid's MutualHotAdapter reachable from the view.
      gridView.setTag(adapter);
      return gridView;
    }
    return null;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
    // Child views of plain view groups are also cleared once removed from the pager.
    if (object instanceof ViewGroup && !(object instanceof AdapterView)) {
      ((ViewGroup) object).removeAllViews();
    }
  }
}
