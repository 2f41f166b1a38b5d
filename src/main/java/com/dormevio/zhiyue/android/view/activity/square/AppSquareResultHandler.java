/*
 * Refreshes the square activity's search suggestions after a list load succeeds; a failed load,
 * with an exception set, leaves the suggestions untouched.
 */
package com.dormevio.zhiyue.android.view.activity.square;

class AppSquareResultHandler implements AppListController.ListResultCallback {

    final AppSquareActivity activity;

    AppSquareResultHandler(AppSquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(AppListLoader.AppListLoadResult result) {
        if (result.exception == null) {
            this.activity.updateSearchSuggestions();
        }
    }

}
