/*
 * Shows or hides the divider_line view in MutualManager's content view as the feed list scrolls.
 * MutualManager adds this listener only when it is not standalone.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dormevio.zhiyue.android.R;

class ListScrollListener extends RecyclerView.OnScrollListener {
  final MutualManager page;

  ListScrollListener(MutualManager page) {
    this.page = page;
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    super.onScrollStateChanged(recyclerView, newState);
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);
    // canScrollVertically(-1) is false only when the list rests at its top, so the divider hides
    // there and shows again once any content has scrolled above.
    if (!recyclerView.canScrollVertically(-1)) {
      page.contentView.findViewById(R.id.divider_line).setVisibility(View.GONE);
    }else {
      page.contentView.findViewById(R.id.divider_line).setVisibility(View.VISIBLE);
    }
  }
}
