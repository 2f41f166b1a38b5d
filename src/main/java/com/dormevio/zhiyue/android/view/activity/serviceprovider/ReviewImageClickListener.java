/*
 * Opens the image viewer on a review's photos at the tapped position. The clicked view's id maps
 * to an index, with riv_ise_2 through riv_ise_5 giving 1 through 4. The whole imageList and that
 * index are then passed to the activity's showImages.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

@NBSInstrumented
class ReviewImageClickListener implements View.OnClickListener {
    final ReviewItemBinder adapter;
    final ArrayList imageList;

    ReviewImageClickListener(ReviewItemBinder adapter, ArrayList imageList) {
        this.adapter = adapter;
        this.imageList = imageList;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        // Any id not listed in the switch keeps index 0. For example, a tap on riv_ise_3 opens at
        // index 2.
        int index = 0;
        switch (v.getId()) {
            case R.id.riv_ise_2:
                index = 1;
                break;
            case R.id.riv_ise_3:
                index = 2;
                break;
            case R.id.riv_ise_4:
                index = 3;
                break;
            case R.id.riv_ise_5:
                index = 4;
                break;
        }

        adapter.activity.showImages(imageList, index);
        NBSEventTraceEngine.onClickEventExit();
    }
}
