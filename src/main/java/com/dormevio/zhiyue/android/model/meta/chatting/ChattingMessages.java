/*
 * Keeps the ordered message list of one conversation, with paging cursors prev and next. Server
 * pages are merged by addList, which keeps dir-2 messages out of the list and remembers only the
 * one with the highest id. An outgoing message goes through addSession, which marks it posting,
 * then stopSession, which clears the flag. updateSession either turns the placeholder into the
 * server's message or removes it, appends any nested replies and moves next forward.
 */
package com.dormevio.zhiyue.android.model.meta.chatting;

import com.dormevio.zhiyue.android.api.model.meta.MpMessageBvo;
import com.dormevio.zhiyue.android.api.model.meta.MpMessageListBvo;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ChattingMessages {
	String prev;
	String next;
	List<ChattingMessage> messages;
	ChattingMessage lastSystemMessage;
	/**
	 * Maps a caller-chosen int to a pending outgoing message; only updateSession removes entries.
	 */
	Map<Integer, ChattingMessage> sessions = new HashMap<Integer, ChattingMessage>();

	/**
	 * A non-null bvo is appended through addList without filtering, which also sets next; a null
	 * one gives an empty list with no cursors.
	 */
	public ChattingMessages(MpMessageListBvo bvo) {
		if (bvo != null) {
			prev = bvo.getPrev();
			addList(bvo, false, false);
		} else {
			prev=next=null;
			messages = new ArrayList<ChattingMessage>();
			lastSystemMessage = null;
		}

	}

	/**
	 * Writes at most the last 50 messages; for 120 messages, count is 50 and i runs from 70 to
	 * 119.
	 */
	public MpMessageListBvo toBvo() {
		MpMessageListBvo b = new MpMessageListBvo();
		b.setNext(next);
		b.setPrev(prev);
		if (messages != null && messages.size() > 0) {
			int count = 50;
			count = Math.min(messages.size(), count);
			List<MpMessageBvo> ms = new ArrayList<MpMessageBvo>(count);
			int size = messages.size();
			for (int i = messages.size() - count; i < size; i++) {
				ms.add(messages.get(i).toBvo());
			}
			b.setMessages(ms);
		}
		return b;
	}

	/**
	 * Removes only the first message whose id matches and does nothing when none does.
	 */
	public void remove(long id) {
		Iterator<ChattingMessage> it = messages.iterator();
		while (it.hasNext()) {
			if (it.next().getId() == id) {
				it.remove();
				break;
			}
		}
	}

	/**
	 * 添加进列表
	 * 
	 * @param isHead
	 *            true:添加到头部 flase:添加到尾部位置
	 */
	public void addList(MpMessageListBvo bvo, boolean isHead, boolean filter) {
		// Head inserts use the counter i, so a page [a, b] placed before [c] gives [a, b, c] in
		// page order. The filter applies only to tail appends and keeps messages that isNewer
		// accepts against the current next.
		List<MpMessageBvo> ms = bvo.getMessages();

		if (ms != null) {
			if (ms.size() > 0) {
				if (messages == null) {
					messages = new ArrayList<ChattingMessage>(ms.size());
				}
				int i = 0;
				for (MpMessageBvo m : ms) {
					ChattingMessage cm = new ChattingMessage(m);
					if (cm.getDir() != 2) {
						if (isHead) {
							messages.add(i, cm);
							i++;
						} else {
							if (filter) {
								if (StringUtils.isNewer(this.next,
										Long.toString(cm.getId()), true)) {
									messages.add(cm);
								}
							} else {
								messages.add(cm);
							}
						}
					} else {
						// Keeps the dir-2 message with the highest id seen so far.
						if (lastSystemMessage == null) {
							lastSystemMessage = cm;
						} else {
							if (lastSystemMessage.getId() < cm.getId()) {
								lastSystemMessage = cm;
							}
						}
					}
				}
			}
			// This runs even for an empty page. prev is always replaced on a head load, while next
			// moves only if isNewer accepts the bvo's value.
			if (isHead) {
				prev = bvo.getPrev();
			} else {
				if (StringUtils.isNewer(next, bvo.getNext(), true)) {
					next = bvo.getNext();
				}
			}
		}
		// Ensures the list is non-null after any call, including one whose page had no messages.
		if (messages == null) {
			messages = new ArrayList<ChattingMessage>(0);
		}

	}

	/**
	 * With returnMessage true, the message is tracked as a session but not added to the list.
	 */
	public void addSession(int id, ChattingMessage m, boolean returnMessage) {
		m.setPosting(true);
		sessions.put(id, m);
		if (!returnMessage)
			messages.add(m);
	}

	public void stopSession(int id) {
		ChattingMessage m = sessions.get(id);
		if (m != null) {
			m.setPosting(false);
		}
	}

	/**
	 * 更新会话
	 * 
	 * @param filter
	 *            增加过虑 如果当前消息id不是列表最新id则不更新列表没更新nextId
	 */
	public void updateSession(int id, ChattingMessage m, boolean filter) {
		// Removing the entry means a second update with the same id finds no placeholder.
		ChattingMessage s = sessions.remove(id);
		if (s != null) {
			// remove(Object) matches by identity, since ChattingMessage does not override equals.
			if (m.getResult() == 0) {
				s.clone(m);
			} else {
				messages.remove(s);
			}
		}
		List<ChattingMessage> list = m.getMessages();
		if (list != null)
			if (filter) {
				for (ChattingMessage cm : list) {
					if (StringUtils.isNewer(next, Long.toString(cm.getId()), true)) {
						messages.add(cm);
					}
				}
			} else {
				messages.addAll(list);
			}
		// next moves to the reply's id only when that id is positive and isNewer accepts it.
		if(StringUtils.isNewer(next, Long.toString(m.getId()), true)){
			if(m.getId()>0){
				next=""+m.getId();
			}
		}
	}

	public ChattingMessage getLastSystemMessage() {

		return lastSystemMessage;
	}

	public void clearLastSystemMessage() {
		lastSystemMessage = null;
	}

	public List<ChattingMessage> getMessages() {
		return messages;
	}

	public ChattingMessage getLastMessage() {
		// Returns null for an empty list.
		return messages.size() == 0 ? null : messages.get(messages.size() - 1);
	}

	public String getPrev() {
		return prev;
	}

	public String getNext() {
		return next;
	}

	public void setNext(String next) {
		this.next = next;
	}
}
