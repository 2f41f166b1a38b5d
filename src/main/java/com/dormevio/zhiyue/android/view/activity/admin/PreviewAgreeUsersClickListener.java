/*
 * Click handler that opens the agree-users screen for previewActivity.article as it stands when
 * the click arrives. The article is not captured, so it must be non-null by then. Its behavior
 * matches PreviewAgreeUsersBarClickListener.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.likeview.ArticleAgreeUsersActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PreviewAgreeUsersClickListener implements View.OnClickListener {

    final TougaoPreviewActivity previewActivity;
    PreviewAgreeUsersClickListener(TougaoPreviewActivity previewActivity){
        this.previewActivity=previewActivity;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ArticleAgreeUsersActivity.start(previewActivity.getActivity(),
                previewActivity.article.getId(), 0);
        NBSEventTraceEngine.onClickEventExit();
    }
}
