/*
 * Switches the header tab pager to the shopping page, page 1, when that tab is tapped, and moves
 * the activated state from the previous tab to this one.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShoppingTabClickListener implements View.OnClickListener {
  final MutualManager page;

  ShoppingTabClickListener(MutualManager page) {
    this.page = page;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    // Tapping the tab that is already active changes nothing. currentTab is reassigned last
    // because the previous tab is deactivated through it on the line before.
    if (v != page.currentTab) {
      v.setActivated(true);
      page.tabPager.setCurrentItem(1, false);
      page.currentTab.setActivated(false);
      page.currentTab = page.shoppingTab;
    }
    NBSEventTraceEngine.onClickEventExit();
  }
}
