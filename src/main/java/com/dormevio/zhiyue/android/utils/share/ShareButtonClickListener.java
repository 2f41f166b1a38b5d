/*
 * Click handler for a share-grid button: it asks the adapter to run the share action for this
 * item's type, then calls the adapter's completion callback if one is set. The NBSEventTraceEngine
 * enter and exit calls wrap the body for click tracing.
 */
package com.dormevio.zhiyue.android.utils.share;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShareButtonClickListener implements View.OnClickListener {
    final ShareHelper.ShareGridAdapter manager;
    final ListItemData shareInfo;

    ShareButtonClickListener(ShareHelper.ShareGridAdapter manager, ListItemData shareInfo) {
        this.manager = manager;
        this.shareInfo = shareInfo;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter( view, this );
        manager.dispatchShareAction(shareInfo.getType());
        // The completion callback is optional, so it is checked for null.
        if (manager.completeCallback != null) {
            manager.completeCallback.onComplete();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
