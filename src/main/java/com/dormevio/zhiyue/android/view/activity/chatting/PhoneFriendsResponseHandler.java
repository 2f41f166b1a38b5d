/*
 * Response handler for the phone-friends lookup started by LocalContactsCallback. It asks for the
 * data to be parsed as a list of NewFriendsMeta. When alW() is true, it shows the contacts
 * section, gives the list to the adapter and saves input_contacts as true for the user; otherwise
 * it shows ama() as an error.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsMeta;

import java.io.IOException;
import java.util.List;

class PhoneFriendsResponseHandler extends com.okhttplib.a.e<NewFriendsMeta> {
    final LocalContactsCallback parent;

    PhoneFriendsResponseHandler(LocalContactsCallback parent) {
        this.parent = parent;
    }

    @Override
    public Class parserResultListOrMap() {
        // Together with parserResultBean, this is what onResponse relies on when it casts getData
        // to a list.
        return List.class;
    }

    @Override
    public Class<NewFriendsMeta> parserResultBean() {
        return NewFriendsMeta.class;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
        if (response != null) {
            if (response.alW()) {
                List<NewFriendsMeta.ItemsBean> itemsBeanList = (List<NewFriendsMeta.ItemsBean>) response.getData();
                parent.activity.adapter.setContactsVisible(true);
                parent.activity.adapter.setPhoneFriends(itemsBeanList);
                // This overrides the false value that LocalContactsCallback stores when no
                // contacts are found.
                parent.activity.userSettings.putBoolean(parent.activity.zhiyueModel.getUserId(), "input_contacts", true);
            } else {
                parent.activity.showError(response.ama());
            }
        }
    }
}
