/*
 * Lets the links in a text view take taps without the view swallowing every touch.
 * TouchLinkMovementMethod looks for a clickable span under the finger; when the widget is this
 * class, it sets that widget's linkHit flag. onTouchEvent clears the flag, lets the superclass run
 * the movement method, and then reports only the flag as consumed, so a touch beside a link passes
 * on to the parent.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * A text view whose links take taps while a tap beside the links still reaches the parent (a
 * list row, for example).
 */
public class TextViewFixTouchConsume extends TextView {

    public TextViewFixTouchConsume(Context context) {
        super(context);
    }

    public TextViewFixTouchConsume(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean linkHit;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reset before every event, so a link hit on an earlier event is not reported again.
        linkHit = false;
        boolean res = super.onTouchEvent(event);
        if (getMovementMethod() instanceof TouchLinkMovementMethod) {
            return linkHit;
        }
        return res;
    }

    /**
     * Handles a touch only when it falls on a link; other touches are left unconsumed.
     */
    public static class TouchLinkMovementMethod extends LinkMovementMethod {
        /**
         * One shared instance, created on first use, serves every text view it is set on; it keeps
         * no per-view state.
         */
        private static TouchLinkMovementMethod instance;

        public static TouchLinkMovementMethod getInstance() {
            if (instance == null) {
                instance = new TouchLinkMovementMethod();
            }
            return instance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();
            if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
                return false;
            }
            // Converts the touch to layout coordinates: with the finger at x 50, a total left
            // padding of 10 and no scroll, x becomes 40.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            if (layout == null) {
                return false;
            }
            int line = layout.getLineForVertical(y);
            int offset = layout.getOffsetForHorizontal(line, x);
            // Spans at the touched character offset; with none, any old selection is cleared and
            // the touch is left for the parent.
            ClickableSpan[] links = buffer.getSpans(offset, offset, ClickableSpan.class);
            if (links.length == 0) {
                Selection.removeSelection(buffer);
                return false;
            }
            if (action == MotionEvent.ACTION_UP) {
                links[0].onClick(widget);
            } else {
                // The down event only highlights the link's text; the click fires on the up event,
                // on the first span found.
                Selection.setSelection(buffer, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]));
            }
            if (widget instanceof TextViewFixTouchConsume) {
                ((TextViewFixTouchConsume) widget).linkHit = true;
            }
            return true;
        }
    }
}
