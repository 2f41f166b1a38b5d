/*
 * Full-screen dialog fragment that shows the experience and score gained after a contribution,
 * together with a grid of share targets. The argument constructor or newInstance stores the share
 * settings in fields, and onCreateDialog builds the Dialog from them. It fills the two reward
 * lines, sizes a five-column grid to the screen width, and hands the grid to a ShareHelper along
 * with a completion listener. The close icon's listener and that completion listener both receive
 * this fragment and the dialog.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.share.ListItemData;
import com.dormevio.zhiyue.android.utils.share.ShareHelper;
import com.dormevio.zhiyue.android.utils.share.ShareItemProvider;
import com.dormevio.zhiyue.android.view.activity.community.ShareContent;

import java.util.List;

public class TougaoSuccessShareDialogFragment extends FullScreenDialogFragment {
    /**
     * The share settings live only in plain fields set by the argument constructor, not in
     * fragment arguments; the no-argument constructor leaves them null or zero.
     */
    ShareContent shareCallback;
    int shareType;
    String weiboShareText;
    int shareScene;
    String exp;
    String score;

    public TougaoSuccessShareDialogFragment() {
        super();
    }

    public TougaoSuccessShareDialogFragment(ShareContent shareCallback, int shareType,
                                            String weiboShareText, int shareScene, String exp, String score) {
        super();
        this.shareScene = shareScene;
        this.shareCallback = shareCallback;
        this.shareType = shareType;
        this.weiboShareText = weiboShareText;
        this.exp = exp;
        this.score = score;
    }

    public static TougaoSuccessShareDialogFragment newInstance(ShareContent shareCallback,
                                                               int shareType, String weiboShareText, int shareScene,
                                                               String exp, String score) {
        return new TougaoSuccessShareDialogFragment(shareCallback, shareType, weiboShareText, shareScene, exp, score);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createDialog();
    }

    private Dialog createDialog() {
        Dialog dialog = new Dialog(getContext(), R.style.common_dialog);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_cutt_tougao_success_share, null);

        view.findViewById(R.id.iv_dctss_close).setOnClickListener(new ShareDialogDismissListener(this, dialog));
        // Each reward line is styled only when its value is non-empty; otherwise the TextView
        // keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(exp)) {
            TextView tvExp = (TextView) view.findViewById(R.id.tv_dctss_exp);
            // With exp "15", "经验+".length() - 1 is 2, so white covers indices 0 to 2 (the
            // two-character label) and the accent color runs from the "+" through "15" to the end.
            // One large text size applies to the whole string.
            String contributeExp = "经验" + "+" + exp;
            SpannableString spStr = new SpannableString(contributeExp);
            spStr.setSpan(new ForegroundColorSpan(Color.WHITE), 0, "经验+".length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.iOS7_n0__district)), "经验+".length() - 1, contributeExp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spStr.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.font_size_title_large)), 0, contributeExp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvExp.setText(spStr);
        }
        if (!TextUtils.isEmpty(score)) {
            TextView tvScore = (TextView) view.findViewById(R.id.tv_dctss_score);
            // Same span layout as the experience line, applied to the score text.
            String contributeScore = "积分" + "+" + score;
            SpannableString spStr = new SpannableString(contributeScore);
            spStr.setSpan(new ForegroundColorSpan(Color.WHITE), 0, "积分+".length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.iOS7_n0__district)), "积分+".length() - 1, contributeScore.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spStr.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.font_size_title_large)), 0, contributeScore.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvScore.setText(spStr);
        }

        DisplayMetrics display = ZhiyueApplication.getInstance().getDisplayMetrics();

        final float spacing = 19f;

        final int roundColumn = 5;
        final int horizontalMargin = 20;
        // Spacing and margins are in dp and converted with density. On a 1080 px wide screen at
        // density 3, horizontalSpacing is 57 px and columnWidth is (1080 - 2*20*3 - 4*57) / 5 =
        // 732 / 5, truncated to 146 px.
        int horizontalSpacing = (int) (spacing * display.density);
        int columnWidth = (int) ((display.widthPixels - 2 * horizontalMargin * display.density - (roundColumn - 1) * horizontalSpacing) / roundColumn);
        // The share items get the column width back in dp: 146 / 3 truncates to 48.
        List<ListItemData> itemList = ShareItemProvider.getContributeShareItems(getActivity(), (int) (columnWidth / display.density));
        GridView grid = (GridView) view.findViewById(R.id.gv_dctss_share_target);
        grid.setNumColumns(5);
        grid.setColumnWidth(columnWidth);
        grid.setHorizontalSpacing(horizontalSpacing);
        grid.setVerticalSpacing(0);

        ShareHelper shareHelper = null;
        // The two branches differ only in the last argument, so a blank or null weibo text reaches
        // ShareHelper as null.
        if (StringUtils.isNotBlank(weiboShareText)) {
            shareHelper = new ShareHelper(getContext(), ZhiyueApplication.getInstance(), shareCallback, shareType, null, null, shareScene, weiboShareText);
        } else {
            shareHelper = new ShareHelper(getContext(), ZhiyueApplication.getInstance(), shareCallback, shareType, null, null, shareScene, null);
        }
        ShareDialogCompleteListener shareDialogCompleteListener = new ShareDialogCompleteListener(this, dialog);
        shareHelper.setupGrid(grid, itemList, shareDialogCompleteListener, 4);

        dialog.setContentView(view);
        // This only stops outside taps from cancelling; the dialog keeps its default cancelable
        // setting, so the back key can still cancel it.
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

}
