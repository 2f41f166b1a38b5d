/*
 * Holds the comment activity and, for each chosen filter, updates its draft key and then its list
 * adapter, in that order.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.view.activity.article.CommentFilterController;

/**
 * A chosen filter reloads the list and becomes the key the draft is stored under.
 */
class CommentFilterClickListener implements CommentFilterController.OnFilterSelectedListener {
    final CommentActivity activity;

    CommentFilterClickListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFilterSelected(int filter) {
        // The int is stored as text, e.g. filter 2 gives "2", before the adapter reloads.
        activity.commentFilter = String.valueOf(filter);
        activity.commentAdapter.setFilter(filter);
    }
}
