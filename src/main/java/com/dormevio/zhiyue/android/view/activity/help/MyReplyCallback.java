/*
 * Handles one page of the replied list for HelpMyRepliedActivity and its subclass. The cursor in
 * lastReplyId decides both which refresh state of refreshLayout to end and whether to replace or
 * append the rows.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import com.dormevio.zhiyue.android.api.model.meta.WaitMeReplyBvo;
import com.okhttplib.a.e;
import com.okhttplib.a_2;

import java.io.IOException;

/**
 * A page of the user's replies: the first page (cursor "0") replaces the list, later pages are
 * appended, and the returned cursor is kept for the next request.
 */
class MyReplyCallback extends e<WaitMeReplyBvo> {
    final HelpMyRepliedActivity activity;

    MyReplyCallback(HelpMyRepliedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(a_2 response) throws IOException {
        super.onResponse(response);
        // firstPage is read before lastReplyId is overwritten below; computing it afterwards would
        // see the new cursor.
        boolean firstPage = "0".equals(activity.lastReplyId);
        if (firstPage) {
            activity.refreshLayout.fT();
        } else {
            activity.refreshLayout.fY();
        }
        // On a failed response or null data the refresh still ends but the cursor stays, so the
        // same page is requested again next time.
        WaitMeReplyBvo replies = response.alW() ? (WaitMeReplyBvo) response.getData() : null;
        if (replies == null) {
            return;
        }
        if (firstPage) {
            // Only the first page rebinds the footer.
            activity.getFooter().bindData(replies);
            activity.repliedAdapter.setData(replies.getArticles());
        } else if (replies.getArticles() != null) {
            activity.repliedAdapter.k(replies.getArticles());
        }
        // The new cursor feeds loadReplies; for example, a next value of "-1" makes it stop
        // requesting.
        activity.lastReplyId = replies.getNext();
    }

    @Override
    public Class<WaitMeReplyBvo> parserResultBean() {
        return WaitMeReplyBvo.class;
    }
}
