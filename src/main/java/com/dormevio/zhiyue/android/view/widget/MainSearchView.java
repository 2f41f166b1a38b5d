package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;

public class MainSearchView {
  View view = null;
  private ZhiyueApplication app = ZhiyueApplication.getInstance();
  /**
   * Field initializers run before the constructor body, so app and the inflater are set before
   * inflateIfNeeded.
   */
  private final LayoutInflater inflater = (LayoutInflater) app.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

  public MainSearchView() {
    inflateIfNeeded();
  }

  public void show() {
    if (view != null)
      this.view.setVisibility(View.VISIBLE);
  }

  private void inflateIfNeeded() {
    if (this.view == null) {
      // Inflated without a parent, and hidden until show() makes it visible.
      this.view = this.inflater.inflate(R.layout.main_search_view, null);
      this.view.setVisibility(View.GONE);
    }
  }

  public View getView() {
    return this.view;
  }
}
