/*
 * Handles a tap on one side menu column entry. Most types first mark the tapped view as selected
 * in the menu and record its position in the adapter. The column type then picks a navigation
 * action on the adapter's ClipNavigator. Some actions close the menu before navigating, and others
 * leave it open.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.widget.MenuItemView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MenuItemClickListener implements View.OnClickListener {
    final ClipMenuAdapter adapter;
    final int columnType;
    final MenuItemView itemView;
    final int position;
    final ClipMeta clip;

    MenuItemClickListener(ClipMenuAdapter adapter, int columnType, MenuItemView itemView, int position, ClipMeta clip) {
        this.adapter = adapter;
        this.columnType = columnType;
        this.itemView = itemView;
        this.position = position;
        this.clip = clip;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        adapter.application.getModel().getAppCountsManager();
        // Types 4, 6, 5 and 1 skip the selection change, so the previously highlighted entry stays
        // highlighted after the tap.
        if (columnType != 4 && columnType != 6 && columnType != 5 && columnType != 1) {
            adapter.menuView.setSelectedMenu(itemView);
            adapter.selected = position;
        }

        // The switch reads the clip's type again. setupClick built this listener from the same
        // clip's type, so it matches columnType unless the clip's type has changed since then.
        switch (clip.getColumnType()) {

            case 2:
                // Cases 2, 3 and the default close the menu before navigating; the other cases
                // navigate with the menu left as it is.
                adapter.controller.closeMenuIfOpen();
                adapter.listener.openUserFeed(clip, true);
                break;

            case 3:
                adapter.controller.closeMenuIfOpen();
                adapter.listener.openMyLikeFeed(clip, true);
                break;

            case 4:
                // Passes whether the signed-in user has new contributions, computed by the adapter
                // from the app counts.
                adapter.listener.openUserArticles(clip, adapter.hasNewContribs());
                break;

            case 5:
                adapter.listener.openSearch();
                break;

            case 6:
                adapter.listener.openChattingGroup(null);
                break;

            case 10:
                adapter.listener.openTougaoEditor();
                break;

            case 17:
                adapter.listener.openOrderEdit();
                break;

            case 19:
                adapter.listener.openSpCats(clip.getItemId(), clip.getName());
                break;

            case 20:
                adapter.listener.openVipCenter(null);
                break;

            default:
                // Any type not listed, including type 1, closes the menu and is dispatched by the
                // navigator's role handling.
                adapter.controller.closeMenuIfOpen();
                adapter.listener.dispatchByRole(clip, true);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
