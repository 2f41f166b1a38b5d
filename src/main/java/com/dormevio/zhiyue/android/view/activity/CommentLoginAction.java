/*
 * Handles the back key inside the emoticon text box of CommentActivity. It calls
 * ViewUtils.toggleKeyboard on the activity's text view and then hides all panels of the comment
 * input view, the same two steps the list touch listener takes.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;

/**
 * Back pressed in the comment box: the keyboard goes down and the input panels close.
 */
class CommentLoginAction implements EmoticonTextEdit.EmoticonBackListener {
    final CommentActivity activity;

    CommentLoginAction(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        ViewUtils.toggleKeyboard(activity.findViewById(R.id.text), activity.getActivity(), true);
        activity.commentInputView.hideAllPanels();
    }
}
