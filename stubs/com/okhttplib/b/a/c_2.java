// Stand-in for the okhttplib HTTP helper's JSON converter, handing on to Jackson.
package com.okhttplib.b.a;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class c_2 {

    private final ObjectMapper mapper = new ObjectMapper();

    public c_2() {
        mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
    }

    public Object parse(String json, Class bean, Class listOrMap) throws IOException {
        JavaType type;
        if (listOrMap != null && List.class.isAssignableFrom(listOrMap)) {
            type = mapper.getTypeFactory().constructCollectionType(List.class, bean);
        } else if (listOrMap != null && Map.class.isAssignableFrom(listOrMap)) {
            type = mapper.getTypeFactory().constructMapType(Map.class, String.class, bean);
        } else {
            type = mapper.getTypeFactory().constructType(bean);
        }
        return mapper.readValue(json, type);
    }
}
