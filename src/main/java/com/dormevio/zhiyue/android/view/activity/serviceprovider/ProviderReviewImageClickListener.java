/*
 * Click listener shared by the image views of a review row. It maps the tapped view's id to a
 * start index and opens the preview over the whole images list through the parent ReviewAdapter's
 * activity.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

@NBSInstrumented
class ProviderReviewImageClickListener implements View.OnClickListener {
    /**
     * Passed to openImages unchanged, whichever view was tapped.
     */
    final ArrayList images;
    final ReviewAdapter parent;

    ProviderReviewImageClickListener(ReviewAdapter parent, ArrayList images) {
        this.parent = parent;
        this.images = images;
    }

    @Override
	public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // riv_ise_2 to riv_ise_5 open at indexes 1 to 4, and any other id opens at 0; for example,
        // a tap on riv_ise_4 opens the preview at index 3.
        switch (view.getId()) {
            case R.id.riv_ise_2:
                this.parent.activity.openImages(images, 1);
                NBSEventTraceEngine.onClickEventExit();
                return;
            case R.id.riv_ise_3:
                this.parent.activity.openImages(images, 2);
                NBSEventTraceEngine.onClickEventExit();
                return;
            case R.id.riv_ise_4:
                this.parent.activity.openImages(images, 3);
                NBSEventTraceEngine.onClickEventExit();
                return;
            case R.id.riv_ise_5:
                this.parent.activity.openImages(images, 4);
                NBSEventTraceEngine.onClickEventExit();
                return;
            default:
                this.parent.activity.openImages(images, 0);
                NBSEventTraceEngine.onClickEventExit();
                return;
        }
    }
}
