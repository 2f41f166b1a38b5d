/*
 * Response handler for a friend action on a new-friends row. It declares ActionMessage as the bean
 * to parse. After the base handler runs, it removes the row at the captured position if the parsed
 * data is an ActionMessage with code 0.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

import java.io.IOException;

class FriendActionResponseHandler extends com.okhttplib.a.e<ActionMessage> {
    final NewFriendsActivity.NewFriendsViewHolder owner;
    final int position;

    FriendActionResponseHandler(NewFriendsActivity.NewFriendsViewHolder owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public Class<ActionMessage> parserResultBean() {
        return ActionMessage.class;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        // The base handler is called before the data is inspected.
        super.onResponse(response);

        if (response != null) {
            // The instanceof test also rejects null data; any other type or a non-zero code leaves
            // the list unchanged.
            if (response.getData() != null && response.getData() instanceof ActionMessage && ((ActionMessage) response.getData()).getCode() == 0) {
                owner.removeItem(position);
            }
        }
    }
}
