/*
 * Renders Customize2Message content in the chat list as a bubble with a title and an underlined
 * link. newView inflates the layout and stores its three views in a ViewHolder set as the view's
 * tag, and bindView reads that tag back, so a view must come from newView before it is bound.
 * bindView shows the bubble only when the message's extra string parses to metadata whose type is
 * "1"; in every other case it hides the bubble.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.content.Context;
import android.graphics.Paint;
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
import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

@ProviderTag(messageContent = Customize2Message.class)
public class Customize2MessageItemProvider extends IContainerItemProvider.MessageProvider<Customize2Message> {

    /**
     * Caches the looked-up child views so that binding a recycled row needs no findViewById calls.
     */
    class ViewHolder {
        LinearLayout ll_ic2m_message;
        TextView tv_ic2m_title;
        TextView tv_ic2m_link;
    }

    @Override
    public void bindView(View v, int position, Customize2Message content, UIMessage data) {
        // A view without a holder tag was not built by newView, so there is nothing to fill in.
        if (content == null || v == null || v.getTag() == null) {
            return;
        }

        ViewHolder holder = (ViewHolder) v.getTag();
        // Sent messages get the right-hand bubble and received ones the left-hand bubble, set on
        // each bind because the row view is reused for both directions.
        if (data.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.ll_ic2m_message.setBackgroundResource(R.drawable.rc_ic_bubble_right);
        } else {
            holder.ll_ic2m_message.setBackgroundResource(R.drawable.rc_ic_bubble_left);
        }

        Customize2MessageExtraMeta extraMeta = null;
        String extra = content.getExtra();
        if (StringUtils.isNotBlank(extra)) {
            try {
                // A parse failure leaves extraMeta null, and the next check then hides the bubble
                // just as it does for a type other than "1".
                extraMeta = JsonParser.parse(extra, Customize2MessageExtraMeta.class);
            } catch (Exception e) {
            }
            if (extraMeta == null || !StringUtils.equals(extraMeta.getType(), "1")) {
                holder.ll_ic2m_message.setVisibility(View.GONE);
                return;
            }

            // Set back to visible because a recycled view may have been hidden by an earlier bind.
            holder.ll_ic2m_message.setVisibility(View.VISIBLE);

            // The click listener outlives this call, so it captures a final copy of the metadata
            // and passes its word and link URL to SimpleBorwser.start.
            final Customize2MessageExtraMeta finalExtraMeta = extraMeta;

            holder.tv_ic2m_title.setText(extraMeta.getWord());
            holder.tv_ic2m_link.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
            holder.tv_ic2m_link.setText(extraMeta.getLinkword());
            holder.tv_ic2m_link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SimpleBorwser.start(v.getContext(), finalExtraMeta.getWord(), finalExtraMeta.getLinkurl());
                }
            });
        } else {
            // A blank or missing extra string also hides the bubble, though the direction
            // background was already set above.
            holder.ll_ic2m_message.setVisibility(View.GONE);
        }

    }

    @Override
    public Spannable getContentSummary(Customize2Message data) {
        // The summary is the plain content text, with null turned into an empty string before it
        // is wrapped.
        return new SpannableString(data.getContent() == null ? "" : data.getContent());
    }

    @Override
    public void onItemClick(View view, int i, Customize2Message content, UIMessage cmessage) {
    }

    @Override
    public void onItemLongClick(View view, int i, Customize2Message constomize2Message, UIMessage cmessage) {

    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // Inflated without a parent, so the layout's root is returned as is.
        View view = LayoutInflater.from(context).inflate(R.layout.item_customize_2_message, null);
        ViewHolder holder = new ViewHolder();
        holder.ll_ic2m_message = (LinearLayout) view.findViewById(R.id.ll_ic2m_message);
        holder.tv_ic2m_title = (TextView) view.findViewById(R.id.tv_ic2m_title);
        holder.tv_ic2m_link = (TextView) view.findViewById(R.id.tv_ic2m_link);
        view.setTag(holder);
        return view;
    }
}
