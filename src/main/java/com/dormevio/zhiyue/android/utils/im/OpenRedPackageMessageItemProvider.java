/*
 * Renders OpenRedPackageMessage as a centered notice without a portrait. newView inflates the
 * layout and caches its views in a ViewHolder tag. bindView parses the message's extra JSON into
 * OpenRedPackageMessageExtraMeta and fills the text with a sentence whose wording and name depend
 * on the message direction. Taps and long presses do nothing, and the list summary is the
 * message's content string.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.JsonParser;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

@ProviderTag(messageContent = OpenRedPackageMessage.class, showPortrait = false, centerInHorizontal = true)
public class OpenRedPackageMessageItemProvider extends IContainerItemProvider.MessageProvider<OpenRedPackageMessage> {

    @Override
    public View newView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_open_red_package_message, null);

        ViewHolder holder = new ViewHolder();
        holder.ll_iorpm_message = (LinearLayout) view.findViewById(R.id.ll_iorpm_message);
        holder.tv_iorpm_content = (TextView) view.findViewById(R.id.tv_iorpm_content);

        view.setTag(holder);

        return view;
    }

    @Override
    public void bindView(View view, int position, OpenRedPackageMessage content, UIMessage message) {
        // Returns without touching the view when the content, the view or its ViewHolder tag is
        // missing.
        if (content == null || view == null || view.getTag() == null) {
            return;
        }

        ViewHolder holder = (ViewHolder) view.getTag();
        String text = content.getExtra();

        // The placeholder is set first, so a recycled row never keeps an earlier message's text
        // when extra is blank or fails to parse.
        holder.tv_iorpm_content.setText("...");

        if (StringUtils.isNotBlank(text)) {
            OpenRedPackageMessageExtraMeta meta = null;

            try {
                // A parse failure is swallowed and leaves meta null, so the placeholder text
                // stays.
                meta = JsonParser.parse(text, OpenRedPackageMessageExtraMeta.class);
            } catch (Exception e) {
            }

            if (meta != null) {
                String msg;
                // Sent messages use the sender's name and received ones the receiver's name, each
                // in its own format string; a blank name becomes "...".
                if (message.getMessageDirection() == Message.MessageDirection.SEND) {
                    msg = String.format(view.getContext().getString(R.string.you_open_private_red_package), StringUtils.isNotBlank(meta.getSendUserName()) ? meta.getSendUserName() : "...");
                } else {
                    msg = String.format(view.getContext().getString(R.string.open_your_private_red_package), StringUtils.isNotBlank(meta.getRecvUserName()) ? meta.getRecvUserName() : "...");
                }

                holder.tv_iorpm_content.setText(msg);
            }
        }
    }

    @Override
    public Spannable getContentSummary(OpenRedPackageMessage data) {
        // A null content falls back to empty text because SpannableString needs non-null text.
        return new SpannableString(data.getContent() != null ? data.getContent() : "");

    }

    @Override
    public void onItemClick(View view, int position, OpenRedPackageMessage content, UIMessage message) {
    }

    @Override
    public void onItemLongClick(View view, int position, OpenRedPackageMessage content, UIMessage message) {
    }

    class ViewHolder {
        LinearLayout ll_iorpm_message;
        TextView tv_iorpm_content;
    }
}
