/*
 * Builds a horizontal bar in code: a hidden left icon, a single-line text that takes the free
 * width, and a hidden right icon. Each icon appears only after its image is set, and the right
 * icon's click listener is set on its own. The bar is not attached here; the caller adds
 * getRootView() to a layout.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.utils.DisplayUtils;

/**
 * A one-line message bar: an icon, the message and a right icon (usually a close button). The
 * host adds {@link #getRootView()} to its container.
 */
public class TopMessageBanner {
    private final LinearLayout rootView;
    private final ImageView leftIcon;
    private final TextView descText;
    private final ImageView rightIcon;

    public TopMessageBanner(Activity activity, ViewGroup container) {
        // Ten dp, used for the bar's padding on all sides and for the text's side padding.
        int padding = DisplayUtils.dp2px(activity, 10);
        rootView = new LinearLayout(activity);
        rootView.setOrientation(LinearLayout.HORIZONTAL);
        rootView.setGravity(Gravity.CENTER_VERTICAL);
        rootView.setPadding(padding, padding, padding, padding);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        leftIcon = new ImageView(activity);
        leftIcon.setVisibility(View.GONE);
        rootView.addView(leftIcon, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        descText = new TextView(activity);
        descText.setPadding(padding, 0, padding, 0);
        descText.setSingleLine(true);
        // A zero width with weight 1 gives the text all the space the two icons leave, so a long
        // message stays within that width instead of pushing the right icon off the bar.
        rootView.addView(descText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        rightIcon = new ImageView(activity);
        rightIcon.setVisibility(View.GONE);
        rootView.addView(rightIcon, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setDesc(String desc) {
        descText.setText(desc);
    }

    public void setLeftIconResource(int resId) {
        leftIcon.setImageResource(resId);
        // Shown only once an image is given, so an icon without a resource takes no room.
        leftIcon.setVisibility(View.VISIBLE);
    }

    public void setRightIconResource(int resId) {
        rightIcon.setImageResource(resId);
        rightIcon.setVisibility(View.VISIBLE);
    }

    public void setRightIconClickListener(View.OnClickListener listener) {
        // Setting a listener does not make the icon visible; setRightIconResource is still needed.
        rightIcon.setOnClickListener(listener);
    }

    public View getRootView() {
        return rootView;
    }
}
