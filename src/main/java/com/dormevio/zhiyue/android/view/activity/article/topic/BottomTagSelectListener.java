/*
 * Tag listener for the floating tag view; the sort string is ignored and only the index reaches
 * selectTag, with floatingTagView as the source view.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

class BottomTagSelectListener implements NormalListTagView.OnTagSelectListener {

    final TopicPageController owner;

    BottomTagSelectListener(TopicPageController topicPageController) {
        this.owner = topicPageController;
    }

    @Override
    public void onTagSelect(int tagIndex, String sort) {
        owner.selectTag(owner.floatingTagView, tagIndex);
    }
}
