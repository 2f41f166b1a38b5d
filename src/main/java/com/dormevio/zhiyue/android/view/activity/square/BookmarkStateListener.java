/*
 * Records on the entry activity that a bookmark was added or removed by setting needResult,
 * whichever direction the change went; the affected app itself is not used.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import com.dormevio.zhiyue.android.model.meta.app.AppInfo;

class BookmarkStateListener implements BookmarkToggleListener.BookmarkToggleCallback {

    final AppEntryActivity activity;

    BookmarkStateListener(AppEntryActivity activity) {
        this.activity = activity;
    }

    // 有书签状态变化时,标记有结果需要返回
    @Override
    public void onUnbookmarked(AppInfo appInfo) {
        activity.needResult = true;
    }

    @Override
    public void onBookmarked(AppInfo appInfo) {
        activity.needResult = true;
    }

}
