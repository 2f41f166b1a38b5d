/*
 * Builds and shows a full-screen share sheet: a four-column grid of share targets driven by
 * ShareHelper, a cancel button, a tappable preview area and, when asked for, a notice link to a
 * preview URL. The single static method keeps no state and returns nothing, so the caller gets no
 * handle on the dialog; closing is left to the listeners given the dialog and to touches outside
 * it.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.share.ListItemData;
import com.dormevio.zhiyue.android.utils.share.ShareHelper;
import com.dormevio.zhiyue.android.view.activity.community.ShareContent;

import java.util.List;

public class ShareDialogHelper {

    static public void showShareDialog(ZhiyueApplication application, Context context, LayoutInflater inflater, List<ListItemData> datas, ShareContent content, int actionMode, ShareHelper.ActionCallback actionCallback, ShareHelper.DialogCallback dialogCallback, int orientation, boolean isShowPreview, String previewUrl, String topic) {

        int itemHeight = DisplayUtils.dp2px(context, 0);
        // Vertical gap between grid rows, 16dp converted to pixels by DisplayUtils.
        int itemSpace = DisplayUtils.dp2px(context, 16.0F);
        int dialogHeight = DisplayUtils.dp2px(context, 100.0F);

        Window popupWindow = null;
        Dialog dialog = new Dialog(context, R.style.common_dialog);
        popupWindow = dialog.getWindow();
        // The window fills the screen so the stretched preview area below can cover it.
        popupWindow.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        View popupContentView = inflater.inflate(R.layout.dialog_cutt_share_sns, null);

        GridView gridView = (GridView) popupContentView.findViewById(R.id.share_grid);

        // Four columns, so for example eight share items fill two rows.
        gridView.setNumColumns(4);
        gridView.setVerticalSpacing(itemSpace);

        ShareHelper shareHelper = null;

        // When isNotBlank rejects topic, null goes to ShareHelper in place of the raw string.
        if (StringUtils.isNotBlank(topic))
            shareHelper = new ShareHelper(context, application, content, actionMode, actionCallback, dialogCallback, orientation, topic);
        else
            shareHelper = new ShareHelper(context, application, content, actionMode, actionCallback, dialogCallback, orientation, null);

        // ShareCompleteListener closes this dialog once ShareHelper calls onComplete.
        shareHelper.setupGrid(gridView, datas, new ShareCompleteListener(dialog));

        Button btnCancel = (Button) popupContentView.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new ShareDialogCancelListener(dialog));

        popupContentView.findViewById(R.id.lay_preview).setOnClickListener(new SharePreviewDismissListener(dialog));

        // The notice bar appears only when a preview is wanted and previewUrl is not blank;
        // otherwise it keeps the layout's visibility.
        if (isShowPreview && StringUtils.isNotBlank(previewUrl)){
            popupContentView.findViewById(R.id.lay_share_noice).setVisibility(View.VISIBLE);
            popupContentView.findViewById(R.id.text_share_noitce).setOnClickListener(new NoticeClickListener(previewUrl, context));
        }

        // lay_preview is stretched to the screen only for an Activity context; any other context
        // keeps the layout's size.
        if (context instanceof Activity) {
            Display d = ((Activity) context).getWindowManager().getDefaultDisplay();

            popupContentView.findViewById(R.id.lay_preview).setMinimumHeight(d.getHeight());
            popupContentView.findViewById(R.id.lay_preview).setMinimumWidth(d.getWidth());
        }
        dialog.setContentView(popupContentView);

        // 设置点击窗口之外的区域后窗口消失
        dialog.setCanceledOnTouchOutside(true);

        // 显示窗口
        dialog.show();

    }
}
