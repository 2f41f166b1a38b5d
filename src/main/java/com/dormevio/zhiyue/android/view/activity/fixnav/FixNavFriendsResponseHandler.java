/*
 * Tells the base handler to parse the phone-friends reply into NewFriendsMeta and keeps its
 * FixNavContactCallback as parent.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsMeta;

class FixNavFriendsResponseHandler extends com.okhttplib.a.e<NewFriendsMeta> {
    final FixNavContactCallback parent;

    FixNavFriendsResponseHandler(FixNavContactCallback parent) {
        this.parent = parent;
    }

    public Class<NewFriendsMeta> parserResultBean() {
        return NewFriendsMeta.class;
    }
}
