/*
 * Tag listener for the header tag view; only the index is used, passed to selectTag with
 * headerTagView as the source view.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

class TopTagSelectListener implements NormalListTagView.OnTagSelectListener {

    final TopicPageController owner;

    TopTagSelectListener(TopicPageController topicPageController) {
        this.owner = topicPageController;
    }

    @Override
    public void onTagSelect(int index, String tag) {
        owner.selectTag(owner.headerTagView, index);
    }
}
