// Stand-in for a Tencent XG push pass-through message: carries its content.
package com.tencent.android.tpush;

public class XGPushTextMessage {

    private String content;

    /**
     * Always null here, since nothing sets the content.
     */
    public String getContent() {
        return content;
    }
}
