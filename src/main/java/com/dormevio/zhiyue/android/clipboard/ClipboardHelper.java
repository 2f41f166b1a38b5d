/*
 * Copies text to the system clipboard as a plain-text clip with no label.
 */
package com.dormevio.zhiyue.android.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Puts text on the system clipboard.
 */
public class ClipboardHelper {

    final Context context;

    public ClipboardHelper(Context context) {
        this.context = context;
    }

    public void copyText(CharSequence text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            // A null text is copied as an empty string, and nothing happens when the clipboard
            // service is unavailable.
            manager.setPrimaryClip(ClipData.newPlainText(null, text == null ? "" : text));
        }
    }
}
