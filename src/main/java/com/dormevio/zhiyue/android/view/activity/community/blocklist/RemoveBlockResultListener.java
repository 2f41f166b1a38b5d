/*
 * Receives the server's unblock result for a row. A response code of 0 counts as success and
 * redraws the adapter. Any other result shows the result's message, or a fixed fallback text when
 * that message is blank. The adapter and its context are reached through BlackCallback and then
 * RemoveBlockClickListener.
 */
package com.dormevio.zhiyue.android.view.activity.community.blocklist;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.BlacklistManager;

class RemoveBlockResultListener implements BlacklistManager.BlacklistCallback {
    final BlackCallback parent;

    RemoveBlockResultListener(BlackCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(BlacklistManager.BlacklistResult result) {
        if (result.response != null && result.response.getCode() == 0) {
            parent.parent.adapter.notifyDataSetChanged();
        } else {
            String msg = result.getMessage();
            if (StringUtils.isNotBlank(msg))
                ToastUtils.show(parent.parent.adapter.context, msg);
            else
                ToastUtils.show(parent.parent.adapter.context, "\u672a\u77e5\u9519\u8bef");
        }
    }
}
