/*
 * Renders a "like" message as a chat bubble whose layout depends on the message's direction. Sent
 * messages show the text in tvMsg2 only. Received messages show the text in tvMsg1 inside
 * llMsg1Root, together with the sender's name, which is looked up through RongCloudEvent. newView
 * caches the four views in a ViewHolder that bindView reads from the view tag.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

@ProviderTag(messageContent = CustomizeDatingLikeMessage.class)
public class CustomizeDatingLikeItemProvider extends IContainerItemProvider.MessageProvider<CustomizeDatingLikeMessage> {

    @Override
    public void bindView(View view, int position, CustomizeDatingLikeMessage likeMessage, UIMessage uiMessage) {
        if (likeMessage == null || view == null || view.getTag() == null) {
            return;
        }

        ViewHolder holder = (ViewHolder) view.getTag();

        String showMsg = likeMessage.getShowMsg();

        // When getShowMsg yields an empty string, for example because the content holds fewer than
        // two users, both text views are hidden.
        if (TextUtils.isEmpty(showMsg)) {
            holder.tvMsg2.setVisibility(View.GONE);
            holder.tvMsg1.setVisibility(View.GONE);
        } else if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.tvMsg2.setVisibility(View.VISIBLE);
            holder.tvMsg1.setVisibility(View.GONE);

            // Each branch sets both text views explicitly, because a recycled view may have shown
            // a message from the other direction.
            holder.tvMsg1.setText("");
            holder.tvMsg2.setText(showMsg);
            holder.llMsg1Root.setVisibility(View.GONE);

        } else {
            holder.llMsg1Root.setVisibility(View.VISIBLE);
            holder.tvMsg2.setVisibility(View.GONE);
            holder.tvMsg1.setVisibility(View.VISIBLE);

            holder.tvMsg2.setText("");
            holder.tvMsg1.setText(showMsg);

            // The sender's name is looked up on every bind by the sender id of the underlying Rong
            // message.
            String fromUserId = uiMessage.getMessage().getSenderUserId();
            UserInfo fromInfo = RongCloudEvent.getInstance().getUserInfo(fromUserId);
            holder.tvName.setText(fromInfo.getName());
        }
    }

    @Override
    public Spannable getContentSummary(CustomizeDatingLikeMessage likeMessage) {
        // The summary uses the same sentence as the bubble, or "" when it is empty.
        String showMsg = likeMessage.getShowMsg();
        return new SpannableString(TextUtils.isEmpty(showMsg) ? "" : showMsg);
    }

    @Override
    public void onItemClick(View view, int position, CustomizeDatingLikeMessage likeMessage, UIMessage uiMessage) {

    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // The layout is inflated with a null parent, and the list container attaches the view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_customize_dating_like_message, null);
        ViewHolder holder = new ViewHolder();

        holder.llMsg1Root = (LinearLayout) view.findViewById(R.id.icdlm_ll_msg1_root);
        holder.tvMsg1 = (TextView) view.findViewById(R.id.icdlm_tv_msg1);
        holder.tvMsg2 = (TextView) view.findViewById(R.id.icdlm_tv_msg2);
        holder.tvName = (TextView) view.findViewById(R.id.icdlm_tv_name);

        view.setTag(holder);

        return view;
    }

    /**
     * Both message views are kept in the holder because the direction of a recycled view can
     * change between binds.
     */
    class ViewHolder {
        LinearLayout llMsg1Root;

        TextView tvMsg1;

        TextView tvMsg2;

        TextView tvName;
    }
}
