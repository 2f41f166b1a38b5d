/*
 * Converts each scroll position into a title bar step by testing the controller's thresholds from
 * the highest down. It then hands both the step and the raw y to the controller.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.view.widget.VerticalScrollView;

class HeaderScrollListener implements VerticalScrollView.OnScrollListener {
    final HeaderAlphaController outer;

    HeaderScrollListener(HeaderAlphaController alphaController) {
        this.outer = alphaController;
    }

    @Override
    public void onScrolled(VerticalScrollView scrollView, int x, int y, int oldx, int oldy) {
        int step = 0;
        // y = 250 passes threshold2 (180) but not threshold3 (320), so it becomes step 2.
        if (y >= outer.threshold5) {
            step = 5;
        } else if (y >= outer.threshold4) {
            step = 4;
        } else if (y >= outer.threshold3) {
            step = 3;
        } else if (y >= outer.threshold2) {
            step = 2;
        } else if (y >= outer.threshold1) {
            step = 1;
        } else {
            step = 0;
        }
        outer.onScrolled(step, y);
    }

}
