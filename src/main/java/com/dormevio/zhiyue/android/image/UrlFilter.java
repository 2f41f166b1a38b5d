/*
 * Single-method predicate that decides whether a given URL string is accepted.
 */
package com.dormevio.zhiyue.android.image;

public interface UrlFilter {
    boolean accept(String str);
}
