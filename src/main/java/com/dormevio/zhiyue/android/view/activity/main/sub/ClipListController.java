/*
 * Holds a list's ClipArgs and defines ViewHolder, an inner class that captures an Activity and its
 * enclosing controller, so that a holder reaches the arguments through controller.listParams.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.app.Activity;

import com.dormevio.zhiyue.android.view.activity.main.ClipArgs;

/**
 * Clip list whose rows are bound through a ViewHolder; the holder reaches the screen and, through
 * its controller, the list's ClipArgs.
 */
class ClipListController {
    final ClipArgs listParams;

    ClipListController(ClipArgs listParams) {
        this.listParams = listParams;
    }

    class ViewHolder {
        final Activity activity;
        /**
         * An explicit named copy of the implicit outer instance.
         */
        final ClipListController controller = ClipListController.this;

        ViewHolder(Activity activity) {
            this.activity = activity;
        }
    }
}
