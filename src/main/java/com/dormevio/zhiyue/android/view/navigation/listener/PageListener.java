package com.dormevio.zhiyue.android.view.navigation.listener;

/**
 * A menu part that follows the clip list of the menu screen.
 */
public interface PageListener extends AppClipsListener {
}
