/*
 * Converts drafts to JSON with JsonUtils.JsonSerializer and returns null instead of throwing when
 * serialization fails. toJson also returns null for a null draft. listToJson passes the list
 * straight to the serializer without a null check.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.json.exception.JsonSerializeException;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.utils.JsonUtils;

import java.util.List;

/**
 * @description 草稿序列化工具
 */
public class DraftSerializer {
    
    public static String toJson(Draft draft) {
        String msg = null;
        try {
            if (draft != null) {
                msg = JsonUtils.JsonSerializer.toJson(draft);
            }
        } catch (JsonSerializeException e) {
            // ingore
        }
        // A null result can mean either no draft or a failed serialization; the caller cannot tell
        // which.
        return msg;
    }
    
    public static String listToJson(List<Draft> draft) {
        String msg = null;
        try {
            msg = JsonUtils.JsonSerializer.toJson(draft);
        } catch (JsonSerializeException e) {
            // ingore
        }
        return msg;
    }
}
