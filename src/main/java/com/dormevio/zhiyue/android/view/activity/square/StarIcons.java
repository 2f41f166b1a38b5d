/*
 * Lazily loads the star and active-star drawables and caches them in static fields. After the
 * first load, every call returns the same Drawable instance, shared across all adapters.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.dormevio.zhiyue.android.R;

public class StarIcons {

    static Drawable starIcon;
    // 已标记的图标
    static Drawable starActiveIcon;

    public static Drawable getStarIcon(Context context) {
        // Only the first caller's context is used to load the icon; later contexts are ignored.
        if (starIcon == null)
            starIcon = context.getResources().getDrawable(R.drawable.star);
        return starIcon;
    }

    public static Drawable getStarActiveIcon(Context context) {
        if (starActiveIcon == null)
            starActiveIcon = context.getResources().getDrawable(R.drawable.star_active);
        return starActiveIcon;
    }

}
