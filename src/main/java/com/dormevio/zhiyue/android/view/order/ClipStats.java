/*
 * A ClipEvent pairs a clip with its Source, VIP_CENTER or FIX_NAV, and both fields are final and
 * set only in the constructor.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

/**
 * The clip openings that the event tracker counts, by where they came from.
 */
public class ClipStats {

    public enum Source {
        VIP_CENTER, FIX_NAV
    }

    public static class ClipEvent {
        public final Source source;
        public final ClipMeta clip;

        public ClipEvent(Source source, ClipMeta clip) {
            this.source = source;
            this.clip = clip;
        }
    }
}
