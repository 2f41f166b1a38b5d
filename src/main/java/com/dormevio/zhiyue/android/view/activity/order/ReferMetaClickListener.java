/*
 * Handles a tap on a referred item. It opens the item's link through ArticleOpener, picks a
 * statistics action id from the section index stored in the clicked view's tag, and records an
 * event built from the application's shared statistic fields.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.ReferMeta;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ReferMetaClickListener implements View.OnClickListener
{
    final ReferUserAdapter holder;
    final ReferMeta        meta;

    ReferMetaClickListener(ReferUserAdapter holder, ReferMeta meta)
    {
        this.holder = holder;
        this.meta = meta;
    }

    @Override
    public void onClick(View view)
    {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The opener is built on the activity of the adapter's host.
        ArticleOpener articleOpener = new ArticleOpener(holder.host.activity);
        // The link is opened before the statistics update, so the event is recorded after
        // navigation has started.
        articleOpener.openLinkWithMode(meta.getItemId(), false, 1);
        // The tag stored under ic_launcher holds the index of the section the item is shown in
        Integer t = (Integer) view.getTag(R.drawable.ic_launcher);
        // Section 0 splits on inspection items, which give 29, while other items give 30; sections
        // 1 to 4 map to 31 to 34. Any other index leaves actionId unchanged, so its earlier value
        // is recorded.
        if (t == 0 && meta.isInspection())
        {
            ZhiyueApplication.instance.getDataStatistic().actionId = "29";
        } else if (t == 0)
        {
            ZhiyueApplication.instance.getDataStatistic().actionId = "30";

        } else if (t == 1)
        {
            ZhiyueApplication.instance.getDataStatistic().actionId = "31";

        } else if (t == 2)
        {
            ZhiyueApplication.instance.getDataStatistic().actionId = "32";

        } else if (t == 3)
        {
            ZhiyueApplication.instance.getDataStatistic().actionId = "33";

        } else if (t == 4)
        {
            ZhiyueApplication.instance.getDataStatistic().actionId = "34";
        }

        // Records event type 1 with the serial, entrance, goods and action ids from the shared
        // statistic object; actionId is shared state, so it carries whatever the branch above set.
        EventTracker.record("1", ZhiyueApplication.instance.getDataStatistic().serialNum, ZhiyueApplication
                .instance.getDataStatistic().entranceId,
                ZhiyueApplication.instance.getDataStatistic().goodId, ZhiyueApplication.instance
                        .getDataStatistic().actionId);
        NBSEventTraceEngine.onClickEventExit();
    }
}
