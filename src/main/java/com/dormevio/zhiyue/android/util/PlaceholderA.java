/*
 * Declares an empty public class with no fields or methods.
 */
package com.dormevio.zhiyue.android.util;

public class PlaceholderA {
}
