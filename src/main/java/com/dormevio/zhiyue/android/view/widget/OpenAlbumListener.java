/*
 * Opens the image viewer on the profile's photos when the card photo is tapped. It passes the
 * filtered id list built by JiaoyouUserDialog and starts at index 0. It also forwards the dialog's
 * width field, read at click time, which holds the card width computed in the dialog constructor.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.intent.ImageViewerLauncher;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
class OpenAlbumListener implements View.OnClickListener {
    final List list;
    final Activity context;
    final JiaoyouUserDialog dialog;
    OpenAlbumListener(JiaoyouUserDialog dialog,Activity context,List list){
        this.dialog=dialog;
        this.context=context;
        this.list=list;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ImageViewerLauncher.openImageUrls(context, list, 0,
                dialog.width);
        NBSEventTraceEngine.onClickEventExit();
    }

}
