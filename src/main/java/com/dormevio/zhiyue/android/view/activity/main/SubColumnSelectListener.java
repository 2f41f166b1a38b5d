/*
 * Stores the chosen sub-column id as the page's feed tag, then makes the current controller, if
 * there is one, rebuild its adapter and refresh.
 */
package com.dormevio.zhiyue.android.view.activity.main;

class SubColumnSelectListener implements SubColumnController.OnSubColumnSelectListener {
    final FeedPageFactory fragment;

    SubColumnSelectListener(FeedPageFactory feedPageFactory) {
      fragment = feedPageFactory;
    }

    @Override
    public boolean onSelected(String subColumnId) {
      fragment.feedParams.setTag(subColumnId);
      ArticleNavigator current = fragment.getCurrentController();

      if (current != null) {
        current.refresh(true, true);
      }
      // Always reports the selection as handled.
      return true;
    }
  }
