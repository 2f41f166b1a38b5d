/*
 * Holds the dating-profile form for its activity. init reads the optional "data" extra and finds
 * the views, refresh fills them once, isInputValid checks them, and save posts them with the
 * location and tag names to datingPost. Its SaveCallback clears the busy state and closes the
 * screen on success. The calls must follow this order, because getGender and save use the views
 * without null checks.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoYouTagsBean;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoyouItemsBean;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.header.NavManager;
import com.okhttplib.a.e;
import com.okhttplib.a_2;

import java.io.IOException;
import java.util.List;

/**
 * 交友资料: name, age, gender and area of the user's dating profile. A new profile
 * starts from the account's name and gender; an edited one from the "data" extra. Saving sends
 * the profile and closes the screen with RESULT_OK.
 */
public class JiaoYouInfoModule extends NavManager {

    /**
     * Null means a new profile. It is set only in init, from the intent.
     */
    private JiaoyouItemsBean data;
    /**
     * Set by the first refresh that finds views, so later refreshes do not overwrite what the user
     * typed.
     */
    private boolean filled;
    /**
     * True from the start of save until SaveCallback gets a response; it blocks a second post in
     * that window.
     */
    private boolean saving;

    private EditText nameEdit;
    private EditText ageEdit;
    private RadioButton maleButton;
    private RadioButton femaleButton;
    private EditText areaEdit;

    public JiaoYouInfoModule(Activity activity) {
        // NavManager is given the activity's content root as its view.
        super(activity, activity.findViewById(android.R.id.content));
    }

    public void init(Bundle savedInstanceState, Intent intent) {
        // This runs before the view lookups, and refresh, save and getGender all depend on those
        // lookups having happened.
        inflateViewStub(savedInstanceState, intent);
        if (intent != null) {
            // A missing extra leaves data null, so the screen behaves as a new profile.
            data = (JiaoyouItemsBean) intent.getSerializableExtra("data");
        }
        nameEdit = (EditText) activity.findViewById(R.id.ajui_et_name);
        ageEdit = (EditText) activity.findViewById(R.id.ajui_et_age);
        maleButton = (RadioButton) activity.findViewById(R.id.ajui_rb_male);
        femaleButton = (RadioButton) activity.findViewById(R.id.ajui_rb_female);
        areaEdit = (EditText) activity.findViewById(R.id.ajui_et_area);
        // The gender of an existing profile can no longer be changed.
        if (data != null) {
            maleButton.setEnabled(false);
            femaleButton.setEnabled(false);
        }
    }

    /**
     * Fills the fields once, so that coming back to the screen keeps what was typed.
     */
    public void refresh(Object object, boolean clear) {
        // Before init, nameEdit is null and the method returns without setting filled, so a later
        // call can still fill the fields.
        if (nameEdit == null || filled) {
            return;
        }
        filled = true;
        if (data != null) {
            nameEdit.setText(data.getName());
            // An age of 0 or less leaves the field empty instead of showing "0".
            ageEdit.setText(data.getAge() > 0 ? String.valueOf(data.getAge()) : "");
            // The sex is turned into a string before matching. A sex of 2 becomes "2" and checks
            // female; any value other than 1 or 2 leaves both buttons unchecked.
            setGender(String.valueOf(data.getSex()));
            areaEdit.setText(data.getArea());
        } else {
            // When there is no account user, the fields stay blank, yet filled is already true and
            // they will not be filled later.
            User user = app.getModel().getUser();
            if (user != null) {
                nameEdit.setText(user.getName());
                setGender(user.getGender());
            }
        }
    }

    private void setGender(String gender) {
        // Both buttons are set on every call, so choosing one gender always unchecks the other.
        maleButton.setChecked(TextUtils.equals(gender, "1"));
        femaleButton.setChecked(TextUtils.equals(gender, "2"));
    }

    /**
     * "1" for male, "2" for female, "" while neither is chosen.
     */
    public String getGender() {
        // Male is tested first, so it wins if both buttons were somehow checked.
        if (maleButton.isChecked()) {
            return "1";
        }
        if (femaleButton.isChecked()) {
            return "2";
        }
        return "";
    }

    private String text(EditText edit) {
        // All values sent or validated are trimmed, so "  Li " is sent as "Li".
        return edit.getText().toString().trim();
    }

    /**
     * Name, a numeric age and a gender are required; the first one missing is named in a toast.
     */
    public boolean isInputValid() {
        if (TextUtils.isEmpty(text(nameEdit))) {
            ToastUtils.show(activity, "请填写昵称");
            return false;
        }
        // TextUtils.isDigitsOnly returns true for "", so the emptiness check is needed too. "25"
        // passes, "2a" and "" fail, and "0" passes because no range is checked.
        if (!TextUtils.isDigitsOnly(text(ageEdit)) || TextUtils.isEmpty(text(ageEdit))) {
            ToastUtils.show(activity, "请填写年龄");
            return false;
        }
        // Area is not checked, so an empty area is sent as "".
        if (TextUtils.isEmpty(getGender())) {
            ToastUtils.show(activity, "请选择性别");
            return false;
        }
        return true;
    }

    /**
     * Sends the profile with the last known location, or blank coordinates when there is none.
     */
    public void save() {
        // Only the first call proceeds until the response arrives, which stops duplicate posts.
        if (saving) {
            return;
        }
        saving = true;
        setLoading(null, true);
        // A new profile sends an empty image id.
        String imageId = data != null ? data.getImageId() : "";
        AMapLocation location = app.getModel().getLocation();
        // Coordinates are sent as decimal strings, or both as "" when no location is known, so
        // they are always empty or filled together.
        String longitude = location != null ? String.valueOf(location.getLongitude()) : "";
        String latitude = location != null ? String.valueOf(location.getLatitude()) : "";
        app.getModel().datingPost(activity, imageId, text(nameEdit), text(ageEdit), getGender(), text(areaEdit),
                tagNames(), longitude, latitude, new SaveCallback());
    }

    /**
     * Joins the existing tag names with commas and no spaces, so tags "a" and "b" give "a,b". A
     * new profile or a null tag list gives "".
     */
    private String tagNames() {
        List<JiaoYouTagsBean> tags = data != null ? data.getTags() : null;
        StringBuilder names = new StringBuilder();
        if (tags != null) {
            for (JiaoYouTagsBean tag : tags) {
                if (names.length() > 0) {
                    names.append(',');
                }
                names.append(tag.getName());
            }
        }
        return names.toString();
    }

    /**
     * An inner class, so it resets the module's own saving flag and progress view.
     */
    class SaveCallback extends e<ActionMessage> {

        @Override
        public Class<ActionMessage> parserResultBean() {
            return ActionMessage.class;
        }

        @Override
        public void onResponse(a_2 response) throws IOException {
            // The busy state is cleared before the result is checked, so a failed save can be
            // retried.
            saving = false;
            setLoading(null, false);
            // Data is read only when alW() is true; otherwise the failure branch runs with a null
            // message.
            ActionMessage message = response.alW() ? (ActionMessage) response.getData() : null;
            // Only code 0 counts as success; any other code, or no message, keeps the screen open.
            if (message != null && message.getCode() == 0) {
                ToastUtils.show(activity, "保存成功");
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } else {
                // The server's message is shown when present; otherwise a generic failure toast is
                // shown.
                ToastUtils.show(activity, message != null && !TextUtils.isEmpty(message.getMessage())
                        ? message.getMessage() : "保存失败");
            }
        }
    }

    @Override
    public boolean handleBack() {
        // Returns false, so this module never claims the back press.
        return false;
    }

    @Override
    public void setLoading(Object view, boolean set) {
        // The header progress view is looked up on each call; if it is absent, loading state is
        // simply not shown.
        View progress = activity.findViewById(R.id.header_progress);
        if (progress != null) {
            progress.setVisibility(set ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void finish() {
        activity.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onDestroy() {
        // Releases the listeners registered through NavManager when the activity is destroyed.
        unregisterListeners();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }
}
