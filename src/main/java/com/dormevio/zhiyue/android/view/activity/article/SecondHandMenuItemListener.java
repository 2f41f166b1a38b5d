/*
 * Option dialog handler for the second-hand page: a view tagged 0 asks the activity to update the
 * trade status, and every other tag is ignored.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.header.OptionDialog;

class SecondHandMenuItemListener implements OptionDialog.ClickActionCallback {
    final ArticleSecondHandActivity activity;

    SecondHandMenuItemListener(ArticleSecondHandActivity secondHandActivity) {
        this.activity = secondHandActivity;
    }

    @Override
    public void onOptionSelected(View view) {
        if (((Integer) view.getTag()).intValue() == 0) {
            this.activity.updateTradeStatus();
        }
    }
}
