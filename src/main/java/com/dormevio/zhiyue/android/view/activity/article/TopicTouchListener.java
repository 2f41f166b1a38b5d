/*
 * Opens the topic list when a press lands on the drawn text of the subject title. It estimates the
 * wrapped title's lines from measured text bounds instead of the view's layout.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicListActivity;

class TopicTouchListener implements View.OnTouchListener {
    final ArticleForumActivity activity;

    TopicTouchListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        String title;
        Rect rect;
        int textWidth;
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Starts empty so a missing subjectInfo or blank title skips all hit testing.
                title = "";
                if (this.activity.subjectInfo != null) {
                    title = this.activity.subjectInfo.getTitle();
                }
                if (StringUtils.isNotBlank(title)) {
                    // opens the topic list only when the touch lies on the title text itself
                    Paint paint = this.activity.titleView.getPaint();
                    rect = new Rect();
                    paint.getTextBounds(title, 0, title.length(), rect);
                    textWidth = rect.width();
                    int height = rect.height();
                    int y = (int) motionEvent.getY();
                    int x = (int) motionEvent.getX();
                    // lineWidth is the title view's inner width, and lineCount rounds textWidth /
                    // lineWidth up. Example: textWidth 500 and lineWidth 300 give 2 lines.
                    int lineWidth = (this.activity.titleView.getWidth() - this.activity.titleView.getPaddingLeft()) - this.activity.titleView.getPaddingRight();
                    int lineCount = textWidth % lineWidth != 0 ? textWidth / lineWidth + 1 : textWidth / lineWidth;
                    // A zero-width title would give 0 lines; forcing 1 keeps the checks below
                    // meaningful.
                    if (lineCount == 0) {
                        lineCount++;
                    }
                    // Presses below the text block are ignored. With height 40, 2 lines and
                    // paddingTop 10, any y above 90 returns early.
                    if (y > height * lineCount + this.activity.titleView.getPaddingTop()) {
                        return false;
                    }
                    int touchedLine = y / height + 1;
                    if (touchedLine == 0) {
                        touchedLine++;
                    }
                    // Only the last line gets a horizontal check. Presses on earlier lines open
                    // nothing.
                    if (touchedLine == lineCount) {
                        if (lineCount == 1) {
                            // On a single line the press must fall within the text width.
                            if (x <= textWidth) {
                                // Passes the subject's clip id, or the article's clip id when the
                                // subject's is blank.
                                TopicListActivity.start(this.activity.getActivity(), this.activity.subjectInfo.getSubjectId(), StringUtils.isNotBlank(this.activity.subjectInfo.getClipId()) ? this.activity.subjectInfo.getClipId() : this.activity.article.getClipId(), "other", 0);
                                break;
                            }
                        } else if (x <= textWidth - (lineWidth * (lineCount - 1))) {
                            TopicListActivity.start(this.activity.getActivity(), this.activity.subjectInfo.getSubjectId(), StringUtils.isNotBlank(this.activity.subjectInfo.getClipId()) ? this.activity.subjectInfo.getClipId() : this.activity.article.getClipId(), "other", 0);
                            break;
                        }
                    }
                }
                break;
        }
        // Always returns false, so the title view still handles the touch itself.
        return false;
    }
}
