/*
 * Pairs an emoticon's bracketed text with a drawable resource id. The text constructor wraps the
 * name, so "smile" is stored as "[smile]". The empty constructor leaves the text null and the id
 * 0.
 */
package com.dormevio.zhiyue.android.utils.emoticon.meta;

public class Emoticon {

    private String bracketedText;
    private int resId;

    public Emoticon() {
    }

    public Emoticon(String text, int resId) {
        this.bracketedText = "[" + text + "]";
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }

    public String getBracketedText() {
        return bracketedText;
    }
}
