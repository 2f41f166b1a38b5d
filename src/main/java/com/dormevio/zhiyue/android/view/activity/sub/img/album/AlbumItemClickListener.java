/*
 * Opens the photo screen for a tapped album row. It forwards the adapter's selection, limits and
 * select mode, together with the album's images and title. The NBS enter and exit calls wrap the
 * handler for click tracing.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.album;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.sub.img.photo.PhotoActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AlbumItemClickListener implements View.OnClickListener {
    final AlbumAdapter adapter;

    AlbumItemClickListener(AlbumAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The holder is the tag set in createItemView, and its info was set during the most recent
        // getView.
        AlbumItemViewHolder holder = (AlbumItemViewHolder) v.getTag();
        AlbumInfo info = holder.getInfo();
        // The title comes from the row's text, so it is the displayed name, including the renamed
        // camera album.
        PhotoActivity.start(adapter.activity, adapter.needMax, adapter.needMinHeight, adapter.needMinWidth, adapter.selectedImages, adapter.selectMode,
                info.getImages(),
                holder.getText().getText().toString());
        NBSEventTraceEngine.onClickEventExit();
    }
}
