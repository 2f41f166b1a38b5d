/*
 * Click handler for the banner row; it asks zhiyueModel for the default subject of the owner's
 * clipId and hands the banner URL list to DefaultSubjectCallback for the screen it opens.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import java.util.ArrayList;

class BannerClickListener implements View.OnClickListener {
    final ArrayList items;
    final SlideshowHandler outer;

    BannerClickListener(SlideshowHandler slideshowHandler, ArrayList list) {
        this.outer = slideshowHandler;
        this.items = list;
    }

    @Override
    public void onClick(View v) {

        outer.owner.zhiyueModel.getDefaultSubject(outer.owner.activity, outer.owner.clipId,
                new DefaultSubjectCallback(this));
    }
}
