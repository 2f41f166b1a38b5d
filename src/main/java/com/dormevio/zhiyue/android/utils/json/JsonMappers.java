/*
 * Holds one Jackson ObjectMapper shared by callers, set up once at class load so that unknown JSON
 * properties are ignored instead of failing the read.
 */
package com.dormevio.zhiyue.android.utils.json;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

public class JsonMappers {

	final static ObjectMapper mapper = new ObjectMapper();
	static {
		mapper.getDeserializationConfig();
		mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
	}

	public static ObjectMapper getMapper() {
		return mapper;
	}
}
