/*
 * Opens the forum article's more-actions dialog, unless the article is still loading on first
 * fetch, in which case it shows a please-wait message.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MenuClickListener implements View.OnClickListener {
    final ArticleForumActivity activity;

    MenuClickListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (this.activity.firstLoad) {
            this.activity.showMessage("正在获取文章请稍后");
        } else {
            this.activity.moreActionDialog.show();
            // Toggles the keyboard from the tapped view right after showing the dialog.
            ViewUtils.toggleKeyboard(view, view.getContext(), true);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
