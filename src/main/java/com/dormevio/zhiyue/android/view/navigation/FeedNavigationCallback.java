/*
 * Declares an empty public interface with no methods to implement.
 */
package com.dormevio.zhiyue.android.view.navigation;

public interface FeedNavigationCallback {
}
