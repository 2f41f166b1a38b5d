/*
 * Opens the agree-users screen for the article the preview activity holds at click time. It reads
 * previewActivity.article when clicked, not when built, so that field must already be set, which
 * ArticleDetailLoadTask does after loading.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.likeview.ArticleAgreeUsersActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PreviewAgreeUsersBarClickListener implements View.OnClickListener {

        final TougaoPreviewActivity previewActivity;
        PreviewAgreeUsersBarClickListener(TougaoPreviewActivity previewActivity){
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
