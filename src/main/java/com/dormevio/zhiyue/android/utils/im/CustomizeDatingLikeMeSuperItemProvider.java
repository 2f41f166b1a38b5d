/*
 * Renders a "super like" message as a chat bubble showing the sender's name and the message
 * content. newView inflates the layout and caches the two text views in a ViewHolder set as the
 * view tag. bindView looks up the sender through RongCloudEvent and fills in both views. The
 * summary is the raw content.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.UserInfo;

@ProviderTag(messageContent = CustomizeDatingLikeMeSuperMessage.class)
public class CustomizeDatingLikeMeSuperItemProvider extends IContainerItemProvider.MessageProvider<CustomizeDatingLikeMeSuperMessage> {
    @Override
    public void bindView(View view, int position, CustomizeDatingLikeMeSuperMessage likeMeSuperMessage, UIMessage uiMessage) {
        if (likeMeSuperMessage == null || view == null || view.getTag() == null) {
            return;
        }

        ViewHolder holder = (ViewHolder) view.getTag();

        // The name comes from RongCloudEvent's user lookup by the sender id, and is refreshed on
        // every bind of a recycled view.
        String fromUserId = uiMessage.getMessage().getSenderUserId();
        UserInfo fromInfo = RongCloudEvent.getInstance().getUserInfo(fromUserId);
        holder.tvName.setText(fromInfo.getName());
        // Null or empty content becomes "", which clears any text left from a previous binding.
        holder.tvMsg.setText(TextUtils.isEmpty(likeMeSuperMessage.getContent()) ? "" : likeMeSuperMessage.getContent());
    }

    @Override
    public Spannable getContentSummary(CustomizeDatingLikeMeSuperMessage likeMeSuperMessage) {
        // The summary shows the same content as the bubble.
        return new SpannableString(TextUtils.isEmpty(likeMeSuperMessage.getContent()) ? "" : likeMeSuperMessage.getContent());
    }

    @Override
    public void onItemClick(View view, int position, CustomizeDatingLikeMeSuperMessage likeMeSuperMessage, UIMessage uiMessage) {

    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // The layout is inflated with a null parent, and the list container attaches the view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_customize_dating_like_me_super_message, null);
        ViewHolder holder = new ViewHolder();

        holder.tvName = (TextView) view.findViewById(R.id.icdlmsm_tv_name);
        holder.tvMsg = (TextView) view.findViewById(R.id.icdlmsm_tv_msg);

        view.setTag(holder);

        return view;
    }

    class ViewHolder {
        TextView tvName;

        TextView tvMsg;
    }
}
