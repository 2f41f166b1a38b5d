/*
 * Reuses HelpMyRepliedActivity and overrides only loadReplies, which queries the wait-for-reply
 * list instead.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;

/**
 * Lists the help posts waiting for the current user's reply. Paging, rows and the empty notice
 * are those of the user's own replies; only the request differs.
 */
public class HelpWaitMeReplyActivity extends HelpMyRepliedActivity {

    public static void start(Context context, String clipId) {
        Intent intent = new Intent(context, HelpWaitMeReplyActivity.class);
        // The clip ID travels as the "clipId" extra.
        intent.putExtra("clipId", clipId);
        context.startActivity(intent);
    }

    @Override
    boolean loadReplies() {
        // a negative id means there is nothing more to load
        if (Integer.parseInt(lastReplyId) < 0) {
            return false;
        }
        // Asks for 20 items after lastReplyId. MyReplyCallback replaces the list when the cursor
        // is "0", appends otherwise, and then stores the next cursor.
        ZhiyueApplication.getInstance().getModel().helpUserWaitMeReply(this, lastReplyId, 20, new MyReplyCallback(this));
        return true;
    }
}
