/*
 * Shows the new-friends screen as one ListView fed by one adapter. onCreate asks the model for the
 * followers list, whose response goes to NewFriendsResponseHandler, and reads the address book
 * only when the input_contacts flag is set for the current user. The adapter keeps two separate
 * lists behind a fixed header row: people from the server response and matched phone contacts. The
 * contacts count toward the rows only after setContactsVisible(true). Entries with a user id can
 * be followed or opened, and entries without one get an SMS invite.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.intent.UserProfileNavigator;
import com.dormevio.zhiyue.android.view.order.LaunchDataLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * New friends: the users who lately followed the viewer, and once the address book was read, the
 * phone contacts that use the app (follow them) or not yet (invite them by SMS).
 */
public class NewFriendsActivity extends FrameActivity {

    ZhiyueModel zhiyueModel;
    UserSettings userSettings;
    NewFriendsViewHolder adapter;

    public static void start(Activity activity) {
        // The from extra defaults to 0 here.
        start(activity, 0);
    }

    public static void start(Activity activity, int from) {
        Intent intent = new Intent(activity, NewFriendsActivity.class);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        // The list is the entire content view, with no layout resource.
        setContentView(listView);
        zhiyueModel = ZhiyueApplication.getInstance().getModel();
        userSettings = ZhiyueApplication.getInstance().getUserSettings();
        adapter = new NewFriendsViewHolder(this);
        listView.setAdapter(adapter);
        // The request is started before any data exists, so until the handler fills the adapter
        // only the header row is listed.
        zhiyueModel.getNewFriends(this, new NewFriendsResponseHandler(this));
        // The contacts section comes back on later visits once the address book was matched.
        if (userSettings.hasFlag(zhiyueModel.getUserId(), "input_contacts")) {
            openContacts();
        }
    }

    /**
     * Reads the address book; LocalContactsCallback matches it against the app's users.
     */
    final void openContacts() {
        // The loader is given the application context. The activity reaches the load only through
        // the callback.
        new LaunchDataLoader(getApplicationContext()).load(new LocalContactsCallback(this));
    }

    /**
     * Rows: the address book entry, then the new friends, then the matched phone contacts when
     * they are shown.
     */
    class NewFriendsViewHolder extends BaseAdapter {
        /**
         * activity and context are the same object. context is used to start activities and
         * inflate rows.
         */
        final NewFriendsActivity activity;
        final Context context;
        /**
         * Both lists belong to the adapter and are refilled by copying, so later changes to a
         * caller's list do not show up in the rows.
         */
        private final List<NewFriendsMeta.ItemsBean> newFriends = new ArrayList<NewFriendsMeta.ItemsBean>();
        private final List<NewFriendsMeta.ItemsBean> phoneFriends = new ArrayList<NewFriendsMeta.ItemsBean>();
        /**
         * Phone contacts are counted by getCount only while this is true.
         */
        private boolean contactsVisible;

        NewFriendsViewHolder(NewFriendsActivity activity) {
            this.activity = activity;
            this.context = activity;
        }

        /**
         * This flattens the items of every meta into one list. Null metas and metas without items
         * are skipped, and a null argument just empties the list.
         */
        void setUsers(List<NewFriendsMeta> users) {
            newFriends.clear();
            if (users != null) {
                for (NewFriendsMeta meta : users) {
                    if (meta != null && meta.getItems() != null) {
                        newFriends.addAll(meta.getItems());
                    }
                }
            }
            notifyDataSetChanged();
        }

        /**
         * This only stores the flag. The row count changes at the next notifyDataSetChanged, for
         * example from setPhoneFriends.
         */
        void setContactsVisible(boolean visible) {
            contactsVisible = visible;
        }

        void setPhoneFriends(List<NewFriendsMeta.ItemsBean> friends) {
            phoneFriends.clear();
            if (friends != null) {
                phoneFriends.addAll(friends);
            }
            notifyDataSetChanged();
        }

        /**
         * The item is removed by identity. It is looked up by position, taken from newFriends if
         * present there, and otherwise from phoneFriends. The list is then redrawn.
         */
        void removeItem(int position) {
            Object item = getItem(position);
            if (!newFriends.remove(item)) {
                phoneFriends.remove(item);
            }
            notifyDataSetChanged();
        }

        /**
         * Draws the rows again once a friend was followed.
         */
        void markAdded(int position) {
            notifyDataSetChanged();
        }

        void sendSms(String mobile, String text) {
            // An smsto: URI with the number opens a messaging app addressed to that recipient, and
            // sms_body pre-fills the text. The user still sends it.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + mobile));
            intent.putExtra("sms_body", text);
            context.startActivity(intent);
        }

        void onFriendClick(NewFriendsMeta.ItemsBean bean, int position) {
            // position is not used. The profile is opened by the bean's user id.
            UserProfileNavigator.startUserInfoById(context, bean.getUserId(), false);
        }

        @Override
        public int getCount() {
            // For example, 2 new friends and 5 contacts give 3 rows while the contacts are hidden
            // and 8 once they are shown.
            return 1 + newFriends.size() + (contactsVisible ? phoneFriends.size() : 0);
        }

        @Override
        public Object getItem(int position) {
            if (position == 0) {
                return null;
            }
            int index = position - 1;
            if (index < newFriends.size()) {
                return newFriends.get(index);
            }
            // Positions past the new friends index into phoneFriends. With 2 new friends, position
            // 3 is phoneFriends.get(0).
            return phoneFriends.get(index - newFriends.size());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Two view types keep recycling apart, so a convertView handed back is always of the
            // same kind as the requested row.
            return position == 0 ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position == 0) {
                // The cast depends on getItemViewType: only a type-0 view can come back for
                // position 0, and that view is always a TextView.
                TextView header = convertView != null ? (TextView) convertView : new TextView(context);
                header.setText(contactsVisible ? "手机通讯录好友" : "导入通讯录查看更多好友");
                // The label switches with contactsVisible, and a new header listener is attached
                // on every bind.
                header.setOnClickListener(new NewFriendsHeaderClickListener(this));
                return header;
            }
            View view = convertView != null ? convertView : View.inflate(context, R.layout.group_people_item, null);
            NewFriendsMeta.ItemsBean bean = (NewFriendsMeta.ItemsBean) getItem(position);
            // A non-blank user id means the contact is already a user of the app. The shown name
            // falls back from mobile number to user id.
            boolean registered = StringUtils.isNotBlank(bean.getUserId());
            ((TextView) view.findViewById(R.id.name)).setText(
                    StringUtils.isNotBlank(bean.getMobile()) ? bean.getMobile() : bean.getUserId());
            TextView action = (TextView) view.findViewById(R.id.send);
            if (registered) {
                action.setText("加关注");
                action.setOnClickListener(new AddFriendClickListener(this, bean, position));
                view.setOnClickListener(new NewFriendItemClickListener(this, bean, position));
            } else {
                action.setText("邀请");
                action.setOnClickListener(new InviteSmsClickListener(this, bean));
                // The row listener is cleared because a row recycled from a registered entry would
                // otherwise still open that user's profile.
                view.setOnClickListener(null);
            }
            return view;
        }
    }
}
