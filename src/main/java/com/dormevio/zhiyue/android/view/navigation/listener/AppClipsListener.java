/*
 * Callback that receives the app's clip list each time the menu screen obtains it.
 */
package com.dormevio.zhiyue.android.view.navigation.listener;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;

/**
 * Told each time the menu screen gets the app's clip list.
 */
public interface AppClipsListener {
    void onAppClipsChanged(ClipMetaList clips);
}
