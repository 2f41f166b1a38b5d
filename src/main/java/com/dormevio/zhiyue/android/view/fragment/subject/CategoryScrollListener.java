package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;
import android.widget.AbsListView;

/**
 * Keeps the menu selection in step with the first visible content row.
 */
class CategoryScrollListener implements AbsListView.OnScrollListener{

    final SubjectTypeFragment typeFragment;
    CategoryScrollListener(SubjectTypeFragment fragment)
    {
        typeFragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Within 300 ms of a menu tap, scroll events are ignored so the list's own jump does not
        // override the tap.
        if (System.currentTimeMillis() - typeFragment.clickTime < 300) {
            return;
        }

        // getChildAt takes a child index, so the list position is offset by the first visible
        // position; it returns null when that row has no child view, and nothing is selected then.
        View selectedView = typeFragment.mainListView.getChildAt(
                firstVisibleItem - typeFragment.mainListView.getFirstVisiblePosition());

        if (selectedView != null) {
            typeFragment.mainListView.setSelection(firstVisibleItem);
            typeFragment.leftAdapter.selectItem(selectedView, firstVisibleItem);
        }
    }
}
