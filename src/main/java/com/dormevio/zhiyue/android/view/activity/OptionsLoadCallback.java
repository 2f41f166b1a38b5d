/*
 * Main-thread receiver for OptionsLoadAction that hands a non-empty reason list to
 * InformActivity.populateOptions.
 */
package com.dormevio.zhiyue.android.view.activity;

import java.util.List;

/**
 * Shows the loaded inform reasons as radio options; with none loaded the screen says so.
 */
class OptionsLoadCallback {
    final InformActivity activity;

    OptionsLoadCallback(InformActivity activity) {
        this.activity = activity;
    }

    void onLoaded(List<String> options) {
        // The load can finish while the screen is closing, and its views are left alone then.
        if (activity.isFinishing()) {
            return;
        }
        // A null list from a failed load and an empty list both end in the same toast.
        if (options == null || options.isEmpty()) {
            activity.showToastText("举报选项加载失败");
            return;
        }
        activity.populateOptions(options);
    }
}
