/*
 * Toggles a refresh view and a refreshing view through ViewToggle: setRefreshing shows the
 * secondary view, stopRefreshing shows the primary, and clicks go to the primary view.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

public class RefreshHelper {
  ViewToggle helper;

  public RefreshHelper(View refreshView, View refreshingView) {
    helper = new ViewToggle(refreshView, refreshingView);
  }

  public void setRefreshing() {
    helper.showSecondary();
  }

  public void stopRefreshing() {
    helper.showPrimary();
  }

  public void setOnClickListener(View.OnClickListener clickListener) {
    helper.getPrimaryView().setOnClickListener(clickListener);
  }
}
