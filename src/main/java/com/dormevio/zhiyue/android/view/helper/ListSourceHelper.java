/*
 * Maps an article to the action kind it is recorded under.
 */
package com.dormevio.zhiyue.android.view.helper;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.view.order.ActionRecords;

public class ListSourceHelper {

    /**
     * The kind a list item is recorded under when it is opened: an article of a feed is a normal
     * item, the same kind the article click listeners record.
     */
    public static ActionRecords.ActionKind getListSource(ArticleBvo article) {
        // Only null-ness matters: any non-null article is NORMAL, whatever its fields.
        return article == null ? ActionRecords.ActionKind.UNKNOW : ActionRecords.ActionKind.NORMAL;
    }
}
