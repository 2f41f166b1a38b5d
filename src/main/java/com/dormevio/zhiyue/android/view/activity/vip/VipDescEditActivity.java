/*
 * Edits a signature text, seeded from the desc extra and shown with a 50-character count hint, and
 * keeps a per-user draft in user settings. When the screen opens with both a non-blank text and a
 * non-blank draft, a prompt asking whether to continue the last edit is posted 100 ms later.
 * finish is overridden: unless forceSave is set, unchanged text closes at once; otherwise a
 * save-or-discard dialog appears, and handleChoice writes or clears the draft before really
 * closing.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.dormevio.zhiyue.android.view.widget.ListDialogFactory;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 个性签名
 */
public class VipDescEditActivity extends FrameActivityBase {

    String originalDesc;
    boolean descChanged = false;
    boolean forceSave = false;
    boolean submitting = false;

    /**
     * Reads the desc extra; when it is absent, onCreateContent treats the result as no original
     * text.
     */
    public static String getDescFromIntent(Intent intent) {
        return intent.getStringExtra("desc");
    }

    private void showSaveConfirmDialog() {
        CharSequence[] items = {"保存", "放弃"};
        ListDialogFactory.createListDialog(getActivity(), (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                "是否保存本次修改", items, new DescDialogClickListener(
                        VipDescEditActivity.this)).show();
    }

    /**
     * Drafts are keyed by the current user's id, so the model must hold a user; an empty string is
     * how handleChoice discards a draft.
     */
    final void saveDraft(String desc) {
        ZhiyueApplication application = (ZhiyueApplication) getApplication();
        String userId = application.getModel().getUser().getId();
        application.getUserSettings().saveVipDescDraft(userId, desc);
    }

    final String getDraft() {
        ZhiyueApplication application = (ZhiyueApplication) getApplication();
        String userId = application.getModel().getUser().getId();

        return application.getUserSettings().getVipDescDraft(userId);
    }

    @Override
    public void finish() {
        // Result 1 when descChanged is set, 2 otherwise; it is set before the check, so it applies
        // whichever way the screen then closes.
        setResult(descChanged ? 1 : 2);

        String desc = ((AutoHideSoftInputEditView) findViewById(R.id.desc)).getText().toString();
        // Compares the current text with the opening text: unchanged text closes immediately,
        // while any edit, or forceSave, shows the save dialog instead of closing.
        if (!forceSave && StringUtils.equals(desc, originalDesc)) {
            super.finish();
        } else {
            showSaveConfirmDialog();
        }
    }

    final void handleChoice(boolean isSave) {
        if (isSave) {
            saveDraft(((AutoHideSoftInputEditView) findViewById(R.id.desc)).getText().toString());
        } else {
            saveDraft("");
        }

        // Calls the parent's finish directly, because going through this class's finish would
        // check the text and could show the dialog again.
        super.finish();
    }

    final void refreshDesc() {
        CharSequence[] items = {"是", "否"};
        ListDialogFactory.createListDialog(getActivity(), (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                "继续上次修改？", items, new DescClearDialogListener(
                        VipDescEditActivity.this)).show();
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);

        setContentView(R.layout.vip_desc);

        initFrame();

        originalDesc = getDescFromIntent(getIntent());
        if (StringUtils.isNotBlank(originalDesc)) {
            ((AutoHideSoftInputEditView) findViewById(R.id.desc)).setText(originalDesc);
        }

        // The continue prompt appears only when both a draft and an original text exist, and it is
        // posted 100 ms after creation instead of shown at once.
        if (StringUtils.isNotBlank(getDraft()) && StringUtils.isNotBlank(originalDesc)) {
            new Handler().postDelayed(new DescRefreshRunnable(
                    VipDescEditActivity.this), 100);
        }

        findViewById(R.id.btn_close).setOnClickListener(new CloseDescClickListener(
                VipDescEditActivity.this));

        ViewUtils.bindCharCount((AutoHideSoftInputEditView) findViewById(R.id.desc),
                (TextView) findViewById(R.id.text_count_hint), 50, getActivity());

        final ZhiyueModel zhiyueModel = ((ZhiyueApplication) getApplication()).getModel();

        findViewById(R.id.btn_ok).setOnClickListener(
                new SaveDescClickListener(
                        VipDescEditActivity.this, zhiyueModel));

        findViewById(R.id.body).setOnTouchListener(new DescHideKeyboardListener(
                VipDescEditActivity.this));
    }

    @Override
    public void initStatusBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.iOS7_d__district).init();
    }

}
