package com.dormevio.zhiyue.android.view.navigation.listener;

/**
 * A menu part that follows the logged-in user of the menu screen.
 */
public interface ClipListener extends UserListener {
}
