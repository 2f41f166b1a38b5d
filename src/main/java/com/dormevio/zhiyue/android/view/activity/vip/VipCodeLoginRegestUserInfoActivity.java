/*
 * Collects a nickname, gender and optional avatar for an account being registered, then submits
 * them through UserInfoUpdateTask. onCreate reads the User extra, and populateUser pre-fills the
 * avatar and name from it. Tapping the avatar opens AvatarSelector; a gallery or camera result
 * (request codes 1 and 2) is handed to ImageCropper, and the cropped file (code 3) is decoded and
 * uploaded by AvatarUploadTask. avatarChanged and imageDrafts are shared across these steps: the
 * first stops a gender pick from replacing the avatar with a default, and the last entry of the
 * second becomes the avatar path on submit.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.FileUtils;
import com.dormevio.zhiyue.android.utils.ImageCropper;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.TrackingConstants.ActionSource;
import com.dormevio.zhiyue.android.view.activity.AvatarSelector;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.ImagePickHelper;
import com.dormevio.zhiyue.android.view.task.AvatarUploadTask;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class VipCodeLoginRegestUserInfoActivity extends FrameActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private ImageView avatarView;
    private ImagePickHelper imagePicker;
    private EditText nicknameEdit;
    private RadioButton boyRadio, girlRadio;
    Button commitButton; // 提交
    View scrollView;
    View bottomBar;
    boolean keyboardShown = false;
    View rootLayout;
    View avatarLayout;
    String gender;
    String nickname;
    private User user;
    ZhiyueApplication app;
    /**
     * Starts empty; populateUser adds the existing avatar, and submit takes the path of the last
     * entry, so a later addition wins over an earlier one.
     */
    List<ImageDraftImpl> imageDrafts = new ArrayList<ImageDraftImpl>(0);

    /**
     * Request codes given to ImagePickHelper and AvatarSelector; onActivityResult sends codes 1
     * and 2 to the crop step and handles the crop result under code 3.
     */
    private final int requestCodeGallery = 1;
    private final int requestCodeCamera = 2;

    /**
     * Once true, onCheckedChanged no longer swaps in a gender default avatar; populateUser sets
     * it, and so does a picked image being sent to cropping.
     */
    boolean avatarChanged = false;

    /**
     * The user goes in as a Serializable extra, and need_return is read by initTitle to show or
     * hide the header back button; the result comes back to act under requestCode.
     */
    public static void startForResult(Activity act, User user, boolean need_return, int requestCode) {
        Intent intent = new Intent(act, VipCodeLoginRegestUserInfoActivity.class);
        intent.putExtra("user", user);
        intent.putExtra("need_return", need_return);
        act.startActivityForResult(intent, requestCode);
    }

    public static void start(Activity act, User user, int requestCode) {
        // Always asks for the header back button, so this is startForResult with need_return true.
        startForResult(act, user, true, requestCode);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_login_regest_userinfo);

        app = ZhiyueApplication.getInstance();

        // Null when the caller put no user extra; populateUser then leaves the form empty.
        user = (User) getIntent().getSerializableExtra("user");
        // Order matters: initView must bind avatarView and nicknameEdit before populateUser writes
        // to them.
        initTitle();
        initView();
        populateUser();
    }

    /**
     * Seeds imageDrafts with the account's current avatar and sets avatarChanged, so a later
     * gender pick does not overwrite it with a default image.
     */
    private void populateUser() {
        if (null != user) {
            ImageDraftImpl draft = new ImageDraftImpl();
            draft.setPath(user.getAvatar());
            imageDrafts.add(draft);
            avatarChanged = true;
            // Converts 135 dp to pixels with rounding: at density 2.0, 135 * 2.0 + 0.5 = 270.5,
            // truncated to 270.
            int w = (int) (135 * app.getDisplayMetrics().density + 0.5);
            int h = (int) (135 * app.getDisplayMetrics().density + 0.5);
            ImageLoader.getInstance().displaySizedStyledRound(avatarView, user.getAvatar(), w, h, null,
                    ImageLoader.getUserAvatarStyle());
            nicknameEdit.setText(user.getName());
        }
    }

    @Override
    public void btnActionHeaderLeft(View view) {
        // Asks for confirmation instead of closing directly; what the positive button does is
        // decided by SubmitClickListener.
        CommonDialogs.showTextDialog(this, getLayoutInflater(), getString(R.string.cancel_regest_alert), null,
                getString(R.string.btn_ok), getString(R.string.btn_cancel), true, new SubmitClickListener(
                        VipCodeLoginRegestUserInfoActivity.this), null);
    }

    private void initTitle() {
        findViewById(R.id.header_title).setVisibility(View.GONE);
        findViewById(R.id.btn_header_right_0).setVisibility(View.GONE);

        // Defaults to true, so the back button shows when the extra is absent.
        if (getIntent().getBooleanExtra("need_return", true)) {
            findViewById(R.id.btn_header_left).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.btn_header_left).setVisibility(View.GONE);
        }
    }

    private void initView() {
        avatarView = (ImageView) findViewById(R.id.iv_veui_avatar);
        RadioGroup genderGroup = (RadioGroup) findViewById(R.id.rg_veui_gender);
        boyRadio = (RadioButton) findViewById(R.id.rb_veui_gender_boy);
        girlRadio = (RadioButton) findViewById(R.id.rb_veui_gender_girl);
        nicknameEdit = (EditText) findViewById(R.id.et_veui_nickname);
        commitButton = (Button) findViewById(R.id.btn_aclru_commit);

        rootLayout = findViewById(R.id.ll_aclru_root);
        avatarLayout = findViewById(R.id.rl_veui_avatar);
        // The keyboard listener scrolls the form and hides the commit button while typing.
        scrollView = rootLayout;
        bottomBar = commitButton;
        avatarView.setOnClickListener(this);
        genderGroup.setOnCheckedChangeListener(this);
        commitButton.setOnClickListener(this);

        nicknameEdit.addTextChangedListener(new NicknameTextWatcher(VipCodeLoginRegestUserInfoActivity.this));
        rootLayout.setOnTouchListener(new HideKeyboardOnTouchListener(VipCodeLoginRegestUserInfoActivity.this));
        // Threshold in pixels handed to KeyboardVisibilityListener, 120 dp without rounding: at
        // density 3.0 that is 360.
        int interval = (int) (120 * app.getDisplayMetrics().density);
        View activityRootView = getWindow().getDecorView();
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new KeyboardVisibilityListener(VipCodeLoginRegestUserInfoActivity.this, activityRootView, interval));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case requestCodeGallery:
            case requestCodeCamera:
                // onClick normally builds the picker; if the activity was recreated while the
                // gallery or camera was open, the field is null, so it is rebuilt with the same
                // codes before handling the result.
                if (imagePicker == null) {
                    imagePicker = new ImagePickHelper(getActivity(), app.getSystemManagers(), requestCodeGallery,
                            requestCodeCamera);
                }
                // A null list skips the loop entirely; a null entry inside it counts as a failed
                // pick, with a toast and a failure tracking event.
                List<ImageDraftImpl> selected = imagePicker.handleActivityResult(requestCode, resultCode, data);

                if (selected != null) {
                    for (ImageDraftImpl draft : selected) {
                        if (draft != null) {
                            // Each picked image is cropped into the fixed crop-tmp-avatar file in
                            // the temp dir; the case 3 branch decodes from that same path.
                            File file = new File(draft.getPath());
                            String path = ZhiyueApplication.getInstance().getSystemManagers().getTempDir().getAbsolutePath()
                                    + File.separator + "crop-tmp-avatar";
                            File tempFile = new File(path);
                            ImageCropper.startCrop(this, Uri.fromFile(file), Uri.fromFile(tempFile), 405, 405, 1, 1, 3);

                            // Set as soon as cropping starts, before any crop result arrives, so a
                            // gender pick after this keeps the shown avatar.
                            avatarChanged = true;
                            EventTracker.track(ActionSource.build(ActionSource.AuthKeyType.SETUSERPROFILE, "",
                                    ActionSource.STATUS_SUCCESS));
                        } else {
                            showToast("选择图片失败");
                            EventTracker.track(ActionSource.build(ActionSource.AuthKeyType.SETUSERPROFILE, "",
                                    ActionSource.STATUS_FAILED));
                        }
                    }
                }
                break;
            case 3:
                // 图片裁剪完毕
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String path = ZhiyueApplication.getInstance().getSystemManagers().getTempDir().getAbsolutePath()
                            + File.separator + "crop-tmp-avatar";
                    // Decoded into memory before the temp file is deleted, so the upload works
                    // from the bitmap alone; a failed delete is only logged.
                    Bitmap b = NBSBitmapFactoryInstrumentation.decodeFile(path);
                    File tem = new File(path);
                    try {
                        FileUtils.deleteFile(tem);
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    // A null bitmap, from a missing or unreadable file, skips the upload without
                    // any message.
                    if (b != null) {
                        AvatarUploadTask task = new AvatarUploadTask(app.getModel(), b, app
                                .getSystemManagers().getTempDir()).setCallback(new AvatarUploadCallback(VipCodeLoginRegestUserInfoActivity.this));
                        Void[] params = new Void[0];
                        // An AsyncTask is started through NBSAsyncTaskInstrumentation with the
                        // same empty params; only a task of another type uses its own execute.
                        if (!(task instanceof AsyncTask)) {
                            task.execute(params);
                        } else {
                            NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
                        }
                    }
                }
            default:
                break;
        }

    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            // A fresh picker is made on each tap and kept in the field for onActivityResult; the
            // current drafts are passed on to the selector.
            case R.id.iv_veui_avatar:
                imagePicker = new ImagePickHelper(getActivity(), app.getSystemManagers(), requestCodeGallery,
                        requestCodeCamera);
                new AvatarSelector(getActivity(), imagePicker).show(false, requestCodeGallery, imageDrafts);
                break;
            case R.id.btn_aclru_commit:
                submit();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Empty body: the back key does nothing on this screen, so within this class the way out is
     * the header-left confirmation dialog.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Same checks as submit but without toasts, and it also stores the trimmed nickname and the
     * gender code ("1" boy, "2" girl, null if neither). Example: nickname "  Ann " with girl
     * checked sets nickname to "Ann" and gender to "2" and returns true.
     */
    final boolean isFormValid() {
        boolean isValid = false;
        nickname = nicknameEdit.getText().toString().trim();
        if (StringUtils.isBlank(nickname)) {
            // Not allow empty
        } else {
            if (boyRadio.isChecked()) {
                gender = "1";
            } else if (girlRadio.isChecked()) {
                gender = "2";
            } else {
                gender = null;
            }
            if (StringUtils.isBlank(gender)) {
                // Not allow empty
            } else {
                isValid = true;
            }
        }
        return isValid;
    }

    /**
     * Filled by submit just before UserInfoUpdateTask runs; null when imageDrafts is empty.
     */
    String avatarPath = null;
    boolean submitting = false;

    private void submit() {
        // Repeats the isFormValid checks so each missing field gets its own toast, nickname first
        // and then gender.
        nickname = nicknameEdit.getText().toString().trim();
        if (StringUtils.isBlank(nickname)) {
            showToast("还没有写昵称");
        } else {
            if (boyRadio.isChecked()) {
                gender = "1";
            } else if (girlRadio.isChecked()) {
                gender = "2";
            } else {
                gender = null;
            }
            if (StringUtils.isBlank(gender)) {
                showToast("还没有选性别");
            } else {

                // The newest draft wins; with a user extra and no new pick, this is the account's
                // existing avatar value added by populateUser.
                if (null != imageDrafts && imageDrafts.size() > 0) {
                    avatarPath = imageDrafts.get(imageDrafts.size() - 1).getPath();
                } else {
                    avatarPath = null;
                }

                new UserInfoUpdateTask(VipCodeLoginRegestUserInfoActivity.this)
                        .setCallback(new UserInfoSaveCallback(
                                VipCodeLoginRegestUserInfoActivity.this)).execute();

            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Both labels are reset to grey first, so only the checked one ends up white.
        boyRadio.setTextColor(Color.parseColor("#434343"));
        girlRadio.setTextColor(Color.parseColor("#434343"));
        if (boyRadio.isChecked()) {
            boyRadio.setTextColor(Color.parseColor("#FFFFFF"));
            if (!avatarChanged) {
                avatarView.setImageResource(R.drawable.default_avatar_man);
            }
        } else if (girlRadio.isChecked()) {
            girlRadio.setTextColor(Color.parseColor("#FFFFFF"));
            if (!avatarChanged) {
                avatarView.setImageResource(R.drawable.default_avatar_feman);
            }
        } else {
            // Neither button is checked, for example after the group is cleared: no dialog is
            // shown and the commit button is not touched.
            return;
        }
        // Shown on every gender check, including a switch from one gender to the other.
        CommonDialogs.showCustomDialog(getActivity(), getLayoutInflater(), getString(R.string.gender_alert), null, getString(R.string.btn_ok), false, true,
                new NoOpClickListener(VipCodeLoginRegestUserInfoActivity.this));
        // Since a gender is checked on this path, this in effect enables commit only when the
        // trimmed nickname is non-blank.
        commitButton.setEnabled(isFormValid());
    }
}
