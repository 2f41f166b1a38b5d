/*
 * A form for creating or editing a service product: category, title with images, description with
 * detail images, visit mode, business hours, radius, and a price or a free mode. onViewCreated
 * builds every widget, listener and image bar in initView, and only then asks AddressApiService
 * for the provider's info. initData reads the fragment arguments and takes one of two paths: it
 * parses a product JSON to enter edit mode and reload that product, or it presets the category.
 * Results from the picker, phone and category screens arrive in onActivityResult and update the
 * fields that buildProduct later reads. submit validates the form, builds a ProductMeta, then
 * calls createProduct if no product is held and updateProduct otherwise.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.feed.RadiusPickerPopup;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductCategoryMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMeta;
import com.dormevio.zhiyue.android.service.draft.DraftImageBar;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapRecycler;
import com.dormevio.zhiyue.android.utils.bitmap.TrackingImageLoader;
import com.dormevio.zhiyue.android.utils.json.JsonReader;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceProductEditActivity;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceProductEditChangePhoneActivity;
import com.dormevio.zhiyue.android.view.order.AddressApiService;
import com.dormevio.zhiyue.android.view.widget.VDHLayout;
import com.dormevio.zhiyue.android.view.widget.VerticalScrollView;

import java.util.ArrayList;

/**
 * 发布服务
 */

public class ServiceProductEditFragment extends ServiceBaseFragment implements VDHLayout.SwitchListener {

    /**
     * These codes are static, so every instance of this fragment shares them. The values 0–3 apply
     * until newInstance overwrites them, and the most recent newInstance call wins for all
     * instances.
     */
    static int titleImageRequestCode = 0;
    static int titleImageResultCode = 1;
    static int detailImageRequestCode = 2;
    static int detailImageResultCode = 3;

    ProgressBar progressBar;

    VDHLayout switchView;

    // 服务子类型
    String category_id;
    /**
     * Holds the public flag returned by the phone screen with request code 4. It stays 0 when that
     * screen never returns, or returns without the extra.
     */
    int landlineType = 0;
    // 半径
    String radius;

    private RelativeLayout subtypeRow;
    TextView subtypeText;
    EditText titleEdit;
    // 标题图片
    private LinearLayout titleImageHolder;
    EditText contentEdit;
    // 详情图片
    private LinearLayout detailImageHolder;

    // 标题图片
    private LinearLayout titleImageContainer;
    // 详情图片
    private LinearLayout detailImageContainer;

    // 上门方式
    private RadioGroup wayGroup;
    RadioButton comeRadio;
    RadioButton goRadio;
    RadioButton bothWayRadio;

    // 工作日营业
    RadioButton workTimeRadio;
    private LinearLayout timeRangeLayout;
    TextView startTimeText;
    TextView endTimeText;
    // 周末营业
    RadioButton unworkTimeRadio;
    // 整天营业
    RadioButton bothTimeRadio;
    // 相关容器（确保互斥）
    LinearLayout workTimeHole;
    LinearLayout unworkTimeHole;
    LinearLayout bothTimeHole;

    // 服务半径
    private RelativeLayout radiusRow;
    TextView radiusText;

    // 价格
    private RelativeLayout priceRow;
    TextView priceText;
    private TextView priceDescText;

    // 确定
    Button okButton;

    // 发布后的显示及其策略
    private LinearLayout postResultLayout;
    private LinearLayout postSuccessLayout;
    private LinearLayout postFailLayout;
    private TextView successHelpText;
    private Button laterButton;
    private Button editProviderButton;
    private Button retryButton;

    // 原先服务信息
    ProductMeta product;
    ProviderMeta provider;

    // 卷轴
    VerticalScrollView scrollView;

    private ImageView switchIcon;

    private TextView switchFaceText;

    private TextView switchSaleText;

    private TextView faceDisableText;

    DraftImageBar titleImageDraft;

    DraftImageBar detailImageDraft;

    RadiusPickerPopup scrollHelper;
    /**
     * Fixed-line number returned by the phone screen. buildProduct passes it through unchanged, so
     * it is null if that screen never returned RESULT_OK.
     */
    private String landline;

    public ServiceProductEditFragment() {
    }

    /**
     * The codes go into the shared static fields, not into fragment arguments. They must be set
     * before onViewCreated, because initView hands them to the two DraftImageBar instances.
     */
    public static ServiceProductEditFragment newInstance(int titR, int titS, int detR, int detS) {
        ServiceProductEditFragment fragment = new ServiceProductEditFragment();
        titleImageRequestCode = titR;
        titleImageResultCode = titS;
        detailImageRequestCode = detR;
        detailImageResultCode = detS;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without a parent, and the returned view is what the fragment
        // framework attaches.
        return inflater.inflate(R.layout.fragment_layout_service_product_edit, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // initView runs before the provider request is sent, so every widget and both image bars
        // exist before any load callback can arrive.
        super.onViewCreated(view, savedInstanceState);

        // 初始化界面UI
        initView(view);

        // 加载服务商信息
        new AddressApiService(ZhiyueApplication.getInstance()).loadProviderInfo(new ServiceProductEditLoadCallback(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The title and detail image views are recycled first, and then each bar's images are
        // cleared. The null checks cover the case where initView never created the bars.
        BitmapRecycler.recycleViews(titleImageContainer);
        if (titleImageDraft != null) {
            titleImageDraft.clearImages(false);
        }
        BitmapRecycler.recycleViews(detailImageContainer);
        if (detailImageDraft != null) {
            detailImageDraft.clearImages(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The title branch is tested first. If newInstance gives a title code that equals a detail
        // code, or equals 4, 5 or 6, that request is routed here and never reaches the later
        // branches.
        if (requestCode == titleImageResultCode || requestCode == titleImageRequestCode) {
            // 头图
            if (titleImageDraft != null) {
                // Only a successful result on the title result code empties the bar before it
                // handles the returned data. On the request code, or on a cancel, the bar's
                // existing images are left as they are.
                if (requestCode == titleImageResultCode && resultCode == Activity.RESULT_OK) {
                    titleImageDraft.clearImages(false);
                }
                titleImageDraft.onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == detailImageResultCode || requestCode == detailImageRequestCode) {
            // 详情图
            if (detailImageDraft != null) {
                // Uses the same order as the title bar: a successful result on the detail result
                // code clears the images first, then the bar processes the intent.
                if (requestCode == detailImageResultCode && resultCode == Activity.RESULT_OK) {
                    detailImageDraft.clearImages(false);
                }
                detailImageDraft.onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            // 座机
            landline = data.getStringExtra(ServiceProductEditChangePhoneActivity.EXTRA_PHONE_FIXED);
            landlineType = data.getIntExtra(ServiceProductEditChangePhoneActivity.EXTRA_PHONE_PUBLIC, 0);
        } else if (requestCode == 5 && resultCode == Activity.RESULT_OK) {

        } else if (requestCode == 6 && resultCode == Activity.RESULT_OK) {
            // 分类
            category_id = data.getStringExtra(SubjectTypeFragment.selectedCategoryIdKey);
            // category_id and the visible label are updated together. validateInput checks
            // category_id, not the label.
            subtypeText.setText(data.getStringExtra(SubjectTypeFragment.selectedCategoryNameKey));
            onCategoryChanged();
        }
    }

    /**
     * 加载布局内容
     */
    private void initView(View view) {

        // The progress bar belongs to the host activity's layout, not this fragment's view, so
        // this lookup needs the fragment to be attached.
        progressBar = (ProgressBar) getActivity().findViewById(R.id.header_progress);

        // 服务类型
        subtypeRow = (RelativeLayout) view.findViewById(R.id.rl_laspe_service_subtype);
        subtypeText = (TextView) view.findViewById(R.id.tv_laspe_service_subtype);

        // 填写标题
        titleEdit = (EditText) view.findViewById(R.id.et_laspe_title);
        titleImageHolder = (LinearLayout) view.findViewById(R.id.ll_laspe_title_image_holder);

        // 填服务简介
        contentEdit = (EditText) view.findViewById(R.id.et_laspe_content);
        detailImageHolder = (LinearLayout) view.findViewById(R.id.ll_lasp_detail_image_holder);

        // 头图
        titleImageContainer = (LinearLayout) view.findViewById(R.id.ll_laspe_title_image);
        // 详情图
        detailImageContainer = (LinearLayout) view.findViewById(R.id.ll_laspe_detail_image);

        // 上门方式
        wayGroup = (RadioGroup) view.findViewById(R.id.rg_laspe_way);
        comeRadio = (RadioButton) view.findViewById(R.id.rb_laspe_way_come);
        goRadio = (RadioButton) view.findViewById(R.id.rb_laspe_way_go);
        bothWayRadio = (RadioButton) view.findViewById(R.id.rb_laspe_way_both);

        // 营业时间
        workTimeRadio = (RadioButton) view.findViewById(R.id.rb_laspe_time_work);
        timeRangeLayout = (LinearLayout) view.findViewById(R.id.ll_laspe_time_range);
        startTimeText = (TextView) view.findViewById(R.id.tv_laspe_starttime);
        endTimeText = (TextView) view.findViewById(R.id.tv_laspe_endtime);
        // 周末营业和整天营业
        unworkTimeRadio = (RadioButton) view.findViewById(R.id.rb_laspe_time_unwork);
        bothTimeRadio = (RadioButton) view.findViewById(R.id.rb_laspe_time_both);
        // 对应的空洞
        workTimeHole = (LinearLayout) view.findViewById(R.id.ll_laspe_time_work_hole);
        unworkTimeHole = (LinearLayout) view.findViewById(R.id.ll_laspe_time_unwork_hole);
        bothTimeHole = (LinearLayout) view.findViewById(R.id.ll_laspe_time_both_hole);

        // 服务半径
        radiusRow = (RelativeLayout) view.findViewById(R.id.rl_laspe_service_radius);
        radiusText = (TextView) view.findViewById(R.id.tv_laspe_service_radius);

        // 服务价格
        priceText = (TextView) view.findViewById(R.id.tv_laspe_service_price);
        priceDescText = (TextView) view.findViewById(R.id.tv_flspe_price_desc);
        priceRow = (RelativeLayout) view.findViewById(R.id.rl_laspe_service_price);

        // 确定
        okButton = (Button) view.findViewById(R.id.b_laspe_ok);

        // 提交结果容器
        postResultLayout = (LinearLayout) view.findViewById(R.id.ll_laspe_post_result);
        postSuccessLayout = (LinearLayout) view.findViewById(R.id.ll_laspe_post_result_success);
        postFailLayout = (LinearLayout) view.findViewById(R.id.ll_laspe_post_result_fail);

        // 卷轴
        scrollView = (VerticalScrollView) view.findViewById(R.id.vsv_laspe_container);

        // 成功状态
        successHelpText = (TextView) view.findViewById(R.id.tv_laspe_success_help);
        laterButton = (Button) view.findViewById(R.id.b_laspe_success_later);
        editProviderButton = (Button) view.findViewById(R.id.b_laspe_success_edit_provider);

        // 失败状态
        retryButton = (Button) view.findViewById(R.id.b_laspe_fail_retry);

        // 开关
        switchIcon = (ImageView) view.findViewById(R.id.iv_flspe_switch_icon);
        switchFaceText = (TextView) view.findViewById(R.id.tv_flspe_switch_face);
        switchSaleText = (TextView) view.findViewById(R.id.tv_flspe_switch_sale);
        faceDisableText = (TextView) view.findViewById(R.id.tv_flspe_face_disable);
        switchView = (VDHLayout) view.findViewById(R.id.vl_flspe_switch);
        switchView.setOnSwitchListener(this);
        // 点击空白关闭键盘
        scrollView.setOnTouchListener(new HideKeyboardTouchListener(this));

        // 点击选择服务类型
        subtypeRow.setOnClickListener(new SelectCategoryClickListener(this));

        TrackingImageLoader imageLoader = ZhiyueApplication.getInstance().getImageDisplay();
        // Both bars share one image loader and the static request and result codes. The bars
        // differ in their holder views and their limit listeners.
        titleImageDraft = new DraftImageBar((ZhiyueActivity) getActivity(), ZhiyueApplication.getInstance().getSystemManagers(),
                imageLoader, titleImageHolder, view.findViewById(R.id.iv_laspe_title_image), titleImageRequestCode,
                titleImageResultCode, false, 3, 500, 500, new ImageLimitListener(this));

        detailImageDraft = new DraftImageBar((ZhiyueActivity) getActivity(), ZhiyueApplication.getInstance().getSystemManagers(),
                imageLoader, detailImageHolder, view.findViewById(R.id.iv_laspe_detail_image), detailImageRequestCode,
                detailImageResultCode, false, 12, new DescImageLimitListener(this));

        // 适配小分辨率
        if (ZhiyueApplication.getInstance().getDisplayMetrics().widthPixels < 640) {
            wayGroup.setOrientation(LinearLayout.VERTICAL);
        }

        // 更多滚轮控制
        scrollHelper = new RadiusPickerPopup(getActivity(), view.findViewById(R.id.vsv_laspe_container));
        scrollHelper.setCallback(new ServiceRadiusSelectListener(this));

        radiusRow.setOnClickListener(new DialogShowClickListener(this));
        okButton.setOnClickListener(new ViewClickListener(this));
        workTimeRadio.setOnCheckedChangeListener(new ServiceTimeCheckListener(this));
        unworkTimeRadio.setOnCheckedChangeListener(new ServiceProductEditFirstCheckListener(this));
        bothTimeRadio.setOnCheckedChangeListener(new ServiceProductEditSecondCheckListener(this));
        // time picker
        startTimeText.setOnClickListener(new ServiceProductEditTimeClickListener(this));
        endTimeText.setOnClickListener(new ServiceProductTimePickerClickListener(this));

        // 点击发起金额对话框定制
        ZhiyueApplication.getInstance().getModel().getUser();
        priceRow.setOnClickListener(new PriceDialogClickListener(this));

        laterButton.setOnClickListener(new ProductSaveClickListener(this));
        editProviderButton.setOnClickListener(new ServiceProductEditProviderClickListener(this));
        retryButton.setOnClickListener(new ProductSubmitClickListener(this));
    }

    /**
     * 加载服务商信息
     */
    final void loadServiceProvider() {
        // This reloads provider info with ServiceListResultHandler, which is a different callback
        // from the one used in onViewCreated.
        AddressApiService apiService = new AddressApiService(ZhiyueApplication.getInstance());
        apiService.loadProviderInfo(new ServiceListResultHandler(this));
    }

    ////////////////////////////////服务活动操作///////////////////////////////////////////////////////////////////////

    public void submit(View view) {
        // 表单验证
        if (!validateInput()) {
            return;
        }
        // 表单生成服务活动
        ProductMeta serviceProduct = buildProduct();
        // A null product means create mode. Otherwise the update goes to the original product's
        // id, and serviceProduct is that same product object because buildProduct mutates it in
        // place.
        if (product == null) {
            // 提交服务
            AddressApiService apiService = new AddressApiService(ZhiyueApplication.getInstance());
            // The clicked view is passed on to the create handler. Both paths read the current
            // image infos from the two bars at submit time.
            apiService.createProduct(serviceProduct, titleImageDraft.getImageInfos(), detailImageDraft.getImageInfos(),
                    new CreateProductResultHandler(this, view));
        } else {
            // 编辑服务
            AddressApiService apiService = new AddressApiService(ZhiyueApplication.getInstance());
            apiService.updateProduct(product.getProduct_id(), serviceProduct, titleImageDraft.getImageInfos(),
                    detailImageDraft.getImageInfos(), new ActionMessageResultHandler(this));
        }
    }

    ////////////////////////////////显示加载数据///////////////////////////////////////////////////////////////////////

    /**
     * 展开或收起指定时间布局（互斥）
     */
    final void resetTimeLayout(ViewGroup root) {
        // A view can have only one parent; addView throws IllegalStateException if the child
        // already has one. So all three holes are emptied first, which detaches timeRangeLayout
        // wherever it sits, and root should be one of the holes. Anything else inside the holes is
        // removed as well.
        workTimeHole.removeAllViews();
        unworkTimeHole.removeAllViews();
        bothTimeHole.removeAllViews();
        // 僅僅添加指定孔洞
        root.addView(timeRangeLayout);
    }

    /**
     * 如果有已存在的数据(编辑数据)，加载出来
     */
    final void initData() {
        // 已有数据解析
        Bundle bundle = getArguments();
        // Without arguments nothing is preset, and the form stays in create mode.
        if (bundle != null) {
            String productJSON = bundle.getString(ServiceProductEditActivity.EXTRA_PRODUCT_META);
            // A blank product JSON takes the new-product path, which reads the category id and
            // name from the same bundle.
            if (StringUtils.isNotBlank(productJSON)) {
                // 有服务信息，则明确为编辑或重新发布
                try {
                    // Any parse exception is swallowed. product then stays null, which produces
                    // the format-error toast and stops any load.
                    product = JsonReader.parseObject(productJSON, ProductMeta.class);
                } catch (Exception ignore) {
                }
                if (product == null) {
                    ToastUtils.show(getActivity(), R.string.error_data_format);
                    return;
                }
                // 发送HTTP请求加载产品信息
                AddressApiService apiService = new AddressApiService(ZhiyueApplication.getInstance());
                // Only the id is taken from the argument JSON. The full product is fetched again,
                // and ProductLoadCallback handles the response.
                apiService.loadProduct(product.getProduct_id(), new ProductLoadCallback(this));
            } else {
                // 从参数读取服务分类
                category_id = bundle.getString(ServiceProductEditActivity.EXTRA_CATEGORY_ID);
                subtypeText.setText(bundle.getString(ServiceProductEditActivity.EXTRA_CATEGORY_NAME));
                onCategoryChanged();
            }
        }
    }

    private void onCategoryChanged() {

    }

    ///////////////////////////////////////////数据检验/生成/////////////////////////////////////////////////////
    private boolean validateInput() {
        // Checks run in a fixed order: category, title, title images, description, visit mode,
        // time mode, radius, price. Only the first failure shows a toast. Radius is checked
        // through the radius field, not radiusText, and free mode's "-1" passes the price check.
        boolean valid = false;
        if (StringUtils.isBlank(category_id)) {
            ToastUtils.show(getActivity(), R.string.category_invalid);
        } else if (StringUtils.isBlank(titleEdit.getText().toString())) {
            ToastUtils.show(getActivity(), R.string.title_invalid);
        } else if (titleImageDraft.isEmpty()) {
            ToastUtils.show(getActivity(), R.string.title_image_invalid);
        } else if (StringUtils.isBlank(contentEdit.getText().toString())) {
            ToastUtils.show(getActivity(), R.string.description_invalid);
        } else if (!comeRadio.isChecked() && !goRadio.isChecked() && !bothWayRadio.isChecked()) {
            ToastUtils.show(getActivity(), R.string.way_invalid);
        } else if (!workTimeRadio.isChecked() && !unworkTimeRadio.isChecked() && !bothTimeRadio.isChecked()) {
            ToastUtils.show(getActivity(), R.string.time_invalid);
        } else if (StringUtils.isBlank(radius)) {
            ToastUtils.show(getActivity(), R.string.radius_invalid);
        } else if (StringUtils.isBlank(priceText.getText().toString())) {
            ToastUtils.show(getActivity(), R.string.price_invalid);
        } else {
            valid = true;
        }
        return valid;
    }

    private ProductMeta buildProduct() {
        // In edit mode the held product is mutated in place, so its other fields are kept and
        // these setters overwrite the form-backed ones.
        ProductMeta productMeta = this.product;
        if (productMeta == null) {
            productMeta = new ProductMeta();
        }
        // The category list is always rebuilt with exactly one entry that carries only the
        // selected category_id.
        productMeta.setProduct_type("service");
        // 服务主类ID
        ProductCategoryMeta subType = new ProductCategoryMeta();
        subType.setCategory_id(category_id);
        ArrayList<ProductCategoryMeta> productCategoryMetaList = new ArrayList<>();
        productCategoryMetaList.add(subType);
        productMeta.setProduct_categories(productCategoryMetaList);
        // 频道标识
        productMeta.setApp_id(ZhiyueApplication.getInstance().getAppId());
        // 服务标题
        productMeta.setTitle(titleEdit.getText().toString());
        // 服务简介
        productMeta.setDescription(contentEdit.getText().toString());
        // 上门服务
        productMeta.setCome_to_provider(getComeToProviderType());
        // 营业时间
        productMeta.setService_time_type(getServiceTimeType());
        // 开始时间
        productMeta.setService_time_from(startTimeText.getText().toString());
        productMeta.setService_time_to(endTimeText.getText().toString());
        // 服务半径
        productMeta.setService_radius(Float.parseFloat(radius));
        // 座机
        productMeta.setLandline(landline);
        // 价格
        productMeta.setPrice(Double.parseDouble(priceText.getText().toString()));
        return productMeta;
    }

    private int getComeToProviderType() {
        // Maps come to 2 and go to 1. Any other state gives 3; after validateInput that can only
        // mean bothWayRadio is checked.
        return comeRadio.isChecked() ? 2 : goRadio.isChecked() ? 1 : 3;
    }

    private int getServiceTimeType() {
        // Work-day mode wins, then weekend. Anything else, which after validation means
        // bothTimeRadio, maps to SERVICE_IN_ALL_DAY.
        return workTimeRadio.isChecked() ? ProductMeta.SERVICE_IN_WORK_DAY : unworkTimeRadio.isChecked() ?
                ProductMeta.SERVICE_IN_WEEKEND_DAY : ProductMeta.SERVICE_IN_ALL_DAY;
    }

    final void showSuccessDialog(int price) {
        // The dialog is skipped when the fragment is detached or its activity is finishing,
        // because a Dialog needs a live activity window.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        ProductEditConfirmDialog dialog = new ProductEditConfirmDialog(getActivity());
        // 刷新内容
        dialog.getDescText().setText(Html.fromHtml(String.format(getString(R.string.service_post_success_help), price + "")));
        dialog.show();
    }

    final void showFailureDialog() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        ProductEditOptionDialog dialog = new ProductEditOptionDialog(getActivity());
        dialog.show();
    }

    final void onPublishDone() {

    }

    /**
     * 清空表单
     */
    final void resetForm() {
        // 服务分类
        category_id = "";
        subtypeText.setText("");
        // 服务标题
        titleEdit.setText("");
        titleImageDraft.clearImages(false);
        // 服务描写
        contentEdit.setText("");
        detailImageDraft.clearImages(false);
        // 服务上门方式和营运时间
        goRadio.setChecked(true);
        bothTimeRadio.setChecked(true);
        startTimeText.setText("09:00");
        endTimeText.setText("18:00");
        // 服务半径
        radius = "";
        radiusText.setText("");
        // 服务金额
        priceText.setText("");
    }

    /**
     * A full-screen success dialog that cannot be closed by touching outside it. Each button
     * listener gets both the dialog and the outer fragment, so it can dismiss the dialog and act
     * on the form.
     */
    class ProductEditConfirmDialog extends Dialog {
        private TextView descText;
        private TextView tvTitle;

        public ProductEditConfirmDialog(Context context) {
            super(context, R.style.normal_dialog);
            // The window size is set before the content view, so the dialog fills the screen
            // instead of wrapping its content.
            this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            View root = View.inflate(context, R.layout.dialog_publish_service_success, null);
            root.findViewById(R.id.bt_dpss_left).setOnClickListener(new ConfirmDialogPositiveListener(this, ServiceProductEditFragment.this));
            // 关闭
            root.findViewById(R.id.iv_dpss).setOnClickListener(new ConfirmDialogOkListener(this, ServiceProductEditFragment.this));
            // 升级VIP
            root.findViewById(R.id.bt_dpss_right).setOnClickListener(new VipUpgradeClickListener(this, ServiceProductEditFragment.this));
            this.setCanceledOnTouchOutside(false);
            this.setContentView(root);
            descText = (TextView) root.findViewById(R.id.tv_dpss_desc);
            tvTitle = (TextView) root.findViewById(R.id.tv_dpss_title);

        }

        public TextView getDescText() {
            return descText;
        }

    }

    /**
     * A full-screen failure dialog with a retry action and a back action. Both listeners hold the
     * dialog and the fragment.
     */
    class ProductEditOptionDialog extends Dialog {

        public ProductEditOptionDialog(Context context) {
            super(context, R.style.normal_dialog);
            this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            View root = View.inflate(context, R.layout.dialog_publish_service_failure, null);
            // 重试
            root.findViewById(R.id.tv_dpsf_again).setOnClickListener(new OptionDialogConfirmListener(this, ServiceProductEditFragment.this));
            // 返回
            root.findViewById(R.id.iv_dpsf).setOnClickListener(new OptionDialogCancelListener(this, ServiceProductEditFragment.this));
            this.setContentView(root);
            this.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Switching to paid mode clears the price text, so validation fails until the user enters a
     * price. It also makes the price row clickable again and swaps the label colours.
     */
    @Override
    public void onSwitchOn() {
        // 关闭免费
        switchIcon.setImageResource(R.drawable.icon_sale);
        faceDisableText.setVisibility(View.GONE);
        // 恢复其他项目
        priceDescText.setVisibility(View.VISIBLE);
        priceText.setVisibility(View.VISIBLE);
        priceText.setText("");
        switchFaceText.setTextColor(getResources().getColor(R.color.iOS7_c__district));
        switchSaleText.setTextColor(getResources().getColor(R.color.iOS7_a__district));
        priceRow.setClickable(true);
    }

    @Override
    public void onSwitchOff() {
        switchIcon.setImageResource(R.drawable.icon_free);
        faceDisableText.setVisibility(View.VISIBLE);
        priceDescText.setVisibility(View.INVISIBLE);
        priceText.setVisibility(View.INVISIBLE);
        priceText.setText("-1");
        switchFaceText.setTextColor(getResources().getColor(R.color.iOS7_a__district));
        switchSaleText.setTextColor(getResources().getColor(R.color.iOS7_c__district));
        priceRow.setClickable(false);
    }

}
