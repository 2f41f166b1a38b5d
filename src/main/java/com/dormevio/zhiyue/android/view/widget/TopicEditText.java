/*
 * Moves a collapsed caret that lands inside the stored topic range to that range's end.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An edit text that holds a "#topic#" range: the cursor is kept out of the inside of the topic,
 * so it can only be removed as a whole.
 */
public class TopicEditText extends EditText {
    private int topicStart = -1;
    private int topicEnd = -1;

    public TopicEditText(Context context) {
        super(context);
    }

    public TopicEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTopicPos(int start, int end) {
        topicStart = start;
        topicEnd = end;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Nothing is done when no topic is set, when the range runs past the current text, or when
        // a range is selected.
        if (topicStart < 0 || topicEnd > length() || selStart != selEnd) {
            return;
        }
        // Both ends are excluded: with a topic from 0 to 4, a caret at 2 moves to 4, while 0 and 4
        // stay put.
        if (selStart > topicStart && selStart < topicEnd) {
            setSelection(topicEnd);
        }
    }
}
