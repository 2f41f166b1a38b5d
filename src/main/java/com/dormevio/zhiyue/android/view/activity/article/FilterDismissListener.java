/*
 * When the popup is dismissed, this replays the arrow animation for the popup's showing state,
 * which selects the close animation once it is hidden.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.content.DialogInterface;

class FilterDismissListener implements DialogInterface.OnDismissListener {

    final CommentFilterController owner;

    FilterDismissListener(CommentFilterController owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.animateArrow(owner.filterPopup.isShowing());
    }

}
