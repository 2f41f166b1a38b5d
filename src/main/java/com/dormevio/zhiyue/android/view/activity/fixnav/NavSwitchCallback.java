/*
 * Completes a footer tab switch once the action listener calls back, moving the highlight, host
 * activation and selectedTab to the tapped item.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

class NavSwitchCallback implements NavFixContract.SwitchCompleteCallback {

    final NavItemClickListener clickListener;

    NavSwitchCallback(NavItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSwitchComplete() {
        // Checked only when assertions are enabled.
        assert clickListener.navItem.contract.selectedView != null;
        if (clickListener.navItem.contract.selectedTab != null) {
            clickListener.navItem.contract.deselectTabOfType(clickListener.navItem.contract.selectedTab.type);
        }
        clickListener.navItem.contract.selectTabOfType(clickListener.tab.type);

        // selectTabOfType has normally just moved selectedView to the matched item, so this
        // deactivate followed by the activate below leaves the tapped view active; the soft
        // keyboard is hidden in between.
        clickListener.navItem.contract.host
                .deactivateItem(clickListener.navItem.contract.new NavItem(
                        clickListener.navItem.contract.selectedView));
        clickListener.navItem.contract.inputMethodManager.hideSoftInputFromWindow(
                clickListener.navItem.view.getWindowToken(), 0);
        clickListener.navItem.contract.host
                .activateItem(clickListener.navItem.contract.new NavItem(
                        clickListener.navItem.view));
        clickListener.navItem.contract.selectedTab = clickListener.tab;
    }
}
