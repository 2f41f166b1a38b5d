package com.dormevio.zhiyue.android.view.order;

public class ActionRecords {

    public static class ActionIntent {
    }

    public enum ActionKind {
        CALL_SERVICE, COUPON, GRAB, NORMAL, PRODUCT, PRODUCT_GROUPBUY, SHOP, UNKNOW
    }

    public enum ActionType {
        ARTICLE_RECOMMEND, UNKNOW
    }

    public static class ArticleIntent {
    }

    public enum ContentType {
        UNKNOW
    }

    public enum EntryType {
        MENU_ITEM
    }

    public enum EventAction {
        MESSAGE_NOTICE
    }

    public enum EventPage {
        HOME_PAGE
    }

    public enum EventTarget {
        GROUP, HOME_PAGE, SERVICE, STREET
    }

    public enum EventType {
        MESSAGE_NOTICE, MY_COMMENT, MY_CONTRIB, MY_LIKE, MY_POST, MY_SECONDHAND, OLD_CONTRIB, PROFILEAD, SUBJECT_ARTICLE, USER_COMMENT, USER_CONTRIB, USER_LIKE, USER_POST, VIPCENTER_OTHER
    }

    public enum FeedScope {
        FEED, HOME_PAGE
    }

    public enum ListSource {
        SECOND_HAND
    }

    public enum RecordType {
        ARTICLE_LINK
    }

    public enum Source {
        ARTICLE_RECOMMEND
    }
}
