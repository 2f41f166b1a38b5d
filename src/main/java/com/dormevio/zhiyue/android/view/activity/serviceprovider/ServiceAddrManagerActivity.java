/*
 * Address list screen used to pick a shipping address. A header button toggles it into a manage
 * mode for creating and editing addresses. The current selection starts as the intent's addrmeta
 * extra, is read and replaced through the getter and setter by the callback objects, and is always
 * returned from finish under the same key with result code 11. Results from the create screen
 * (request 10) reload the list, while request 11 triggers a refresh whose callback selects a
 * default. The left header button leaves manage mode first and only finishes the screen when
 * manage mode is already off.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.feed.AddressListController;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.commen.OnScrollListener;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ServiceAddrManagerActivity extends FrameActivity implements View.OnClickListener {
    private TextView manageButton;
    private ListView addressListView;
    /**
     * Starts false. The manage button sets it to true, and only the left header button sets it
     * back to false.
     */
    private boolean manageMode = false;
    AddressListController addressAdapter;
    private TextView headerTitle;
    ZhiyueModel zhiyueModel;
    /**
     * May be null if the caller passed no address. finish returns whatever value it holds at that
     * moment.
     */
    AddressDetailMeta selectedAddress;
    /**
     * These four listener objects are created during field initialization, before onCreate, so
     * setupAdapter can hand them to the controller.
     */
    OnScrollListener viewListener = new ProgressIndicatorListener(ServiceAddrManagerActivity.this);
    AddressListController.AddressSelectListener addressSelectListener = new AddressSelectCallback(ServiceAddrManagerActivity.this);
    AddressListController.DefaultSetCallback addressEditListener = new DefaultAddressSetCallback(ServiceAddrManagerActivity.this);
    AddressListController.DeleteCallback addressDeleteListener = new AddressDeleteCallback(ServiceAddrManagerActivity.this);

    public static void startSelect(Activity activity, AddressDetailMeta address, int requestCode) {
        Intent intent = new Intent(activity, ServiceAddrManagerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.dormevio.zhiyue.android.addrmeta", address);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addr_select);
        setFrameFlag(false);
        zhiyueModel = ((ZhiyueApplication) getActivity().getApplication()).getModel();
        selectedAddress = (AddressDetailMeta) getIntent().getSerializableExtra("com.dormevio.zhiyue.android.addrmeta");
        initView();
        setHeaderTitle(getString(R.string.addr_select));
        // Runs after initView because the controller needs the bound ListView. It also starts the
        // first load.
        setupAdapter();
        setManageButtonText(getString(R.string.addr_manage));
    }

    private void initView() {
        manageButton = (TextView) findViewById(R.id.tv_manage_btn);
        addressListView = (ListView) findViewById(R.id.lv_addr);
        headerTitle = (TextView) findViewById(R.id.header_title);

        manageButton.setOnClickListener(this);
    }

    private void setHeaderTitle(String title){
        headerTitle.setText(title);
    }

    private void setManageButtonText(String text){
        manageButton.setText(text);
    }

    private void setupAdapter(){
        addressAdapter = new AddressListController(getActivity(), addressListView, addressDeleteListener, addressEditListener, addressSelectListener, viewListener);
        loadAddresses();
    }

    final void loadAddresses(){
        new AddressListQueryTask(ServiceAddrManagerActivity.this)
                .setCallback(new AddressListLoadCallback(ServiceAddrManagerActivity.this)).execute();
    }

    /**
     * Unlike loadAddresses, this uses the refresh task together with a callback that selects a
     * default address.
     */
    final void refreshAddresses(){
        new AddressListRefreshTask(ServiceAddrManagerActivity.this).setCallback(new AddressListSelectDefaultCallback(ServiceAddrManagerActivity.this)).execute();
    }

    public AddressDetailMeta getSelectedAddress() {
        return selectedAddress;
    }

    public void setSelectedAddress(AddressDetailMeta selectedAddress) {
        this.selectedAddress = selectedAddress;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 10 matches the create call in onClick. Code 11 is the same code this screen reports
        // from finish. Any other code, or a result other than RESULT_OK, is ignored.
        if (requestCode == 10){
            if (resultCode == Activity.RESULT_OK){
                loadAddresses();
            }
        }else if (requestCode == 11){
            if (resultCode == Activity.RESULT_OK){
                refreshAddresses();
            }
        }
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()){
            case R.id.tv_manage_btn:{
                // The first tap switches the list into edit mode and relabels the button as
                // "create". Later taps open AddrCreateActivity with request code 10.
                if (manageMode) {
                    AddrCreateActivity.startCreate(getActivity(), 10);
                }else {
                    addressAdapter.setEditMode(true);
                    manageMode = true;
                    setManageButtonText(getString(R.string.addr_create));
                    setHeaderTitle(getString(R.string.addr_manage));
                }
                break;
            }
            default:break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void btnActionHeaderLeft(View v) {
        // In manage mode, back only restores select mode and the original labels. A second back
        // then finishes the screen.
        if (manageMode){
            manageMode = false;
            addressAdapter.setEditMode(false);
            setManageButtonText(getString(R.string.addr_manage));
            setHeaderTitle(getString(R.string.addr_select));
        }else{
            finish();
        }
    }

    @Override
    public void finish() {
        // Reuses the intent that started this screen, overwriting the addrmeta extra with the
        // current selection.
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.dormevio.zhiyue.android.addrmeta", getSelectedAddress());
        intent.putExtras(bundle);
        // The result code is 11 rather than RESULT_OK, so callers must test for 11 to receive the
        // chosen address.
        setResult(11, intent);
        super.finish();
    }

}
