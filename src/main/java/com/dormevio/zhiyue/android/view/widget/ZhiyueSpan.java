package com.dormevio.zhiyue.android.view.widget;

import android.text.TextPaint;
import android.text.style.URLSpan;

public class ZhiyueSpan extends URLSpan {

    private int color;

    protected ZhiyueSpan() {
        super((String) null);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Uses this span's own color field when set, otherwise the theme link color, and is
        // always underlined.
        ds.setColor(color != 0 ? color : ds.linkColor);
        ds.setUnderlineText(true);
    }
}
