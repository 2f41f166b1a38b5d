/*
 * Back-key callback for the message center's emoticon comment editor: it toggles the soft keyboard
 * for the text view, hides the start-comment view and collapses the comment input, all through the
 * activity it was built with.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;

class CommentInputBackListener implements EmoticonTextEdit.EmoticonBackListener {
    final VipMessageCenterActivity messageCenter;
    CommentInputBackListener(VipMessageCenterActivity messageCenter) {
        this.messageCenter = messageCenter;
    }
    @Override
    public void onBack() {
        ViewUtils.toggleKeyboard(messageCenter.findViewById(R.id.text), messageCenter.getActivity(),
                true);
        // The start-comment view is hidden before the input collapses, so nothing is left visible
        // once the back key is handled.
        messageCenter.findViewById(R.id.start_comment).setVisibility(View.GONE);
        messageCenter.commentInput.collapse();
    }
}
