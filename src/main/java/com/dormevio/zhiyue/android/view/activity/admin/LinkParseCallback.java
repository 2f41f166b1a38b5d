/*
 * Handles the response of a link lookup, parsed as ItemLink. On success it fills the activity's
 * link card with the title, URL, picture and type, puts the title into an empty title field, and
 * stores the link on the draft. On failure the card shows a parse-failure label, and any server
 * message appears as a notice.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.model.meta.draft.ItemLink;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

class LinkParseCallback extends com.okhttplib.a.e<ItemLink> {
    final TougaoAutoSaveActivity activity;

    LinkParseCallback(TougaoAutoSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        // The base handling runs before any UI update.
        super.onResponse(response);
        if (response != null && response.alW()) {
            if (response.getData() != null && response.getData() instanceof ItemLink) {
                ItemLink link = (ItemLink)response.getData();
                if (link != null) {
                    this.activity.linkCard.setContent(link.getLinkTitle(), link.getLinkUrl());
                    this.activity.linkCard.setPic(link.getLinkImg());
                    this.activity.linkCard.setType(link.getLinkType());
                    // A title the user already entered is kept, and only a blank field takes the
                    // link title.
                    if (StringUtils.isBlank(this.activity.titleEdit.getText().toString())) {
                        this.activity.titleEdit.setText(link.getLinkTitle());
                    }

                    // The link may arrive before any draft exists, so a draft is created to hold
                    // it.
                    if (this.activity.draft == null) {
                        this.activity.draft = new TougaoDraft();
                    }

                    this.activity.draft.setItemLink(link);
                }
            }
        } else {
            // A null response also ends up here, but then only the card label changes and no
            // notice is shown.
            this.activity.linkCard.setContent("链接解析失败", (String)null);
            if (response != null) {
                this.activity.notice(response.ama());
            }
        }

    }

    /**
     * Tells the base class which type to parse the response data into.
     */
    @Override
    public Class<ItemLink> parserResultBean() {
        return ItemLink.class;
    }
}
