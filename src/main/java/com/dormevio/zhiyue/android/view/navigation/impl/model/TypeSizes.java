/*
 * Immutable pair of sizes fixed at construction; the caller picks primary or alternate according
 * to a clip's type.
 */
package com.dormevio.zhiyue.android.view.navigation.impl.model;

/**
 * A primary and an alternate size, chosen between by clip type.
 */
public class TypeSizes {
    private final int primary;
    private final int alternate;

    public TypeSizes(int primary, int alternate) {
        this.primary = primary;
        this.alternate = alternate;
    }

    public int primary() {
        return primary;
    }

    public int alternate() {
        return alternate;
    }
}
