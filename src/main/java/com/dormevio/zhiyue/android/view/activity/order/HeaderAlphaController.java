/*
 * Fades a title bar in and out in six steps as a vertical scroll view moves. HeaderScrollListener,
 * registered by the constructor, maps each scroll y to a step from 0 to 5 and calls onScrolled.
 * updateStep then walks through every step between the last recorded one and the new one,
 * switching the visibility of the divider line, title and buttons at each. applyAlpha then sets
 * the background and title text alpha from the raw scroll offset. The constructor's onScrolled(0,
 * 0) puts the bar in its transparent state before any scroll.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.VerticalScrollView;

public class HeaderAlphaController {

    /**
     * 从标题栏白色跳转到有背景色.
     */
    int currentStep = 0; // 标题栏分步渐变,当前第几步已经执行完成,输入参数isTemp为true时除外.

    /**
     * 标题栏各种状态距离顶部的距离.
     */
    int threshold1 = 100;
    /**
     * The thresholds split the offsets as follows: below 100 is step 0, 100 to 179 step 1, 180 to
     * 319 step 2, 320 to 339 step 3, 340 to 519 step 4, and 520 and above step 5. They must stay
     * ascending for HeaderScrollListener's top-down checks to work.
     */
    int threshold2 = 180;
    int threshold3 = 320;
    int threshold4 = 340;
    int threshold5 = 520;

    private int lastAlpha = 0;//上一次透明度.

    /**
     * Caps every alpha computed here at 255 * 0.8 = 204.
     */
    private float maxAlphaRatio = 0.8f;

    final HeaderViews headerViews;

    public HeaderAlphaController(ViewGroup rootView, VerticalScrollView scrollView) {
        this.headerViews = new HeaderViews(rootView);

        scrollView.setOnScrollListener(new HeaderScrollListener(this));

        onScrolled(0, 0);

    }

    public void onScrolled(int step, int alpha) {
        updateStep(step, alpha, false);
    }

    /**
     * 按步骤切换标题栏各控件的显示状态,步骤差大于1时逐步递归处理.
     */
    public void updateStep(int currentStep, int alpha, boolean isTemp) {
        // isGradient ends up true only when moving to a lower step; an equal step takes the else
        // branch and is treated like a move upward.
        boolean isGradient = true;
        if (this.currentStep > currentStep) {// 从渐深到渐浅
            // Recursing with the step one nearer the old one applies each skipped step first, so a
            // jump from 5 to 2 handles 4, then 3, then 2.
            if (this.currentStep - currentStep > 1) {// 两个变化之间的步骤差大于1.
                int nextStep = currentStep + 1;
                updateStep(nextStep, alpha, isTemp);
            }
        } else {// 从渐浅到渐深
            isGradient = false;
            // Going up works the same way: a jump from 0 to 3 handles 1, then 2, then 3, so a fast
            // scroll across several thresholds skips no visibility change.
            if (currentStep - this.currentStep > 1) {// 两个变化之间的步骤差大于1.
                int nextStep = currentStep - 1;
                updateStep(nextStep, alpha, isTemp);
            }
        }

        // Each case flips only the views that change at that boundary. The line appears at step 1,
        // the title at 3, and the buttons hide at 5, with the reverse change applied when coming
        // back down.
        switch (currentStep) {
            case 0:
                if (isGradient) {// 从渐深到渐浅
                    headerViews.lineView.setVisibility(View.INVISIBLE);
                } else {// 从渐浅到渐深
                    headerViews.titleView.setVisibility(View.INVISIBLE);
                    headerViews.lineView.setVisibility(View.INVISIBLE);
                }
                break;
            case 1:
                if (!isGradient) {
                    headerViews.lineView.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                if (isGradient) {
                    headerViews.titleView.setVisibility(View.INVISIBLE);
                }
                break;
            case 3:
                if (!isGradient) {
                    headerViews.titleView.setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                if (isGradient) {
                    headerViews.finishButton.setVisibility(View.VISIBLE);
                    // rightButton is checked because findViewById returns null when the layout has
                    // no such view.
                    if (headerViews.rightButton != null)
                        headerViews.rightButton.setVisibility(View.VISIBLE);
                }
                break;
            case 5:
                if (!isGradient) {
                    headerViews.finishButton.setVisibility(View.INVISIBLE);
                    if (headerViews.rightButton != null)
                        headerViews.rightButton.setVisibility(View.INVISIBLE);
                }
                break;
        }

        lastAlpha = alpha;
        // With isTemp true the views and alpha change but the recorded step stays, so the next
        // call still measures its gap from the old step.
        if (!isTemp) {
            this.currentStep = currentStep;
        }

        // applyAlpha runs for every step visited, so a skipped step 3 still brings the background
        // to 204 before step 4, which only touches the title text.
        applyAlpha(currentStep, alpha);

    }

    /**
     * 透明度.
     */
    private void applyAlpha(int step, int alpha) {

        // The alpha argument is the scroll offset, turned into a real alpha by computeAlpha. Any
        // exception, such as a missing background drawable, is swallowed and leaves the rest of
        // that case unapplied.
        switch (step) {
            case 0: //全透明，文字透明
                try {
                    headerViews.rootView.getBackground().setAlpha(0);
                    headerViews.lineView.getBackground().setAlpha(0);
                    headerViews.titleView.setTextColor(ColorUtils.setAlphaComponent(headerViews.titleView.getCurrentTextColor(), 0));
                } catch (Exception e) {
                }
                break;
            // Steps 1 and 2 fade the background, line and title together over offsets 100 to 320;
            // at y = 210 that gives 204 * 110 / 220 = 102.
            case 1:
            case 2:
                try {
                    alpha = computeAlpha(alpha, threshold1, threshold3);
                    headerViews.rootView.getBackground().setAlpha(alpha);
                    headerViews.lineView.getBackground().setAlpha(alpha);
                    headerViews.titleView.setTextColor(ColorUtils.setAlphaComponent(headerViews.titleView.getCurrentTextColor(), alpha));
                } catch (Exception e) {
                }
                break;
            // From step 3 the background stays on the 100 to 320 scale, where it is already 204.
            // The title text fades on its own 320 to 520 scale, so y = 420 gives 102.
            case 3:
                //bg_alpha
                try {
                    int bg_alpha = computeAlpha(alpha, threshold1, threshold3);
                    headerViews.rootView.getBackground().setAlpha(bg_alpha);
                    headerViews.lineView.getBackground().setAlpha(bg_alpha);
                    //text_alpha
                    int text_alpha = computeAlpha(alpha, threshold3, threshold5);
                    headerViews.titleView.setTextColor(ColorUtils.setAlphaComponent(headerViews.titleView.getCurrentTextColor(), text_alpha));
                } catch (Exception e) {
                }
                break;
            case 4:
                try {
                    int alpha1 = computeAlpha(alpha, threshold3, threshold5);
                    headerViews.titleView.setTextColor(ColorUtils.setAlphaComponent(headerViews.titleView.getCurrentTextColor(), alpha1));
                } catch (Exception e) {
                }
                break;
            case 5:
                try {
                    int alpha1 = computeAlpha(alpha, threshold3, threshold5);
                    headerViews.titleView.setTextColor(ColorUtils.setAlphaComponent(headerViews.titleView.getCurrentTextColor(), alpha1));
                } catch (Exception e) {
                }
                break;
        }

    }

    /**
     * Maps a value linearly onto 0 to 204 between the two thresholds, in whichever order they are
     * given: at or below the smaller one it returns 0, and at or above the larger one it returns
     * 204. When threshold2 is the smaller one, the result is flipped to 204 minus the value, which
     * turns the fade-in into a fade-out.
     */
    private int computeAlpha(int alpha, int threshold1, int threshold2) {
        int max_threshold;
        int min_threshold;
        if (threshold2 < threshold1) {
            max_threshold = threshold1;
            min_threshold = threshold2;
        } else {
            max_threshold = threshold2;
            min_threshold = threshold1;
        }
        if (alpha <= min_threshold) {
            alpha = 0;
        } else if (alpha >= max_threshold) {
            alpha = (int) (255 * maxAlphaRatio);
        } else {
            // The span is never zero here, because a value equal to both thresholds is already
            // caught by the branches above; the int cast truncates the fraction.
            alpha = (int) (255 * maxAlphaRatio * (alpha - min_threshold) / (max_threshold - min_threshold));
        }
        if (threshold2 < threshold1)
            alpha = (int) (255 * maxAlphaRatio - alpha);

        return alpha;
    }


    public class HeaderViews {
        ImageView finishButton;
        TextView titleView;
        View lineView;
        ImageButton rightButton;
        ViewGroup rootView;

        public HeaderViews(ViewGroup rootView) {
            this.finishButton = (ImageView) rootView.findViewById(R.id.header_finish);
            this.titleView = (TextView) rootView.findViewById(R.id.header_title);
            this.lineView = rootView.findViewById(R.id.header_line);
            this.rightButton = (ImageButton) rootView.findViewById(R.id.ib_title_right);
            this.rootView = rootView;
        }


    }
}
