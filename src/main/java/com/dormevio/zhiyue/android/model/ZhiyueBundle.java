/*
 * A process-wide singleton that hands out increasing long keys (from 1) for stored objects; each
 * object can be fetched once, since peek removes its entry.
 */
package com.dormevio.zhiyue.android.model;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 传递Bundle,专门用来传一些二进制大对象数据 ,类似bundle
 */
public class ZhiyueBundle {

    private static ZhiyueBundle bundle = new ZhiyueBundle();

    ConcurrentHashMap<Long,Object> data = new ConcurrentHashMap<Long,Object>(100);

    volatile long id=1;

    public static ZhiyueBundle getInstance(){
        return bundle;
    }

    public long put(Object value){
        long key = id++;
        data.put(key,value);
        return key;
    }

    public Object peek(long key){
        // Removes as it reads, so a second peek with the same key returns null.
        return data.remove(key);
    }

}
