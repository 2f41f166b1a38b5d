/*
 * Reads the first item of the system clipboard's primary clip as a string.
 */
package com.dormevio.zhiyue.android.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Reads the text on the system clipboard.
 */
public class ClipboardReader {

    final Context context;

    public ClipboardReader(Context context) {
        this.context = context;
    }

    /** The clipboard's text, or null when it holds none. */
    public String getText() {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager == null || !manager.hasPrimaryClip()) {
            return null;
        }
        ClipData clip = manager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return null;
        }
        // Only the first item is read. coerceToText turns a non-text item, such as a URI or an
        // intent, into text, so the result is not limited to plain-text clips.
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? null : text.toString();
    }
}
