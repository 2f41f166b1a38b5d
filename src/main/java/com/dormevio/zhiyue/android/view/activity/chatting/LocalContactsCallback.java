/*
 * Callback for the local contacts query on the new-friends screen. With a non-empty contact list,
 * it asks the model for phone friends matching those contacts and passes a
 * PhoneFriendsResponseHandler that reads back this callback's activity. Otherwise it shows an
 * error, stores input_contacts as false for the user and hides the contacts section.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import com.dormevio.zhiyue.android.model.meta.userfollow.LocalContactMeta;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class LocalContactsCallback implements AsyncQueryTask.QueryCallback {
    final NewFriendsActivity activity;

    LocalContactsCallback(NewFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void handle(Exception ex, Object result, int count) {
        // The untyped result is cast to LocalContactMeta; any other type throws ClassCastException
        // here.
        handleContacts(ex, (LocalContactMeta) result, count);
    }

    public void handleContacts(Exception ex, LocalContactMeta meta, int count) {
        // Failure is judged only from the contact list, so a null meta, a null list or an empty
        // list all take the error branch.
        if (meta != null && meta.getContact() != null && meta.getContact().size() != 0) {
            activity.zhiyueModel.getPhoneFriends(NewFriendsActivity.class, meta, 1, new PhoneFriendsResponseHandler(this));
        } else {
            activity.showError("未获取到手机联系人，请打开获取手机通讯录权限再试试吧~");
            // Saving false together with hiding the section keeps the stored flag in step with
            // what is shown; PhoneFriendsResponseHandler sets it back to true on success.
            activity.userSettings.putBoolean(activity.zhiyueModel.getUserId(), "input_contacts", false);
            activity.adapter.setContactsVisible(false);
            activity.adapter.notifyDataSetChanged();
        }
    }
}
