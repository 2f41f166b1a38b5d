/*
 * Checks that `applyEmoticons` puts an `EmoticonSpan` only on bracketed texts known to
 * `EmoticonRegistry`, with a second pass on the same text leaving the same spans. Also checks that
 * the registry hands back one cached drawable per resource and size.
 */
package com.dormevio.zhiyue.android.utils.emoticon.meta;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;

import com.dormevio.zhiyue.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EmoticonUtilsTest {

    @Test
    public void knownBracketedTextsBecomeSpansOnceEach() {
        Application app = RuntimeEnvironment.getApplication();
        // Indexes: "[微笑]" starts at 1 and "[赞]" at 14. "[]" is empty, "[不存在]" is unknown and the
        // trailing "[微笑" is unclosed, so none of these three get a span.
        SpannableString text = new SpannableString("a[微笑]b[]c[不存在][赞]d[微笑");
        EmoticonUtils.applyEmoticons(app, text, 20);
        EmoticonUtils.applyEmoticons(app, text, 20);

        Map<Integer, String> spans = new TreeMap<Integer, String>();
        for (EmoticonSpan span : text.getSpans(0, text.length(), EmoticonSpan.class)) {
            spans.put(text.getSpanStart(span), text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
        }
        // Keys are span starts, traced above as 1 and 14.
        assertEquals("{1=[微笑], 14=[赞]}", spans.toString());
        // The registry is keyed by the bracketed text, so the bare word is not found.
        assertNull(EmoticonRegistry.getByText("微笑"));
    }

    @Test
    public void drawablesAreLoadedOncePerResourceAndSize() {
        Application app = RuntimeEnvironment.getApplication();
        int resId = EmoticonRegistry.getByText("[赞]").getResId();
        assertEquals(R.drawable.cutt_emoticon_zan, resId);

        Drawable small = new EmoticonSpan(app, resId, 20).getDrawable();
        // The span's drawable is the registry's cached one for resource and size 20.
        assertSame(small, EmoticonRegistry.loadDrawable(app, resId, 20));
        assertEquals(20, small.getBounds().width());
        // A request at size 32 gives a drawable with its own bounds and leaves the size-20 one at
        // 20.
        assertEquals(32, EmoticonRegistry.loadDrawable(app, resId, 32).getBounds().height());
        assertEquals(20, small.getBounds().height());
    }
}
