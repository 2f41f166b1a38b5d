/*
 * Forwards a tap on the sticky bar to selectTag, passing the header bar so the same tab is
 * selected there too; clipId is ignored.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import com.dormevio.zhiyue.android.view.activity.article.topic.NormalListTagView;

class StickyTagListener implements NormalListTagView.TagSelectListener {
    final ColumnTagController tagController;

    StickyTagListener(ColumnTagController tagController) {
        this.tagController = tagController;
    }

    @Override
    public void onTagSelected(int selected, String clipId) {
        tagController.selectTag(tagController.headerTag, selected);
    }

}
