/*
 * Opens one column (clip) from the column grid. It reads the clip's id, name, template, tags and
 * other settings, works out a card link type from the template and the application's list style,
 * and has a GridMenuNavigator open it as a clip feed. It then records a menu event, whose type
 * depends on whether the hosting ColumnSelectActivity was launched in group mode.
 */
package com.dormevio.zhiyue.android.view.activity.order.street;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.view.activity.main.HomeLayout.HomeLayoutType;
import com.dormevio.zhiyue.android.view.navigation.impl.GridMenuNavigator;
import com.dormevio.zhiyue.android.view.order.CategoryEvents.MenuEvent;
import com.dormevio.zhiyue.android.view.order.CategoryEvents.MenuType;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ColumnClickListener implements View.OnClickListener {
    /**
     * Gives access to host, which supplies the application and the inGroup flag, and to activity,
     * which serves as the navigator's context.
     */
    final ColumnSelectActivity.ColumnGridAdapter columnAdapter;
    final ClipMeta clipMeta;

    ColumnClickListener(ColumnSelectActivity.ColumnGridAdapter columnAdapter, ClipMeta clipMeta) {
        this.columnAdapter = columnAdapter;
        this.clipMeta = clipMeta;
    }

    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        String clipId = clipMeta.getId();
        String clipName = clipMeta.getName();
        int columnType = clipMeta.getColumnType();
        int type = CardLink.getType(clipMeta.getTemplate(), ((ZhiyueApplication) columnAdapter.host.getApplication()).getListStyle());
        GridMenuNavigator gma = new GridMenuNavigator(columnAdapter.activity);
        // A column type of 11 sets the boolean after isLbs to true; the fixed true and false
        // arguments are the same for every column.
        gma.open(type , clipName, HomeLayoutType.CLIP_FEED, clipId, clipMeta.getFirstTag(), clipMeta.getSort(),
                clipMeta.getSub(), clipMeta.isLbs(), columnType == 11, true, clipMeta.getTags(), false, clipMeta.getParams());
        // inGroup comes from the launching intent; every launch without it is tracked as a street
        // menu.
        if (columnAdapter.host.inGroup) {
            EventTracker.track(new MenuEvent(MenuType.GROUP_MENU, clipMeta));
        } else
            EventTracker.track(new MenuEvent(MenuType.STREET_MENU, clipMeta));
        NBSEventTraceEngine.onClickEventExit();
    }
}
