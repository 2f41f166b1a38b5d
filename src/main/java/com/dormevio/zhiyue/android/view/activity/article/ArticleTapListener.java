/*
 * Treats a touch that lifts within 200 ms of going down as a tap and starts sharing. It opens the
 * share dialog when shareExtScore is not blank, and otherwise shares directly.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;

class ArticleTapListener implements View.OnTouchListener {

    final ArticleQuestionAnswersActivity activity;
    /**
     * Wall-clock time of the last ACTION_DOWN; starting at 0, an ACTION_UP with no earlier down
     * gives a huge difference and is not a tap.
     */
    long touchDownTime = 0;

    ArticleTapListener(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                // For example, down at 1000 ms and up at 1150 ms gives 150, a tap; up at 1250
                // gives 250 and does nothing. Movement is not checked.
                if (System.currentTimeMillis() - touchDownTime < 200) {
                    // Click
                    if (StringUtils.isNotBlank(activity.shareExtScore)) {
                        activity.showShareDialog();
                    } else {
                        activity.shareArticle();
                    }
                }

                break;
            default:
                break;
        }

        return false;
    }
}
