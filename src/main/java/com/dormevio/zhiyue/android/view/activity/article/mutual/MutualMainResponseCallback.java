/*
 * Response handler for the nearby-experts data. Once the response passes its checks, it clears the
 * clip's badge and badge count and then fills three tabs. Each of the first three
 * MutualMainUserClazz entries gives a tab its name and its user list. Those lists are kept in the
 * manager's map under the keys "0", "1" and "2". Existing lists are refilled in place, and then
 * either the matching grid adapter or the whole tab pager is told to redraw.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import android.widget.BaseAdapter;

import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.view.activity.article.mutual.bean.MutualMainUserClazz;
import com.dormevio.zhiyue.android.view.badge.BadgeUpdater;
import com.okhttplib.a_2;
import com.okhttplib.a.e;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取身边数据回调
 */
class MutualMainResponseCallback extends e {
    final MutualManager fragment;

    MutualMainResponseCallback(MutualManager fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(a_2 response) throws IOException {
        super.onResponse(response);
        // Nothing happens, not even the badge clearing, unless alW() is true and alZ() equals 200.
        if (!response.alW() || response.alZ() !=  200) {
            return;
        }
        BadgeUpdater.clearBadge(fragment.activity, fragment.clipId);
        BadgeUpdater.clearBadgeCount(fragment.activity, fragment.clipId);

        List<MutualMainUserClazz> mutualMainUserClazz = (List<MutualMainUserClazz>) response.getData();

        if (null != mutualMainUserClazz) {
            // The loop reads exactly indexes 0 to 2, so the response list must hold at least three
            // entries, one per tab.
            for (int i = 0; i < 3; i++) {
                MutualMainUserClazz item = mutualMainUserClazz.get(i);
                fragment.tabViews[i].setText(item.getSortName());
                List<VoUserMe> list = fragment.map.get(String.valueOf(i));

                if (list == null) {
                    // 首次放入 map 集合数据
                    list = item.getSorts();
                    if (list == null) {
                        list = new ArrayList<VoUserMe>();
                    }
                    fragment.map.put(String.valueOf(i), list);
                } else {
                    // 刷新 map 集合数据
                    list.clear();
                    if (item.getSorts() != null) {
                        list.addAll(item.getSorts());
                    }
                }
                // When the grid for tab i exists, its adapter is read from the view's tag and
                // notified; otherwise the pager adapter is notified instead.
                if(null != fragment.gridViews[i]){
                    ((BaseAdapter) fragment.gridViews[i].getTag()).notifyDataSetChanged();
                }else{
                    fragment.tabPager.getAdapter().notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public Class parserResultBean() {
        return MutualMainUserClazz.class;
    }

    @Override
    public Class parserResultListOrMap() {
        return List.class;
    }
}
