/*
 * Shows a full-screen popup after a second-hand post, with share targets in a four-column grid and
 * a title and description chosen by trade type. showAt fills the views on each call and then
 * toggles the popup: it is dismissed if already showing, or otherwise shown at the anchor's
 * origin. The popup closes from its close icon, or when a share made through the grid completes.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.share.ShareHelper;
import com.dormevio.zhiyue.android.utils.share.ShareItemProvider;
import com.dormevio.zhiyue.android.view.activity.community.ShareContent;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class SecondHandSharePopupWindow extends PopupWindow implements View.OnClickListener {
    Activity activity;
    /**
     * Inflated once in the constructor. bindShareContent looks up its child views again on every
     * call.
     */
    private final View contentView;

    public SecondHandSharePopupWindow(Activity activity) {
        this.activity = activity;
        this.contentView = activity.getLayoutInflater().inflate(R.layout.layout_secondhand_share_pop, null);
        setContentView(this.contentView);
        // MATCH_PARENT on both sides fills the parent, and the background is a fully transparent
        // ColorDrawable.
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * When tradeType is 0, the sale texts are shown; any other value shows the want texts. shareMode is handed to
     * ShareHelper unchanged.
     */
    private void bindShareContent(ShareContent shareContent, int tradeType, int shareMode) {
        ImageView closeView = (ImageView) this.contentView.findViewById(R.id.iv_lshsp_close);
        GridView gridView = (GridView) this.contentView.findViewById(R.id.gv_lshsp_btn);
        TextView titleView = (TextView) this.contentView.findViewById(R.id.tv_lshsp_titel);
        TextView descView = (TextView) this.contentView.findViewById(R.id.tv_lshsp_desc);
        gridView.setNumColumns(4);
        ShareItemProvider shareItemProvider = new ShareItemProvider(this.activity);
        // ShareHelper fills the grid with the compact share items and receives a listener that
        // dismisses this popup when a share completes. The 0 and null arguments are passed as they
        // stand.
        new ShareHelper(this.activity, (ZhiyueApplication) this.activity.getApplication(), shareContent, 0, null, shareMode).setupGrid(gridView, shareItemProvider.getShareItemsCompact(), new SharePopupDismissListener(this));
        closeView.setOnClickListener(this);
        if (tradeType == 0) {
            titleView.setText(R.string.text_secondhand_sale_post_success);
            descView.setText(R.string.text_secondhand_sale_share_desc);
            return;
        }
        titleView.setText(R.string.text_secondhand_want_post_success);
        descView.setText(R.string.text_secondhand_want_share_desc);
    }

    public void showAt(View view, ShareContent shareContent, int tradeType, int shareMode) {
        // Content is rebound even when this call ends up dismissing the popup, so a second call
        // with new content closes the popup instead of refreshing it.
        bindShareContent(shareContent, tradeType, shareMode);
        if (isShowing()) {
            dismiss();
        } else {
            // NO_GRAVITY with zero offsets places the window at the origin, and its MATCH_PARENT
            // size fills the area from there.
            showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    @Override
    public void onClick(View view) {
        // The trace engine calls bracket the click handling, and only the close icon's id is acted
        // on.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.iv_lshsp_close:
                dismiss();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
