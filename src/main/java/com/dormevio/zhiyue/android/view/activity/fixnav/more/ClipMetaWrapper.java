/*
 * Holds one ClipMeta for the click listeners, exposing it unchanged and passing its column type
 * through as getType.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav.more;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

public class ClipMetaWrapper {

    final ClipMeta meta;

    public ClipMetaWrapper(ClipMeta clipMeta) {
        this.meta = clipMeta;
    }

    public int getType() {
        return this.meta.getColumnType();
    }

    public ClipMeta getMeta() {
        return this.meta;
    }
}
