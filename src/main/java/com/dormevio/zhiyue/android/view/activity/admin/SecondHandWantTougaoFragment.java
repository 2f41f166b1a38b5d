/*
 * Runs a fragment form for a want-to-buy second-hand post: title, description and a price entered
 * through WantPriceInputDialog, kept in a SecondHandTougaoDraft. onCreateView restores the draft
 * from saved state or the activity's intent, or makes a new one, then sets its trade type and type
 * id. Saving validates and asks the OperationHandler to require login. A result with request code
 * 3 and RESULT_OK then runs submit, which checks login and network and starts TougaoPostTask.
 * Leaving either reports a cancel or saves the draft, then finishes the activity.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.json.exception.JsonSerializeException;
import com.dormevio.zhiyue.android.api.model.parser.ArticleApiClient;
import com.dormevio.zhiyue.android.model.meta.draft.SecondHandTougaoDraft;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.utils.json.JsonReader;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;
import com.dormevio.zhiyue.android.view.order.ActionDispatcher;
import com.dormevio.zhiyue.android.view.order.CallAction;
import com.dormevio.zhiyue.android.view.order.TougaoPostTask;
import com.dormevio.zhiyue.android.view.widget.VerticalScrollView;
import com.dormevio.zhiyue.android.view.widget.WantPriceInputDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class SecondHandWantTougaoFragment extends BaseTougaoFragment implements View.OnClickListener {

    ViewGroup rootView;

    VerticalScrollView scrollView;

    EditText titleEdit;      // 名称
    EditText descEdit;       // 描述
    LinearLayout priceLayout;
    TextView priceView;

    Button saveButton;

    /**
     * Set in onCreate together with activity, before any click or post path uses them.
     */
    ZhiyueApplication app;
    ArticleApiClient draftCodec;

    Activity activity;

    SecondHandTougaoDraft draft;

    /**
     * Created lazily by getImagePicker with base 100; onActivityResult forwards request codes from
     * 100 up to it.
     */
    private OperationHandler imagePicker;

    public static SecondHandWantTougaoFragment newInstance() {
        return new SecondHandWantTougaoFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = ZhiyueApplication.getInstance();
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_second_hand_tougao_want, container, false);

        draftCodec = new ArticleApiClient(new JsonReader());

        initView();

        if (savedInstanceState != null) {
            restoreFromBundle(savedInstanceState);
            restoreDraftFields();
        } else {
            // 从Intent里面装载Draft
            loadDraftFromIntent();
            // A missing or unparseable intent draft is replaced by an empty one, so the steps
            // below have a draft on this path.
            if (draft == null) {
                draft = new SecondHandTougaoDraft();
            }
            restoreDraftFields();
        }
        // Trade type and type id are set after restoring, so they override whatever the restored
        // or intent draft held.
        draft.setTradeType(1);
        draft.setTypeId("999999");
        return rootView;
    }

    private void initView() {
        scrollView = (VerticalScrollView) rootView.findViewById(R.id.vsv_fshtw_body);

        titleEdit = (EditText) rootView.findViewById(R.id.et_fshtw_title);
        descEdit = (EditText) rootView.findViewById(R.id.et_fshtw_desc);
        priceLayout = (LinearLayout) rootView.findViewById(R.id.ll_fshtw_price);
        priceView = (TextView) rootView.findViewById(R.id.tv_fshtw_price);

        saveButton = (Button) rootView.findViewById(R.id.btn_fshtw_save);

        saveButton.setOnClickListener(this);
        priceLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.ll_fshtw_price:
                // The dialog opens with 0.0 as its starting value, and the entered price comes
                // back through SalePriceInputListener.
                WantPriceInputDialog dialog = new WantPriceInputDialog(getActivity(), getActivity().getLayoutInflater(), new SalePriceInputListener(this));
                dialog.showWantPriceDialog(0.0F, true);
                break;
            case R.id.btn_fshtw_save:
                if (validateInput()) {
                    // A valid form is not posted here; posting starts from onActivityResult when
                    // request code 3 returns RESULT_OK.
                    getImagePicker().requireLogin();
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Only the title and description are copied, untrimmed; the price is not read from the view
     * here.
     */
    private SecondHandTougaoDraft collectDraft() {
        String title = titleEdit.getText().toString();
        String content = descEdit.getText().toString();

        // 采集信息到草稿里面
        if (draft != null) {
            draft.setPostText(content);
            draft.setTitle(title);
        }
        return draft;
    }

    // 根据草稿恢复一些环境
    private void restoreDraftFields() {
        String title = null;
        String content = null;
        String rentDay = null;

        // A null draft or one with trade type 0 leaves every field as laid out; on the fresh path
        // this runs before onCreateView sets the trade type to 1.
        if (draft == null || draft.getTradeType() == 0) {
            return;
        }

        title = draft.getTitle();
        content = draft.getPostText();
        rentDay = draft.getSalePrice();

        if (StringUtils.isNotBlank(content)) {
            descEdit.setText(content);
        }

        if (StringUtils.isNotBlank(title)) {
            titleEdit.setText(title);
        }
        if (StringUtils.isNotBlank(rentDay)) {
            // The price text is the stored sale price followed by the unit and limit strings, so a
            // stored "50" shows as "50" with those two strings after it.
            priceView.setText(rentDay + getString(R.string.pay_account_unit) + getString(R.string.price_limit));
        }
    }

    private void loadDraftFromIntent() {
        // Reads the host activity's intent; a null JSON or a parse failure leaves draft as it was.
        String json = DraftIntents.getJson(getActivity().getIntent());
        if (json != null) {
            try {
                draft = draftCodec.parseSecondHandDraft(json);
            } catch (ApiException ignored) {
            }
        }
    }

    // 从Bundle里面恢复存储了的环境
    private void restoreFromBundle(Bundle savedInstanceState) {
        // Only the draft is restored, since this fragment saves no separate image list.
        String draftJson = savedInstanceState.getString("article_draft");
        if (StringUtils.isNotBlank(draftJson)) {
            try {
                draft = draftCodec.parseSecondHandDraft(draftJson);
            } catch (ApiException e) {
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 存数据
        collectDraft();
        try {
            // A serialization failure leaves the key unset, so a later restoreFromBundle finds
            // nothing to parse.
            String draftJson = JsonWriter.toJson(draft);
            outState.putString("article_draft", draftJson);
        } catch (JsonSerializeException e) {
        }
    }

    // 创建新文章
    public void submit() {
        if (validateInput()) {
            // Made unclickable while posting. Here it is re-enabled when the network is unavailable
            // or login is required.
            saveButton.setClickable(false);
            // The trimmed values go into the draft only on submit.
            draft.setTitle(titleEdit.getText().toString().trim());
            draft.setPostText(descEdit.getText().toString().trim());
            if (!ActionDispatcher.needLogin(app.getModel().getUser(),
                    activity)) {
                if (!app.getSystemManagers().isNetworkAvailable()) {
                    ToastUtils.show(activity, R.string.error_network_disable);
                    saveButton.setClickable(true);
                } else {
                    // The notification manager comes from the application context, and
                    // WantTougaoFragmentPostCallback receives the outcome of the post.
                    new TougaoPostTask(app.getModel(), draft, getActivity(),
                            app.getDraftService(), (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE), false, app.getSystemManagers(),
                            new WantTougaoFragmentPostCallback(this)).execute();
                }
            } else {
                saveButton.setClickable(true);
            }
        }
    }

    public boolean validateInput() {
        boolean valid = false;
        // The title is checked before the description, and only the first blank one is shown as a
        // toast.
        if (StringUtils.isBlank(titleEdit.getText().toString().trim())) {
            ToastUtils.show(activity, "请填写商品标题");
        } else if (StringUtils.isBlank(descEdit.getText().toString().trim())) {
            ToastUtils.show(activity, "请填写商品描述");
        } else {
            valid = true;
        }
        return valid;
    }

    @Override
    public void onSetupViews() {
    }

    @Override
    public void onBindData() {
        // The word count is the description length, or 0 when the view does not exist; it is
        // reported with the draft's entry and target before the activity finishes.
        int wordCount = descEdit != null ? descEdit.getText().length() : 0;
        new CallAction(app).reportCancel(
                wordCount, draft.getEntry(), draft.getTarget());
        activity.finish();
    }

    @Override
    public void onSetupListeners() {
        // The current inputs are collected into the draft and saved before FragmentDraftSaveTask
        // runs and the activity finishes.
        app.getDraftService().saveDraft(collectDraft());
        new FragmentDraftSaveTask(this).execute();
        activity.finish();
    }

    @Override
    protected boolean hasUnsavedContent() {
        // True when either the title or the description has text; a price on its own does not
        // count.
        return ViewUtils.hasText(titleEdit) || ViewUtils.hasText(descEdit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Codes from 100 upward belong to the picker, which getImagePicker creates with base 100.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            submit();
        } else if (requestCode >= 100) {
            getImagePicker().onActivityResult(requestCode, resultCode, data);
        }
    }

    private OperationHandler getImagePicker() {
        if (imagePicker == null) {
            imagePicker = new OperationHandler(getActivity(), 100, new WantTougaoSuccessListener(this));
        }
        return imagePicker;
    }

}
