// Stand-in for the Magic Window SDK's drawable helper: a filled rounded rectangle.
package com.lorvirex.common.util;

import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

public final class DrawableUtil {

    private DrawableUtil() {
    }

    public static ShapeDrawable createRoundRectDrawable(float radius, int color) {
        float[] radii = new float[] {radius, radius, radius, radius, radius, radius, radius, radius};
        ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(radii, null, null));
        drawable.getPaint().setColor(color);
        return drawable;
    }
}
