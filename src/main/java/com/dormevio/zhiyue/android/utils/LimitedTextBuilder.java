/*
 * Collects appended text into one StringBuilder and reports after each append whether room is
 * left. An append that would pass the limit either adds nothing or, with cut, adds only the part
 * that fits.
 */
package com.dormevio.zhiyue.android.utils;

/**
 * Builds text of at most limit characters. An append that would pass the limit is refused: with
 * cut, the part that still fits is kept first.
 */
public class LimitedTextBuilder {

    final StringBuilder builder = new StringBuilder();
    final int limit;
    final boolean cut;

    public LimitedTextBuilder(int limit, boolean cut) {
        this.limit = limit;
        this.cut = cut;
    }

    /**
     * @return false once the limit is reached, so the caller stops appending
     */
    public boolean append(String text) {
        // A null text adds nothing and only reports whether room is left.
        if (text == null)
            return builder.length() < limit;
        int room = limit - builder.length();
        if (text.length() <= room) {
            builder.append(text);
            return builder.length() < limit;
        }
        // Example with limit 5 after "abc": appending "defg" leaves room for 2 characters. With
        // cut, "de" is added and the text is full; without cut, nothing is added. Both cases
        // return false.
        if (cut && room > 0)
            builder.append(text, 0, room);
        return false;
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}
