/*
 * Keeps a header view hidden while the app has no clips and shown otherwise, applying the current
 * list at construction and each later list through onAppClipsChanged.
 */
package com.dormevio.zhiyue.android.view.navigation.clip;

import android.view.View;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.view.navigation.listener.PageListener;

/**
 * Header above the vertical clip grid; shown while the app has clips to list.
 */
public class HeaderMenu implements PageListener {
    final ViewGroup header;

    public HeaderMenu(ViewGroup header, ZhiyueApplication app, ClipNavigator navigator) {
        this.header = header;
        onAppClipsChanged(app.getModel().getAppClips());
    }

    @Override
    public void onAppClipsChanged(ClipMetaList clips) {
        // Null and empty lists both give GONE, which also frees the header's layout space.
        header.setVisibility(clips == null || clips.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
