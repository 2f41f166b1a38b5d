/*
 * Handles a pick in the filter popup. It sets the header title to the selected entry's text, then
 * converts the clicked index to a filter type and passes it to the listener if one was given.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.content.DialogInterface;

class FilterItemClickListener implements DialogInterface.OnClickListener {

    final CommentFilterController.OnFilterSelectedListener l;
    final CommentFilterController owner;

    FilterItemClickListener(CommentFilterController owner, CommentFilterController.OnFilterSelectedListener l) {
        this.owner = owner;
        this.l = l;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.title.setText(owner.filterPopup.getSelectedText());
        if (l != null) {
            l.onFilterSelected(CommentFilterDialog.toFilterType(which));
        }
    }

}
