/*
 * Runs the screen for writing a want-to-buy second-hand post around the draft held in draft3.
 * onCreate finds the views and sets up the image grid. It then restores the draft from saved state
 * or the intent, or starts a new one, fills the inputs from it and requests categories.
 * onSaveInstanceState writes the draft and the selected images as JSON under the two keys that
 * restoreFromBundle reads back. Publishing validates the inputs, checks login and network, then
 * hands draft3 to TougaoPostTask. A category popup, built on first use, fills the sort field.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.NotificationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.view.activity.ImageGridHelper;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.json.exception.JsonSerializeException;
import com.dormevio.zhiyue.android.api.model.parser.ArticleApiClient;
import com.dormevio.zhiyue.android.model.manager.SecondHandManager;
import com.dormevio.zhiyue.android.model.meta.draft.SecondHandTougaoDraft;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonReader;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;
import com.dormevio.zhiyue.android.view.order.ActionDispatcher;
import com.dormevio.zhiyue.android.view.order.DraftSaveTask;
import com.dormevio.zhiyue.android.view.order.TougaoPostTask;
import com.dormevio.zhiyue.android.view.widget.VerticalScrollView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class SecondHandWantTougaoActivity extends BaseTougaoActivity implements View.OnClickListener, VerticalScrollView.OnScrollListener {

    /**
     * Parses draft and image JSON from both the intent and saved state, so it is built in onCreate
     * before either restore step runs.
     */
    ArticleApiClient draftCodec;

    /**
     * The draft this screen edits; finish and syncDraftFromInputs copy it into the base class's
     * draft field.
     */
    SecondHandTougaoDraft draft3;

    /**
     * Read by loadCategories: a query runs while the count is 0 or 1, and from 2 upward only a
     * notice is shown.
     */
    int categoryLoadFailCount = 0;

    private TextView titleView;

    TextView sortView;

    TextView publishButton;

    ProgressBar progressBar;

    SortPopupWindow sortPopup;

    SecondHandManager secondHandManager;

    /**
     * Built once per activity with this screen as its owner and handed to the SortPopupWindow that
     * onClick creates.
     */
    SortPopupWindow.SortPopupCallback sortListener = new WantTougaoSortListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secondhandwant_tougao);

        setSlideBackEnabled(false);

        application = ZhiyueApplication.getInstance();
        draftCodec = new ArticleApiClient(new JsonReader());
        secondHandManager = new SecondHandManager(application.getModel());

        initViews();
        initTitle();

        // Runs before either restore path, since both cast imageSelector and push restored images
        // into it.
        setupImageGrid(null);

        // 如果有存的草稿环境，就恢复原有环境
        if (savedInstanceState != null) {
            // The draft and images are restored first, so restoreDraftFields then fills the inputs
            // from the restored draft.
            restoreFromBundle(savedInstanceState);
            restoreDraftFields();
        } else {
            // 从Intent里面装载Draft，注意，图片直接恢复
            loadDraftFromIntent();
            // With no usable intent draft, a new one is started and marked as a want trade.
            if (draft3 == null) {
                draft3 = new SecondHandTougaoDraft();
                draft3.setTradeType(SecondHandTougaoDraft.VALUE_TRADETYPE_WANT);
            }
            restoreDraftFields();

            // A contact with a non-blank name shows the header as filled; with no contact the
            // header gets blank texts.
            if (draft3 != null && draft3.getContact() != null) {
                updateHeaderBar(StringUtils.isNotBlank(draft3.getContact().getName()),
                        draft3.getContact().getName(),
                        draft3.getContact().getAddress(),
                        draft3.getContact().getPhone());
            } else {
                updateHeaderBar(false, "", "", "");
            }
        }
        // Categories are requested on every creation, including after a restore.
        loadCategories();
    }

    final void loadCategories() {
        if (categoryLoadFailCount <= 1) {
            new SecondHandTypesQuery(this).setCallback(new WantTougaoLoadCallback(this)).execute();
        } else {
            showNotice("分类加载失败");
        }
    }

    private void initTitle() {
        titleView.setText("求购");
        publishButton.setText("发布");
    }

    private void initViews() {
        scrollView = (VerticalScrollView) findViewById(R.id.sv_shwtg);
        titleView = (TextView) findViewById(R.id.header_title);
        progressBar = (ProgressBar) findViewById(R.id.header_progress);
        publishButton = (TextView) findViewById(R.id.btn_header_right_0);
        hintView = (TextView) findViewById(R.id.tv_shwtg_notice_add_img);
        imageGrid = (GridView) findViewById(R.id.gv_shwtg_add_img);
        contentEdit = (EditText) findViewById(R.id.et_shwtg_desc);
        titleEdit = (EditText) findViewById(R.id.et_shwtg_title);
        sortView = (TextView) findViewById(R.id.tv_shwtg_sort);
        headerClickArea = (LinearLayout) findViewById(R.id.ll_shwtg_contact);
        headerContainer = (RelativeLayout) findViewById(R.id.rl_shwtg_contact_info);
        headerTitleView = (TextView) findViewById(R.id.tv_shwtg_contact_name);
        headerSubtitleView = (TextView) findViewById(R.id.tv_shwtg_contact_address);
        headerFooterView = (TextView) findViewById(R.id.tv_shwtg_contact_tel);

        // The hint shows the image limit maxImageCount through the format string.
        hintView.setText(String.format(getString(R.string.text_notice_add_img), maxImageCount));

        headerClickArea.setOnClickListener(this);
        sortView.setOnClickListener(this);
        scrollView.setOnScrollListener(this);
    }

    /**
     * Copies the title, description and selected images into draft3 and refreshes its contact;
     * both saving paths call it so the stored draft matches the inputs as typed.
     */
    private SecondHandTougaoDraft collectDraft() {
        String title = titleEdit.getText().toString();
        String content = contentEdit.getText().toString();

        // 采集信息到草稿里面
        if (draft3 != null) {
            draft3.setImages(imageSelector.getImageInfos());
            draft3.setPostText(content);
            draft3.setTitle(title);
        }

        String contactName = "";
        String address = "";
        String phone = "";
        // Only when headerState is 1 are the header texts copied; in any other state the contact
        // gets an empty name, address and phone.
        if (headerState == 1) {
            contactName = headerTitleView.getText().toString();
            address = headerSubtitleView.getText().toString();
            phone = headerFooterView.getText().toString();
        }
        // An existing contact is updated in place rather than replaced, so the first value it was
        // built with stays unchanged.
        if (draft3.getContact() == null) {
            draft3.setContact(new Contact("", contactName, address, phone));
        } else {
            draft3.getContact().setName(contactName);
            draft3.getContact().setAddress(address);
            draft3.getContact().setPhone(phone);
        }
        return draft3;
    }

    // 根据草稿恢复一些环境
    private void restoreDraftFields() {
        String content = null;
        String title = null;
        String typeDescription = null;

        if (draft3 != null) {
            title = draft3.getTitle();
            content = draft3.getPostText();
            draft3.getTypeName();
            typeDescription = draft3.getSubTypeName();
        }

        // Blank draft values leave the inputs untouched, so a field keeps its current text when
        // the draft lacks it.
        if (StringUtils.isNotBlank(title)) {
            titleEdit.setText(title);
        }

        if (StringUtils.isNotBlank(content)) {
            contentEdit.setText(content);
        }
        // The sort field shows the subtype name; validateInputs treats a blank sort field as no
        // category chosen.
        if (StringUtils.isNotBlank(typeDescription)) {
            sortView.setText(typeDescription);
        }
    }

    private void loadDraftFromIntent() {
        // A null JSON leaves draft3 null, and onCreate then creates a new draft.
        String json = DraftIntents.getJson(getIntent());
        if (json != null) {
            try {
                // If parsing throws ApiException, draft3 and the selector keep their prior state
                // and the error is dropped.
                draft3 = draftCodec.parseSecondHandDraft(json);
                ((ImageGridHelper) imageSelector).setImageInfos(draft3.getImages());
                imageSelector.refreshImages();
            } catch (ApiException ignored) {
            }
        }
    }

    // 从Bundle里面恢复存储了的环境
    private void restoreFromBundle(Bundle savedInstanceState) {
        // Reads the key written by onSaveInstanceState.
        String draftJson = savedInstanceState.getString("article_draft");
        if (StringUtils.isNotBlank(draftJson)) {
            try {
                draft3 = draftCodec.parseSecondHandDraft(draftJson);
            } catch (ApiException e) {
            }
        }
        // Images are stored apart from the draft and, when present, replace the selector's list.
        String imagesJson = savedInstanceState.getString("selected_image_info");
        if (StringUtils.isNotBlank(imagesJson)) {
            try {
                ((ImageGridHelper) imageSelector).setImageInfos(draftCodec.parseImageInfos(imagesJson));
                imageSelector.refreshImages();
            } catch (ApiException e) {
            }
        }
        // The header is filled from the restored draft's contact and shown as filled only when the
        // name is not blank.
        updateHeaderBar(StringUtils.isNotBlank(draft3.getContact().getName()),
                draft3.getContact().getName(), draft3.getContact().getAddress(),
                draft3.getContact().getPhone());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 存数据
        collectDraft();
        try {
            String draftJson = JsonWriter.toJson(draft3);
            String imagesJson = JsonWriter.toJson(imageSelector.getImageInfos());
            // Both strings are built before either put, so a JsonSerializeException on either
            // leaves both keys unset.
            outState.putString("article_draft", draftJson);
            outState.putString("selected_image_info", imagesJson);
        } catch (JsonSerializeException e) {
        }
    }

    @Override
    public void finish() {
        draft = draft3;
        super.finish();
    }

    @Override
    // 发布
    protected void syncDraftFromInputs() {
        // The base class reads this screen's draft after this call, as finish hands it over.
        draft = draft3;
        // Past a failed validation nothing happens; validateInputs has already shown its notice.
        if (validateInputs()) {
            // The button stays unclickable while posting and is re-enabled here only when the
            // network is missing or a login is required.
            publishButton.setClickable(false);
            // Title and text are trimmed here, unlike collectDraft, which stores them as typed.
            draft3.setTitle(titleEdit.getText().toString().trim());
            draft3.setPostText(contentEdit.getText().toString().trim());
            draft3.setImages(imageSelector.getImageInfos());
            if (!ActionDispatcher.needLogin(application.getModel().getUser(),
                    this)) {
                if (!application.getSystemManagers().isNetworkAvailable()) {
                    showNoticeRes(R.string.error_network_disable);
                    publishButton.setClickable(true);
                } else {
                    // The post task gets draft3, the draft service and a notification manager; its
                    // outcome goes to WantTougaoPostCallback.
                    new TougaoPostTask(application.getModel(), draft3, getActivity(),
                            application.getDraftService(), (NotificationManager) getSystemService(NOTIFICATION_SERVICE), false, application.getSystemManagers(),
                            new WantTougaoPostCallback(this)).execute();
                }
            } else {
                publishButton.setClickable(true);
            }
        }
    }

    @Override
    protected boolean validateInputs() {
        boolean valid = false;
        // Checks run in the order category, title, description, and only the first blank one is
        // reported.
        if (StringUtils.isBlank(sortView.getText().toString().trim())) {
            showNotice("请选择分类");
        } else if (StringUtils.isBlank(titleEdit.getText().toString().trim())) {
            showNotice("请填写商品标题");
        } else if (StringUtils.isBlank(contentEdit.getText().toString().trim())) {
            showNotice("请填写商品描述");
        } else {
            valid = true;
        }
        return valid;
    }

    @Override
    protected void onSetupViews() {
    }

    @Override
    protected void onBindData() {
        back();
    }

    @Override
    protected void onSetupListeners() {
        // The draft is collected from the inputs and saved before DraftSaveTask runs and the
        // screen goes back.
        application.getDraftService().saveDraft(collectDraft());
        new DraftSaveTask(this).execute();
        back();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.ll_shwtg_contact:
                TougaoContactEditActivity.startForContact(getActivity(), true, 5);
                break;
            case R.id.tv_shwtg_sort:
                // The popup is built once and reused; its select and dismiss listeners are set
                // again on each click.
                if (sortPopup == null) {
                    sortPopup = new SortPopupWindow(getActivity(), sortListener);
                }

                sortPopup.setSelectListener(new WantTougaoTypeSelectListener(this));
                sortPopup.toggle(sortView);
                // The arrow reflects the state after toggling: up while the popup shows, down once
                // it is hidden.
                if (sortPopup.isShowing()) {
                    sortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0);
                } else {
                    sortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);
                }
                sortPopup.setOnDismissListener(new TypeDropdownDismissListener(this));
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onScrolled(VerticalScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Any scroll closes an open category popup.
        if (sortPopup != null && sortPopup.isShowing()) {
            sortPopup.dismiss();
        }
    }

}
