/*
 * Parses numbers after trimming and returns zero on any failure. A null input also gives zero,
 * because the NullPointerException from trim is caught with the rest.
 */
package com.dormevio.zhiyue.android.utils;

/**
 * Number parsing that gives 0 for blank or malformed text.
 */
public class NumberUtils {

    public static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return 0L;
        }
    }

    public static double parseDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0d;
        }
    }

    /**
     * Same rule as the parse methods: "1e3" gives 1000 and "abc" gives 0.
     */
    public static float toFloat(String s) {
        try {
            return Float.parseFloat(s.trim());
        } catch (Exception e) {
            return 0f;
        }
    }

    public static boolean isEqual(int a, int b) {
        return a == b;
    }

    /** value with the bits of flag cleared. */
    public static int removeFlag(int value, int flag) {
        // Example: value 0b0111 with flag 0b0010 gives 0b0101.
        return value & ~flag;
    }
}
