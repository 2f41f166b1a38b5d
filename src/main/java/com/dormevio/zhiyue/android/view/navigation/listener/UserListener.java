/*
 * A single no-argument callback that ClipListener extends for menu parts.
 */
package com.dormevio.zhiyue.android.view.navigation.listener;

/**
 * Told when the menu screen reloads while a user is logged in.
 */
public interface UserListener {
    void onUserAvailable();
}
