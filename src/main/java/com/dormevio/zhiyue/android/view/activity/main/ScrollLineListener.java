/*
 * Keeps the page's divider line in step with scrolling. The line shows whenever the list is
 * scrolled away from the very top; at the top it shows only in activity mode.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.view.View;
import android.widget.AbsListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class ScrollLineListener implements LoadMoreListView.LoadMoreScrollListener {
    final FeedPageFactory fragment;

    ScrollLineListener(FeedPageFactory feedPageFactory) {
      fragment = feedPageFactory;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      // 第一个可见item贴顶时按模式决定是否显示分割线
      if (firstVisibleItem == 0) {
        // When the list has no child yet, the line is left as it is.
        View firstShowItem = view.getChildAt(0);
        if (firstShowItem != null) {
          // The first row can be index 0 yet partly scrolled off, giving a negative top, which is
          // handled like any other scrolled position.
          if (firstShowItem.getTop() == 0) {
            fragment.findViewById(R.id.line).setVisibility(fragment.activityMode ? View.VISIBLE : View.GONE);
          } else {
            fragment.findViewById(R.id.line).setVisibility(View.VISIBLE);
          }
        }
      } else {
        fragment.findViewById(R.id.line).setVisibility(View.VISIBLE);
      }
    }
  }
