package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.model.meta.sp.SpCatList;
import com.dormevio.zhiyue.android.model.meta.sp.SpItemList;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

public class SpActionDialog {
    final ZhiyueModel zhiyueModel;

    public SpActionDialog(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }


    public interface ActionListener {
        void onBegin();
        void onCatsLoaded(Exception e, SpCatList cats);
    }

    public interface SpActionListener {
        void onBegin();
        void onResult(Exception e, ApiCachePolicy.ApiSource source, SpItemList items, int count, boolean hasMore);
    }
}
