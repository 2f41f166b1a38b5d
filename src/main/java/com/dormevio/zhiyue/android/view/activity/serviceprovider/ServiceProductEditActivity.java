/*
 * Creates or edits a service product, but only once the provider's profile is complete. onCreate
 * loads provider info, and dispatchProviderMeta is the entry point for the loaded ProviderMeta.
 * When the profile is complete it shows ServiceProductEditFragment; otherwise it shows
 * ServiceProviderEditFragment and hides the save button. Category or product data arrive as intent
 * extras and are copied into the product fragment's arguments. The header save button submits that
 * fragment, and results for request codes 0 to 3 are forwarded to it.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderDetailMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMeta;
import com.dormevio.zhiyue.android.utils.JsonUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.AddressApiService;
import com.dormevio.zhiyue.android.view.order.CallAction;
import com.dormevio.zhiyue.android.view.fragment.subject.ServiceProductEditFragment;
import com.dormevio.zhiyue.android.view.fragment.subject.ServiceProviderEditFragment;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class ServiceProductEditActivity extends BaseServiceActivity implements View.OnClickListener {

    /**
     * Keys shared by the launch intent and the product fragment's argument bundle.
     */
    public static String EXTRA_CATEGORY_ID = "CATEGORY_ID";
    public static String EXTRA_CATEGORY_NAME = "CATEGORY_NAME";
    public static String EXTRA_PRODUCT_META = "PRODUCT_META";

    TextView tvTitle;
    TextView saveButton;

    ServiceProductEditFragment productFragment;

    /**
     * After starting the page, this also runs a CallAction on the application.
     */
    public static void startWithCategory(Context context, String categoryId, String categoryName) {
        Intent intent = new Intent(context, ServiceProductEditActivity.class);
        intent.putExtra(EXTRA_CATEGORY_ID, categoryId);
        intent.putExtra(EXTRA_CATEGORY_NAME, categoryName);
        context.startActivity(intent);
        CallAction callAction = new CallAction(ZhiyueApplication.getInstance());
        callAction.execute();
    }

    /**
     * The product travels as JSON text; if serialising throws, the extra is left out and the page
     * still opens.
     */
    public static void startForEdit(Activity activity, ProductMeta product, int requestCode) {
        Intent intent = new Intent(activity, ServiceProductEditActivity.class);
        try {
            intent.putExtra(EXTRA_PRODUCT_META, JsonUtils.JsonWriter.toJson(product));
        } catch (Exception e) {
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_service_product_edit);
        tvTitle = (TextView) findViewById(R.id.header_title);
        tvTitle.setText(R.string.create_service_product);
        loadProviderDetail();
    }

    private void loadProviderDetail() {
        new AddressApiService(ZhiyueApplication.getInstance()).loadProviderInfo(new ProductEditLoadCallback(this));
    }

    final void dispatchProviderMeta(ProviderMeta data) {
        // Looked up here rather than in onCreate, so saveButton stays null until provider info
        // arrives.
        saveButton = (TextView) findViewById(R.id.bt_header_right);
        // A null data does nothing, which leaves the container empty.
        if (data != null) {
            List<ProviderDetailMeta> providerDetails = data.getDetail();
            // Complete means a non-blank description, at least one detail, and, in the first
            // detail, non-blank latitude, longitude, location_where, location_name and telephone.
            // Any blank field routes to the provider form.
            if (!StringUtils.isBlank(data.getDescription()) && providerDetails != null && providerDetails.size() != 0 && !StringUtils.isBlank(providerDetails.get(0).getLocation_latitude()) && !StringUtils.isBlank(providerDetails.get(0).getLocation_longitude()) && !StringUtils.isBlank(providerDetails.get(0).getLocation_where()) && !StringUtils.isBlank(providerDetails.get(0).getLocation_name()) && !StringUtils.isBlank(providerDetails.get(0).getTelephone())) {
                // Skips adding the fragment when the activity is already finishing.
                if (!isFinishing()) {
                    tvTitle.setText(R.string.create_service_product);
                    addProductFragment();
                    // commitAllowingStateLoss lets the add proceed even if the activity's state
                    // has already been saved.
                    getSupportFragmentManager().beginTransaction().add(R.id.fl_laspe_container, productFragment).commitAllowingStateLoss();
                }
            } else {
                tvTitle.setText("完善信息");
                ServiceProviderEditFragment providerFragment = ServiceProviderEditFragment.newInstance(
                        new ProductEditFragmentListener(this), data);
                // The provider form has no header save action, so the button is hidden.
                saveButton.setVisibility(View.GONE);
                getSupportFragmentManager().beginTransaction().add(R.id.fl_laspe_container, providerFragment).commitAllowingStateLoss();
            }
        }
    }

    final void addProductFragment() {
        final Intent intent = getIntent();
        String categoryId = intent.getStringExtra(EXTRA_CATEGORY_ID);
        String categoryName = intent.getStringExtra(EXTRA_CATEGORY_NAME);
        String productMeta = intent.getStringExtra(EXTRA_PRODUCT_META);
        // newInstance receives 0, 1, 2 and 3, the same four request codes that onActivityResult
        // forwards to this fragment.
        productFragment = ServiceProductEditFragment.newInstance(0, 1, 2, 3);
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_CATEGORY_ID, categoryId);
        bundle.putString(EXTRA_CATEGORY_NAME, categoryName);
        bundle.putString(EXTRA_PRODUCT_META, productMeta);
        productFragment.setArguments(bundle);
        // saveButton gets its listener only here, so productFragment is always set when onClick
        // matches it.
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards only request codes 0 to 3, and only once the product fragment exists.
        if (requestCode == 1 || requestCode == 0 || requestCode == 3 || requestCode == 2) {
            if (productFragment != null) {
                productFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // isAdded keeps a click from submitting before the fragment is attached to the activity.
        if (v == saveButton && productFragment.isAdded()) {
            productFragment.submit(v);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Replaces the base status bar setup with a fixed color through ImmersionBar.
     */
    @Override
    public void initStatusBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.iOS7_d__district).init();
    }
}
