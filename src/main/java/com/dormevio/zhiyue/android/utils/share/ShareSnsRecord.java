/*
 * Adds only a name to ShareContent: the five values pass straight to its constructor in the same
 * order.
 */
package com.dormevio.zhiyue.android.utils.share;

/**
 * A share handed to a social app, kept by ShareSNSManager until the screen that started it reads
 * it back. The last value is the share's state, where ShareContent keeps its url: "1" once it has
 * been handed on.
 */
public class ShareSnsRecord extends ShareContent {

    public ShareSnsRecord(String articleId, String target, String shareText, String type, String state) {
        super(articleId, target, shareText, type, state);
    }
}
