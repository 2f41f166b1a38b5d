/*
 * Pairs metadata with raw bytes in final fields; the array is kept as passed, not copied.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class MetaWithBinary<Meta> {

    final Meta meta;
    final byte[] content;

    public MetaWithBinary(Meta meta, byte[] content) {
        this.meta = meta;
        this.content = content;
    }

    public Meta getMeta() {
        return meta;
    }

    public byte[] getContent() {
        return content;
    }
}
