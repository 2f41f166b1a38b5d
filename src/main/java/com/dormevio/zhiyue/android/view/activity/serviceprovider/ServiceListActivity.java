/*
 * Shows the services published by one provider, who is passed in as a ProviderMeta extra. onCreate
 * reads that meta and decides ownership by matching the current user id against the provider's
 * customer id. It then sets the title, builds a ServiceListController that loads the list, and,
 * for owners only, prepares the publish view shown when the list is empty. The controller reports
 * an empty result through onEmptyData. A result for request code 10 makes the controller reload.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.feed.ServiceListController;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameBaseActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.OnScrollListener;

/**
 * 顾客发布的
 */
public class ServiceListActivity extends FrameBaseActivity {

    private ProviderMeta providerMeta;
    /**
     * True only when the logged-in user's id equals the provider's customer id; the boolean passed
     * to start does not set this.
     */
    private boolean isOwner;
    private TextView titleView;
    private ImageView emptyImage;
    private TextView emptyDesc;
    private Button publishButton;
    private ServiceListController listController;
    private OnScrollListener listCallback;
    /**
     * Copy of the "provider_flag" extra, which is the isOwner argument given to start; it only
     * drives the title and the controller's setFlag.
     */
    private boolean flag;

    {
        // Created in an instance initializer so it already exists when initList hands it to the
        // controller during onCreate.
        listCallback = new ServiceListProgressListener(this);
    }

    public static void start(Activity activity, ProviderMeta providerMeta, boolean isOwner) {
        Intent intent = new Intent(activity, ServiceListActivity.class);
        intent.putExtra("provider_meta", providerMeta);
        intent.putExtra("provider_flag", isOwner);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFrame(false);
        providerMeta = (ProviderMeta) getIntent().getSerializableExtra("provider_meta");
        // 判断服务提供方是否是当前用户
        String curUserId = ZhiyueApplication.getInstance().getModel().getUserId();
        // A missing meta counts as not the owner, so the empty view and publish button are never
        // wired.
        isOwner = providerMeta == null ? false : StringUtils.equals(curUserId, providerMeta.getApp_customer_id());
        // initTitle must run before initList, because initList reads titleView and may overwrite
        // its text.
        initTitle();
        initList();
        setupEmptyView();
    }

    /**
     * 初始化空view
     */
    private void setupEmptyView() {
        // Non-owners get no empty-view widgets, and showContentView is not called for them here.
        if (!isOwner)
            return;
        emptyDesc = (TextView) findViewById(R.id.tv_lspn_desc);
        emptyImage = (ImageView) findViewById(R.id.iv_lspn);
        publishButton = (Button) findViewById(R.id.bt_lspn);
        if (isOwner) {
            emptyDesc.setText(R.string.service_public_empty);
            emptyImage.setImageResource(R.drawable.iv_service_public_null);
            publishButton.setOnClickListener(new ServiceListAddClickListener(this));
        }
        publishButton.setText(R.string.text_lspn_publish);
        // Keeps the list visible at first; the alternate publish layout appears only through
        // onEmptyData.
        showContentView();
    }

    /**
     * An owner with no services gets the publish view instead of the list.
     */
    public void onEmptyData() {
        if (isOwner) {
            showAlternateView();
        }
    }

    @Override
    protected int getBodyLayoutResId() {
        return R.layout.activity_service_list;
    }

    @Override
    protected int getHeaderLayoutResId() {
        return R.layout.in_frame_header_1btn;
    }

    @Override
    protected int getAlternateLayoutResId() {
        return R.layout.layout_service_publish_null;
    }

    /**
     * 初始化标题栏
     */
    private void initTitle() {
        titleView = (TextView) findViewById(R.id.header_title);
        if (isOwner) {
            titleView.setText("我发布的服务");
        } else {
            titleView.setText("TA发布的服务");
        }
    }

    /**
     * 初始化服务列表
     */
    private void initList() {
        LoadMoreListView listView = (LoadMoreListView) findViewById(R.id.lv_services);
        listController = new ServiceListController(this, listView, providerMeta, isOwner, listCallback);
        // When the caller passed false, the title becomes "全部服务" and replaces the "TA发布的服务" or
        // "我发布的服务" text set by initTitle.
        flag=getIntent().getBooleanExtra("provider_flag",false);
        if(!flag){
            titleView.setText("全部服务");
        }
        listController.setFlag(flag);
        listController.initList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10 with RESULT_OK reloads the list; the null check covers a result
        // that arrives before initList has built the controller.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            if (listController != null) {
                listController.reload();
            }
        }
    }
}
