/*
 * Handles a column picked from the column selector. It records the pick in the app's data
 * statistic under a group or street key, chosen by the fragment's groupMode flag. It then opens
 * the column as a clip feed through GridMenuNavigator and tracks a menu event whose type follows
 * the same flag. The statistic is set before navigation starts and the event is tracked after it,
 * all within one callback.
 */
package com.dormevio.zhiyue.android.view.activity.order.street;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.view.activity.main.HomeLayout;
import com.dormevio.zhiyue.android.view.navigation.impl.GridMenuNavigator;
import com.dormevio.zhiyue.android.view.order.CategoryEvents;
import com.dormevio.zhiyue.android.view.widget.ColumnSelector;

class ColumnMenuListener implements ColumnSelector.OnColumnSelectedListener {

    private final OrderStreetFragment streetFragment;

    ColumnMenuListener(OrderStreetFragment streetFragment) {
        this.streetFragment = streetFragment;
    }

    @Override
    public void onClipSelected(ClipMeta clipMeta) {
        // groupMode is read separately here and at the tracking step, so both steps see the same
        // mode only if nothing changes it during navigation.
        if (streetFragment.groupMode) {
                    ZhiyueApplication.sharedApp.getDataStatistic().setCurrentGp("gp_column",clipMeta.getId());

                } else {
                    ZhiyueApplication.sharedApp.getDataStatistic()
                            .setCurruntSt("st_column_list", clipMeta.getId());
                }
        String clipId = clipMeta.getId();
        String refName = clipMeta.getName();
        int columnType = clipMeta.getColumnType();
        // The link type comes from two inputs, the clip's template and the app-wide list style, so
        // the same clip can open in a different layout when the list style changes.
        int source = CardLink.getType(clipMeta.getTemplate(), streetFragment.app.getListStyle());

            // The arguments are positional: the flag is true only when columnType equals 11, the
            // next flag is always true, and the one after the tags is always false.
            new GridMenuNavigator(streetFragment.activity).open(source, refName, HomeLayout.HomeLayoutType.CLIP_FEED,
                    clipId, clipMeta.getFirstTag(), clipMeta.getSort(), clipMeta.getSub(), clipMeta.isLbs(),
                    columnType == 11, true,
                    clipMeta.getTags(), false, clipMeta.getParams());

        // The menu type passed to the event is GROUP_MENU in group mode and STREET_MENU otherwise,
        // matching the statistic key chosen above.
        if (streetFragment.groupMode) {
            EventTracker.track(new CategoryEvents.MenuEvent(CategoryEvents.MenuType.GROUP_MENU, clipMeta));
        } else {
            EventTracker.track(new CategoryEvents.MenuEvent(CategoryEvents.MenuType.STREET_MENU, clipMeta));
        }

    }
}
