/*
 * Finds bracketed emoticon codes in a spannable and marks each code known to EmoticonRegistry with
 * an EmoticonSpan. It first removes every EmoticonSpan already present, so repeated calls do not
 * stack spans.
 */
package com.dormevio.zhiyue.android.utils.emoticon.meta;

import android.content.Context;
import android.text.Spannable;
import android.text.Spanned;

public class EmoticonUtils {

	public static boolean isOpenBracket(char ch) {
		return ch == '[';
	}

	public static boolean isCloseBracket(char ch) {
		return ch == ']';
	}

	public static void applyEmoticons(Context mContext, Spannable spannable,
			int size) {
		EmoticonSpan[] spans = spannable.getSpans(0, spannable.length(),
				EmoticonSpan.class);
		for (int i = 0; i < spans.length; i++) {
			spannable.removeSpan(spans[i]);
		}

		int index = 0;
		while (true) {
			while (index < spannable.length()
					&& !isOpenBracket(spannable.charAt(index))) {
				index++;
			}
			if (index == spannable.length()) {
				return;
			}
			// Trace for "a[x][smile]": index stops at 1 and end at 3, so "[x]" is looked up. index
			// then moves to 4, and "[smile]" is checked next. An opening bracket with no closing
			// one ends the scan. "[]" is skipped because end - index is 1.
			int end = index + 1;
			while (end < spannable.length()
					&& !isCloseBracket(spannable.charAt(end))) {
				end++;
			}
			if (end == spannable.length()) {
				return;
			}
			if (isCloseBracket(spannable.charAt(end))) {
				if (end - index > 1) {
					CharSequence seq = spannable.subSequence(index, end + 1);
					Emoticon emoticon = EmoticonRegistry.getByText(seq
							.toString());
					if (emoticon != null) {
						spannable
								.setSpan(new EmoticonSpan(mContext, emoticon
										.getResId(), size), index, end + 1,
										Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}
				index = end + 1;
			}
		}
	}
}
