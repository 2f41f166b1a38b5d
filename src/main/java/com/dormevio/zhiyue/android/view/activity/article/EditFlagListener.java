package com.dormevio.zhiyue.android.view.activity.article;

/**
 * Marks the frame as edited on any input change. The typed text itself is ignored.
 */
class EditFlagListener implements com.dormevio.zhiyue.android.view.activity.community.InputPanel.OnInputChangeListener {
    final ShareArticleClickListener holder;

    EditFlagListener(ShareArticleClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onInputChanged(java.lang.String str) {
        this.holder.activityHolder.frame.edited = true;
    }
}
