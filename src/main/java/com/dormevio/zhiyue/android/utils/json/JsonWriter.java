/*
 * Serializes a non-null value to a JSON string with the shared mapper from JsonMappers. Null input
 * and Jackson processing errors are reported as JsonSerializeException.
 */
package com.dormevio.zhiyue.android.utils.json;

import com.dormevio.zhiyue.android.api.json.exception.JsonSerializeException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

public class JsonWriter {

    final static ObjectMapper mapper = JsonMappers.getMapper();

    static public <T> String toJson(final T value) throws JsonSerializeException {
        // Null is rejected up front rather than written as the JSON literal null.
        if (value == null) {
            throw new JsonSerializeException("format null object");
        }
        try {
            return mapper.writeValueAsString(value);
        } catch (final JsonProcessingException e) {
            throw new JsonSerializeException(e);
        }
    }
}
