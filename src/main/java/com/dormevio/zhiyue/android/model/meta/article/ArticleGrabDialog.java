/*
 * Shows a full-screen dialog announcing a won red-packet amount and drives the sharing that
 * follows. show inflates the layout, binds the views through initView, fills in the amount, owner
 * and share words, and wires the close and share buttons. Both the share button and the
 * last-chance prompt on close lead to onShare, which builds the share content and opens the list
 * of share targets. Closing and sharing are recorded in user settings against the article and the
 * current user, and the constructor's callback is told whenever a share dialog returns.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.meta.grab.GrabShareMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinMeta;
import com.dormevio.zhiyue.android.utils.BaseDialog;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.share.ListItemData;
import com.dormevio.zhiyue.android.utils.share.ShareHelper;
import com.dormevio.zhiyue.android.utils.share.ShareItemProvider;
import com.dormevio.zhiyue.android.view.activity.community.ArticleShareContent;
import com.dormevio.zhiyue.android.view.activity.community.ShareContent;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class ArticleGrabDialog {

    /** 抢红包用的对话框 */
    public ArticleGrabDialog(Activity activity, ShareActionActivityCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.zhiyueApplication = (ZhiyueApplication) activity.getApplication();
        this.appName = zhiyueApplication.getCurrentAppName();
        this.dialog = new BaseDialog(activity, R.style.signin_dialog);
    }

    /**
     * View references are filled by initView on each show and stay null until the first show.
     */
    GifImageView downMoney;
    ImageView btnClose;
    TextView tvWinMoney;
    TextView tvMoneyOwner;
    TextView tvGrabWord;
    Button btnShare;
    LinearLayout layDialog;

    /** 起始的activity */
    final Activity activity;
    final ZhiyueApplication zhiyueApplication;
    /** app的名字 */
    String appName;
    final BaseDialog dialog;

    /** 用户有了抢红包后恢复之前activity的回调 */
    ShareActionActivityCallback callback;

    /**
     * meta supplies the share info and winMeta supplies the amount; the callback parameter shadows
     * the field of the same name, so inside this method callback means the close callback.
     */
    public void show(final GrabWinMeta meta, final Article article, GrabWinMeta winMeta,
                     final int remainTimes, final int extraTimes, final CloseActivityCallback callback) {
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        final View mView = View.inflate(activity, R.layout.dialog_article_grab, null);
        initView(mView);

        // The amount is divided by 100 for display and printed as a double, so 250 shows as 2.5
        // and 300 as 3.0.
        double amount = Double.valueOf("" + winMeta.getAmount());
        tvWinMoney.setText(amount / 100 + "");
        if (StringUtils.isNotBlank(article.getOwner())) {
            tvMoneyOwner.setText(article.getOwner());
        }
        // 当分享语字数大于20的时候显示占位文本框
        if (article.getCmtWords().length() > 20) {
            mView.findViewById(R.id.zhanwei_lay).setVisibility(View.VISIBLE);
        } else {
            mView.findViewById(R.id.zhanwei_lay).setVisibility(View.GONE);
        }
        if (StringUtils.isNotBlank(article.getCmtWords())) {
            tvGrabWord.setText(article.getCmtWords());
        }
        if (StringUtils.isNotBlank(meta.getShareInfo().getButton())) {
            btnShare.setText(meta.getShareInfo().getButton());
        }
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (meta != null && meta.getShareInfo() != null) {
                    onShare(article, meta.getShareInfo());
                }
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This is the close callback from show's arguments, not the share callback field.
                if (callback != null) {
                    callback.onCloseActivityDo();
                }
                // The close is recorded before any prompt, so it stays recorded even if the user
                // then chooses to share.
                zhiyueApplication.getUserSettings().setGrabClosed(article.getId(),
                        zhiyueApplication.getModel().getUserId());
                // The last-chance prompt appears only when the share info offers extra time,
                // extraTimes is positive and remainTimes is zero; for example remainTimes 0 with
                // extraTimes 1 prompts, while remainTimes 1 just dismisses.
                if (meta.getShareInfo().getExtraTime() > 0 && extraTimes > 0 && remainTimes == 0) {
                    dialog.dismiss();
                    // The confirm button runs onShare with the same share info; the decline button
                    // is given a null listener.
                    CommonDialogs.showTextDialog(activity, activity.getLayoutInflater(),
                            "最后一次分享增加中奖机会\n错过就不再有,且抢且珍惜", "", "果断分享", "忍痛放弃", false,
                            new CommonDialogs.ViewClickListener() {
                                @Override
                                public void onClick(View v) {
                                    GrabShareMeta shareMeta = meta.getShareInfo();
                                    onShare(article, shareMeta);
                                }
                            }, null);
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.setContentView(mView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        // 画面所有部件都显示后再显示中奖图标
        downMoney.setVisibility(View.VISIBLE);
    }

    /**
     * Must run after the layout is inflated, since it rebinds every view field to the new view
     * tree.
     */
    private void initView(View mView) {
        downMoney = (GifImageView) mView.findViewById(R.id.giv_diaoqian);
        btnClose = (ImageView) mView.findViewById(R.id.btn_close);
        layDialog = (LinearLayout) mView.findViewById(R.id.lay_text);
        tvWinMoney = (TextView) mView.findViewById(R.id.grab_win_money);
        tvMoneyOwner = (TextView) mView.findViewById(R.id.grab_hongbao_owner);
        tvGrabWord = (TextView) mView.findViewById(R.id.grab_miling);
        btnShare = (Button) mView.findViewById(R.id.btn_share);
    }

    /**
     * <p>
     * 分享
     */
    protected void onShare(final Article article, GrabShareMeta shareMeta) {
        final String title = shareMeta.getTitle();
        final String cont = shareMeta.getDesc();
        final String url = shareMeta.getUrl();

        List<ImageInfo> images;
        // Images are chosen in order: the share meta's own image, then the article's image ID as a
        // one-item list, then the images in the article content.
        if (StringUtils.isNotBlank(shareMeta.getImage())) {
            images = ShareContent.toImageInfos(shareMeta.getImage());
        } else if (StringUtils.isNotBlank(article.getImageId())) {
            images = ShareContent.createSingleImageList(article.getImageId());
        } else {
            images = article.getContent().getImageInfos();
        }
        final ShareContent content = new ArticleShareContent(title, article.getId(),
                cont, 0, shareMeta.getUrl(), images, zhiyueApplication.getActiveSettings().getAppName(), true);
        // Only the first image becomes the share thumbnail, resolved to a URL through the
        // application's article transform; with no images, no image URL is set.
        if (images != null && !images.isEmpty()) {
            ImageInfo image = images.get(0);
            String imageUrl = zhiyueApplication.getArticleTransform().getImageUrl(image.getImageId(), image);
            content.setImageUrl(imageUrl);
        }

        final List<ListItemData> items = new ShareItemProvider(activity).getShareItems();

        CommonDialogs.showListDialogWithSelector(zhiyueApplication, activity,
                activity.getLayoutInflater(), items, content, 3,
                new ShareHelper.DialogCallback() {

                    @Override
                    public void onBackDialogDo(boolean success, String code) {
                        // The grab dialog closes only on success with a code other than "3" or
                        // "4"; the shared flag and the back callback run after every return,
                        // including failures.
                        if (!StringUtils.equals(code, "3") && !StringUtils.equals(code, "4") && success) {
                            dialog.dismiss();
                        }
                        zhiyueApplication.getUserSettings().setGrabShared(article.getId(), zhiyueApplication.getModel().getUserId(), true);
                        // Here callback is the field set in the constructor, not the close
                        // callback from show.
                        if (callback != null) {
                            callback.onBackActivityDo();
                        }
                    }
                });
    }

    /**
     * Closes the dialog without recording a close in user settings, unlike the close button.
     */
    public void dismissDialog() {
        dialog.dismiss();
    }

    /**
     * <p>
     * 用户有了抢红包后恢复之前activity的回调
     */
    public interface ShareActionActivityCallback {
        void onBackActivityDo();
    }

    /**
     * 关闭activity
     */
    public interface CloseActivityCallback {
        void onCloseActivityDo();
    }

}
