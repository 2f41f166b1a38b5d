/*
 * Shares a user grade from an overlay dialog. On a tap it dismisses the dialog and builds a simple
 * share payload from the meta's title, text, link and optional image, plus the app name from the
 * active settings. It then shows the full share list dialog with the items the share provider
 * offers. The dialog's activity supplies the application, context and layout inflater for every
 * later step.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.personal.UserGradeShareMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.share.ListItemData;
import com.dormevio.zhiyue.android.utils.share.ShareItemProvider;
import com.dormevio.zhiyue.android.view.activity.community.ShareContent;
import com.dormevio.zhiyue.android.view.activity.community.SimpleShareInfo;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
class ShareDialogClickListener implements View.OnClickListener {

    final OverlayDialog dialog;
    final UserGradeShareMeta meta;

    ShareDialogClickListener(OverlayDialog dialog, UserGradeShareMeta meta) {
        this.dialog = dialog;
        this.meta = meta;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The overlay is dismissed before anything is built; its activity field is still read
        // afterwards.
        dialog.dismiss();
        String title = meta.getTitle();
        String content = meta.getText();
        // images stays null when the meta has no non-blank image, and in that case the payload is
        // built with no images.
        List images = null;
        if (StringUtils.isNotBlank(meta.getImage())) {
            images = ShareContent.toImageInfos(meta.getImage());
        }
        // The app name, passed last, is read from the active settings of the application that owns
        // the dialog's activity.
        SimpleShareInfo shareContent = new SimpleShareInfo(
                title,
                content,
                0,
                meta.getUrl(), // 链接
                images,
                ((ZhiyueApplication) dialog.activity.getApplication()).getActiveSettings().getAppName()
        );
        ShareItemProvider provider = new ShareItemProvider(dialog.activity);
        // The share targets come from a provider built for this activity and are passed unchanged
        // to the list dialog.
        List<ListItemData> shareItems = provider.getShareItems();
        CommonDialogs.showListDialogFull(
                (ZhiyueApplication) dialog.activity.getApplication(),
                dialog.activity,
                dialog.activity.getLayoutInflater(),
                shareItems,
                shareContent, 0,
                null,
                null,
                1, false, "", "");
        NBSEventTraceEngine.onClickEventExit();
    }
}
