/*
 * Estimates how far the activity's list has scrolled and shows the floating tab layout once that
 * distance passes the header height; it also pauses image loading while the list moves. onScroll
 * records the first visible row's height and top under its position, and getScrollY then sums
 * those records.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.util.SparseArray;
import android.view.View;
import android.widget.AbsListView;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class ScrollPositionListener
  implements LoadMoreListView.LoadMoreScrollListener
{
  private SparseArray heights;
  private int scrollPos;
  final GrabResultActivity activity;

  ScrollPositionListener(GrabResultActivity activity)
  {
    this.activity = activity;
    this.heights = new SparseArray(0);
    this.scrollPos = 0;
  }

  /**
   * Sums the recorded heights of the rows above the first visible one and subtracts that row's
   * top. Rows 0 and 1 at 100 and 80 pixels, with row 2 at top -30, give 180 + 30 = 210. Positions
   * never measured count as zero.
   */
  private int getScrollY()
  {
    int y = 0;
    for (int i = 0; i < this.scrollPos; i++)
    {
      ItemOffset offset = (ItemOffset) this.heights.get(i);
      if (offset != null)
        y += offset.height;
    }
    ItemOffset firstOffset = (ItemOffset) this.heights.get(this.scrollPos);
    if (firstOffset == null)
      firstOffset = new ItemOffset();
    return y - firstOffset.top;
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    this.scrollPos = firstVisibleItem;
    View firstView = view.getChildAt(0);
    if (firstView != null)
    {
      ItemOffset offset = (ItemOffset) this.heights.get(firstVisibleItem);
      if (offset == null)
        offset = new ItemOffset();
      offset.height = firstView.getHeight();
      offset.top = firstView.getTop();
      this.heights.append(firstVisibleItem, offset);
    }
    this.activity.listScrollY = getScrollY();
    this.activity.headerHeight = this.activity.currentHeaderView.getHeight();
    // A header height of 0 means the header has not been laid out yet, so the tabs stay hidden
    // until then.
    if ((this.activity.listScrollY > this.activity.headerHeight) && (this.activity.headerHeight > 0))
    {
      this.activity.boardResultTabActivityLayout.setVisibility(View.VISIBLE);
    }
    else
    {
      this.activity.boardResultTabActivityLayout.setVisibility(View.GONE);
    }
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
    switch (scrollState)
    {
    // 0 is the idle state, so held image requests resume; 1 (touch scroll) and 2 (fling) pause
    // them.
    case 0:
      Glide.with(this.activity).resumeRequests();
      break;
    case 1:
      Glide.with(this.activity).pauseRequests();
      break;
    case 2:
      Glide.with(this.activity).pauseRequests();
      break;
    default:
      break;
    }
  }

  class ItemOffset
  {
    int height = 0;
    int top = 0;

    ItemOffset()
    {
    }
  }
}
