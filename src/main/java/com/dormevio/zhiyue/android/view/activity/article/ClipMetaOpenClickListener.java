/*
 * Click listener bound to one ClipMeta that opens that clip's feed through GridMenuNavigator. The
 * card type comes from the clip's template combined with the application's list style. The clip's
 * name, item id, first tag, tags, sort, sub, LBS flag and params are passed to the navigator as
 * they are.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.activity.main.HomeLayout;
import com.dormevio.zhiyue.android.view.navigation.impl.GridMenuNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClipMetaOpenClickListener implements View.OnClickListener {
    final ArticleForumActivity activity;
    final ClipMeta             clipMeta;

    ClipMetaOpenClickListener(ArticleForumActivity activity, ClipMeta clipMeta2) {
        this.activity = activity;
        clipMeta = clipMeta2;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // CardLink.getType combines the template with the current list style, so the same clip can
        // open as a different type under another list style.
        int type = CardLink.getType(clipMeta.getTemplate(), ZhiyueApplication.getInstance().getListStyle());
        // The column-type test turns columnType 11 into a true flag for the navigator; any other
        // value passes false.
        new GridMenuNavigator(ClipMetaOpenClickListener.this.activity).open(type, clipMeta.getName(), HomeLayout.HomeLayoutType.CLIP_FEED, clipMeta.getItemId(),
                clipMeta.getFirstTag(), clipMeta.getSort(), clipMeta.getSub(), clipMeta.isLbs(), clipMeta.getColumnType() == 11, false,
                clipMeta.getTags(), false, clipMeta.getParams());
        NBSEventTraceEngine.onClickEventExit();
    }
}
