/*
 * Pairs metadata with string content in final fields.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class MetaWithContent<Meta> {

    final Meta meta;
    final String content;

    /**
     * Lets Jackson build the object from the JSON fields "meta" and "content" through this
     * constructor, since the final fields have no setters.
     */
    @JsonCreator
    public MetaWithContent(@JsonProperty("meta") Meta meta, @JsonProperty("content") String content) {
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
