package com.dormevio.zhiyue.android.api.model.meta;

/**
 * Pairs metadata with a text body; both are final and set only by the constructor.
 */
public class MetaWithContent<Meta> {

    final Meta meta;
    final String content;

    public MetaWithContent(Meta meta, String content) {
        this.meta = meta;
        this.content = content;
    }

    public Meta getMeta() {
        return meta;
    }

    public String getContent() {
        return content;
    }
}
