package com.dormevio.zhiyue.android.view.widget;

import android.view.LayoutInflater;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;

public class MainSearchView {
  View view = null;
  private ZhiyueApplication app = ZhiyueApplication.getInstance();
  /**
   * Field initializers run before the constructor body, so app and the inflater are set before
   * inflateIfNeeded. "layout_inflater" is the LAYOUT_INFLATER_SERVICE name.
   */
  private final LayoutInflater inflater = (LayoutInflater) app.getSystemService("layout_inflater");

  public MainSearchView() {
    inflateIfNeeded();
  }

  public void show() {
    if (view != null)
      this.view.setVisibility(0);
  }

  private void inflateIfNeeded() {
    if (this.view == null) {
      // Inflated without a parent, and hidden (8 is GONE) until show() sets it to 0, VISIBLE.
      this.view = this.inflater.inflate(R.layout.main_search_view, null);
      this.view.setVisibility(8);
    }
  }

  public View getView() {
    return this.view;
  }
}
