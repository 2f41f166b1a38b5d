/*
 * Collects a second-hand sale listing (title, description, price, pictures or a video, and in city
 * mode a location) into a SecondHandTougaoDraft and publishes it. The draft is read from saved
 * state, else from the launching intent, else created new, and is then set to trade type 0 and
 * type id "999999". The save button runs validateForm and then asks the OperationHandler from
 * getSaveHelper to require login. A result with request code 3 and RESULT_OK reaches submitDraft,
 * which copies the form into the draft. It then either hands a leading video to VideoUploader or
 * starts a DraftSaveTask through publishDraft.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.json.exception.JsonSerializeException;
import com.dormevio.zhiyue.android.api.model.parser.ArticleApiClient;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.SecondHandTougaoDraft;
import com.dormevio.zhiyue.android.service.draft.VideoUploader;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.LocationHelper;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.utils.json.JsonReader;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;
import com.dormevio.zhiyue.android.view.activity.ImageGridHelper;
import com.dormevio.zhiyue.android.view.order.ActionDispatcher;
import com.dormevio.zhiyue.android.view.order.CallAction;
import com.dormevio.zhiyue.android.view.order.DraftSaveTask;
import com.dormevio.zhiyue.android.view.widget.ChoiceLocationView;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.dormevio.zhiyue.android.view.widget.PriceInputDialog;
import com.dormevio.zhiyue.android.view.widget.VerticalScrollView;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * Clicks on the price row and the save button both arrive at onClick, because initView registers
 * the fragment itself as their listener.
 */
@NBSInstrumented
public class SecondHandSaleTougaoFragment extends BaseTougaoFragment implements View.OnClickListener {
    /**
     * 缩略图宽度
     */
    final static int thumbWidth;
    /**
     * 缩略图高度
     */
    final static int thumbHeight;

    /**
     * 整个界面的根布局
     */
    ViewGroup rootView;

    /**
     * 视频上传的后台任务
     */
    private VideoUploader draftUploader;

    /**
     * 主滑动视图
     */
    VerticalScrollView scrollView;

    /**
     * 商品名称
     */
    EditText titleEdit;

    /**
     * Item description; its trimmed text must be non-blank to pass validateForm, and its length is
     * reported in onBindData.
     */
    EditText descriptionEdit;

    /**
     * 用来放图片或者视频的控件
     */
    GridView imageGrid;

    /**
     * Tappable price row that opens the PriceInputDialog from onClick.
     */
    LinearLayout priceContainer;

    /**
     * Shows the draft's sale price followed by the currency unit string, set only in
     * fillFormFromDraft.
     */
    TextView priceText;

    /**
     * 图片最多可以选择的数量
     */
    TextView imageNoticeText;

    /**
     * 保存按钮
     */
    Button saveButton;

    ZhiyueApplication app;

    ArticleApiClient draftApi;

    /**
     * Form state used by every step; replaced when saved-state or intent JSON parses, otherwise
     * created fresh in onCreateView.
     */
    SecondHandTougaoDraft draft;

    /**
     * 请求码到执行登陆动作的转化器
     */
    private OperationHandler saveHelper;

    /**
     * 插入图片或者视频的逻辑类
     */
    ImageGridHelper imagePicker;

    /**
     * Host activity kept from onAttach; used for toasts, dialogs, location requests and finishing.
     */
    Activity activity;

    /**
     * 正在加载的弹出框
     */
    Dialog progressDialog;

    /**
     * 选择用户当前位置的控件
     */
    ChoiceLocationView locationView;

    public static SecondHandSaleTougaoFragment newInstance() {
        SecondHandSaleTougaoFragment fragment = new SecondHandSaleTougaoFragment();
        return fragment;
    }

    static {
        // Thumbnails are 60 dp square, converted to pixels once when the class loads; both values
        // go to ImageGridHelper.
        thumbWidth  = DisplayUtils.dp2px(ZhiyueApplication.getInstance(), 60.0F);
        thumbHeight = DisplayUtils.dp2px(ZhiyueApplication.getInstance(), 60.0F);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = ZhiyueApplication.getInstance();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_second_hand_tougao_sale, container, false);
        draftApi = new ArticleApiClient(new JsonReader());
        initView();
        // Saved state takes precedence over the intent, so a recreated fragment keeps the user's
        // edits rather than reloading the draft it was launched with.
        if (savedInstanceState != null) {
            restoreDraft(savedInstanceState);
            fillFormFromDraft();
        } else {
            loadDraftFromIntent();
            if (draft == null) {
                draft = new SecondHandTougaoDraft();
            }
            fillFormFromDraft();
        }
        // Runs after either load, so the draft is always sent as trade type 0 with type id
        // "999999"; fillFormFromDraft has already run, so a loaded draft of trade type 1 leaves
        // the form empty.
        draft.setTradeType(0);
        draft.setTypeId("999999");

        // The location picker is shown and a location request started only in city mode.
        if (ZhiyueApplication.getInstance().getModel().isCity()) {
            locationView = (ChoiceLocationView) rootView.findViewById(R.id.clv_fshts);
            locationView.setVisibility(View.VISIBLE);
            setupLocation();
        }

        // Must run after the draft is settled, because the picker type depends on the draft's item
        // id.
        initImagePicker(null);
        return rootView;
    }

    private void initView() {
        scrollView = (VerticalScrollView) rootView.findViewById(R.id.vsv_fshts_body);
        titleEdit = (EditText) rootView.findViewById(R.id.et_fshts_title);
        descriptionEdit = (EditText) rootView.findViewById(R.id.et_fshts_desc);
        imageGrid = (GridView) rootView.findViewById(R.id.gv_fshts_add_img);
        priceContainer = (LinearLayout) rootView.findViewById(R.id.ll_fshts_price);
        priceText = (TextView) rootView.findViewById(R.id.tv_fshts_price);
        imageNoticeText = (TextView) rootView.findViewById(R.id.tv_fshts_notice_add_img);
        saveButton = (Button) rootView.findViewById(R.id.btn_fshts_save);

        // The notice shows a limit of 9, the same maximum passed to ImageGridHelper.
        imageNoticeText.setText(String.format(getString(R.string.text_notice_add_img), String.valueOf(9)));
        saveButton.setOnClickListener(this);
        priceContainer.setOnClickListener(this);
    }

    private void setupLocation() {
        LocationHelper helper = new LocationHelper(activity);
        // A location is requested only when LocationHelper reports it enabled; results go to
        // LocationChangeListener.
        if (helper.isEnable() && ZhiyueApplication.getInstance().getModel().isCity()) {
            helper.requestLocation(new LocationChangeListener(this, helper));
        }
    }

    /**
     * 初始化相关变量
     */
    private void initImagePicker(ImageGridHelper.ProfileEditCallback callback) {
        ImageDraftImpl.TYPE draftType = ImageDraftImpl.TYPE.IMAGE;
        ClipMetaList clipList = ZhiyueApplication.getInstance().getModel().getAppClips();
        /**
         * 草稿所属栏目是视频栏目时，使用视频类型
         */
        if (clipList != null) {
            // A clip whose isVideoClip equals 1 switches the grid to video mode; a missing clip
            // list or clip keeps image mode.
            ClipMeta clipMeta = clipList.getClip(draft.getItemId());
            if (clipMeta != null) {
                if (clipMeta.getIsVideoClip() == 1) {
                    draftType = ImageDraftImpl.TYPE.VIDEO;
                }
            }
        }

        // Allows at most 9 items; the 1 and 2 passed here are the same values onActivityResult
        // treats as picker request codes.
        imagePicker = new ImageGridHelper(getActivity(), imageGrid, 9,
                thumbWidth, thumbHeight, false, 1, 2, draftType);
        imagePicker.setVisibilityListener(new FragmentVisibilityListener(this));
        imagePicker.setProfileEditCallback(callback);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.ll_fshts_price:
                // 设置价格
                float salePrice = 0.0F;
                try {
                    // A missing or non-numeric price leaves 0: "12.5" opens the dialog at 12.5,
                    // while null throws inside the try and opens it at 0.
                    salePrice = Float.parseFloat(draft.getSalePrice());
                } catch (Exception ignored) {
                }
                PriceInputDialog dialog = new PriceInputDialog(getActivity(),
                        getActivity().getLayoutInflater(), new FreePriceListener(this));
                dialog.showPriceDialog(salePrice, draft.isFree());
                break;

            case R.id.btn_fshts_save:
                // 保存
                if (validateForm()) {
                    // Does not publish here; publishing happens in submitDraft, reached from
                    // onActivityResult with request code 3.
                    getSaveHelper().requireLogin();
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 将界面数据同步到草稿
     *
     * @return 草稿
     */
    private SecondHandTougaoDraft syncDraftFromForm() {
        String title = titleEdit.getText().toString();
        String desc = descriptionEdit.getText().toString();
        // Returns the held draft even when it is null, so callers such as onSaveInstanceState and
        // onSetupListeners get whatever draft exists.
        if (draft != null) {
            draft.setPostText(desc);
            draft.setTitle(title);
        }
        return draft;
    }

    /**
     * 将草稿数据填充到界面
     */
    private void fillFormFromDraft() {
        String text = null;
        String _title = null;
        String salePrice = null;

        // A draft of trade type 1 fills nothing, and only non-blank values overwrite fields, so
        // blank draft values leave the form as it is.
        if (draft != null && draft.getTradeType() != 1) {
            text = draft.getPostText();
            _title = draft.getTitle();
            salePrice = draft.getSalePrice();
        }

        if (StringUtils.isNotBlank(text)) {
            this.descriptionEdit.setText(text);
        }

        if (StringUtils.isNotBlank(_title)) {
            this.titleEdit.setText(_title);
        }

        if (StringUtils.isNotBlank(salePrice)) {
            // For example a price of "50" is shown as "50" followed by the unit string.
            priceText.setText(salePrice + getString(R.string.pay_account_unit));
        }
    }

    /**
     * 从入口点中还草稿给界面
     */
    private void loadDraftFromIntent() {
        String json = DraftIntents.getJson(getActivity().getIntent());
        if (json != null) {
            try {
                // A parse failure leaves draft unchanged, which here is still null, so
                // onCreateView then creates a new draft.
                draft = draftApi.parseSecondHandDraft(json);
            } catch (ApiException ignored) { // Ignored
            }
        }
    }

    private void restoreDraft(Bundle savedInstanceState) {
        // Reads the same key that onSaveInstanceState writes.
        String json = savedInstanceState.getString("article_draft");
        if (StringUtils.isNotBlank(json)) {
            try {
                draft = draftApi.parseSecondHandDraft(json);
            } catch (ApiException ignored) { // Ignored
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Copies the current text into the draft first so the stored JSON includes unsaved edits;
        // if serialization fails no key is written and restoreDraft finds nothing.
        syncDraftFromForm();
        try {
            outState.putString("article_draft", JsonWriter.toJson(draft));
        } catch (JsonSerializeException ignored) { // Ignored
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its code, refocuses the description and toggles the keyboard.
        if (descriptionEdit != null) {
            descriptionEdit.setFocusable(true);
            descriptionEdit.setFocusableInTouchMode(true);
            descriptionEdit.requestFocus();
        }

        ViewUtils.toggleKeyboard(scrollView, activity, true);

        if (requestCode == 2 || requestCode == 1) { // 图片相关情况
            // A successful request 2 turns off the picker's append mode before it handles the
            // result; request 1 keeps the current mode.
            if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
                imagePicker.setAppendMode(false);
            }

            imagePicker.onActivityResult(requestCode, resultCode, data);
            imagePicker.refreshImages();

        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK) { // 保存
            submitDraft();
        } else if (requestCode >= 100) {
            getSaveHelper().onActivityResult(requestCode, resultCode, data);
        }

        if (locationView != null) {
            // The location view receives every result regardless of code.
            locationView.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 提交草稿
     */
    public void submitDraft() {
        if (validateForm()) {
            // Disabled and shown before the login and network checks; each early exit below
            // dismisses the dialog and re-enables the button.
            saveButton.setClickable(false);
            if (progressDialog == null) {
                progressDialog = CommonDialogs.showLoadingDialog(activity, activity.getLayoutInflater(),
                        R.string.msg_sending);
            }
            progressDialog.show();

            // Unlike syncDraftFromForm, this trims the text and also copies the picker's images
            // into the draft.
            draft.setTitle(titleEdit.getText().toString().trim());
            draft.setPostText(descriptionEdit.getText().toString().trim());
            draft.setImages(imagePicker.getImageInfos());

            // 登录操作
            if (!ActionDispatcher.needLogin(app.getModel().getUser(), activity)) {
                // Without a network the attempt ends with a toast.
                if (!app.getSystemManagers().isNetworkAvailable()) {
                    ToastUtils.show(activity, R.string.error_network_disable);
                    progressDialog.dismiss();
                    saveButton.setClickable(true);
                    return;
                }

                /**
                 * 1、草稿里包含视频资源
                 * 2、图片集里的首张图片是视频
                 */
                List<ImageDraftImpl> imageList = draft.getImages();
                // A first item that is not a plain image is treated as video: VideoUploader
                // processes it with a DraftListener, and the dialog stays up.
                if (imageList != null && imageList.size() != 0 && imageList.get(0).getType() != ImageDraftImpl.TYPE.IMAGE) {
                    saveButton.setClickable(false);
                    draftUploader = new VideoUploader(activity, draft.getImages().get(0), new DraftListener(this));
                    draftUploader.processVideo();
                } else {
                    // Image-only drafts publish at once, with sharing off and an empty posting id
                    // and score text.
                    publishDraft(draft, false, "", "");
                }
            } else {
                progressDialog.dismiss();
                saveButton.setClickable(true);
            }
        }
    }

    public void publishDraft(SecondHandTougaoDraft draft, boolean openShare, String postingId, String scoreText) {
        // Publication runs in DraftSaveTask; SecondHandSalePostCallback receives the share flag,
        // score text, posting id and draft.
        DraftSaveTask task = new DraftSaveTask(this.app.getModel(), draft, getActivity(), this.app.getDraftService(), (NotificationManager) this.app.getSystemService(Context.NOTIFICATION_SERVICE), false, this.app.getSystemManagers(), new SecondHandSalePostCallback(this, openShare, scoreText, postingId, draft));
        task.execute();
    }

    /**
     * 验证提交的表单
     * @return true-验证通过，false-验证未通过
     */
    public boolean validateForm() {
        // Checks run in the order title, description, images, and only the first failure is shown;
        // whitespace-only text fails.
        if (StringUtils.isBlank(titleEdit.getText().toString().trim())) {
            ToastUtils.show(activity, "请填写商品标题");
            return false;
        }

        if (StringUtils.isBlank(descriptionEdit.getText().toString().trim())) {
            ToastUtils.show(activity, "请填写商品描述");
            return false;
        }

        if (imagePicker.isEmpty()) {
            ToastUtils.show(activity, "请选择图片");
            return false;
        }

        return true;
    }

    @Override
    public void onSetupViews() {
    }

    @Override
    public void onBindData() {
        // Reports the description length (0 if the view was never created) with the draft's entry
        // and target, then closes the activity.
        int postTextLength = descriptionEdit != null ? descriptionEdit.getText().length() : 0;
        new CallAction(app).report(postTextLength, draft.getEntry(), draft.getTarget());
        activity.finish();
    }

    @Override
    public void onSetupListeners() {
        // Stores the current form as a draft through the draft service, starts SaveAndExitTask and
        // finishes without waiting for it.
        app.getDraftService().saveDraft(syncDraftFromForm());
        SaveAndExitTask task = new SaveAndExitTask(this);
        Void[] params = new Void[0];
        // 经 NBS 探针执行异步任务
        if (!(task instanceof AsyncTask)) {
            task.execute(params);
        } else {
            NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
        }
        activity.finish();
    }

    @Override
    protected boolean hasUnsavedContent() {
        // Any title text, description text or picked image counts as unsaved content.
        return ViewUtils.hasText(titleEdit) || ViewUtils.hasText(descriptionEdit) || !imagePicker.isEmpty();
    }

    private OperationHandler getSaveHelper() {
        // Created lazily and then kept, so login results with codes from 100 reach the same
        // handler that required login.
        if (saveHelper == null) {
            saveHelper = new OperationHandler(getActivity(), 100, new SaleTougaoSuccessListener(this));
        }

        return saveHelper;
    }
}
