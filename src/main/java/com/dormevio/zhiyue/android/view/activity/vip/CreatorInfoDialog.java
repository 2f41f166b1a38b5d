/*
 * Shows a full-width dialog with a content creator's name, phone and address, plus buttons to call
 * or message them. One dialog is built per instance; each showCreatorInfo call inflates a fresh
 * layout, fills or hides each field, wires the two buttons to listeners that get this instance and
 * the atom, and then shows the dialog.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.BaseDialog;
import com.dormevio.zhiyue.android.utils.StringUtils;

public class CreatorInfoDialog {
    final BaseDialog dialog;
    final Activity activity;
    boolean verified;

    public CreatorInfoDialog(Activity activity) {
        super();
        this.activity = activity;
        // Created once with the signin_dialog style and reused by every showCreatorInfo call,
        // which replaces its content view.
        this.dialog = new BaseDialog(activity, R.style.signin_dialog);
    }
    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void showCreatorInfo(final CardMetaAtom atom, String name, final String tel, String address, String text) {
        // The window layout is set before the content is attached, so the dialog spans the screen
        // width while its height wraps the content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);// 窗口宽度充满
        View view = View.inflate(activity, R.layout.dialog_article_creator_info, null);
        TextView nameView = (TextView) view.findViewById(R.id.name_article_creator);
        TextView telView = (TextView) view.findViewById(R.id.tel_article_creator);
        TextView addrView = (TextView) view.findViewById(R.id.addr_article_creator);
        Button callBtn = (Button) view.findViewById(R.id.btn_call_creator);
        Button msgBtn = (Button) view.findViewById(R.id.btn_message_creator);

        if (StringUtils.isNotBlank(name)) {
            nameView.setText(name);
        } else {
            // A blank name or phone uses INVISIBLE, which keeps its space in the layout, whereas a
            // blank address below uses GONE and collapses that row.
            nameView.setVisibility(View.INVISIBLE);
        }
        if (StringUtils.isNotBlank(tel)) {
            telView.setText(tel);
        } else {
            telView.setVisibility(View.INVISIBLE);
            // With no phone number the call button is disabled, though a listener is still
            // attached to it below.
            callBtn.setEnabled(false);
        }
        if (StringUtils.isNotBlank(address)) {
            addrView.setText(address);
        } else {
            addrView.setVisibility(View.GONE);
        }

        // PhoneClickListener receives the raw tel argument, which may be blank when the button was
        // disabled above.
        callBtn.setOnClickListener(new PhoneClickListener(this, atom, tel));
        msgBtn.setOnClickListener(new CreatorPrivateChatClickListener(this, atom));

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
