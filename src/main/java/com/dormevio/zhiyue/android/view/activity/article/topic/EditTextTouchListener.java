/*
 * On each finger lift in the content editor, checks whether the touch fell on the drawn subject
 * text and, if the subject may be changed, calls SubjectSearchActivity.d with the host activity
 * and 1. It then moves the cursor to the end of the text when it sits inside a tag from topicList.
 * The touch is never consumed.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

class EditTextTouchListener implements View.OnTouchListener {
    final SubjectPostActivity activity;

    EditTextTouchListener(SubjectPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // 话题说明
                if (activity.subject != null) {
                    Paint tPaint = activity.contentEdit.getPaint();
                    Rect tBounds = new Rect();
                    tPaint.getTextBounds(activity.subject, 0, activity.subject.length(),
                            tBounds);
                    int tWidth = tBounds.width();
                    int tHeight = tBounds.height();
                    // The y position is shifted by editPaddingTop and a further 15 pixels so it is
                    // measured from the top of the text.
                    int y = (int) event.getY() - activity.editPaddingTop - 15;
                    int x = (int) event.getX();
                    int tContentWidth = activity.contentEdit.getWidth()
                            - activity.contentEdit.getPaddingLeft()
                            - activity.contentEdit.getPaddingRight();

                    // tLines is how many editor lines the subject wraps onto: the subject width
                    // divided by the content width, rounded up. Example: width 500 and content
                    // width 300 give 2; a width of 0 gives 0, which the next step raises to 1.
                    int tLines = tWidth % tContentWidth != 0 ? tWidth
                            / tContentWidth + 1 : tWidth / tContentWidth;
                    if (tLines == 0)
                        tLines++;
                    // Touches below the subject's lines are ignored; the limit is the line count
                    // times the height of one line of subject text.
                    if (y <= tLines * tHeight) {
                        // Integer division gives the band the touch is in, and 0 is raised to 1.
                        // Example with tHeight 40: y 30 gives 0, which becomes 1; y 90 gives 2.
                        int tLine = y / tHeight;
                        if (tLine == 0)
                            tLine = 1;
                        // On the subject's last line only the part covered by text counts. On a
                        // single line x must lie within the full width; when wrapped, it must lie
                        // within what is left after the full lines.
                        if (tLine == tLines) {
                            if (tLines == 1) {
                                if (x <= tWidth) {
                                    if (activity.subjectModifiable) {
                                        SubjectSearchActivity.d(activity
                                                .getActivity(), 1);
                                    }
                                }
                            } else {
                                // Example: tWidth 500, tContentWidth 300 and tLines 2 leave 200
                                // pixels on the last line, so x up to 200 counts.
                                if (x <= tWidth - (tLines - 1) * tContentWidth) {
                                    if (activity.subjectModifiable) {
                                        SubjectSearchActivity.d(activity
                                                .getActivity(), 1);
                                    }
                                }
                            }
                        } else {
                            // A touch on an earlier, completely filled subject line counts across
                            // its whole width.
                            if (activity.subjectModifiable) {
                                SubjectSearchActivity.d(activity
                                        .getActivity(), 1);
                            }
                        }
                    }
                }

                // This check runs even without a subject. A cursor inside a found tag, or at
                // either edge of it, is sent to the end of the text.
                int currentSelectionStart = activity.contentEdit.getSelectionStart();
                int hashTagSize = activity.topicList.size();
                int lastIndex = 0;
                for (int i = 0; i < hashTagSize; i++) {
                    String hashtag = activity.topicList.get(i);
                    int index = activity.contentEdit.getText().toString()
                            .indexOf(hashtag, lastIndex);
                    if (index != -1) {
                        if (currentSelectionStart >= index
                                && currentSelectionStart <= hashtag.length()
                                + index) {
                            activity.contentEdit.setSelection(activity.contentEdit
                                    .getText().length());
                        }
                    }
                    // After each tag, lastIndex becomes the text length, so the search for each
                    // later tag starts at the end of the text.
                    lastIndex = activity.contentEdit.getText().length();
                }
        }
        // Returning false lets the editor handle the touch itself as well.
        return false;
    }
}
