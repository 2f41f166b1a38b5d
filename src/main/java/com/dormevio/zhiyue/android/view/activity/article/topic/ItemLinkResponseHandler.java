package com.dormevio.zhiyue.android.view.activity.article.topic;

import com.dormevio.zhiyue.android.model.meta.draft.ItemLink;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.okhttplib.a_2;

import java.io.IOException;

/**
 * Fills the link view, the post text and the draft from a parsed ItemLink response.
 */
class ItemLinkResponseHandler extends com.okhttplib.a.e<ItemLink> {
    SubjectPostActivity activity;

    ItemLinkResponseHandler(SubjectPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(a_2 t) throws IOException {
        super.onResponse(t);
        // When t is null or alW() is false, the link view shows a failure title. A toast is shown
        // only when t exists.
        if (t != null && t.alW()) {
            if (t.getData() != null && t.getData() instanceof ItemLink) {
                ItemLink itemLink = (ItemLink) t
                        .getData();
                if (itemLink != null) {
                    activity.linkBar.setContent(itemLink.getLinkTitle(),
                            itemLink.getLinkUrl());
                    activity.linkBar.setPic(itemLink
                            .getLinkImg());
                    activity.linkBar.setType(itemLink
                            .getLinkType());
                    String qian = activity.contentEdit.getText()
                            .toString();
                    // Blank text is replaced by the link title. Text wrapped in # gets the title
                    // appended. Any other text is kept unchanged.
                    if (com.dormevio.zhiyue.android.utils.StringUtils
                            .isBlank(qian)) {
                        activity.contentEdit.setText(itemLink
                                .getLinkTitle());
                    } else if (qian.startsWith("#")
                            && qian.endsWith("#")) {
                        String s1 = qian + itemLink.getLinkTitle();
                        activity.contentEdit.setText(s1);
                    }
                    // Creates the draft lazily so the parsed link is never lost.
                    if (activity.draft == null) {
                        activity.draft = new TougaoDraft();
                    }
                    activity.draft.setItemLink(itemLink);
                }
            }
        } else {
            activity.linkBar.setContent("链接解析失败", null);
            if (t != null) {
                activity.showToast(t.ama());
            }

        }
    }

    @Override
    public Class<ItemLink> parserResultBean() {
        return ItemLink.class;
    }

}
