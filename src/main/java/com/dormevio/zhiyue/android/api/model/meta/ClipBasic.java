/*
 * Holds a channel's id and name as strings, exposed only through getters.
 */
package com.dormevio.zhiyue.android.api.model.meta;

/**
 * 频道基本信息
 */
public class ClipBasic {
    
    String id;
    
    String name;
    
    public String getId() {
        return id;
    }
    
    public String getName() {
        return name;
    }
}
