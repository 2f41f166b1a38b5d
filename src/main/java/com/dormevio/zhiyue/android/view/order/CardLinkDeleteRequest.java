/*
 * All deleting behaviour belongs to DeleteLinkRequest; this class only binds it to a card's atom
 * id and gives callers a card-specific callback name.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.model.ZhiyueModel;

/**
 * Removes a link from a card off the main thread and hands the server's message to the callback
 * on the main thread.
 */
public class CardLinkDeleteRequest extends DeleteLinkRequest {

    public CardLinkDeleteRequest(ZhiyueModel zhiyueModel, String atomId) {
        super(zhiyueModel, atomId);
    }

    public interface Callback extends ResultCallback {
    }
}
