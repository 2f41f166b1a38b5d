/*
 * Runs the action behind one entry of the article's more-action menu, chosen by the item's integer
 * tag. Two-state entries read the item's checked flag to pick an action, and some of them also
 * switch the icon's selected state and label right away. Other entries just call the matching
 * dialog method. The icon and label are the row views given at construction.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MenuItemClickListener implements View.OnClickListener {

    final ArticleForumActivity.ActionItemAdapter owner;
    final MoreActionItem item;
    final ImageView icon;
    final TextView label;

    MenuItemClickListener(ArticleForumActivity.ActionItemAdapter actionItemAdapter,
                          MoreActionItem item, ImageView icon, TextView label) {
        owner = actionItemAdapter;
        this.item = item;
        this.icon = icon;
        this.label = label;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Tags 0 to 8 are handled. Any other tag does nothing beyond the trace calls.
        switch (item.getTag()) {
            case 0:
                // Checked means creator-only is on, so a tap turns it off and shows the unchecked
                // text and colour. Otherwise it turns it on with the checked text and colour.
                if (item.isChecked()) {
                    owner.moreActionDialog.disableCreatorOnly();
                    icon.setSelected(false);
                    label.setText(item.getUncheckedText());
                    label.setTextColor(owner.unselectedColor);
                    break;
                }
                owner.moreActionDialog.enableCreatorOnly();
                icon.setSelected(true);
                label.setText(item.getCheckedText());
                label.setTextColor(owner.selectedColor);
                break;
            case 1:
                owner.moreActionDialog.shareArticle();
                break;
            case 2:
                owner.moreActionDialog.sendMessageToOwner();
                break;
            case 3:
                owner.moreActionDialog.onDeleteClicked();
                break;
            case 4:
                owner.moreActionDialog.reportArticle();
                break;
            case 5:
                // Star and unstar receive the icon and label so their outcome can be drawn on the
                // same row.
                if (item.isChecked()) {
                    owner.moreActionDialog.unstarArticle(icon, label);
                    break;
                }
                owner.moreActionDialog.starArticle(icon, label);
                break;
            case 6:
                owner.moreActionDialog.editArticle();
                break;
            case 7:
                owner.moreActionDialog.onCancelDingClicked();
                break;
            case 8:
                // Checked calls onDingClicked and shows the row as unselected. Unchecked calls
                // onTryDingClicked and shows it as selected. The item's flag is read here but not
                // changed.
                if (item.isChecked()) {
                    owner.moreActionDialog.onDingClicked();
                    icon.setSelected(false);
                    label.setText(item.getUncheckedText());
                    break;
                }
                owner.moreActionDialog.onTryDingClicked();
                icon.setSelected(true);
                label.setText(item.getCheckedText());
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
