/*
 * A share-prompt dialog fragment with a static gate that decides when the prompt may appear.
 * shouldShowSharePrompt keeps its first and last prompt times in UserSettings, so calling it also
 * records a showing. The fragment builds its dialog from a layout that has a close button.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;

public class ArticleViewShareDialogFragment extends FullScreenDialogFragment {

    /**
     * 259200000 ms is 72 hours after the first prompt, after which no more prompts are shown;
     * 86400000 ms is the 24 hours required between prompts inside that window.
     */
    static long PROMPT_WINDOW_MS = 259200000L;
    static long PROMPT_INTERVAL_MS = 86400000L;

    public static boolean shouldShowSharePrompt() {
        ZhiyueApplication application = ZhiyueApplication.getInstance();
        UserSettings settings = application.getUserSettings();
        long firstShowTime = settings.getFirstSharePromptTime();
        long now = System.currentTimeMillis();
        // A stored first time of zero or less means no prompt has been shown yet, so the else
        // branch records now as both the first and last time and returns true.
        if (firstShowTime > 0) {
            if (now >= firstShowTime + PROMPT_WINDOW_MS) {
                return false;
            }
            // Example: first prompt at hour 0. A call at hour 25 passes and moves the last time to
            // hour 25, a call at hour 30 fails, and any call from hour 72 on returns false.
            if (now >= settings.getLastSharePromptTime() + PROMPT_INTERVAL_MS) {
                settings.setLastSharePromptTime(DateUtils.currentTime());
                return true;
            } else {
                return false;
            }
        } else {
            firstShowTime = DateUtils.currentTime();
            settings.setFirstSharePromptTime(firstShowTime);
            settings.setLastSharePromptTime(firstShowTime);
            return true;
        }
    }

    public static ArticleViewShareDialogFragment newInstance() {
        return new ArticleViewShareDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createShareDialog();
    }

    private Dialog createShareDialog() {
        final Dialog dlg = new Dialog(getContext(), R.style.common_dialog);
        View root = getActivity().getLayoutInflater().inflate(R.layout.dialog_cutt_article_view_share, null);
        Button btn = (Button) root.findViewById(R.id.b_dcavs_close);
        if (btn != null) {
            // The close button is optional in the layout; when it is found, its listener gets both
            // this fragment and the dialog.
            btn.setOnClickListener(new ShareDialogCloseListener(this, dlg));
        }
        dlg.setContentView(root);
        // Touches outside the dialog do not dismiss it.
        dlg.setCanceledOnTouchOutside(false);
        return dlg;
    }

}
