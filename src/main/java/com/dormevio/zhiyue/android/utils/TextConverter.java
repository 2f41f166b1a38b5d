/*
 * Counts Unicode code points, so "a" followed by one emoji has length 3 but counts as 2; null
 * counts as 0.
 */
package com.dormevio.zhiyue.android.utils;

/**
 * Measures text the way a user sees it: one per character, so a character written as a
 * surrogate pair (an emoji) counts once.
 */
public class TextConverter {

    public int userTextLengthOf(String text) {
        if (text == null) {
            return 0;
        }
        return text.codePointCount(0, text.length());
    }
}
