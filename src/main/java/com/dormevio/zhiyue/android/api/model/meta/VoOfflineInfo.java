/*
 * Is itself a HashSet of strings, so each string is stored once.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.util.HashSet;

public class VoOfflineInfo extends HashSet<String> {

    /**
     * The only constructor, so callers must give an initial capacity.
     */
    public VoOfflineInfo(int initialCapacity) {
        super(initialCapacity);
    }
}
