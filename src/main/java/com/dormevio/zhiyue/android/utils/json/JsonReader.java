/*
 * Turns JSON text into Java lists, sorted maps, hash sets or single objects with a Jackson mapper,
 * and into org.json objects or arrays. The static methods use either the shared mapper from
 * JsonMappers or one passed in. The instance methods hand the mapper captured at construction to
 * those same static methods. The Jackson-based parsers report every failure as ApiException,
 * including null or empty input. The org.json helpers print the error and return null.
 */
package com.dormevio.zhiyue.android.utils.json;

import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.CollectionType;
import com.fasterxml.jackson.databind.type.MapType;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class JsonReader {

    /**
     * Captured from JsonMappers in the constructor; the WithMapper methods pass it to the static
     * parsers.
     */
    final ObjectMapper mapper;

    public JsonReader() {
        mapper = JsonMappers.getMapper();
    }

    public static <T> List<T> parseList(final String body, final Class<T> clazz) throws ApiException {
        return parseList(JsonMappers.getMapper(), body, clazz);
    }

    public static <T> List<T> parseList(final ObjectMapper mapper, final String body, final Class<T> clazz) throws ApiException {

        try {
            // Null or empty input skips parsing and reaches the final throw, so an empty body is
            // an error rather than an empty list.
            if (body != null && body.length() > 0) {
                final CollectionType type = TypeFactory.defaultInstance().constructCollectionType(ArrayList.class, clazz);
                return mapper.readValue(body, type);
            }
        } catch (final IOException e) {
            // Jackson parse and mapping errors are IOExceptions, and this message quotes the whole
            // body. Any other Throwable falls to the next clause and keeps only its message.
            throw new ApiException("get array from " + body);
        } catch (Throwable e) {
            throw new ApiException("parser json failed : " + e.getMessage());
        }
        throw new ApiException("get array from " + body);
    }

    public <T> List<T> parseListWithMapper(final String body, final Class<T> clazz) throws ApiException {
        return parseList(mapper, body, clazz);
    }

    public <T, V> Map<T, V> parseMapWithMapper(final String body, final Class<T> key, final Class<V> value)
            throws ApiException {
        return parseMap(mapper, body, key, value);
    }

    public static <T, V> Map<T, V> parseMap(final ObjectMapper mapper, final String body,
                                            final Class<T> key, final Class<V> value) throws ApiException {
        try {
            if (body != null && body.length() > 0) {
                // TreeMap keeps entries sorted by key, so keys must be Comparable. Otherwise the
                // insert fails and the Throwable branch reports it.
                final MapType mapType = TypeFactory.defaultInstance().constructMapType(TreeMap.class, key, value);
                return mapper.readValue(body, mapType);
            }
        } catch (final IOException e) {
            throw new ApiException("get map from " + body);
        } catch (Throwable e) {
            throw new ApiException("parser json failed : " + e.getMessage());
        }
        throw new ApiException("get map from " + body);
    }

    public static <T> HashSet<T> parseHashSet(final ObjectMapper mapper, final String body, final Class<T> clazz) throws ApiException {
        try {
            if (body != null && body.length() > 0) {
                // A HashSet drops duplicate elements, so a body such as [1,1,2] read as Integer
                // yields a set of two.
                final CollectionType type = TypeFactory.defaultInstance().constructCollectionType(HashSet.class, clazz);
                return mapper.readValue(body, type);
            }
        } catch (final IOException e) {
            throw new ApiException("get hashSet from " + body);
        } catch (Throwable e) {
            throw new ApiException("parser json failed : " + e.getMessage());
        }
        throw new ApiException("get hashSet from " + body);
    }

    public <T> HashSet<T> parseHashSetWithMapper(final String body, final Class<T> clazz) throws ApiException {
        return parseHashSet(mapper, body, clazz);
    }

    public static <T> T parseObject(final String body, final Class<T> clazz) throws ApiException {

        return parseObject(JsonMappers.getMapper(), body, clazz);
    }

    public static <T> T parseObject(final ObjectMapper mapper, final String body, final Class<T> clazz)
            throws ApiException {

        try {
            if (body != null && body.length() > 0) {
                // Only bodies that start with '{' are parsed, so a top-level array or leading
                // whitespace is rejected with this user-facing message. The catch clauses below
                // rewrap it and keep the message.
                if (!body.startsWith("{")) {
                    throw new ApiException("系统忙，请稍候再试");
                }
                return mapper.readValue(body, clazz);
            }
        } catch (final Exception e) {
            // Each failure is rethrown with only its message; the original exception type and
            // cause are not kept.
            throw new ApiException(e.getMessage());

        } catch (Throwable e) {
            throw new ApiException(e.getMessage());
        }
        // Reached only for null or empty input, which produces an ApiException with an empty
        // message.
        throw new ApiException("");
    }

    /**
     * Same as parseObject with the shared mapper.
     */
    public static <T> T fromJson(final String body, final Class<T> clazz) throws ApiException {
        return parseObject(body, clazz);
    }

    public <T> T parseObjectWithMapper(final String body, final Class<T> clazz) throws ApiException {
        return parseObject(mapper, body, clazz);

    }

    public JSONObject toJsonObject(final String body)
    {
        // Parse errors are printed and swallowed, so a null result means either empty input or
        // JSON that failed to parse.
        if (body != null && body.length() > 0) {

            try {
                return NBSJSONObjectInstrumentation.init(body);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public JSONArray toJsonArray(final String body)
    {
        // As in toJsonObject, null covers both empty input and a parse failure.
        if (body != null && body.length() > 0) {

            try {
                return NBSJSONArrayInstrumentation.init(body);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


}
