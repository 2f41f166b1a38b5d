/*
 * Maps a push's type number onto the notice types. For example, 7 stays 7, while -1 or 20 becomes
 * UNKNOWN.
 */
package com.dormevio.zhiyue.android.service;

/**
 * The notice types a push can carry. A push type from 0 to 14 is its notice type; any other value
 * is UNKNOWN, which the dispatchers drop.
 */
public class NoticeTypes {

    public static final int UNKNOWN = 15;

    public static int parseType(int type) {
        return type >= 0 && type < UNKNOWN ? type : UNKNOWN;
    }
}
