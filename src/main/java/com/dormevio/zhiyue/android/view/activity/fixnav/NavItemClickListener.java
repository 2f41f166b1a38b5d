/*
 * Handles a tap on a footer NavItem. It first hides the activity's input bar if it is showing,
 * then asks the footer's action listener either to treat the tap as a reselect or to switch tabs.
 * Everything is reached through the item's contract, whose context must be a FixNavActivity. For
 * most tab types the switch request carries a NavSwitchCallback, which moves the footer selection
 * once the listener calls it.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class NavItemClickListener implements View.OnClickListener {

    final NavFixContract.NavItem navItem;
    final NavFixContract.NavTab tab;
    final ClipMeta meta;

    NavItemClickListener(NavFixContract.NavItem navItem, NavFixContract.NavTab tab, ClipMeta meta) {
        this.navItem = navItem;
        this.tab = tab;
        this.meta = meta;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (((FixNavActivity) this.navItem.contract.context).getInputBar().isShowing()) {
            ((FixNavActivity) this.navItem.contract.context).getInputBar().setVisible(false);
        }
        // 已经是当前模块
        if (this.navItem.contract.selectedTab != null
                && this.navItem.contract.selectedTab.type == this.tab.type) {
            // A tab with the same type as the selected one counts as a reselect, even if it is a
            // different item view.
            if (this.navItem.contract.navListener != null) {
                this.navItem.contract.navListener.onTabReselected();
            }
        } else {
            // Types 8 to 11 get no completion callback, so this listener leaves the footer
            // selection unchanged for them. When nothing is selected, the old type sent is 23; for
            // example, a first tap on a type-5 tab sends (23, tab, meta, callback).
            switch (this.tab.type) {
                case 8:
                case 9:
                case 10:
                case 11:
                    if (this.navItem.contract.navListener != null) {
                        this.navItem.contract.navListener.onTabSwitch(
                                this.navItem.contract.selectedTab != null ? this.navItem.contract.selectedTab.type : 23,
                                this.tab, this.meta, null);
                    }
                    break;
                default:
                    int tabType = 23;
                    if (this.navItem.contract.selectedTab != null) {
                        tabType = this.navItem.contract.selectedTab.type;
                    }
                    if (this.navItem.contract.navListener != null) {
                        this.navItem.contract.navListener.onTabSwitch(
                                tabType, this.tab, this.meta, new NavSwitchCallback(this));
                    }

                    break;
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
