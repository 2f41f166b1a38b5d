/*
 * Chooses one of the two sizes in a TypeSizes, primary or alternate, according to a selector code
 * and, for some codes, the clip type.
 */
package com.dormevio.zhiyue.android.view.navigation.impl.resource;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.navigation.impl.model.TypeSizes;

public class NavTypeSelector {

    /**
     * Selector 0 and any value outside 0 to 3 choose by type, 1 always gives alternate, and 2 and
     * 3 both give primary. For example, select(t, 7, s) behaves like select(t, 0, s).
     */
    public static int select(int type, int selector, TypeSizes sizes) {
        switch (selector) {
            case 0:
                return pickForType(type, sizes);
            case 1:
                return pickAlternate(type, sizes);
            case 2:
                return pickPrimary(type, sizes);
            case 3:
                return pickDefault(type, sizes);
            default:
                return pickForType(type, sizes);
        }
    }

    private static int pickDefault(int type, TypeSizes sizes) {
        return sizes.primary();
    }

    private static int pickPrimary(int type, TypeSizes sizes) {
        return sizes.primary();
    }

    private static int pickAlternate(int type, TypeSizes sizes) {
        return sizes.alternate();
    }

    /**
     * The only branch that reads type: user-defined clip types get primary and all others get
     * alternate.
     */
    private static int pickForType(int type, TypeSizes sizes) {
        return ClipMeta.userDefinedType(type) ? sizes.primary() : sizes.alternate();
    }


}
