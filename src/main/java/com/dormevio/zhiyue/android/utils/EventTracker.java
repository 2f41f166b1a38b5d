/*
 * Gives callers one place to send usage events. post hands any object to the EventBus singleton,
 * and that is the only method here with an effect. Every track, record, log and report method
 * accepts any arguments and returns at once, so callers can keep their calls in place. The nested
 * classes hold the string constants that callers pass as category, action or name, and several of
 * them share a value.
 */
package com.dormevio.zhiyue.android.utils;

/**
 * Usage statistics of the app's screens, feeds, chats and orders. They are reported to an
 * analytics service that is not part of this app, so the track and record calls send nothing;
 * post hands an event on to the app's EventBus.
 */
public class EventTracker {

    public static class EventCategory {
        public static final String GRAB = "grab";
    }

    public static class EventAction {
        public static final String WITHDRAW = "withdraw";
    }

    public static class EventName {
        public static final String WITHDRAW = "withdraw";
    }

    public static class TrackingCategory {
        /**
         * Same literal as EventCategory.GRAB, so the two constants compare equal and either can be
         * passed.
         */
        public static final String GRAB = "grab";
    }

    public static class TrackingAction {
        /**
         * NEW and CONTACT are plain strings with no link to the other constant groups.
         */
        public static final String NEW = "new";
        public static final String CONTACT = "contact";
    }

    /**
     * Subscribers registered on EventBus.getInstance() receive the event. Nothing here filters it
     * or changes it first.
     */
    public static void post(Object event) {
        EventBus.getInstance().post(event);
    }

    /**
     * The body is empty, but the caller still evaluates the arguments before the call. Any side
     * effect in an argument expression therefore still happens, and only the values are dropped.
     */
    public static void track(Object... values) {
    }

    public static void trackAction(Object... values) {
    }

    public static void record(Object... values) {
    }

    public static void trackFeedClick(Object... values) {
    }

    public static void trackEvent(Object... values) {
    }

    public static void logFeedEvent(Object... values) {
    }

    public static void trackPrivateChat(Object... values) {
    }

    public static void trackChat(Object... values) {
    }

    public static void trackPage(Object... values) {
    }

    public static void trackFeedItemClick(Object... values) {
    }

    public static void trackFeed(Object... values) {
    }

    public static void trackAuth(Object... values) {
    }

    public static void report(Object... values) {
    }

    public static void trackPayNotice(Object... values) {
    }

    public static void trackPayChannel(Object... values) {
    }

    public static void trackOrderAction(Object... values) {
    }

    public static void trackContact(Object... values) {
    }

    public static void logRecord(Object... values) {
    }

    public static void logAction(Object... values) {
    }

    public static void trackUserCenter(Object... values) {
    }

    public static void trackUser(Object... values) {
    }

    public static void trackPushClick(Object... values) {
    }

    public static void trackPush(Object... values) {
    }

    public static void trackGenericMobileAction(Object... values) {
    }

    public static void trackClick(Object... values) {
    }

    public static void trackChatSource(Object... values) {
    }

    public static void trackChatFromPush(Object... values) {
    }

    public static void recordPage(Object... values) {
    }

    public static void logFeedClick(Object... values) {
    }
}
