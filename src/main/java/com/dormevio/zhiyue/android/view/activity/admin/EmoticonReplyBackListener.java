/*
 * Back handler for the emoticon editor that closes the reply input and returns the preview screen
 * to its idle comment state.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;

// 表情回调
class EmoticonReplyBackListener implements
            EmoticonTextEdit.EmoticonBackListener {
        final TougaoPreviewActivity previewActivity;
        EmoticonReplyBackListener(TougaoPreviewActivity previewActivity){
            this.previewActivity=previewActivity;
        }

        @Override
        public void onBack() {
            // The keyboard call uses R.id.text while that view is still focusable; focus is
            // removed only after the voice input and keyboard state are reset.
            ViewUtils.toggleKeyboard(previewActivity.findViewById(R.id.text),
                    previewActivity.getActivity(), true);
            previewActivity.voiceInput.collapse();
            previewActivity.voiceInput.setInputActive(false);
            previewActivity.setCommentKeyboardVisible(false);
            // Removing focus from the real input, then clearing false_text and restoring its reply
            // hint, leaves false_text empty with its hint regardless of what was typed before.
            previewActivity.findViewById(R.id.text).setFocusable(false);
            ((EmoticonTextEdit) previewActivity.findViewById(R.id.false_text)).setText("");
            ((EmoticonTextEdit) previewActivity.findViewById(R.id.false_text))
                    .setHint(previewActivity.getString(R.string.hint_reply_owner));
        }
    }
