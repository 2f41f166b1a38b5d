/*
 * Routes a tap on one action-menu entry to the matching operation on the adapter's action menu,
 * chosen by the item's integer tag. The toggle entries (tags 0 and 8) also flip the icon's
 * selected state and swap the label between the item's title and subtitle, based on the item's
 * current enabled flag. Tag 5 passes the icon and label to the like or unlike call, which updates
 * them itself. Tags outside 0 to 8 do nothing beyond the tracing calls.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.view.activity.article.ShareMenuItem;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ActionItemClickListener implements View.OnClickListener {

    /**
     * The adapter supplies both the action menu that runs each operation and the two text colors
     * used by tag 0.
     */
    final TougaoPreviewActivity.ActionAdapter holder;
    final ShareMenuItem item;
    final ImageView likeIcon;
    final TextView label;

    ActionItemClickListener(TougaoPreviewActivity.ActionAdapter holder, ShareMenuItem item, ImageView likeIcon, TextView label) {
        this.holder = holder;
        this.item = item;
        this.likeIcon = likeIcon;
        this.label = label;
    }

    @Override
    public void onClick(View view) {
        // The enter and exit tracing calls bracket the whole handler. No branch returns early, so
        // the exit call runs for every tag, including unmatched ones.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (item.getTag()) {
            case 0:
                // An enabled item is switched off, showing its title in the unselected color; a
                // disabled one is switched on, showing its subtitle in the selected color. The
                // item's own enabled flag is not changed here.
                if (item.isEnabled()) {
                    holder.actionMenu.disableCreatorOnly();
                    likeIcon.setSelected(false);
                    label.setText(item.getTitle());
                    label.setTextColor(holder.unselectedColor);
                } else {
                    holder.actionMenu.enableCreatorOnly();
                    likeIcon.setSelected(true);
                    label.setText(item.getSubtitle());
                    label.setTextColor(holder.selectedColor);
                }
                break;
            case 1:
                holder.actionMenu.shareArticle();
                break;
            case 2:
                holder.actionMenu.blockUser();
                break;
            case 3:
                holder.actionMenu.confirmDeleteArticle();
                break;
            case 4:
                holder.actionMenu.informArticle();
                break;
            case 5:
                // The icon and label are passed through here, so the like or unlike call updates
                // them. Cases 0 and 8 update them directly instead.
                if (item.isEnabled()) {
                    holder.actionMenu.unlikeArticle(likeIcon, label);
                } else {
                    holder.actionMenu.likeArticle(likeIcon, label);
                }
                break;
            case 6:
                holder.actionMenu.editArticle();
                break;
            case 7:
                holder.actionMenu.cancelMemberDing();
                break;
            case 8:
                // Enabled calls ding() and shows the title; otherwise tryMemberDing() runs and the
                // subtitle is shown. Unlike case 0, the text color is left as it was.
                if (item.isEnabled()) {
                    holder.actionMenu.ding();
                    likeIcon.setSelected(false);
                    label.setText(item.getTitle());
                } else {
                    holder.actionMenu.tryMemberDing();
                    likeIcon.setSelected(true);
                    label.setText(item.getSubtitle());
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
