/*
 * Collects a nickname, a gender and an avatar, then submits them. The screen can open with or
 * without a serialized "user" extra. When the extra is present, that user's avatar seeds
 * avatarDrafts and is displayed. Tapping the avatar opens a picker, each picked image goes to a
 * cropper, and the cropped bitmap from the crop result is uploaded by AvatarUploadTask. The
 * header's right button runs submit, which checks the nickname and gender, takes the last avatar
 * draft's path and starts UserUpdateTask. Back navigation and the left header button are both
 * disabled.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.ImageCropper;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.TrackingConstants.ActionSource;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.task.AvatarUploadTask;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class VipEditUserInfoActivity extends FrameActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    ZhiyueApplication application;
    private com.dormevio.zhiyue.android.view.activity.ImagePickHelper imageChooser;
    /**
     * Holds the avatar candidates. submit uses only the last entry's path, and the same list is
     * handed to AvatarSelector when the avatar is tapped.
     */
    List<ImageDraftImpl> avatarDrafts = new ArrayList<ImageDraftImpl>(0);
    /**
     * Gallery and camera request codes; both are passed to ImagePickHelper and matched together in
     * onActivityResult.
     */
    private final int galleryRequestCode = 1;
    private final int cameraRequestCode = 2;

    private User user;

    private ImageView avatarView;

    private RadioButton boyRadio;
    private RadioButton girlRadio;
    private EditText nicknameEdit;
    /**
     * Cleared on the first gender change.
     */
    private boolean genderUnset = true;

    /**
     * Package-visible values that submit fills in right before UserUpdateTask starts; gender holds
     * "1" or "2".
     */
    String gender;
    String nickname;
    /**
     * Once true, picking a gender no longer swaps in a gender default picture. It is set by
     * loadAvatar and when a picked image goes to the cropper.
     */
    boolean avatarChanged = false;
    String avatarPath = null;
    private TextView rightButton;

    /**
     * Opens without a "user" extra, so user stays null and loadAvatar does nothing.
     */
    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, VipEditUserInfoActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startWithUser(Activity activity, User user, int requestCode) {
        Intent intent = new Intent(activity, VipEditUserInfoActivity.class);
        intent.putExtra("user", user);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_regest_edit_userinfo);

        application = ZhiyueApplication.getInstance();
        // Null when the screen was started through startForResult.
        user = (User) getIntent().getSerializableExtra("user");
        // initTitle must run before initView, because initView reuses rightButton, which initTitle
        // looks up.
        initTitle();
        initView();
        loadAvatar();
    }

    private void loadAvatar() {
        if (user != null) {
            ImageDraftImpl draft = new ImageDraftImpl();
            // The draft's path is the user's avatar value as stored. If no new avatar is added,
            // submit sends that value as avatarPath.
            draft.setPath(user.getAvatar());
            avatarDrafts.add(draft);
            avatarChanged = true;
            findViewById(R.id.text_add_avatar_tip).setVisibility(View.GONE);
            ImageLoader.getInstance().displayUrlAvatar(user.getAvatar(), avatarView, ImageLoader.getUserAvatarStyle());
        }
    }

    /**
     * Left empty; initTitle also hides this button.
     */
    @Override
    public void btnActionHeaderLeft(View v) {
    }

    private void initTitle() {
        TextView tv = (TextView) findViewById(R.id.header_title);
        tv.setText("补全个人信息");
        findViewById(R.id.btn_header_left).setVisibility(View.GONE);
        rightButton = (TextView) findViewById(R.id.btn_header_right_0);
        // The right header button triggers submit, although its text is the login string.
        rightButton.setText(R.string.login);
        rightButton.setOnClickListener(this);
    }

    /**
     * 页面基本元素初始化
     */
    private void initView() {

        avatarView = findViewById(R.id.iv_veui_avatar);
        RadioGroup genderRadioGroup = (RadioGroup) findViewById(R.id.rg_veui_gender);
        boyRadio = (RadioButton) findViewById(R.id.rb_veui_gender_boy);
        girlRadio = (RadioButton) findViewById(R.id.rb_veui_gender_girl);
        nicknameEdit = (EditText) findViewById(R.id.et_veui_nickname);

        avatarView.setOnClickListener(this);
        genderRadioGroup.setOnCheckedChangeListener(this);
        rightButton.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case galleryRequestCode:
            case cameraRequestCode:
                // imageChooser is created in onClick, when the avatar is tapped, before the picker
                // opens.
                // If the activity was recreated while the picker was open, it is created again here.
                if (imageChooser == null) {
                    imageChooser = new com.dormevio.zhiyue.android.view.activity.ImagePickHelper(this.getActivity(), application.getSystemManagers(), galleryRequestCode,
                            cameraRequestCode);
                }
                // Returns null when nothing usable came back, and then nothing changes.
                List<ImageDraftImpl> images = imageChooser.handleActivityResult(requestCode, resultCode, data);
                if (images != null) {
                    for (ImageDraftImpl image : images) {
                        if (image != null) {

                            // Each chosen image is sent to the cropper. The trailing 3 equals the
                            // request code handled by the crop-result branch below.
                            ImageCropper.cropImage(this,Uri.fromFile(new File(image.getPath())),120,120,3);

                            findViewById(R.id.text_add_avatar_tip).setVisibility(View.GONE);
                            // Set when the crop starts, before any upload, so later gender changes
                            // stop swapping in default avatars.
                            avatarChanged = true;
                            EventTracker.track(ActionSource.build(ActionSource.AuthKeyType.SETUSERPROFILE, "", ActionSource.RESULT_SUCCESS));
                        } else {
                            // A null entry counts as a failed pick and is tracked as a failure.
                            notice("选择图片失败");
                            EventTracker.track(ActionSource.build(ActionSource.AuthKeyType.SETUSERPROFILE, "", ActionSource.RESULT_FAILURE));
                        }
                    }
                }
                break;

            // Crop result, matched by the 3 given to cropImage above.
            case 3:{//裁剪回调
                 // A cancelled crop with null data, or data without extras, uploads nothing.
                 if(data!=null){

                     Bundle bundle = data.getExtras();
                     if(bundle!=null){
                         // The cropped image arrives as a Bitmap in the "data" extra.
                         Bitmap bitmap = (Bitmap)bundle.getParcelable("data");
                         AvatarUploadTask avatarUploadTask;
                         // The task is built with the model, the bitmap and the app's upload
                         // directory, and its callback receives this activity.
                         avatarUploadTask = new AvatarUploadTask(application.getModel(),bitmap, application.getSystemManagers().getUploadDir()).setCallback(new EditUserInfoAvatarUploadCallback(this));
                         Void[] params = new Void[0];
                         // Runs the task directly unless it is an AsyncTask; in that case it goes
                         // through the tracing wrapper.
                         if (!(avatarUploadTask instanceof AsyncTask)) {
                             avatarUploadTask.execute(params);
                         } else {
                             NBSAsyncTaskInstrumentation.execute((AsyncTask) avatarUploadTask, params);
                         }
                     }
                 }
            }

        }
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen.
    }


    @Override
    public void onClick(View v) {
        // Click handling is bracketed by tracing enter and exit calls, which stay paired around
        // the switch.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_veui_avatar:
                // A fresh helper is created on each tap, and onActivityResult then uses that
                // helper for the result.
                imageChooser = new com.dormevio.zhiyue.android.view.activity.ImagePickHelper(this.getActivity(), application.getSystemManagers(), galleryRequestCode,
                        cameraRequestCode);
                boolean containsDefaultAvatar = false;
                // The selector is shown without the default-avatar option, with a limit of 1 pick,
                // and with the current drafts.
                new com.dormevio.zhiyue.android.view.activity.AvatarSelector(this.getActivity(), imageChooser).show(containsDefaultAvatar, 1, avatarDrafts);
                break;
            case R.id.btn_header_right_0:
                submit();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void submit() {
        // Trimmed, so a nickname of only spaces fails the blank check and submit stops with a
        // notice.
        nickname = nicknameEdit.getText().toString().trim();
        if (StringUtils.isBlank(nickname)) {
            notice("还没有写昵称");
            return;
        }

        // Boy maps to "1" and girl to "2". With neither checked, gender is null and submit stops
        // with a notice.
        if (boyRadio.isChecked()) {
            gender = "1";
        } else if (girlRadio.isChecked()) {
            gender = "2";
        } else {
            gender = null;
        }
        if (StringUtils.isBlank(gender)) {
            notice("还没有选性别");
            return;
        }

        // Picks the newest draft. For example, with the user's avatar at index 0 and a later entry
        // at index 1, index 1 is sent; an empty list sends null.
        if (avatarDrafts != null && avatarDrafts.size() > 0) {
            avatarPath = avatarDrafts.get(avatarDrafts.size() - 1).getPath();
        } else {
            avatarPath = null;
        }

        new UserUpdateTask(this).setCallback(new EditUserInfoSaveCallback(this)).execute();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (genderUnset) {
            genderUnset = false;
        }
        String gender;
        // A gender default avatar is shown only while no avatar has been loaded or picked.
        if (boyRadio.isChecked()) {
            gender = "男";
            if (!avatarChanged) {
                avatarView.setImageResource(R.drawable.default_avatar_man);
            }
        } else {
            // Returns without a dialog when neither button is checked, as after the group is
            // cleared.
            if (!girlRadio.isChecked()) return;
            gender = "女";
            if (!avatarChanged) {
                avatarView.setImageResource(R.drawable.default_avatar_feman);
            }
        }
        // A dialog confirms the choice and says gender can't be changed once saved; its title
        // names the picked gender.
        CommonDialogs.showCustomDialog(getActivity(), getLayoutInflater(), String.format("已选择%1$s", gender), "性别保存后无法修改", "知道了", false, true, new UserInfoClickListener(this));
    }

}
