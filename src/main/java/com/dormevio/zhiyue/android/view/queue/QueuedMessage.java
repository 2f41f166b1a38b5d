/*
 * Immutable pair of a clip and an int position; both fields are final and set once in the
 * constructor.
 */
package com.dormevio.zhiyue.android.view.queue;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

/**
 * A column change waiting to be applied: the clip and where it goes.
 */
public class QueuedMessage {
    public final ClipMeta clip;
    public final int position;

    public QueuedMessage(ClipMeta clip, int position) {
        this.clip = clip;
        this.position = position;
    }
}
