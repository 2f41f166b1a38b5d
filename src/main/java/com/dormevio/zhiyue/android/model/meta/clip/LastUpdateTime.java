/*
 * Holds a name and a time, with JSON conversion both ways and a display string built from the
 * time.
 */
package com.dormevio.zhiyue.android.model.meta.clip;

import com.dormevio.zhiyue.android.api.json.exception.JsonSerializeException;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.JsonConfig;
import com.dormevio.zhiyue.android.utils.JsonSerializer;

import java.io.IOException;

public class LastUpdateTime {
    String name;
    long time;

    public LastUpdateTime() {
    }

    public LastUpdateTime(String name, long time) {
        this.name = name;
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTime() {
        return time;
    }

    /**
     * Only moves time forward: with time 100, setTime(50) keeps 100 and setTime(200) stores 200;
     * the constructor sets the time directly.
     */
    public void setTime(long time) {
        if (time > this.time) {
            this.time = time;
        }
    }

    @Override
    public String toString() {
        // Builds a fixed prefix followed by the time formatted by DateUtils.
        return "\u66f4\u65b0\u4e8e:" + DateUtils.formatDateTime(time);
    }

    /**
     * Returns null for a blank string or when reading fails, in which case the IOException is only
     * printed.
     */
    public static LastUpdateTime parserFromJsonString(String jsonString) {
        LastUpdateTime lastUpdateTime = null;
        if (StringUtils.isNotBlank(jsonString)) {
            try {
                lastUpdateTime = JsonConfig.getMapper().readValue(jsonString,
                        LastUpdateTime.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return lastUpdateTime;
    }

    public String toJsonString() throws JsonSerializeException {
        // LastUpdateTime.this is simply this here.
        return JsonSerializer.toJson(LastUpdateTime.this);
    }
}
