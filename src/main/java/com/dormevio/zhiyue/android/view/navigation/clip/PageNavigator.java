/*
 * Callback that a paged menu uses to report the page now shown, numbered from 1.
 */
package com.dormevio.zhiyue.android.view.navigation.clip;

/**
 * Told which page of a paged menu is shown; pages count from 1.
 */
public interface PageNavigator {
    void showPage(int page);
}
