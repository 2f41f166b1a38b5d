/*
 * Shows the mutual-like notice as a centered line in the chat list, with no portrait. newView
 * inflates the layout and stores a holder with a single text view. bindView wraps the name from
 * the message in a fixed sentence and colors only the name. The summary text comes from the
 * message's extra field.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * 聊天中互赞提示消息的列表 item 呈现
 */
@ProviderTag(messageContent = CustomizeDatingClipInfoMessage.class, centerInHorizontal = true, showPortrait = false)
public class CustomizeDatingClipInfoItemProvider extends IContainerItemProvider.MessageProvider<CustomizeDatingClipInfoMessage> {


    @Override
    public void bindView(View view, int position, CustomizeDatingClipInfoMessage battleMessage, UIMessage uiMessage) {
        if (battleMessage == null || view == null || view.getTag() == null) {
            return;
        }

        ViewHolder holder = (ViewHolder) view.getTag();

        String name = battleMessage.getName();
        // The line is hidden when the message has no name, and its text is then left unchanged.
        holder.tvName.setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);//为空则不显示标题

        if (!TextUtils.isEmpty(name)) {
            SpannableString ssb = new SpannableString("你们在" + name + "中互赞了对方，可以开始聊天了");
            // The span starts right after the three-character prefix. For example, the name "Tea"
            // colors characters 3 to 5, and the end index is 6, which is exclusive.
            ssb.setSpan(new ForegroundColorSpan(view.getResources().getColor(R.color.iOS7_h0__district)), "你们在".length(), "你们在".length() + name.length(), 0);
            holder.tvName.setText(ssb);
        }
    }

    @Override
    public Spannable getContentSummary(CustomizeDatingClipInfoMessage battleMessage) {
        // The summary uses the extra field, not the name shown in the bubble; empty or null
        // becomes "".
        return new SpannableString(TextUtils.isEmpty(battleMessage.getExtra()) ? "" : battleMessage.getExtra());
    }

    @Override
    public void onItemClick(View view, int position, CustomizeDatingClipInfoMessage battleMessage, UIMessage uiMessage) {
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // The layout is inflated with a null parent, and the list container attaches the view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_customize_dating_clipinfo_message, null);

        ViewHolder holder = new ViewHolder();

        holder.tvName = (TextView) view.findViewById(R.id.icdcm_tv_name);

        view.setTag(holder);

        return view;
    }

    class ViewHolder {
        TextView tvName;
    }
}
