/*
 * Handles touches on a TextView with clickable spans. A press or release over a span is consumed,
 * and the span fires on release only. Anywhere else, the selection is cleared and the event goes
 * to plain Touch scrolling instead of the parent's link handling.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 可点击链接，但是会吃掉多余的单击事件
 *
 */
public class ClickableLinkMovementMethod extends LinkMovementMethod {

	@Override
	public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
			int x = (int) event.getX();
			int y = (int) event.getY();
			// Turns the raw touch point into text-layout coordinates by removing padding and
			// adding scroll, e.g. x 120 with left padding 20 and scroll 0 gives 100.
			x -= widget.getTotalPaddingLeft();
			y -= widget.getTotalPaddingTop();
			x += widget.getScrollX();
			y += widget.getScrollY();
			Layout layout = widget.getLayout();
			int line = layout.getLineForVertical(y);
			int off = layout.getOffsetForHorizontal(line, x);
			ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
			if (links.length != 0) {
				if (action == MotionEvent.ACTION_UP) {
					ClickableSpan link = links[0];
					link.onClick(widget);
				}
				return true;
			} else {
				Selection.removeSelection(buffer);
			}
		}
		return Touch.onTouchEvent(widget, buffer, event);
	}

}
