/*
 * After each edit it recomputes the header button's colour from whether both watched fields hold
 * non-blank text; the other two TextWatcher callbacks do nothing. The first constructor takes any
 * activity with explicit views and colours. The second reads the auto-save activity's title and
 * content edits and its header button, so those fields must already be set when it is built.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * Colours the header's post button once both title and content hold text; on the auto-save
 * screen it keeps the draft's title and text as typed, which 保存草稿 stores.
 */
class TitleTextWatcher implements TextWatcher {
    final Activity activity;
    final TextView titleText;
    final TextView contentText;
    final TextView button;
    final int activeColor;
    final int inactiveColor;

    TitleTextWatcher(Activity activity, TextView titleText, TextView contentText, TextView button, int activeColor, int inactiveColor) {
        this.activity = activity;
        this.titleText = titleText;
        this.contentText = contentText;
        this.button = button;
        this.activeColor = activeColor;
        this.inactiveColor = inactiveColor;
    }

    /**
     * The active colour comes from nav_btn_text__district and the inactive one from
     * text_btn_trans__district.
     */
    TitleTextWatcher(TougaoAutoSaveActivity activity) {
        this(activity, activity.titleEdit, activity.contentEdit, (TextView) activity.findViewById(R.id.btn_header_right_0),
                activity.getResources().getColor(R.color.nav_btn_text__district),
                activity.getResources().getColor(R.color.text_btn_trans__district));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields are read on every change, whichever one fired, so a blank title keeps the
        // button inactive however long the content is.
        boolean filled = StringUtils.isNotBlank(titleText.getText().toString())
                && StringUtils.isNotBlank(contentText.getText().toString());
        button.setTextColor(filled ? activeColor : inactiveColor);
        // The draft is only updated on the auto-save activity and only once its draft exists; on
        // any other activity the watcher only colours the button.
        if (activity instanceof TougaoAutoSaveActivity && ((TougaoAutoSaveActivity) activity).draft != null) {
            ((TougaoAutoSaveActivity) activity).draft.setTitle(titleText.getText().toString());
            ((TougaoAutoSaveActivity) activity).draft.setPostText(contentText.getText().toString());
        }
    }
}
