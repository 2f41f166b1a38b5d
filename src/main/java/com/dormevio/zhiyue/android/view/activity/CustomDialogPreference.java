/*
 * A dialog preference whose body is replaced by a padded vertical LinearLayout holding one
 * TextView with the preference's dialog message. When the dialog closes, it stores whether the
 * positive button was chosen.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CustomDialogPreference extends DialogPreference {

    private TextView mTextView;
    private LinearLayout contentLayout = null;
    private Context context;

    public CustomDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        super.onPrepareDialogBuilder(builder);

        // A fresh layout and TextView are built every time the builder is prepared, so no view is
        // reused from a previously built dialog.
        contentLayout = new LinearLayout(context);
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // The padding is 20 raw pixels on each side; it is not converted from dp.
        contentLayout.setPadding(20, 20, 20, 20);
        contentLayout.setGravity(Gravity.CENTER_VERTICAL);
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        mTextView = new TextView(context);
        mTextView.setText(getDialogMessage());

        /**
         * Set your message TextView here.
         * You can apply your own styles.
         */
        ViewGroup.LayoutParams textParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mTextView.setLayoutParams(textParams);

        contentLayout.addView(mTextView);

        /**
         * use the content layout as the dialog view.
         */
        builder.setView(contentLayout);


    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);
        // A positive close stores true and any other close stores false, so every close overwrites
        // the stored value.
        persistBoolean(positiveResult);
    }
}
