/*
 * Shows a bottom option dialog built from a list of named badges, with one tappable row per entry
 * plus a cancel button. The rows, the cancel button and the preview area all dismiss the dialog
 * through listener classes in this package. A row tap first reports that row's title view to the
 * callback.
 */
package com.dormevio.zhiyue.android.view.activity.header;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

import java.util.List;

public class OptionDialog {

    /**
     * 显示一个选择对话框，并使用自定义按钮文字
     *
     * @param callbackListener
     */
    public static void showOptionDialog(Context context, List<NamedBadge> optionButtons,
                                        ClickActionCallback callbackListener) {
        View view = View.inflate(context, R.layout.dialog_option_bottom, null);
        final Dialog dialog = new Dialog(context, R.style.common_dialog);
        LinearLayout optionsList = (LinearLayout) view.findViewById(R.id.lay_root_options);
        // A null or empty list leaves only the cancel button.
        if (optionButtons != null && optionButtons.size() > 0) {
            for (int i = 0; i < optionButtons.size(); i++) {
                NamedBadge namedBadge = optionButtons.get(i);
                if (namedBadge != null) {
                    View itemView = View.inflate(context, R.layout.dialog_option_bottom_tv_item, null);

                    TextView title = (TextView) itemView.findViewById(R.id.name);
                    title.setText(namedBadge.getName());
                    // The badge count is stored on the title's tag, so the callback can read it
                    // from the view it receives.
                    title.setTag(namedBadge.getBadgeCount());

                    // Hides the first row's divider while keeping its space. The check uses the
                    // list index, so if entry 0 is null, no divider is hidden.
                    if(i == 0) {
                        itemView.findViewById(R.id.line).setVisibility(View.INVISIBLE);
                    }

                    itemView.setOnClickListener(new OptionItemClickListener(callbackListener, itemView, dialog));
                    optionsList.addView(itemView);
                }
            }
        }

        TextView cancelButton = (TextView) view.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new DismissClickListener(dialog));
        view.findViewById(R.id.lay_preview).setOnClickListener(new PreviewDismissClickListener(dialog));
        // With an Activity context, the view's minimum size is set to the display size; other
        // contexts keep the layout's own size.
        if (context instanceof Activity) {
            Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
            view.setMinimumHeight(d.getHeight());
            view.setMinimumWidth(d.getWidth());
        }

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

    }

    public interface ClickActionCallback {
        void onOptionSelected(View v);
    }
}
