/*
 * The first step of editing a profile advertisement: the title, text, images and an optional link
 * are copied into a TougaoDraft and passed to the phone-number step. start puts the draft and an
 * entry flag into the intent. onCreateContent reads both, binds the views and only then fills them
 * from the draft, because initView writes into the fields that bindViews sets. The right header
 * button validates the inputs, syncs the draft and opens the next step, and both back and finish
 * go through back().
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.UserAd;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.activity.ImageGridHelper;
import com.dormevio.zhiyue.android.view.activity.admin.BaseTougaoActivity;
import com.gyf.barlibrary.ImmersionBar;

public class ProfileADEditActivity extends BaseTougaoActivity {

  private int enterFlag; // bit 0x01 hides the URL field, bit 0x02 shows it
  private LinearLayout urlLayout;
  private EditText urlEdit;

  /**
   * A null draft opens the screen blank; syncDraftFromInputs creates the draft when it is first
   * needed.
   */
  public static void start(Activity activity, TougaoDraft draft, int enterFlag) {
    Intent intent = new Intent(activity, ProfileADEditActivity.class);
    intent.putExtra("draft", draft);
    intent.putExtra("enterFlag", enterFlag);
    activity.startActivity(intent);
  }

  @Override
  protected void onCreateContent(Bundle savedInstanceState) {
    super.onCreateContent(savedInstanceState);
    setContentView(R.layout.activity_profile_ad_edit);
    initFrame(false);
    tougaoType = 1;
    // A missing extra gives -1, which has every bit set: initView hides the URL field through bit
    // 0x01, yet syncDraftFromInputs still reads the URL because bit 0x02 is set as well.
    enterFlag = getIntent().getIntExtra("enterFlag", -1);
    draft = (TougaoDraft) getIntent().getSerializableExtra("draft");
    bindViews();
    setTougaoCallback(new ProfileADEditCallback(this));
    initView();

  }

  @Override
  protected void setHeaderTitleRes(int resId) {
    super.setHeaderTitleRes(resId);
    // Every title set goes through here, so the right header button is always relabelled as the
    // next-step button.
    TextView tv = (TextView) findViewById(R.id.btn_header_right_0);
    tv.setText(R.string.btn_next);
  }

  private void initView() {
    setHeaderTitleRes(R.string.profile_ad_edit);
    hintView.setText(null);

    // Bit 0x01 is tested first, so a flag of 3 hides the field; a flag with neither bit set keeps
    // the layout's own visibility.
    if ((enterFlag & 0x01) != 0) {
      urlLayout.setVisibility(View.GONE);
    } else if ((enterFlag & 0x02) != 0) {
      urlLayout.setVisibility(View.VISIBLE);
    }

    // 设置内容的展现
    if (draft != null) {
      // imageSelector is cast to ImageGridHelper here and in the sync and validate steps, so it
      // must be one. refreshImages runs after setImageInfos so that the grid shows the draft's
      // images.
      titleEdit.setText(draft.getTitle());
      contentEdit.setText(draft.getPostText());
      ((ImageGridHelper) imageSelector).setImageInfos(draft.getImages());
      ((ImageGridHelper) imageSelector).refreshImages();
      urlEdit.setText(draft.getUrl());
    }
  }

  private void bindViews() {
    titleEdit = (EditText) findViewById(R.id.post_title);
    contentEdit = (EditText) findViewById(R.id.post_content);
    hintView = (TextView) findViewById(R.id.notice_add_img);
    imageGrid = (GridView) findViewById(R.id.grid_post_img);
    urlLayout = (LinearLayout) findViewById(R.id.ll_apae_url);
    urlEdit = (EditText) findViewById(R.id.post_url);

    // Typing is capped at 18 characters for the title and 40 for the content.
    ViewUtils.setMaxLength(titleEdit, 18);
    ViewUtils.setMaxLength(contentEdit, 40);

  }

  protected void saveAndNext() {
    // The draft is written only after validation passes, so a rejected input leaves the draft
    // unchanged.
    if (validateInput()) {
      syncDraftFromInputs();
      ProfileADEditStep2Activity.start(getActivity(), draft);
    }

  }

  // The base's draft dialog and publish button never reach this screen: finish() and the right
  // header button are its own, so these steps of the base have nothing to do here.
  @Override
  protected void onSetupViews() {
  }

  @Override
  protected void onBindData() {
  }

  @Override
  protected void onSetupListeners() {
  }

  @Override
  protected void syncDraftFromInputs() {
    String titleStr = titleEdit.getText().toString().trim();
    String content = contentEdit.getText().toString().trim();

    if (draft == null) {
      draft = new TougaoDraft();
    }
    draft.setTitle(titleStr);
    draft.setPostText(content);
    draft.setImages(((ImageGridHelper) imageSelector).getImageInfos());
    if ((enterFlag & 0x02) != 0) {
      String url = urlEdit.getText().toString().trim();
      // A blank link stores the NOURL type and clears the URL, so the second step never sees an
      // old link. Types are stored by enum ordinal.
      if (StringUtils.isNotBlank(url)) {
        draft.setUrlType(UserAd.URLType.URL.ordinal());
        draft.setUrl(url);
      } else {
        draft.setUrlType(UserAd.URLType.NOURL.ordinal());
        draft.setUrl(null);
      }
    }
  }

  protected boolean validateInput() {
    // The checks run in order and only the first failure shows its toast. For example, an empty
    // title shows the empty-title toast and nothing after it is checked; the image check comes
    // before the content-length check.
    boolean ok = false;
    String title = titleEdit.getText().toString().trim();
    String content = contentEdit.getText().toString().trim();
    if (StringUtils.isBlank(title)) {
      showToast("标题为空");
    } else if (title.length() > 60) {
      showToast("标题长度不能大于60个字");
    } else if (StringUtils.isBlank(content)) {
      showToast("内容为空");
    } else if (((ImageGridHelper) imageSelector).isEmpty()) {
      showToast("请选择一张图片");
    } else if (StringUtils.isNotBlank(content) && content.length() > 1000 * 10) {
      showToast("内容长度不能大于1万字");
    } else {
      ok = true;
    }
    return ok;
  }

  @Override
  protected void onPreviewEmpty() {

  }

  @Override
  protected void onRetry() {

  }

  @Override
  public void btnActionHeaderRight0(View v) {
    // The right header button is this screen's only way forward.
    saveAndNext();
  }

  @Override
  protected void onHeaderBack() {
    back();
  }

  @Override
  public void finish() {
    // finish is routed through back(), so closing by any path behaves like the back action.
    back();
  }

  @Override
  public void initImmersionBar() {
    if (ImmersionBar.isSupportStatusBarDarkFont()) {
      immersionBar = ImmersionBar.with(this);
      immersionBar.statusBarColor(R.color.iOS7_l__district)
              .statusBarDarkFont(true).init();
    }
  }
}
