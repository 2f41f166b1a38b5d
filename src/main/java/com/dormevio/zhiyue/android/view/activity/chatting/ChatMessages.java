/*
 * Holds the listener interface through which a change in chat records is announced.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

public class ChatMessages {

	public interface ChatListener {

		void onRecordsChanged();
	}
}
