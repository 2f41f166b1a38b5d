/*
 * Builds a horizontal voice message bar in code: a 32dp square frame that stacks four state views
 * on top of each other, and a duration text to its right. At first only the idle play icon is
 * visible. Switching states means changing which stacked child is visible, and the fields are
 * package-private so that code in the same package can do it.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.utils.DisplayUtils;

/**
 * A voice message bar: a play area holding the idle, paused, loading and playing states, and the
 * duration beside it. VoicePlayController switches the states.
 */
public class CuttAudioView extends LinearLayout {
    View clickArea;
    ImageView idleIcon;
    ImageView pausedIcon;
    ProgressBar progressBar;
    ImageView animationView;
    TextView durationText;

    public CuttAudioView(Context context) {
        this(context, null);
    }

    public CuttAudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // dp2px turns 32dp into pixels for this screen, and the frame uses that value for both its
        // width and its height.
        int size = DisplayUtils.dp2px(context, 32);

        FrameLayout area = new FrameLayout(context);
        clickArea = area;
        idleIcon = new ImageView(context);
        idleIcon.setImageResource(android.R.drawable.ic_media_play);
        pausedIcon = new ImageView(context);
        pausedIcon.setImageResource(android.R.drawable.ic_media_pause);
        pausedIcon.setVisibility(INVISIBLE);
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(INVISIBLE);
        animationView = new ImageView(context);
        animationView.setVisibility(INVISIBLE);
        // Each child after the first gets a copy of these params, so every stacked view has its
        // own instance and all of them fill the whole frame.
        FrameLayout.LayoutParams fill = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The add order sets the stacking: views added later draw over earlier ones, so the
        // animation is on top and the idle icon is at the bottom.
        area.addView(idleIcon, fill);
        area.addView(pausedIcon, new FrameLayout.LayoutParams(fill));
        area.addView(progressBar, new FrameLayout.LayoutParams(fill));
        area.addView(animationView, new FrameLayout.LayoutParams(fill));
        addView(area, new LayoutParams(size, size));

        durationText = new TextView(context);
        // A 6dp left padding keeps the duration text off the play area.
        durationText.setPadding(DisplayUtils.dp2px(context, 6), 0, 0, 0);
        addView(durationText, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
