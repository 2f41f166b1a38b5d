/*
 * Shows a full-screen dialog for searching regions. The constructor inflates the layout once. Each
 * show builds a new Dialog around that same view, picks the data model, and creates a fresh
 * RegionDataSource and RegionListAdapter. The search method and the cancel, search and key
 * listeners then use those objects. search sends the typed text and app identifiers to the data
 * source, and RegionSearchCallback fills the adapter with the answer.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.dormevio.zhiyue.android.AppContext;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.activity.main.ClipArgs;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.order.RegionDataSource;

import java.util.ArrayList;

public class RegionSearchDialog {

    ZhiyueModel zhiyueModel;
    int pageIndex = 0;
    RegionDataSource searchService;
    LoadMoreListView listView;
    String searchScope;

    LayoutInflater inflater;
    View dialogView;
    ZhiyueApplication application;
    Activity activity;
    RegionListAdapter listAdapter;

    public RegionSearchDialog(LayoutInflater inflater,
                              ZhiyueApplication application, Activity activity) {
        this.inflater = inflater;
        // Inflated here rather than in show, so every dialog shown reuses this one view and its
        // widgets.
        this.dialogView = inflater.inflate(R.layout.dialog_search, null);
        this.application = application;
        this.activity = activity;
    }

    public void show(ClipArgs cArgs, String searchScope) {
        Dialog dialog = new Dialog(activity, R.style.region_search_dialog);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);

        zhiyueModel = application.getModel();
        // An app of type 3 that is also a custom app searches the parent app's model when one
        // exists; otherwise the application's own model is kept.
        if (application.getActiveSettings().getAppType() == 3
                && application.isCustomApp()) {
            AppContext parentApp = application.getCurrentApp().getParentApp();
            if (parentApp == null)
                zhiyueModel = application.getModel();
            else
                zhiyueModel = parentApp.getZhiyueModel();
        }

        this.searchService = new RegionDataSource(zhiyueModel,
                this.application);

        // Replaced on every show, and the listeners read it from the dialog at event time, so
        // searches fill the list of the most recent dialog.
        this.listAdapter = new RegionListAdapter(new ArrayList(),
                this.inflater, this.application, this.activity, cArgs, false,
                searchScope, dialog);
        this.listView = (LoadMoreListView) dialogView.findViewById(R.id.region_item_list);
        EditText editText = (EditText) dialogView.findViewById(R.id.edit_key_word);
        this.listView.setAdapter(listAdapter);
        View tvCancel = dialogView.findViewById(R.id.text_cancel);
        tvCancel.setOnClickListener(new CancelClickListener(this, dialog));

        View tvSearch = dialogView.findViewById(R.id.text_search);
        tvSearch.setOnClickListener(new SearchClickListener(this, editText));


        // 绑定事件
        editText.setOnKeyListener(new KeySearchListener(this, editText));

        Window mWindow = dialog.getWindow();
        Display display = activity.getWindowManager().getDefaultDisplay();
        ((RelativeLayout) dialogView.findViewById(R.id.lay_search))
                .setMinimumHeight(display.getHeight());
        ((RelativeLayout) dialogView.findViewById(R.id.lay_search))
                .setMinimumWidth(display.getWidth());

        // The reused view may still belong to an earlier dialog's window, and setContentView needs
        // it detached first.
        if (dialogView.getParent() != null) {
            ((ViewGroup) dialogView.getParent()).removeView(dialogView);
        }
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lParams = mWindow.getAttributes();
        // Height and width come from the display size, the same values given to lay_search as its
        // minimum size, so the dialog covers the whole screen.
        lParams.height = display.getHeight();
        lParams.width = display.getWidth();
        mWindow.setAttributes(lParams);
        dialog.show();
    }

    final void search(EditText editText, String searchScope, RegionListAdapter listAdapter, boolean newSearch) {
        // The newSearch flag becomes the callback's append flag, which RegionSearchCallback passes
        // on to updateRegions.
        searchService
                .searchRegions(editText.getText().toString(),
                        application.getAppId(), application.getAppDeviceId(),
                        searchScope, new RegionSearchCallback(this, listAdapter, newSearch));
    }
}
