/*
 * Shows a dialog that displays an answer score. newInstance stores the score in the fragment
 * arguments, and onCreateDialog reads it back to fill the layout. The dialog closes on a tap on
 * the popup, a tap outside it, or a key event handled by DismissKeyListener.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

public class HelpAnswerSuccessDialogFragment extends FullScreenDialogFragment {

    /**
     * Keeping the score in the arguments Bundle, not a field, means it comes back when the system
     * re-creates the fragment.
     */
    public static HelpAnswerSuccessDialogFragment newInstance(String score) {
        HelpAnswerSuccessDialogFragment fragment = new HelpAnswerSuccessDialogFragment();

        Bundle args = new Bundle();
        args.putString("score", score);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments exist only when the fragment was built through newInstance; otherwise args is
        // null and the next line throws.
        Bundle args = getArguments();
        String score = args.getString("score");

        Dialog dialog = new Dialog(getContext(), R.style.common_dialog);
        View popupView = getActivity().getLayoutInflater().inflate(R.layout.dialog_help_answer_success, null);
        ((TextView) popupView.findViewById(R.id.tv_dhas_score)).setText(score);
        // The listener gets both the fragment and the dialog, so a tap anywhere on the content can
        // close it.
        popupView.setOnClickListener(new HelpAnswerDismissListener(this, dialog));

        dialog.setContentView(popupView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnKeyListener(new DismissKeyListener(this, dialog));

        return dialog;
    }
}
