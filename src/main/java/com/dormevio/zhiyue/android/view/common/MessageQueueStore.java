/*
 * A thread-safe list of QueuedMessage values: every method locks the store, and getMessages hands
 * out a copy, so callers may iterate it while other threads add or clear.
 */
package com.dormevio.zhiyue.android.view.common;

import com.dormevio.zhiyue.android.view.queue.QueuedMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's column changes that are still to be applied.
 */
public class MessageQueueStore {
    private final List<QueuedMessage> messages = new ArrayList<QueuedMessage>();

    public synchronized void clear() {
        messages.clear();
    }

    public synchronized void add(QueuedMessage message) {
        messages.add(message);
    }

    public synchronized List<QueuedMessage> getMessages() {
        return new ArrayList<QueuedMessage>(messages);
    }
}
