/*
 * Delivers posted objects to the subscribers registered for the event's exact class, through one
 * shared instance that is created lazily. register and unregister are static and go through
 * getInstance. post also reads the shared instance's map rather than its own, so all calls use the
 * same subscriber lists.
 */
package com.dormevio.zhiyue.android.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 简单事件订阅模式
 */
public class EventBus {
    private static EventBus instance = null;

    public interface Subscriber {
        void onEvent(Object event);
    }

    /**
     * Keyed by exact class: a posted subclass instance reaches only the subscribers of that
     * subclass, not those of its superclasses.
     */
    private Map<Class, List<Subscriber>> map = new HashMap<Class, List<Subscriber>>();

    public static synchronized EventBus getInstance() {
        if (instance == null)
            instance = new EventBus();
        return instance;
    }

    public void post(Object event) {
        if (event == null)
            return;
        EventBus eventBus = EventBus.getInstance();
        if (eventBus.map.size() == 0)
            return;
        List<EventBus.Subscriber> list = eventBus.map.get(event.getClass());
        if (list != null) {
            // Iterates a copy, so a subscriber may register or unregister during onEvent without
            // disturbing this dispatch.
            for (Subscriber subscribe : new ArrayList<Subscriber>(list)) {
                if (subscribe != null) {
                    subscribe.onEvent(event);
                }
            }
        }
    }

    public static void register(Class cls, Subscriber subscriber) {
        if (cls != null && subscriber != null) {
            EventBus eventBus = EventBus.getInstance();
            if (eventBus.map.get(cls) == null) {
                List<EventBus.Subscriber> list = new ArrayList<EventBus.Subscriber>();
                eventBus.map.put(cls, list);
            }
            // There is no duplicate check. Registering the same subscriber twice makes it receive
            // each event twice, and one unregister removes only one copy.
            eventBus.map.get(cls).add(subscriber);
        }
    }

    public static void unregister(Class cls, Subscriber subscriber) {
        if (cls != null) {
            EventBus eventBus = getInstance();
            List<Subscriber> list = eventBus.map.get(cls);
            if (list != null) {
                list.remove(subscriber);
            }
        }
    }
}
