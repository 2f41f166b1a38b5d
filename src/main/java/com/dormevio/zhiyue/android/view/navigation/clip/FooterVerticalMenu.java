/*
 * Keeps a footer view hidden while the app has no clips and shown otherwise. The constructor
 * applies the model's current clip list at once, so the footer starts in the right state before
 * any later list arrives through onAppClipsChanged.
 */
package com.dormevio.zhiyue.android.view.navigation.clip;

import android.view.View;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.view.navigation.listener.PageListener;

/**
 * Footer under the vertical clip grid. The grid scrolls rather than pages, so unlike FooterMenu it
 * holds no page indicator; it is shown while the app has clips to list.
 */
public class FooterVerticalMenu implements PageListener {
    final ViewGroup footer;

    public FooterVerticalMenu(ViewGroup footer, ZhiyueApplication app, ClipNavigator navigator,
                              TrackingImageLoader imageLoader) {
        this.footer = footer;
        onAppClipsChanged(app.getModel().getAppClips());
    }

    @Override
    public void onAppClipsChanged(ClipMetaList clips) {
        // Null and empty lists both give GONE, so the footer also gives up its layout space
        // instead of leaving a blank gap.
        footer.setVisibility(clips == null || clips.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
