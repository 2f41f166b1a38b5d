/*
 * When Jw fires, calls ViewUtils.toggleKeyboard on the search input with true and then finishes
 * the search result activity.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.slidingmenu.lib.SlidingMenu;

class SearchResultMenuListener implements SlidingMenu.e {
    final SearchResultActivity searchActivity;

    SearchResultMenuListener(SearchResultActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void Jw() {
        ViewUtils.toggleKeyboard(searchActivity.searchInput,
                searchActivity, true);
        searchActivity.finish();
    }
}
