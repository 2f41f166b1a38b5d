package com.dormevio.zhiyue.android.view.navigation;

/**
 * The navigator a menu screen hands to its feed; declares no methods of its own.
 */
public interface Navigator extends FeedNavigationCallback {
}
