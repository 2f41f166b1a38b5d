/*
 * Popup dialog with three comment-source buttons, all, app and weibo, identified by the indexes
 * -1, -2 and -3. The Builder collects listeners, a vertical offset and a default index. create
 * inflates the layout, pins the window to the top, gives a click handler only to buttons whose
 * listener is set, and applies the default selection. The stored index then drives the button
 * colours, getSelectedText and toFilterType.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import com.dormevio.zhiyue.android.R;

public class CommentFilterDialog extends Dialog {
    /**
     * The three buttons are assigned only in Builder.create, so updateSelection, initTexts and
     * getSelectedText need a dialog built through the Builder.
     */
    private Button allButton;
    private Button appButton;
    private final Context context;
    /**
     * This is the last index passed to updateSelection. -2 and -3 mean app and weibo, and any
     * other value is treated as all.
     */
    private int selectedIndex;
    private Button weiboButton;

    public static class Builder {
        DialogInterface.OnClickListener allListener;
        DialogInterface.OnClickListener appListener;
        private Context context;
        /**
         * create applies this index when no default is set, which highlights the all button.
         */
        private int defaultIndex = -1;
        // Gravity.TOP | Gravity.CENTER_HORIZONTAL
        private final int gravity = 49;
        /**
         * This is the window's vertical offset in pixels from the top, 40 unless setOffsetY is
         * called.
         */
        private int offsetY = 40;
        DialogInterface.OnClickListener weiboListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Each setter returns the builder so calls can be chained. A listener left null means its
         * button gets no click handler.
         */
        public Builder setAllListener(DialogInterface.OnClickListener onClickListener) {
            this.allListener = onClickListener;
            return this;
        }

        public Builder setWeiboListener(DialogInterface.OnClickListener onClickListener) {
            this.weiboListener = onClickListener;
            return this;
        }

        public Builder setAppListener(DialogInterface.OnClickListener onClickListener) {
            this.appListener = onClickListener;
            return this;
        }

        public Builder setOffsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        public Builder setDefaultIndex(int defaultIndex) {
            this.defaultIndex = defaultIndex;
            return this;
        }

        public CommentFilterDialog create() {
            LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            CommentFilterDialog commentFilterDialog = new CommentFilterDialog(this.context, R.style.common_dialog);
            View inflate = layoutInflater.inflate(R.layout.dialog_comment_filter, null);
            commentFilterDialog.allButton = (Button) inflate.findViewById(R.id.btn_comment_from_all);
            commentFilterDialog.appButton = (Button) inflate.findViewById(R.id.btn_comment_from_app);
            commentFilterDialog.weiboButton = (Button) inflate.findViewById(R.id.btn_comment_from_weibo);
            WindowManager.LayoutParams attributes = commentFilterDialog.getWindow().getAttributes();
            // The popup is full width and as tall as its content.
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.gravity = this.gravity;
            attributes.y = this.offsetY;
            // The view is added with the window's width, height and gravity values as layout
            // params, and setContentView below then sets the same view as the content.
            commentFilterDialog.addContentView(inflate, new ViewGroup.LayoutParams(attributes));
            // A button without a listener gets no click handler, so tapping it neither changes the
            // selection nor closes the dialog.
            if (this.allListener != null) {
                commentFilterDialog.allButton = (Button) inflate.findViewById(R.id.btn_comment_from_all);
                commentFilterDialog.allButton.setOnClickListener(new AllFilterClickListener(this, commentFilterDialog));
            }
            if (this.appListener != null) {
                commentFilterDialog.appButton = (Button) inflate.findViewById(R.id.btn_comment_from_app);
                commentFilterDialog.appButton.setOnClickListener(new AppFilterClickListener(this, commentFilterDialog));
            }
            if (this.weiboListener != null) {
                commentFilterDialog.weiboButton = (Button) inflate.findViewById(R.id.btn_comment_from_weibo);
                commentFilterDialog.weiboButton.setOnClickListener(new WeiboFilterClickListener(this, commentFilterDialog));
            }
            commentFilterDialog.setContentView(inflate);
            commentFilterDialog.setCanceledOnTouchOutside(true);
            // This runs after the buttons are assigned, so the default colours are in place before
            // the dialog is shown.
            commentFilterDialog.updateSelection(this.defaultIndex);
            return commentFilterDialog;
        }
    }

    public CommentFilterDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Colours the chosen button white and the other two grey. For example, index -2 makes only the
     * app button white, and an unlisted index such as 5 falls through to the all button.
     */
    final void updateSelection(int index) {
        switch (index) {
            case -3:
                this.allButton.setTextColor(this.context.getResources().getColor(R.color.font_gray));
                this.appButton.setTextColor(this.context.getResources().getColor(R.color.font_gray));
                this.weiboButton.setTextColor(this.context.getResources().getColor(R.color.font_white));
                break;
            case -2:
                this.allButton.setTextColor(this.context.getResources().getColor(R.color.font_gray));
                this.appButton.setTextColor(this.context.getResources().getColor(R.color.font_white));
                this.weiboButton.setTextColor(this.context.getResources().getColor(R.color.font_gray));
                break;
            default:
                this.allButton.setTextColor(this.context.getResources().getColor(R.color.font_white));
                this.appButton.setTextColor(this.context.getResources().getColor(R.color.font_gray));
                this.weiboButton.setTextColor(this.context.getResources().getColor(R.color.font_gray));
                break;
        }
        this.selectedIndex = index;
    }

    /**
     * Resets the three labels from string resources, so call it only on a dialog made by create.
     */
    public void initTexts() {
        this.allButton.setText(this.context.getResources().getString(R.string.comment_filter_dialog_from_all));
        this.appButton.setText(this.context.getResources().getString(R.string.comment_filter_dialog_from_app));
        this.weiboButton.setText(this.context.getResources().getString(R.string.comment_filter_dialog_from_weibo));
    }

    /**
     * Returns the label of the button that matches the stored index, which is the all button for
     * any index other than -2 or -3.
     */
    public String getSelectedText() {
        switch (this.selectedIndex) {
            case -3:
                return this.weiboButton.getText().toString();
            case -2:
                return this.appButton.getText().toString();
            default:
                return this.allButton.getText().toString();
        }
    }

    /**
     * Maps a selection index to a filter type: -3 gives 2, -2 gives 1, and -1 or any other value
     * gives 0.
     */
    public static int toFilterType(int index) {
        switch (index) {
            case -3:
                return 2;
            case -2:
                return 1;
            default:
                return 0;
        }
    }
}
