/*
 * Frame layout that inflates its ring layout into itself and animates the ring images by id. It
 * offers a short pop-in of the first ring and an endless fade of all four. Each method looks the
 * views up again and builds new animators on every call.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dormevio.zhiyue.android.R;

/**
 * 震环效果控件
 *
 */

public class WaveButton extends FrameLayout {

    public WaveButton(Context context) {
        super(context);
        init();
    }

    public WaveButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WaveButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        inflate(getContext(), R.layout.view_wave_button, this);
    }

    public void playShowAnimation() {
        View view1 = findViewById(R.id.iv_vwb1);
        ObjectAnimator alpha1 = ObjectAnimator.ofFloat(view1, "alpha", 0.5f, 1).setDuration(50);
        ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(view1, "scaleX", 0.0f, 1).setDuration(50);
        ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(view1, "scaleY", 0.0f, 1).setDuration(50);
        AnimatorSet animatorSet1 = new AnimatorSet();
        animatorSet1.playTogether(alpha1, scaleX1, scaleY1);
        // All three 50 ms animators run together, taking the ring from alpha 0.5 and zero scale up
        // to full; WaveAnimatorListener receives the set's lifecycle callbacks.
        animatorSet1.addListener(new WaveAnimatorListener(this));
        animatorSet1.start();
    }

    public void startLoopAnimation() {
        View view1 = findViewById(R.id.iv_vwb1);
        View view2 = findViewById(R.id.iv_vwb2);
        View view3 = findViewById(R.id.iv_vwb3);
        View view4 = findViewById(R.id.iv_vwb4);

        ObjectAnimator alpha1 = ObjectAnimator.ofFloat(view1, "alpha", 0.5f, 1).setDuration(1500);
        // INFINITE repeats in the default restart mode, so each view jumps back to its start alpha
        // every 1500 ms.
        alpha1.setRepeatCount(ObjectAnimator.INFINITE);

        // Only the first ring starts at 0.5, so it never fully fades out, while the other three
        // rise from 0.
        ObjectAnimator alpha2 = ObjectAnimator.ofFloat(view2, "alpha", 0f, 1).setDuration(1500);
        alpha2.setRepeatCount(ObjectAnimator.INFINITE);

        ObjectAnimator alpha3 = ObjectAnimator.ofFloat(view3, "alpha", 0f, 1).setDuration(1500);
        alpha3.setRepeatCount(ObjectAnimator.INFINITE);

        ObjectAnimator alpha4 = ObjectAnimator.ofFloat(view4, "alpha", 0f, 1).setDuration(1500);
        alpha4.setRepeatCount(ObjectAnimator.INFINITE);


        AnimatorSet animatorSet1 = new AnimatorSet();
        // play().with() starts all four together, so the rings pulse in step.
        animatorSet1.play(alpha1).with(alpha2).with(alpha3).with(alpha4);
        animatorSet1.start();
    }
}
