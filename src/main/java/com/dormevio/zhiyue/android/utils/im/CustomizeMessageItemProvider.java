/*
 * Shows a CustomizeMessage as an article card inside a chat bubble. newView caches the views in a
 * ViewHolder tag. bindView picks the bubble side from the message direction and parses the extra
 * JSON into CustomizeMessageExtraMeta for the title, image and article id, saving the id in the
 * holder. onItemClick reads that saved id to open the article and record an event, so a click
 * depends on an earlier bind of the same view.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.JsonParser;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.ActionRecords;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

@ProviderTag(messageContent = CustomizeMessage.class)
public class CustomizeMessageItemProvider extends IContainerItemProvider.MessageProvider<CustomizeMessage> {

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_customize_message, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.ll_icm_message = (LinearLayout) view.findViewById(R.id.ll_icm_message);
        viewHolder.iv_icm_img = (ImageView) view.findViewById(R.id.iv_icm_img);
        viewHolder.tv_icm_title = (TextView) view.findViewById(R.id.tv_icm_title);
        view.setTag(viewHolder);
        return view;
    }

    @Override
    public void bindView(View view, int i, CustomizeMessage customizeMessage, UIMessage uiMessage) {
        // Skips views that lack the holder tag set in newView.
        if (customizeMessage == null || view == null || view.getTag() == null) {
            return;
        }
        ViewHolder holder = (ViewHolder) view.getTag();
        // Messages the user sent get the right-hand bubble, and all others get the left-hand one.
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            //消息方向，自己发送的
            holder.ll_icm_message.setBackgroundResource(R.drawable.rc_ic_bubble_right);
        } else {
            holder.ll_icm_message.setBackgroundResource(R.drawable.rc_ic_bubble_left);
        }

        String extra = customizeMessage.getExtra();

        // A blank extra hides the whole card body.
        if (StringUtils.isNotBlank(extra)) {
            holder.ll_icm_message.setVisibility(View.VISIBLE);
            CustomizeMessageExtraMeta extraMeta = null;
            // A parse failure is swallowed and leaves extraMeta null, and the filling below is
            // then skipped.
            try {
                extraMeta = JsonParser.parse(extra, CustomizeMessageExtraMeta.class);
            } catch (Exception e) {
            }
            if (extraMeta != null) {
                holder.tv_icm_title.setText(extraMeta.getTitle());
                // A blank image URL shows the loading thumbnail resource.
                if (StringUtils.isNotBlank(extraMeta.getImg())) {
                    ImageLoader.getInstance().displayUrlAvatar(extraMeta.getImg(), holder.iv_icm_img, ImageLoader.getThumbnailStyle());
                } else {
                    ImageLoader.getInstance().displayResource(R.drawable.image_loading_thumbnail, holder.iv_icm_img);
                }
                holder.tv_icm_title.setText(extraMeta.getTitle());
                // Kept in the holder because onItemClick gets only the view and reads the id from
                // its tag.
                holder.articleId = extraMeta.getId();
            }
        } else {
            holder.ll_icm_message.setVisibility(View.GONE);
        }
    }

    @Override
    public Spannable getContentSummary(CustomizeMessage customizeMessage) {
        // The summary uses the content field, not extra, and a null content becomes an empty
        // string.
        return new SpannableString(customizeMessage.getContent() == null ? "" : customizeMessage.getContent());
    }

    @Override
    public void onItemClick(View view, int i, CustomizeMessage customizeMessage, UIMessage uiMessage) {
        if (view == null || view.getTag() == null) {
            return;
        }
        ViewHolder holder = (ViewHolder) view.getTag();

        Context context = view.getContext();
        // Clicks do nothing unless the context is an Activity and bindView has saved a non-blank
        // article id.
        if (context instanceof Activity && StringUtils.isNotBlank(holder.articleId)) {
            ArticleOpener articleOpener = new ArticleOpener((Activity) context);
            articleOpener.openLinkWithMode(holder.articleId, false, 1);
            // The event is recorded only when an article was opened.
            EventTracker.track(ActionRecords.buildArticleRecord(holder.articleId, 0));
        }
    }

    @Override
    public void onItemLongClick(View view, int i, CustomizeMessage customizeMessage, UIMessage uiMessage) {

    }

    /**
     * articleId is not a view: it carries the bound article from bindView to onItemClick.
     */
    class ViewHolder {
        LinearLayout ll_icm_message;
        ImageView iv_icm_img;
        TextView tv_icm_title;
        String articleId;
    }
}
