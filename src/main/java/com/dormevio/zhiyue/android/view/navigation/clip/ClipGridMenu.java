/*
 * Wraps a GridView with one AppClipAdapter built from the host and the initial clips. As a
 * PageListener, it pushes each changed clip list into that same adapter instead of replacing the
 * adapter.
 */
package com.dormevio.zhiyue.android.view.navigation.clip;

import android.widget.GridView;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.view.navigation.adapter.AppClipAdapter;
import com.dormevio.zhiyue.android.view.navigation.clip.config.ClipAdapterHost;
import com.dormevio.zhiyue.android.view.navigation.listener.PageListener;

/**
 * All of the app's clips in one grid view, refilled whenever the clip list changes.
 */
public class ClipGridMenu implements PageListener {
    final AppClipAdapter adapter;

    public ClipGridMenu(ClipAdapterHost host, ClipMetaList clips, GridView gridView) {
        this.adapter = new AppClipAdapter(host, clips);
        // Set once here; the grid keeps this adapter for the menu's life.
        gridView.setAdapter(adapter);
    }

    @Override
    public void onAppClipsChanged(ClipMetaList clips) {
        adapter.setAppClips(clips);
    }
}
