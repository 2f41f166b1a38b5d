/*
 * Renders red-packet messages in the chat list. newView inflates the item layout once and caches
 * its child views in a ViewHolder stored as the view tag. bindView reuses those cached views for
 * each message: it shows the send or receive layout by message direction, and fills the wishes
 * text from the message's JSON extra. It also wires a click on the receive layout that asks the
 * model for the packet and opens it. getContentSummary supplies the conversation-list preview
 * text.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.JsonUtils.JsonParser;
import com.dormevio.zhiyue.android.utils.RedPacketOpener;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.okhttplib.a.e;
import com.okhttplib.a_2;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

import java.io.IOException;

/**
 * Binds this provider to SendRedPackageMessage content, so the chat UI uses it for every message
 * of that type.
 */
@ProviderTag(messageContent = SendRedPackageMessage.class)
public class SendRedPackageMessageItemProvider extends IContainerItemProvider.MessageProvider<SendRedPackageMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        // Inflated with no parent, so the layout's root layout params are not applied here.
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_send_red_package_message, null);

        // Caching the child views in the tag lets bindView skip findViewById on every rebind of a
        // recycled view.
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.ll_isrpm_message = (LinearLayout) view.findViewById(R.id.ll_isrpm_message);
        viewHolder.ll_isrpm_send = (LinearLayout) view.findViewById(R.id.ll_isrpm_send);
        viewHolder.ll_isrpm_receive = (LinearLayout) view.findViewById(R.id.ll_isrpm_receive);
        viewHolder.tv_isrpm_title_send = (TextView) view.findViewById(R.id.tv_isrpm_title_send);
        viewHolder.tv_isrpm_status_send = (TextView) view.findViewById(R.id.tv_isrpm_status_send);
        viewHolder.tv_isrpm_title_receive = (TextView) view.findViewById(R.id.tv_isrpm_title_receive);
        viewHolder.tv_isrpm_status_receive = (TextView) view.findViewById(R.id.tv_isrpm_status_receive);
        view.setTag(viewHolder);
        return view;
    }

    @Override
    public void bindView(View view, int i, SendRedPackageMessage iSendRedPackageMessage, UIMessage UIMessage) {
        // bindView depends on the tag set by newView; a view without one is left untouched.
        if (iSendRedPackageMessage == null || view == null || view.getTag() == null) {
            return;
        }

        ViewHolder viewHolder = (ViewHolder) view.getTag();

        // Only one of the two layouts is visible at a time, chosen by whether the current user
        // sent the message.
        if (UIMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            viewHolder.ll_isrpm_send.setVisibility(View.VISIBLE);
            viewHolder.ll_isrpm_receive.setVisibility(View.GONE);
        } else {
            viewHolder.ll_isrpm_receive.setVisibility(View.VISIBLE);
            viewHolder.ll_isrpm_send.setVisibility(View.GONE);
        }

        String extra = iSendRedPackageMessage.getExtra();
        // The message block is shown only when the extra is non-blank; otherwise the block is
        // hidden and nothing else is bound.
        if (StringUtils.isNotBlank(extra)) {
            viewHolder.ll_isrpm_message.setVisibility(View.VISIBLE);
            SendRedPackageMessageExtraMeta meta = null;
            // A parse failure is swallowed and leaves meta null, so no texts or click listener are
            // set in this pass.
            try {
                meta = JsonParser.fromJson(extra,
                        SendRedPackageMessageExtraMeta.class);
            } catch (Exception e) {
            }
            if (meta != null) {
                viewHolder.tv_isrpm_title_send.setText(meta.getWishes());
                viewHolder.tv_isrpm_title_receive.setText(meta.getWishes());
                // Both status views take their text from getRedPackageStatus, which returns an
                // empty string.
                viewHolder.tv_isrpm_status_send.setText(getRedPackageStatus(meta));
                viewHolder.tv_isrpm_status_receive.setText(getRedPackageStatus(meta));

                // Copied into a final local so the anonymous click listener can capture it.
                final SendRedPackageMessageExtraMeta extraMeta = meta;
                // Only the receive layout is clickable, so a user cannot open a packet from their
                // own sent message.
                viewHolder.ll_isrpm_receive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {

                        ZhiyueModel zhiyueModel = ZhiyueApplication.getInstance().getModel();
                        // Anonymous users cannot open red packets
                        if (zhiyueModel.isUserAnonymous()) {
                            return;
                        }

                        // Queries the model with the packet ID; the callback opens a packet only
                        // when the result code is 0 and the data list is non-empty.
                        zhiyueModel.isHaveRedPacket(this, 3, extraMeta.getPacketId(), new e<RedPacketActionMessage>() {
                            @Override
                            public void onResponse(a_2 response) throws IOException {
                                // Lets the base callback handle the response before the result is
                                // inspected.
                                super.onResponse(response);
                                if (response != null) {
                                    RedPacketActionMessage resultBean = (RedPacketActionMessage) response.getData();
                                    if (resultBean.getResult() == 0) {
                                        if (resultBean.getData() != null && resultBean.getData().size() > 0) {
                                            // Casts the clicked view's context to Activity, so
                                            // this item must be hosted in an Activity; only the
                                            // first entry of the data list is opened.
                                            RedPacketOpener redPacketOpener = new RedPacketOpener((Activity) view.getContext());
                                            redPacketOpener.open(resultBean.getData().get(0));
                                        }
                                    }
                                }
                            }

                            // Tells the callback which class to parse the response body into,
                            // matching the cast in onResponse.
                            @Override
                            public Class<RedPacketActionMessage> parserResultBean() {
                                return RedPacketActionMessage.class;
                            }
                        });

                    }
                });
            }
        } else {
            viewHolder.ll_isrpm_message.setVisibility(View.GONE);
        }
    }

    private String getRedPackageStatus(SendRedPackageMessageExtraMeta meta) {

        return "";
    }

    @Override
    public Spannable getContentSummary(SendRedPackageMessage iSendRedPackageMessage) {
        // A null content gives an empty preview instead of failing.
        return new SpannableString(iSendRedPackageMessage.getContent() == null ? "" : iSendRedPackageMessage.getContent());
    }

    /**
     * Item clicks and long clicks do nothing here; the only action is the listener set in
     * bindView.
     */
    @Override
    public void onItemClick(View view, int i, SendRedPackageMessage iSendRedPackageMessage, UIMessage UIMessage) {

    }

    @Override
    public void onItemLongClick(View view, int i, SendRedPackageMessage iSendRedPackageMessage, UIMessage UIMessage) {

    }

    /**
     * Holds the child views found once in newView.
     */
    class ViewHolder {
        LinearLayout ll_isrpm_message;
        LinearLayout ll_isrpm_send;
        LinearLayout ll_isrpm_receive;
        TextView tv_isrpm_title_send;
        TextView tv_isrpm_status_send;
        TextView tv_isrpm_title_receive;
        TextView tv_isrpm_status_receive;
    }
}
