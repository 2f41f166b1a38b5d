/*
 * Forwards a tap on the header bar to selectTag, passing the sticky bar so the same tab is
 * selected there too; clipId is ignored.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.view.activity.article.topic.NormalListTagView;

class HeaderTagListener implements NormalListTagView.TagSelectListener {
    final ColumnTagController tagController;

    HeaderTagListener(ColumnTagController tagController) {
        this.tagController = tagController;
    }

    @Override
    public void onTagSelected(int selected, String clipId) {
        tagController.selectTag(tagController.stickyTag, selected);
    }

}
